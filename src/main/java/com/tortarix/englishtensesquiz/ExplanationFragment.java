/*
 * Builds the explanation tab of the results screen: it reads the quiz id from the hosting
 * ResultsActivity, loads that quiz's question rows from ResultsDataBase and shows them in a
 * ListView through QuizDataAdapter, one answer_list_view row per question.
 */
package com.tortarix.englishtensesquiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class ExplanationFragment extends Fragment{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        // The cast requires this fragment to be hosted by ResultsActivity; any other host throws
        // ClassCastException here.
        ResultsActivity resultsActivity=(ResultsActivity)getActivity();
        final int quizId=resultsActivity.getQuizId();

        View rootView = inflater.inflate(R.layout.activity_show_explanation, container, false);
        final ResultsDataBase db = new ResultsDataBase(getActivity());

        ListView listView = rootView.findViewById(R.id.show_explanation);
        ArrayList<Data> data = db.getQuizData(quizId);
        listView.setAdapter(new QuizDataAdapter(getActivity(), R.layout.answer_list_view, data));

        return rootView;


    }
}
