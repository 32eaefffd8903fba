/*
 * Static lists shared across screens; each is null until some code assigns it, and all are lost
 * when the process ends.
 */
package app.vehicle.info;

import app.vehicle.info.model.ExamResult;

import java.util.ArrayList;

/**
 * The exam history of each language while ExamResultActivity appends to it.
 */
public class Common {
    public static ArrayList<ExamResult> englishResults;
    public static ArrayList<ExamResult> gujaratiResults;
    public static ArrayList<ExamResult> hindiResults;
    public static ArrayList<ExamResult> marathiResults;
}
