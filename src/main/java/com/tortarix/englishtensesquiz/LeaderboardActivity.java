/*
 * Lists the quizzes the user has already taken and opens the result of the one tapped. onCreate
 * fetches taken quiz ids from ResultsDataBase, and addList turns ids 1 to 8 into localized titles.
 * A click turns the title back into an id through getQuizId and launches ResultsActivity with it
 * as the quizId extra. When nothing has been taken, the screen shows a toast and closes at once.
 */
package com.tortarix.englishtensesquiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class LeaderboardActivity extends AppCompatActivity {

    ResultsDataBase db;
    ArrayList<Integer> takenQuizIdArray;
    ListView takenQuizListView;
    /**
     * Filled by addList; its order matches the ListView rows that follow the header.
     */
    ArrayList<String> quizNames=new ArrayList<>();

    /**
     * Compares the tapped title against each quiz string in turn and returns 101 to 108 for quiz_1
     * to quiz_8, or 0 when no string matches.
     */
    private int getQuizId(String Title)
    {
        if(Title.equals(getResources().getString(R.string.quiz_1))) return 101;
        else if(Title.equals(getResources().getString(R.string.quiz_2))) return 102;
        else if(Title.equals(getResources().getString(R.string.quiz_3))) return 103;
        else if(Title.equals(getResources().getString(R.string.quiz_4))) return 104;
        else if(Title.equals(getResources().getString(R.string.quiz_5))) return 105;
        else if(Title.equals(getResources().getString(R.string.quiz_6))) return 106;
        else if(Title.equals(getResources().getString(R.string.quiz_7))) return 107;
        else if(Title.equals(getResources().getString(R.string.quiz_8))) return 108;
        else return 0;

    }

    /**
     * Appends a title for each id from 1 to 8 in the order the database returned them; any other
     * id adds nothing, so the list can be shorter than takenQuizIdArray.
     */
    private void addList(){

        for(int i=0;i<takenQuizIdArray.size();i++)
        {
           int quizIdNo=takenQuizIdArray.get(i);

            if(quizIdNo==1) quizNames.add(getResources().getString(R.string.quiz_1));
            else if(quizIdNo==2) quizNames.add(getResources().getString(R.string.quiz_2));
            else if(quizIdNo==3) quizNames.add(getResources().getString(R.string.quiz_3));
            else if(quizIdNo==4) quizNames.add(getResources().getString(R.string.quiz_4));
            else if(quizIdNo==5) quizNames.add(getResources().getString(R.string.quiz_5));
            else if(quizIdNo==6) quizNames.add(getResources().getString(R.string.quiz_6));
            else if(quizIdNo==7) quizNames.add(getResources().getString(R.string.quiz_7));
            else if(quizIdNo==8) quizNames.add(getResources().getString(R.string.quiz_8));

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

     // Any key press, not only back, ends this screen before the default handling runs.
     finish();
     return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);

        db=new ResultsDataBase(this);
        takenQuizIdArray=db.getTakenQuizId();

        if(takenQuizIdArray.size()>0)
        {
        takenQuizListView=findViewById(R.id.leaderboardListView);

        LayoutInflater inflater;
        inflater= (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Passing the list as parent with attachToRoot false gives the header proper layout params
        // without attaching it yet; addHeaderView attaches it.
        View ListHeader = inflater.inflate(R.layout.taken_list_header, takenQuizListView, false);
        takenQuizListView.addHeaderView(ListHeader);
        addList();

        ArrayAdapter<String> listAdapter=new ArrayAdapter<>(this, R.layout.taken_quiz_list, quizNames);
        takenQuizListView.setAdapter(listAdapter);

        takenQuizListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position 0 is the list header
                if(position>0)
                {
                    // With a header present, getItemAtPosition already skips it, so this returns
                    // the title at adapter index position minus 1.
                    String TitleSelected=takenQuizListView.getItemAtPosition(position).toString();
                    int quizId=getQuizId(TitleSelected);

                    Intent i=new Intent(getApplicationContext(),ResultsActivity.class);
                    i.putExtra("quizId",quizId);
                    startActivity(i);
                    // Finishing here keeps the leaderboard off the back stack once the results
                    // open.
                    finish();
                }
            }
        });
        }
        else
        {
            Toast.makeText(getApplicationContext(),"No Quiz Taken",Toast.LENGTH_LONG).show();
            finish();
        }

    }
}
