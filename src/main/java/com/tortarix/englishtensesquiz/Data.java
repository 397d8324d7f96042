/*
 * Holds one quiz question row: its ids, text, level, the chosen and correct answers, category,
 * explanation and an icon id, all read and written through getters and setters. PieChartFragment
 * scores a row by comparing getOrginalAnswer() with getcheckedAnswer() and groups rows by
 * getQuestionCategory(), while ExplanationFragment hands lists of these rows to an adapter.
 */
package com.tortarix.englishtensesquiz;

class Data {

     /**
      * Leaves every String field null and every int field 0 until the setters fill them, so
      * category and the original answer must be set before PieChartFragment calls equals on them.
      */
     Data(){

     }
    /**
     * Arguments run id, no, question, Hlevel, then checked and original answer; both answers are
     * Strings, so swapping them compiles but changes the scoring.
     */
    Data(int id, int no, String question, String Hlevel, String checkedAnswer, String originalAnswer, String category,
                String explanation, int QuestionIconId)
    {
        this._id=id;
        this._no = no;
        this._HLevel = Hlevel;
        this._Question=question;
        this._CheckedAnswer=checkedAnswer;
        this._OrginalAnswer=originalAnswer;
        this._Category=category;
        this._Explanation=explanation;
        this._IconId=QuestionIconId;

    }

    public int getId() {
        return _id;
    }

    int getQNo()
    {
        return this._no;
    }
    String getQuestion()
    {
        return this._Question;
    }
    String get_HLevel()
    {
        return this._HLevel;
    }
    String getcheckedAnswer()
    {
        return this._CheckedAnswer;
    }

    String getOrginalAnswer()
    {
        return this._OrginalAnswer;
    }

    String getQuestionCategory()
    {
        return this._Category;
    }

    String getQuestionExplanation()
    {
        return this._Explanation;
    }

    int getQuestionIcon()
    {
        return this._IconId;
    }

    public void setId(int id) {
        _id = id;
    }

    void setQNo(int no)
    {
        this._no=no;
    }
    void setHLevel(String Hlevel)
    {
        this._HLevel=Hlevel;
    }
    void setcheckedAnswer(String checkAnswer)
    {
        this._CheckedAnswer=checkAnswer;
    }
    void setOrginalAnswer(String orgAnswer)
    {
        this._OrginalAnswer=orgAnswer;
    }
    void setQuestionCategory(String Category)
    {
        this._Category=Category;
    }
    void setQuestionExplanation(String exp)
    {
        this._Explanation=exp;
    }
    void setQuestionIconId(int id)
    {
        this._IconId=id;
    }

    void setQuestion(String q)
    {
        this._Question=q;
    }

    private String _HLevel;
    private String _CheckedAnswer;
    private String _OrginalAnswer;
    private String _Category;
    private String _Explanation;
    private int _IconId;
    private int _id;
    private int _no;
    private String _Question;
}
