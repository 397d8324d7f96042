/*
 * Keeps one SQLite row per answered question in a single table. Rows are grouped by quiz id with
 * no unique key, so repeated runs add rows unless deleteResultData is called first. addResultData
 * writes a Data record column by column, getQuizData reads a quiz's rows back into Data objects,
 * and getTakenQuizId reports which of quizzes 1 to 8 have any rows. Each method opens the database
 * and closes it before returning.
 */
package com.tortarix.englishtensesquiz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

class ResultsDataBase extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade drop the table, which deletes every stored result.
     */
    private static final int DATABASE_VERSION = 11;
    private static final String DATABASE_NAME = "resultStorage";
    private static final String TABLE_NAME = "resultsTable";

    //columns
    private static final String QUIZ_ID = "quizId";
    private static final String QUESTION_NO = "questionNo";
    private static final String QUESTION = "question";
    private static final String HARDNESS_LEVEL = "hardnessLevel";
    private static final String CHECKED_ANSWER = "checkedAnswer";
    private static final String ORIGINAL_ANSWER = "originalAnswer";
    private static final String QUESTION_CATEGORY = "questionCategory";
    private static final String QUESTION_EXPLANATION = "questionExplanation";
    private static final String ICON_ID = "iconId";

    ResultsDataBase(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // getQuizData reads columns by position in this order, 0 to 8. Because explanation is NOT
        // NULL, insert rejects a row whose explanation is null.
        String CREATE_TABLE = "CREATE TABLE "
                + TABLE_NAME + " ("
                + QUIZ_ID + " INTEGER,"
                + QUESTION_NO + " INTEGER,"
                + QUESTION + " TEXT,"
                + HARDNESS_LEVEL + " TEXT,"
                + CHECKED_ANSWER + " TEXT,"
                + ORIGINAL_ANSWER + " TEXT,"
                + QUESTION_CATEGORY + " TEXT,"
                + QUESTION_EXPLANATION + " TEXT NOT NULL,"
                + ICON_ID + " INTEGER )";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table without migrating, so an upgrade starts with an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Create tables again
        onCreate(db);
    }

    /**
     * Removes every row for one quiz; the count query only skips the DELETE when there is nothing
     * to remove. The int id is concatenated straight into the SQL text.
     */
    void deleteResultData(int quizID) {
        SQLiteDatabase db = this.getWritableDatabase();
        long numRows = DatabaseUtils.longForQuery(db,
                "SELECT COUNT(*) FROM " + TABLE_NAME + " WHERE "
                        + QUIZ_ID + " = " + quizID, null);
        if (numRows != 0) {
            db.execSQL("DELETE FROM " + TABLE_NAME + " WHERE "
                    + QUIZ_ID + " = " + quizID);
        }
        db.close();
    }

    /**
     * Values are keyed by column name, so their order here does not matter. The result of insert
     * is not checked.
     */
    void addResultData(Data mdata) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(QUIZ_ID, mdata.getId());
        values.put(QUESTION_NO, mdata.getQNo());
        values.put(QUESTION, mdata.getQuestion());
        values.put(HARDNESS_LEVEL, mdata.get_HLevel());
        values.put(CHECKED_ANSWER, mdata.getcheckedAnswer());
        values.put(ORIGINAL_ANSWER, mdata.getOrginalAnswer());
        values.put(QUESTION_CATEGORY, mdata.getQuestionCategory());
        values.put(QUESTION_EXPLANATION, mdata.getQuestionExplanation());
        values.put(ICON_ID, mdata.getQuestionIcon());
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    ArrayList<Data> getQuizData(int quizID) {
        ArrayList<Data> dataList = new ArrayList<Data>();
        // No ORDER BY is given, so rows come back in whatever order SQLite returns them.
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + QUIZ_ID + " = " + quizID;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Data data = new Data();
                // Integer columns are read as strings and parsed; the positions follow the CREATE
                // TABLE order.
                data.setId(Integer.parseInt(cursor.getString(0)));
                data.setQNo(Integer.parseInt(cursor.getString(1)));
                data.setQuestion(cursor.getString(2));
                data.setHLevel(cursor.getString(3));
                data.setcheckedAnswer(cursor.getString(4));
                data.setOrginalAnswer(cursor.getString(5));
                data.setQuestionCategory(cursor.getString(6));
                data.setQuestionExplanation(cursor.getString(7));
                data.setQuestionIconId(Integer.parseInt(cursor.getString(8)));
                dataList.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataList;
    }

    /**
     * Runs one query per quiz id from 1 to 8 and keeps each id that has at least one row, in
     * ascending order. For example, rows for quizzes 2 and 5 give [2, 5].
     */
    ArrayList<Integer> getTakenQuizId() {
        ArrayList<Integer> dataList = new ArrayList<Integer>();
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i = 1; i <= 8; i++) {
            String selectQuery = "SELECT " + QUIZ_ID + " FROM "
                    + TABLE_NAME + " WHERE " + QUIZ_ID + " = " + i;
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                dataList.add(i);
            }
            cursor.close();
        }
        db.close();
        return dataList;
    }
}
