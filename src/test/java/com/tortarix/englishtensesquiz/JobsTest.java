/*
 * Drives the app's screens under Robolectric as a user would and follows each intent they start,
 * so every test walks the same chain of activities the app builds. start builds the activity an
 * intent names, started idles the main looper and takes the next intent an activity launched, and
 * tap joins the two after a click. quiz, answer and take build on these to open a quiz, pick
 * options and reach its results, and tab turns the results pager to a page. Rows the quiz writes
 * through ResultsDataBase persist within a test, which later screens read back.
 */
package com.tortarix.englishtensesquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** One test a job of shared/JOBS.md, driven through the screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /** Builds the activity that an intent names, as the system would start it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        // The class comes from the intent's component, so the intent must be explicit; a null
        // intent or one without a component throws NullPointerException here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
        // Runs work posted to the main looper during setup, so views and toasts are in place
        // before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Intent started(Activity activity) {
        // Idling first lets clicks that post their startActivity call be recorded;
        // getNextStartedActivity then takes that intent, so a second call gives the next one or
        // null, as leavingAQuizAsksFirst relies on.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T tap(Activity activity, int id) throws Exception {
        // If the click starts no activity, started gives null and start fails with
        // NullPointerException.
        activity.findViewById(id).performClick();
        return start(started(activity));
    }

    static QuizActivity quiz(int quizId) throws Exception {
        SelectQuiz menu = start(new Intent(RuntimeEnvironment.getApplication(), SelectQuiz.class));
        // quizId 1 to 8 picks index quizId - 1, so quiz(3) taps quiz_3_button; 0 or 9 throws
        // ArrayIndexOutOfBoundsException.
        return tap(menu, new int[]{R.id.quiz_1_button, R.id.quiz_2_button, R.id.quiz_3_button, R.id.quiz_4_button,
                R.id.quiz_5_button, R.id.quiz_6_button, R.id.quiz_7_button, R.id.quiz_8_button}[quizId - 1]);
    }

    /** Chooses the right option, or a wrong one, and taps next. */
    static void answer(QuizActivity quiz, boolean right) {
        RadioGroup radio = quiz.findViewById(R.id.radioView);
        for (int i = 0; i < radio.getChildCount(); i++) {
            RadioButton option = (RadioButton) radio.getChildAt(i);
            // Comparing the match with right picks the first option equal to the quiz's answer
            // when right is true, otherwise the first option that differs; if none qualifies, next
            // is tapped with nothing chosen.
            if (option.getText().toString().equals(quiz.orginalAnswer) == right) {
                option.performClick();
                break;
            }
        }
        quiz.findViewById(R.id.nextButton).performClick();
    }

    /** Takes a whole quiz, question n answered right when right[n] holds, and opens its results. */
    static ResultsActivity take(int quizId, boolean... right) throws Exception {
        // The number of booleans must be the quiz's full question count (20 in these tests), since
        // the finishing check below holds only after the last answer.
        QuizActivity quiz = quiz(quizId);
        for (boolean r : right) {
            answer(quiz, r);
        }
        assertTrue(quiz.isFinishing());
        return start(started(quiz));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View tab(ResultsActivity results, int position) {
        ViewPager pager = results.findViewById(R.id.viewPager);
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes the fragment manager lists the pager's fragments in page order; the idle above
        // lets the page's view be created first.
        return results.getSupportFragmentManager().getFragments().get(position).getView();
    }

    static boolean[] pattern(int count, boolean right) {
        boolean[] answers = new boolean[count];
        Arrays.fill(answers, right);
        return answers;
    }

    @Test
    public void startOpensMenuAndTakenQuizzes() throws Exception {
        // The launcher intent is looked up from the package manager, so this checks that the
        // manifest's launch activity is MainActivity.
        Activity main = start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.tortarix.englishtensesquiz"));
        assertTrue(main instanceof MainActivity);
        assertTrue(tap(main, R.id.select_quiz_button) instanceof SelectQuiz);
        main.findViewById(R.id.leaderboard_button).performClick();
        assertEquals(LeaderboardActivity.class.getName(), started(main).getComponent().getClassName());
        // The start screen does not finish after starting another screen.
        assertFalse(main.isFinishing());
    }

    @Test
    public void eachMenuButtonStartsItsQuiz() throws Exception {
        // Quiz ids run 1 to 8, one per menu button; the expected title is read by reflection from
        // the R.string field quiz_N, e.g. quiz_3 for the third.
        for (int quizId = 1; quizId <= 8; quizId++) {
            QuizActivity quiz = quiz(quizId);
            assertEquals(quizId, quiz.quizId);
            assertEquals(quiz.getString(R.string.class.getField("quiz_" + quizId).getInt(null)), quiz.getTitle());
        }
        SelectQuiz menu = start(new Intent(RuntimeEnvironment.getApplication(), SelectQuiz.class));
        menu.findViewById(R.id.quiz_8_button).performClick();
        assertEquals(8, started(menu).getIntExtra("quizId", 0));
        // The menu finishes once it starts a quiz, and the quiz id travels in the "quizId" extra.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void quizShowsQuestionsStoresAnswersAndOpensResults() throws Exception {
        QuizActivity quiz = quiz(2);
        TypedValue primary = new TypedValue();
        quiz.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
        assertEquals(0xFF6A1B9A, primary.data);
        // Indexes of a question array as these tests read them: 0 question, 1 level, 5 fourth
        // option; explanationsTabListsEveryAnswer adds 6 right answer, 7 tense and 8 explanation.
        String[] first = quiz.getResources().getStringArray(R.array.q121);
        assertEquals("1." + first[0], text(quiz.getWindow().getDecorView(), R.id.questionview));
        assertEquals("Level : " + first[1], text(quiz.getWindow().getDecorView(), R.id.hardnessView));
        assertEquals(first[5], text(quiz.getWindow().getDecorView(), R.id.optionFour));

        // Next with no option chosen only shows a toast; the counter stays on question 1.
        quiz.findViewById(R.id.nextButton).performClick();
        assertEquals("Please select any one option", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, quiz.questionCounter);

        // Nineteen answers alternate right and wrong starting with right, so question 2 (index 1)
        // is wrong, which the icon check below reads back.
        for (int i = 0; i < 19; i++) {
            answer(quiz, i % 2 == 0);
        }
        assertEquals(19, ((SeekBar) quiz.findViewById(R.id.seekBar)).getProgress());
        // After question 19 the next button shows the results image and the quiz stays open until
        // the twentieth answer.
        assertEquals(R.drawable.show_results_button, shadowOf(
                ((ImageView) quiz.findViewById(R.id.nextButton)).getDrawable()).getCreatedFromResId());
        assertFalse(quiz.isFinishing());
        answer(quiz, true);
        Intent results = started(quiz);
        assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(2, results.getIntExtra("quizId", 0));
        // A fresh ResultsDataBase reads the rows the quiz wrote, one per answered question.
        List<Data> stored = new ResultsDataBase(quiz).getQuizData(2);
        assertEquals(20, stored.size());
        assertEquals(R.drawable.wrong, stored.get(1).getQuestionIcon());
    }

    @Test
    public void leavingAQuizAsksFirst() throws Exception {
        QuizActivity quiz = quiz(1);
        // Back asks first; the negative button keeps the quiz open.
        quiz.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(quiz.isFinishing());
        quiz.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Leaving with no answer given finishes the quiz and starts nothing.
        assertNull(started(quiz));
        assertTrue(quiz.isFinishing());

        quiz = quiz(1);
        answer(quiz, true);
        quiz.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Leaving after one answer opens results for that quiz instead.
        assertEquals(1, started(quiz).getIntExtra("quizId", 0));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void scoreTabShowsTotalsAndCharts() throws Exception {
        boolean[] answers = pattern(20, true);
        // Only question 2 is wrong, so 19 of 20 right gives 95.00%, also shown as a toast.
        answers[1] = false;
        View score = tab(take(1, answers), 0);
        assertEquals("Questions: 20", text(score, R.id.noOfQuestions));
        assertEquals("Correct answers: 19", text(score, R.id.noCrct));
        assertEquals("Wrong answers: 1", text(score, R.id.noWrong));
        assertEquals("Your percentage: 95.00%", text(score, R.id.yourPercentage));
        assertEquals("Your percentage: 95.00%", ShadowToast.getTextOfLatestToast());
        List<PieEntry> correct = ((PieChart) score.findViewById(R.id.pieChartCorrect)).getData().getDataSet().getEntries();
        assertEquals(2, correct.size());
        assertEquals("Present Simple", correct.get(0).getLabel());
        assertEquals(100f, correct.get(0).getValue(), 0.01f);
        List<PieEntry> wrong = ((PieChart) score.findViewById(R.id.pieChartWrong)).getData().getDataSet().getEntries();
        assertEquals(1, wrong.size());
        assertEquals("Present Continuous", wrong.get(0).getLabel());
        // Slices are per-category percentages: 100/9, about 11.11, means the one miss is one of
        // nine Present Continuous questions, so no Present Simple question is missed.
        assertEquals(100f / 9, wrong.get(0).getValue(), 0.01f);
    }

    @Test
    public void explanationsTabListsEveryAnswer() throws Exception {
        boolean[] answers = pattern(20, true);
        // Only the first answer is wrong, so row 0 shows a chosen answer unlike the right one and
        // the wrong icon.
        answers[0] = false;
        ListView list = tab(take(3, answers), 1).findViewById(R.id.show_explanation);
        assertEquals(20, list.getAdapter().getCount());
        String[] first = list.getResources().getStringArray(R.array.q141);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("1." + first[0], text(row, R.id.question));
        assertEquals("Tense: " + first[7], text(row, R.id.category));
        assertEquals("Level : " + first[1], text(row, R.id.hardness));
        assertFalse(text(row, R.id.checked).equals("Your answer: " + first[6]));
        assertEquals("Correct answer: " + first[6], text(row, R.id.answer));
        assertEquals("Explanation: " + first[8], text(row, R.id.explanation));
        assertEquals(R.drawable.wrong, shadowOf(((ImageView) row.findViewById(R.id.icon))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void retestAndNextTestStartTheRightQuiz() throws Exception {
        // Answering all of quiz 8 right opens its results; Retest restarts quiz 8 and finishes the
        // results screen.
        ResultsActivity results = take(8, pattern(20, true));
        View score = tab(results, 0);
        score.findViewById(R.id.Retest).performClick();
        Intent retest = started(results);
        assertEquals(QuizActivity.class.getName(), retest.getComponent().getClassName());
        assertEquals(8, retest.getIntExtra("quizId", 0));
        assertTrue(results.isFinishing());
        score.findViewById(R.id.NextTest).performClick();
        // NextTest after quiz 8 wraps around to quiz 1.
        assertEquals(1, started(results).getIntExtra("quizId", 0));
        // A results screen opened straight from an intent for quiz 2 sends NextTest to quiz 3.
        ResultsActivity second = start(new Intent(results, ResultsActivity.class).putExtra("quizId", 2));
        tab(second, 0).findViewById(R.id.NextTest).performClick();
        assertEquals(3, started(second).getIntExtra("quizId", 0));
    }

    @Test
    public void takenQuizzesListAndReview() throws Exception {
        Intent leaderboard = new Intent(RuntimeEnvironment.getApplication(), LeaderboardActivity.class);
        // With no quiz stored the list screen shows a toast and finishes at once.
        Activity empty = start(leaderboard);
        assertEquals("No Quiz Taken", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());

        take(5, pattern(20, false));
        QuizActivity quiz = quiz(2);
        // One answer is enough for quiz 2 to appear in the list, since rows are written per
        // answer.
        answer(quiz, true);
        LeaderboardActivity taken = start(leaderboard);
        ListView list = taken.findViewById(R.id.leaderboardListView);
        assertEquals(3, list.getCount());
        assertEquals(taken.getString(R.string.quiz_5), list.getItemAtPosition(2));
        // Tapping position 2 reviews quiz 5's results, and review hides NextTest.
        list.performItemClick(null, 2, 2);
        ResultsActivity review = start(started(taken));
        assertEquals(5, (int) review.getQuizId());
        assertEquals(View.GONE, tab(review, 0).findViewById(R.id.NextTest).getVisibility());

        taken = start(leaderboard);
        // A volume-up key press closes the list screen.
        taken.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(taken.isFinishing());
    }
}
