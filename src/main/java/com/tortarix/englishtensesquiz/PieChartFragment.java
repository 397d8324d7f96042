/*
 * Builds the score tab of the results screen. onCreateView loads the quiz's rows and records each
 * row's category and whether its chosen answer equals the correct one. When no row has category
 * NA, it groups rows by category with categorieCorrectCounter, turns the counts into percentages
 * with shareCalculator and draws one pie of correct shares and one of wrong shares. Totals, the
 * overall percentage and the retest and next-quiz buttons follow either way. categories and
 * correctAnswer are indexed by row, while finalCategories, the two count lists and the two percent
 * lists are indexed by category.
 */
package com.tortarix.englishtensesquiz;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

public class PieChartFragment extends Fragment {


    /**
     * Counts the rows marked 1 in correctAnswer; it runs only on the NA path, because
     * categorieCorrectCounter already does this count on the chart path.
     */
    protected void correctAnswerCounter()
    {
        int size=categories.size();
        for(int i=0;i<size;i++)
        {
            if(correctAnswer.get(i)==1)
            { noOfcorrectQuestion++;  }

        }
    }

    /**
     * Turns each category's counts into percentages: 3 questions with 2 correct give 66.67 correct
     * and 33.33 wrong. The float cast avoids integer division, and the divisor is never 0 because
     * each category starts at 1.
     */
    protected void shareCalculator()
    {
        noOfCategorie=finalCategories.size();

        for(int i=0;i<noOfCategorie;i++)
    {
        percentCorrect.add(i,((float) noCorrectCatQuestion.get(i)/noOfCategorieQuestion.get(i))*100);
        percentWrong.add(i,100-percentCorrect.get(i));
    }

    }

    // Groups questions by category; already counted entries are replaced with "null"
    protected void categorieCorrectCounter()
    {
        // Counted entries are overwritten with "null" rather than removed, so row indexes stay
        // aligned with correctAnswer.
        int size=categories.size();

        // Starts at -1 so that the first new category lands at index 0.
        int categoryIndex=-1;

        for(int i=0;i<size;i++)
        {

            if(!categories.get(i).equals("null"))
            {
                // The running counts restart for each new category found.
                noCatAdd=1;
                noCorrectCatAdd=0;

                categoryIndex=categoryIndex+1;

                finalCategories.add(categoryIndex,categories.get(i));
                // Counts are stored with add(index, value), not set, so each update is inserted at
                // categoryIndex and the older value shifts right. The newest value therefore sits
                // at categoryIndex, and indexes below it are untouched. For a category answered
                // correct then wrong, noOfCategorieQuestion goes [1] then [2,1] and
                // noCorrectCatQuestion goes [0], [1,0].
                noOfCategorieQuestion.add(categoryIndex,1);
                noCorrectCatQuestion.add(categoryIndex, 0);

                if (correctAnswer.get(i)==1)
                { noOfcorrectQuestion++;
                    noCorrectCatAdd++;
                noCorrectCatQuestion.add(categoryIndex, noCorrectCatAdd);
                }

                // Scans the later rows for the same category, counting each one and marking it
                // "null" so the outer loop skips it.
                for (int k = i + 1; k < size; k++) {

                    if (categories.get(i).equals(categories.get(k))) {

                        noCatAdd++;
                        noOfCategorieQuestion.add(categoryIndex, noCatAdd);
                        // Remove followed by add at k keeps the size unchanged, so the loop bound
                        // stays valid.
                        categories.remove(k);
                        categories.add(k, "null");

                        if(correctAnswer.get(k)==1)
                        {
                            noOfcorrectQuestion++;
                            noCorrectCatAdd++;
                            noCorrectCatQuestion.add(categoryIndex, noCorrectCatAdd);
                        }

                    }

                }
            }
        }
    }

    /**
     * Slice colors for the correct pie, applied in entry order.
     */
    public static final int[] correct_colors = new int[]{
            Color.rgb(255, 102, 0), Color.rgb(245, 199, 0),
            Color.rgb(106, 150, 31), Color.rgb(179, 100, 53),Color.rgb(192, 255, 140)
    };

    public static final  int[] wrong_colors = new int[]{
        Color.rgb(255, 247, 140), Color.rgb(255, 208, 140),
            Color.rgb(140, 234, 255), Color.rgb(255, 140, 157)
    };

    /**
     * Set to 0 when any row has category NA, which switches onCreateView to the text-only path.
     */
    int categorieTracker=1;
    int totalNoOfQuestions ;
    ArrayList<String> categories=new ArrayList<>();
    ArrayList<String> finalCategories=new ArrayList<>();
    ArrayList<Float> percentCorrect=new ArrayList<>();
    ArrayList<Float> percentWrong=new ArrayList<>();
    ArrayList<Integer> correctAnswer=new ArrayList<>();
    ArrayList<Integer> noOfCategorieQuestion=new ArrayList<>();
    ArrayList<Integer> noCorrectCatQuestion=new ArrayList<>();
    int noOfcorrectQuestion=0;
    int noCatAdd;
    int noCorrectCatAdd;
    int noOfCategorie;
    RelativeLayout strengthLayout;
    RelativeLayout weaknessLayout;
    int quizId;
    int nextTester;
    TextView nextTest;
    TextView Retest;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        ResultsActivity resultsActivity=(ResultsActivity)getActivity();
        quizId=resultsActivity.getQuizId();
        nextTester=resultsActivity.quizTester();

        View rootView = inflater.inflate(R.layout.activity_show_pie, container, false);

        nextTest=rootView.findViewById(R.id.NextTest);
        Retest=rootView.findViewById(R.id.Retest);

        // A quizTester() value of 1 hides the next-quiz button.
        if(nextTester==1) nextTest.setVisibility(View.GONE);

        final ResultsDataBase db = new ResultsDataBase(getActivity());

        strengthLayout=rootView.findViewById(R.id.strenght_layout);
        weaknessLayout=rootView.findViewById(R.id.weakness_layout);


        LinearLayout linearLayout=rootView.findViewById(R.id.analysis_text);


        ArrayList<Data> data = db.getQuizData(quizId);

        totalNoOfQuestions=data.size();



        for(Data d:data)
        {
            // The first NA row clears the analysis background once; categorieTracker keeps it from
            // repeating.
            if((d.getQuestionCategory()).equals("NA") &&(categorieTracker!=0) )
            {
                linearLayout.setBackgroundColor(Color.TRANSPARENT);
                categorieTracker=0;
            }

            categories.add(d.getQuestionCategory());

            // A row counts as correct only on exact string equality, so any difference in case or
            // spacing counts as wrong.
            if((d.getOrginalAnswer()).equals(d.getcheckedAnswer()))
            {
            correctAnswer.add(1);
            }
            else
            {
                correctAnswer.add(0);
            }
            }

        if(categorieTracker==1)
        {
        PieChart mChart_correct = rootView.findViewById(R.id.pieChartCorrect);
        PieChart mChart_wrong = rootView.findViewById(R.id.pieChartWrong);

        // The order matters: shareCalculator reads the counts and the finalCategories size that
        // categorieCorrectCounter produces.
        categorieCorrectCounter();
        shareCalculator();
        List<PieEntry> pieEntries_correct=new ArrayList<>();
        List<PieEntry> pieEntries_wrong=new ArrayList<>();
        int correctFlag=0;
        int wrongFlag=0;

        for(int i=0;i<noOfCategorie;i++)
        {
            // Categories at 0% are left out of that pie, so a fully correct category appears only
            // in the correct chart.
            if(percentCorrect.get(i)>0)
            {
                correctFlag=correctFlag+1;
                pieEntries_correct.add(new PieEntry(percentCorrect.get(i),finalCategories.get(i)));
            }
            if(percentWrong.get(i)>0)
            {
                wrongFlag=wrongFlag+1;
                pieEntries_wrong.add(new PieEntry(percentWrong.get(i),finalCategories.get(i)));
            }
        }

        // With no correct slices, the strength section is hidden instead of drawing an empty
        // chart.
        if(correctFlag!=0)
        {
            PieDataSet dataSet;
            dataSet = new PieDataSet(pieEntries_correct, "");
            dataSet.setValueFormatter(new PercentFormatter());
            dataSet.setValueTextSize(13f);
            dataSet.setValueTextColor(getResources().getColor(R.color.colorPrimaryDark));
            dataSet.setValueTypeface(Typeface.DEFAULT_BOLD);

            mChart_correct.setDrawCenterText(true);
            mChart_correct.setCenterText(getResources().getString(R.string.correct_answer1));
            mChart_correct.setCenterTextSize(14f);
            mChart_correct.setDrawHoleEnabled(true);
            mChart_correct.setTransparentCircleRadius(30f);
            mChart_correct.setHoleRadius(35f);
            mChart_correct.getLegend().setWordWrapEnabled(true);
            mChart_correct.getDescription().setText("");
            mChart_correct.setEntryLabelColor(getResources().getColor(R.color.colorPrimaryDark));
            dataSet.setColors(correct_colors);

            final PieData mPieData = new PieData(dataSet);

            mChart_correct.setData(mPieData);
            mChart_correct.invalidate();


        }
        else
        {
            hideStrengthLayout();
        }

        // In the same way, a quiz with every answer correct hides the weakness section.
        if(wrongFlag!=0)
        {

            PieDataSet dataSet;
            dataSet = new PieDataSet(pieEntries_wrong, "");
            dataSet.setValueFormatter(new PercentFormatter());
            dataSet.setValueTextSize(13f);
            dataSet.setValueTextColor(getResources().getColor(R.color.colorPrimaryDark));
            dataSet.setValueTypeface(Typeface.DEFAULT_BOLD);

            mChart_wrong.setDrawCenterText(true);
            mChart_wrong.setCenterText(getResources().getString(R.string.wrong_answer));
            mChart_wrong.setCenterTextSize(14f);
            mChart_wrong.setDrawHoleEnabled(true);
            mChart_wrong.setTransparentCircleRadius(30f);
            mChart_wrong.setHoleRadius(35f);
            mChart_wrong.getLegend().setWordWrapEnabled(true);
            mChart_wrong.getDescription().setText("");
            mChart_wrong.setEntryLabelColor(getResources().getColor(R.color.colorPrimaryDark));
            dataSet.setColors(wrong_colors);

            final PieData mPieData = new PieData(dataSet);

            mChart_wrong.setData(mPieData);
            mChart_wrong.invalidate();

        }
        else
        {
            hideWeaknessLayout();
        }
        }
        else
        {

            // No grouping runs on the NA path, so correct answers are counted here for the totals
            // below.
            correctAnswerCounter();
            hideStrengthLayout();
            hideWeaknessLayout();

        }

        TextView noOfQuestionsText=rootView.findViewById(R.id.noOfQuestions);
        noOfQuestionsText.setText(getResources().getString(R.string.noOfQuestions)+Integer.toString(totalNoOfQuestions));

        TextView noCorrectText=rootView.findViewById(R.id.noCrct);
        noCorrectText.setText(getResources().getString(R.string.noOfCorrect)+Integer.toString(noOfcorrectQuestion));

        TextView noWrongText=rootView.findViewById(R.id.noWrong);
        // The wrong count is total minus correct: 10 rows with 7 correct show 3.
        noWrongText.setText(getResources().getString(R.string.noOfWrong)+Integer.toString((totalNoOfQuestions-noOfcorrectQuestion)));

        TextView perText=rootView.findViewById(R.id.yourPercentage);

        // The float cast avoids integer division, so 7 of 10 gives 70.00; with no rows, 0/0 yields
        // NaN and the text shows NaN.
        float correctPercent=((float)noOfcorrectQuestion/totalNoOfQuestions)*100;
        // Formats with the default locale, so the decimal separator follows the device setting.
        String stringCorrectPercent=String.format("%.2f",correctPercent);

        String displayText=getResources().getString(R.string.yourPercentage)+stringCorrectPercent+"%";

        perText.setText(displayText);

        Toast.makeText(getActivity(), displayText, Toast.LENGTH_SHORT).show();

        Retest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                reTest();
            }
        });

        nextTest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View btn) {

               NextTest();
            }
        });
        return rootView;

    }
    private void hideStrengthLayout()
    {
        strengthLayout.setVisibility(View.GONE);
    }

    private void hideWeaknessLayout()
    {
        weaknessLayout.setVisibility(View.GONE);
    }

    /**
     * Restarts the same quiz and closes the results activity so that back does not return to it.
     */
    private void reTest()
    {

        Intent intent=new Intent(getActivity(),QuizActivity.class);
        intent.putExtra("quizId",quizId);
        startActivity(intent);
        getActivity().finish();
    }


    /**
     * Advances to the next quiz id and wraps after the last set: when quizId equals the
     * NoOfQuizSet resource it becomes 1, otherwise quiz 3 becomes 4. quizId is changed in place
     * before the intent is built.
     */
    private void NextTest()
    {

        if(quizId==getActivity().getResources().getInteger(R.integer.NoOfQuizSet) )
        {
            quizId=1;
        }
        else {
            quizId=quizId+1;
        }

        Intent intent=new Intent(getActivity(),QuizActivity.class);
        intent.putExtra("quizId",quizId);
        startActivity(intent);
        getActivity().finish();

    }
}
