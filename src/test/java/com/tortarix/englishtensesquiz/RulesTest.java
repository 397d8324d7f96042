/*
 * Writes rows straight into ResultsDataBase through Data, with chosen categories and right or
 * wrong answers, then opens ResultsActivity for that quiz id and reads its score tab. This checks
 * the scoring rules apart from the quiz screens: per-category percentages in both pie charts,
 * which chart panels are shown, and when a retaken quiz replaces its stored rows. JobsTest's
 * helpers do the screen work.
 */
package com.tortarix.englishtensesquiz;

import static com.tortarix.englishtensesquiz.JobsTest.answer;
import static com.tortarix.englishtensesquiz.JobsTest.quiz;
import static com.tortarix.englishtensesquiz.JobsTest.start;
import static com.tortarix.englishtensesquiz.JobsTest.tab;
import static com.tortarix.englishtensesquiz.JobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The rules the jobs rest on: per-category scores, hidden chart panels and replacing a quiz's rows. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * JUnit makes a new instance per test method, so each test gets its own database object.
     */
    private final ResultsDataBase db = new ResultsDataBase(RuntimeEnvironment.getApplication());

    private void store(int quizId, String categories, String rightOrWrong) {
        String[] category = categories.split(",");
        for (int i = 0; i < category.length; i++) {
            // An 'r' makes the chosen answer equal to the right one; rightOrWrong must be at least
            // as long as the category list or charAt throws StringIndexOutOfBoundsException. Every
            // row carries the yes icon, so the counts these tests expect come from comparing the
            // two answers, not from the icon.
            String checked = rightOrWrong.charAt(i) == 'r' ? "goes" : "go";
            db.addResultData(new Data(quizId, i + 1, "q", "Level : Easy", checked, "goes", category[i], "e", R.drawable.yes));
        }
    }

    private View score(int quizId) throws Exception {
        return tab(start(new Intent(RuntimeEnvironment.getApplication(), ResultsActivity.class).putExtra("quizId", quizId)), 0);
    }

    private static void assertSlices(View score, int chart, String expected) {
        StringBuilder slices = new StringBuilder();
        for (PieEntry entry : ((PieChart) score.findViewById(chart)).getData().getDataSet().getEntries()) {
            // Each slice reads as label=rounded value, so 66.67 shows as 67.
            slices.append(entry.getLabel()).append('=').append(Math.round(entry.getValue())).append(' ');
        }
        assertEquals(expected, slices.toString().trim());
    }

    @Test
    public void scoreCountsEachCategoryInMixedOrder() throws Exception {
        // A holds rows 1, 3 and 6 (right, right, wrong: 67 and 33), B holds rows 2 and 5 (wrong,
        // right: 50 and 50), and C holds rows 4 and 7, both wrong, so C has no correct slice; 3 of
        // 7 right gives 42.86%.
        store(4, "A,B,A,C,B,A,C", "rwrwrww");
        View score = score(4);
        assertSlices(score, R.id.pieChartCorrect, "A=67 B=50");
        assertSlices(score, R.id.pieChartWrong, "A=33 B=50 C=100");
        assertEquals("Correct answers: 3", text(score, R.id.noCrct));
        assertEquals("Wrong answers: 4", text(score, R.id.noWrong));
        assertEquals("Your percentage: 42.86%", text(score, R.id.yourPercentage));
    }

    @Test
    public void chartPanelsFollowCategoriesAndAnswers() throws Exception {
        // With an NA row present both chart panels are hidden and the analysis text has a
        // transparent background, yet the NA row still counts as correct.
        store(1, "A,NA,B", "rrw");
        View score = score(1);
        assertEquals(View.GONE, score.findViewById(R.id.strenght_layout).getVisibility());
        assertEquals(View.GONE, score.findViewById(R.id.weakness_layout).getVisibility());
        assertEquals(0, ((ColorDrawable) score.findViewById(R.id.analysis_text).getBackground()).getColor());
        assertEquals("Correct answers: 2", text(score, R.id.noCrct));

        // All right shows only the strength panel; all wrong shows only the weakness panel and
        // leaves the correct chart without data.
        store(2, "A,B", "rr");
        score = score(2);
        assertEquals(View.VISIBLE, score.findViewById(R.id.strenght_layout).getVisibility());
        assertEquals(View.GONE, score.findViewById(R.id.weakness_layout).getVisibility());

        store(3, "A,B", "ww");
        score = score(3);
        assertEquals(View.GONE, score.findViewById(R.id.strenght_layout).getVisibility());
        assertEquals(View.VISIBLE, score.findViewById(R.id.weakness_layout).getVisibility());
        assertNull(((PieChart) score.findViewById(R.id.pieChartCorrect)).getData());
    }

    @Test
    public void retakeReplacesOldRowsOnlyAtTheFirstAnswer() throws Exception {
        store(6, "A,B,C", "rrw");
        QuizActivity quiz = quiz(6);
        // Opening quiz 6 and leaving before answering keeps its three old rows.
        quiz.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(3, db.getQuizData(6).size());

        // The first answer of a retake replaces every old row, leaving only the new wrong one.
        answer(quiz(6), false);
        List<Data> rows = db.getQuizData(6);
        assertEquals(1, rows.size());
        assertEquals(R.drawable.wrong, rows.get(0).getQuestionIcon());
    }
}
