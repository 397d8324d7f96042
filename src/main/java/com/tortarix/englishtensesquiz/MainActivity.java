package com.tortarix.englishtensesquiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Start screen that opens the quiz menu or the list of taken quizzes. It stays in the back stack,
 * so Back from a results screen returns here.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Both ids must exist in activity_main. findViewById returns null otherwise, and
        // setOnClickListener then throws.
        Button selectQuizButton = findViewById(R.id.select_quiz_button);
        Button leaderboardButton = findViewById(R.id.leaderboard_button);

        selectQuizButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), SelectQuiz.class));
            }
        });

        // This activity is never finished here, so Back from the quiz menu or the taken-quizzes
        // list returns to this screen.
        leaderboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), LeaderboardActivity.class));
            }
        });
    }
}
