/*
 * Results screen: it reads and decodes the quiz id from the intent, then passes itself to a tab
 * pager adapter whose tabs are linked to the TabLayout.
 */
package com.tortarix.englishtensesquiz;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class ResultsActivity extends AppCompatActivity {

    int quizId;
    int quizTester = 0;

    /**
     * Ids above 100 carry a flag: quizTester becomes 1 and 100 is removed. So 103 gives quiz 3
     * with quizTester 1, while 3 stays quiz 3 with quizTester 0.
     */
    private void quizIdSelector() {
        if (quizId > 100) {
            quizTester = 1;
            quizId = quizId - 100;
        }
    }

    /**
     * Returns the decoded id; onCreate decodes before creating the pager adapter, so both values
     * are set by the time the adapter exists.
     */
    protected Integer getQuizId() {
        return quizId;
    }

    protected Integer quizTester() {
        return quizTester;
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);
        getSupportActionBar().setElevation(0);

        Intent intent = getIntent();
        // Falls back to quiz 1 when the extra is missing.
        quizId = intent.getIntExtra("quizId", 1);
        quizIdSelector();

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentTabAdapter(ResultsActivity.this, getSupportFragmentManager()));

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

    }

}
