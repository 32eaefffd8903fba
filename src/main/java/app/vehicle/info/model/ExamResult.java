/*
 * Plain record with no behaviour; renaming a field changes its stored name, so histories saved
 * earlier would no longer fill that field.
 */
package app.vehicle.info.model;

/**
 * One finished exam as kept in a language's history. Gson stores it under these field names.
 */
public class ExamResult {
    /**
     * 1 for a pass, 0 for a fail.
     */
    public int passedFlag;
    public int questionsAttended;
    public int rightAnswers;
    public int wrongAnswers;
    /**
     * The exam day as dd/MM/yyyy.
     */
    public String date;
    /**
     * The pass or fail word in the language of the history it belongs to.
     */
    public String resultText;
}
