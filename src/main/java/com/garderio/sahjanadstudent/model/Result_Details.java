/*
 * One subject's exam result: Garde, subject name, total and obtained marks, and exam date.
 */
package com.garderio.sahjanadstudent.model;

public class Result_Details {
    public String Garde;
    public String Subject_Name;
    public String TotalMarks;
    public String Marks_Obtain;
    public String Exam_Date;
}
