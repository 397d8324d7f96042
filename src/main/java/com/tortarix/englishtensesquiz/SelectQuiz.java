/*
 * Shows a screen of eight quiz choices and starts the chosen quiz. Each of the eight views gets
 * its own click listener, which builds an Intent for QuizActivity carrying an int extra "quizId"
 * equal to that choice's number, 1 to 8. The listener then starts that activity and finishes this
 * one. All the listeners share the quizIntent field, which is simply overwritten on each click.
 */
package com.tortarix.englishtensesquiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SelectQuiz extends AppCompatActivity {


    /**
     * Reassigned by whichever listener fires. It only holds the most recent Intent and is never
     * read outside those listeners.
     */
    Intent quizIntent;

    @Override
    public void onBackPressed() {
        // Ends this activity, then lets the default back handling run, so pressing back leaves the
        // selection screen.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define all eight quiz_N_button ids. A missing one makes findViewById
        // return null, and the setOnClickListener call below would then throw a
        // NullPointerException.
        setContentView(R.layout.activity_select_quiz);

        TextView quiz1button = findViewById(R.id.quiz_1_button);
        TextView quiz2button = findViewById(R.id.quiz_2_button);
        TextView quiz3button = findViewById(R.id.quiz_3_button);
        TextView quiz4button = findViewById(R.id.quiz_4_button);
        TextView quiz5button = findViewById(R.id.quiz_5_button);
        TextView quiz6button = findViewById(R.id.quiz_6_button);
        TextView quiz7button = findViewById(R.id.quiz_7_button);
        TextView quiz8button = findViewById(R.id.quiz_8_button);

        // The eight listeners differ only in the number they pass. For example, quiz_1_button
        // sends quizId 1 and quiz_5_button sends quizId 5.
        quiz1button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quizIntent = new Intent(getApplicationContext(), QuizActivity.class);
                // The key "quizId" and this int are the only data handed to QuizActivity. Renaming
                // the key means changing it wherever the extra is read.
                quizIntent.putExtra("quizId",1);
                startActivity(quizIntent);
                // Finishing after starting the quiz drops this screen from the back stack, so
                // backing out of the quiz does not return here.
                finish();
            }
        });

        quiz2button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quizIntent = new Intent(getApplicationContext(), QuizActivity.class);
                quizIntent.putExtra("quizId",2);
                startActivity(quizIntent);
                finish();
            }
        });
        quiz3button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quizIntent = new Intent(getApplicationContext(), QuizActivity.class);
                quizIntent.putExtra("quizId",3);
                startActivity(quizIntent);
                finish();
            }
        });
        quiz4button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quizIntent = new Intent(getApplicationContext(), QuizActivity.class);
                quizIntent.putExtra("quizId",4);
                startActivity(quizIntent);
                finish();
            }
        });
        quiz5button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quizIntent = new Intent(getApplicationContext(), QuizActivity.class);
                quizIntent.putExtra("quizId",5);
                startActivity(quizIntent);
                finish();
            }
        });
        quiz6button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quizIntent = new Intent(getApplicationContext(), QuizActivity.class);
                quizIntent.putExtra("quizId",6);
                startActivity(quizIntent);
                finish();
            }
        });
        quiz7button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quizIntent = new Intent(getApplicationContext(), QuizActivity.class);
                quizIntent.putExtra("quizId",7);
                startActivity(quizIntent);
                finish();
            }
        });
        // The last choice sends 8. Adding a ninth quiz needs a new view id in the layout plus
        // another listener like this one.
        quiz8button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quizIntent = new Intent(getApplicationContext(), QuizActivity.class);
                quizIntent.putExtra("quizId",8);
                startActivity(quizIntent);
                finish();
            }
        });
    }
}
