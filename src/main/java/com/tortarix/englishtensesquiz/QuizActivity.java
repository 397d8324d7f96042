/*
 * Runs one of eight quizzes of twenty multiple-choice questions and records each answer. onCreate
 * picks the theme and question list from the "quizId" extra. setQuestions then shows a question
 * and advances questionCounter, and each press of the next button stores the checked answer
 * through StoreData into ResultsDataBase before showing the next question. questionCounter is the
 * shared state: after each setQuestions it is one past the shown question's index, so it serves
 * both as the 1-based question number and as the end-of-quiz test. After the last answer is
 * stored, the activity opens ResultsActivity with the same quizId, after an interstitial ad if one
 * has loaded.
 */
package com.tortarix.englishtensesquiz;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class QuizActivity extends AppCompatActivity {

    /**
     * Quiz number from the launching intent; it selects the theme, the question arrays and the
     * database rows that are cleared and written.
     */
    int quizId;
    /**
     * One more than the index of the question on screen, because setQuestions increments it after
     * showing; it is 0 only before the first setQuestions call.
     */
    int questionCounter;
    TextView questionsTextView, hardnessTextView;
    SeekBar seekBar;
    RadioGroup radio;
    RadioButton optionOne, optionTwo, optionThree, optionFour;
    FloatingActionButton nextButton;
    /**
     * Resource ids of string arrays, one per question, in display order.
     */
    int[] questionIds;
    /**
     * The fields from here to questionExplanation describe the question on screen and are what
     * StoreData writes as one Data row.
     */
    String question;
    String HLevel;
    String orginalAnswer;
    String checkedAnswer;
    String questionCategory;
    /**
     * Set by checkAnswer to the tick or cross drawable; the drawable id is stored instead of a
     * boolean.
     */
    int iconId;
    String questionExplanation;
    ResultsDataBase db;
    Intent resultIntent;

    /**
     * Finishing after starting the results screen removes the quiz from the back stack, so back
     * from results does not return to a finished quiz.
     */
    private void showPieIntent() {
        resultIntent = new Intent(getApplicationContext(), ResultsActivity.class);
        resultIntent.putExtra("quizId", quizId);
        startActivity(resultIntent);
        finish();
    }

    /**
     * onCreate calls this before setContentView because a theme set after the views are inflated
     * does not style them. Values outside 1 to 8 keep the default theme and title.
     */
    private void selectTheme(int thmStyle) {

        if (thmStyle == 1) {
            setTheme(R.style.quiz_one_theme);
            setTitle(getResources().getString(R.string.quiz_1));
        }
        if (thmStyle == 2) {
            setTheme(R.style.quiz_two_theme);
            setTitle(getResources().getString(R.string.quiz_2));
        }
        if (thmStyle == 3) {
            setTheme(R.style.quiz_three_theme);
            setTitle(getResources().getString(R.string.quiz_3));
        }
        if (thmStyle == 4) {
            setTheme(R.style.quiz_four_theme);
            setTitle(getResources().getString(R.string.quiz_4));
        }
        if (thmStyle == 5) {
            setTheme(R.style.quiz_five_theme);
            setTitle(getResources().getString(R.string.quiz_5));
        }
        if (thmStyle == 6) {
            setTheme(R.style.quiz_six_theme);
            setTitle(getResources().getString(R.string.quiz_6));
        }
        if (thmStyle == 7) {
            setTheme(R.style.quiz_seven_theme);
            setTitle(getResources().getString(R.string.quiz_7));
        }
        if (thmStyle == 8) {
            setTheme(R.style.quiz_eight_theme);
            setTitle(getResources().getString(R.string.quiz_8));
        }

    }

    /**
     * Uses exact string equality, so the answer entry in each array must match one option's text
     * character for character, or every choice is marked wrong.
     */
    protected void checkAnswer() {
        if (checkedAnswer.equals(orginalAnswer)) {
            this.iconId = R.drawable.yes;

        } else {
            this.iconId = R.drawable.wrong;
        }
    }

    /**
     * Quiz n uses the twenty consecutive arrays starting at q(81 + 20n); for example, quiz 3 uses
     * q141 to q160. Only quizId 1 to 8 assigns questionIds.
     */
    private void getQuestionId() {


        if (quizId == 1) {
            questionIds = new int[]{R.array.q101, R.array.q102, R.array.q103,
                    R.array.q104, R.array.q105, R.array.q106,
                    R.array.q107, R.array.q108, R.array.q109,
                    R.array.q110, R.array.q111, R.array.q112,
                    R.array.q113, R.array.q114, R.array.q115,
                    R.array.q116, R.array.q117, R.array.q118,
                    R.array.q119, R.array.q120};
        } else if (quizId == 2) {
            questionIds = new int[]{R.array.q121, R.array.q122, R.array.q123,
                    R.array.q124, R.array.q125, R.array.q126,
                    R.array.q127, R.array.q128, R.array.q129,
                    R.array.q130, R.array.q131, R.array.q132,
                    R.array.q133, R.array.q134, R.array.q135,
                    R.array.q136, R.array.q137, R.array.q138,
                    R.array.q139, R.array.q140};
        } else if (quizId == 3) {
            questionIds = new int[]{R.array.q141, R.array.q142, R.array.q143,
                    R.array.q144, R.array.q145, R.array.q146,
                    R.array.q147, R.array.q148, R.array.q149,
                    R.array.q150, R.array.q151, R.array.q152,
                    R.array.q153, R.array.q154, R.array.q155,
                    R.array.q156, R.array.q157, R.array.q158,
                    R.array.q159, R.array.q160};

        } else if (quizId == 4) {
            questionIds = new int[]{R.array.q161, R.array.q162, R.array.q163,
                    R.array.q164, R.array.q165, R.array.q166,
                    R.array.q167, R.array.q168, R.array.q169,
                    R.array.q170, R.array.q171, R.array.q172,
                    R.array.q173, R.array.q174, R.array.q175,
                    R.array.q176, R.array.q177, R.array.q178,
                    R.array.q179, R.array.q180};

        } else if (quizId == 5) {
            questionIds = new int[]{R.array.q181, R.array.q182, R.array.q183,
                    R.array.q184, R.array.q185, R.array.q186,
                    R.array.q187, R.array.q188, R.array.q189,
                    R.array.q190, R.array.q191, R.array.q192,
                    R.array.q193, R.array.q194, R.array.q195,
                    R.array.q196, R.array.q197, R.array.q198,
                    R.array.q199, R.array.q200};

        } else if (quizId == 6) {
            questionIds = new int[]{R.array.q201, R.array.q202, R.array.q203,
                    R.array.q204, R.array.q205, R.array.q206,
                    R.array.q207, R.array.q208, R.array.q209,
                    R.array.q210, R.array.q211, R.array.q212,
                    R.array.q213, R.array.q214, R.array.q215,
                    R.array.q216, R.array.q217, R.array.q218,
                    R.array.q219, R.array.q220};

        } else if (quizId == 7) {
            questionIds = new int[]{R.array.q221, R.array.q222, R.array.q223,
                    R.array.q224, R.array.q225, R.array.q226,
                    R.array.q227, R.array.q228, R.array.q229,
                    R.array.q230, R.array.q231, R.array.q232,
                    R.array.q233, R.array.q234, R.array.q235,
                    R.array.q236, R.array.q237, R.array.q238,
                    R.array.q239, R.array.q240};

        } else if (quizId == 8) {
            questionIds = new int[]{R.array.q241, R.array.q242, R.array.q243,
                    R.array.q244, R.array.q245, R.array.q246,
                    R.array.q247, R.array.q248, R.array.q249,
                    R.array.q250, R.array.q251, R.array.q252,
                    R.array.q253, R.array.q254, R.array.q255,
                    R.array.q256, R.array.q257, R.array.q258,
                    R.array.q259, R.array.q260};
        }
    }

    /**
     * Reads the checked option's label, lets checkAnswer set iconId, then inserts one row. The
     * caller must first confirm a selection with isRadioChecked, since View.NO_ID finds no button.
     * The stored question number is questionCounter, which here equals the 1-based number of the
     * shown question: 1 for the first, 20 for the last.
     */
    public void StoreData() {

        RadioButton radioButton = findViewById(radio.getCheckedRadioButtonId());
        this.checkedAnswer = (String) radioButton.getText();
        checkAnswer();
        db.addResultData(new Data(quizId, questionCounter,
                question, HLevel, checkedAnswer,
                orginalAnswer, questionCategory,
                questionExplanation, iconId));

    }

    /**
     * Returns 0 when an option is selected and -1 otherwise; each -1 call also shows the prompt
     * toast.
     */
    public int isRadioChecked() {
        if (radio.getCheckedRadioButtonId() == View.NO_ID) {
            Toast.makeText(getApplicationContext(), "Please select any one option", Toast.LENGTH_SHORT).show();
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Each question array holds, at indexes 0 to 8: question, level, four options, correct answer,
     * category and explanation. When the counter is already past the end nothing is shown, but it
     * is still incremented.
     */
    public void setQuestions() {

        if (this.questionCounter < questionIds.length) {

            // The bar's max is length - 1, so progress runs 0 to 19 for twenty questions.
            seekBar.setProgress(questionCounter);

            String[] mQuestion = getResources().getStringArray(questionIds[questionCounter]);

            // Display numbering is 1-based: index 0 shows as "1." plus the text, and this numbered
            // string is also what gets stored.
            question = Integer.toString(questionCounter + 1) + "."
                    + mQuestion[0];
            questionsTextView.setText(question);
            HLevel = getResources().getString(R.string.question_level) + " : " + mQuestion[1];
            hardnessTextView.setText(HLevel);
            optionOne.setText(mQuestion[2]);
            optionTwo.setText(mQuestion[3]);
            optionThree.setText(mQuestion[4]);
            optionFour.setText(mQuestion[5]);
            orginalAnswer = mQuestion[6];
            questionCategory = mQuestion[7];
            questionExplanation = mQuestion[8];

            // On the last question the button image changes, so the next press leads to results.
            if ((questionCounter == questionIds.length - 1)) {
                nextButton.setImageResource(R.drawable.show_results_button);
            }
        }
        // After the last question is shown the counter equals questionIds.length, which is how the
        // click handler recognises the final answer.
        questionCounter++;
    }

    @Override
    public void onBackPressed() {
        // The Material alert style is applied only on API 21 and later, where that platform style
        // exists; older devices get the default dialog look.
        AlertDialog.Builder alert = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alert = new AlertDialog.Builder(QuizActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            alert = new AlertDialog.Builder(QuizActivity.this);
        }
        alert.setTitle(R.string.exit_alert);
        alert.setMessage(R.string.message_alert);
        alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A counter of 1 means the first question is still on screen and no answer from
                // this run has been stored, so the quiz just closes. Otherwise the results screen
                // opens with the answers saved so far.
                if (questionCounter == 1) {
                    finish();
                } else {
                    resultIntent = new Intent(getApplicationContext(), ResultsActivity.class);
                    resultIntent.putExtra("quizId", quizId);
                    startActivity(resultIntent);
                    finish();
                }

            }
        });
        // Choosing no only dismisses the dialog and leaves the quiz on the same question.
        alert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        alert.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Falls back to quiz 1 when the extra is missing.
        quizId = intent.getIntExtra("quizId", 1);

        selectTheme(quizId);
        setContentView(R.layout.activity_quiz);

        seekBar = findViewById(R.id.seekBar);
        // Consuming every touch stops the user from dragging the bar, so only setQuestions moves
        // it.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        MobileAds.initialize(getApplicationContext(), getResources().
                getString(R.string.pub_id));
        AdView mAdView = findViewById(R.id.question_banner_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //InterstitialAd
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        // The ad starts loading here so it may be ready by the last question. It is final so the
        // click listener can reach it.
        mInterstitialAd.setAdUnitId(getResources().
                getString(R.string.interstitialAdId));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        // Must run before setMax and setQuestions, which both read questionIds.length.
        getQuestionId();
        db = new ResultsDataBase(this);

        questionsTextView = findViewById(R.id.questionview);
        hardnessTextView = findViewById(R.id.hardnessView);
        radio = findViewById(R.id.radioView);
        optionOne = findViewById(R.id.optionOne);
        optionTwo = findViewById(R.id.optionTwo);
        optionThree = findViewById(R.id.optionThree);
        optionFour = findViewById(R.id.optionFour);
        nextButton = findViewById(R.id.nextButton);

        // Starting at 0 makes the first setQuestions show index 0 and leave the counter at 1.
        questionCounter = 0;

        seekBar.setMax(questionIds.length - 1);

        setQuestions();

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A counter of 1 means the first question is on screen, so the first press clears
                // this quiz's rows from an earlier run before anything new is stored. This happens
                // even when no option is selected, because it comes before the selection check.
                if (questionCounter == 1) {
                    //remove old database values of quiz
                    db.deleteResultData(quizId);
                }
                // While the counter is below the length, the current question is not the last
                // one. Once it reaches the length, the last question is on screen and the
                // second branch ends the quiz.
                if (questionCounter < questionIds.length && isRadioChecked() == 0) {
                    // Clearing the check before loading the next question makes isRadioChecked
                    // fail until the user picks again. Otherwise the previous choice would carry
                    // over to the next question.
                    StoreData();
                    radio.clearCheck();
                    setQuestions();
                } else if (questionCounter >= questionIds.length) {
                    // When nothing is selected on the last question, isRadioChecked shows its
                    // toast and the press does nothing else.
                    if (isRadioChecked() == 0) {

                        StoreData();
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            // With a loaded ad, results open from onAdClosed; with none, they open
                            // at once.
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    showPieIntent();
                                }
                            });
                        } else {
                            showPieIntent();
                        }
                    }

                }
            }
        });

    }

}
