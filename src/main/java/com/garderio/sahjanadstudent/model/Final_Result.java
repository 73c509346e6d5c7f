/*
 * A final result: per-subject Test_Result_Details rows plus overall marks, grade, percent, working
 * days and present days, all strings.
 */
package com.garderio.sahjanadstudent.model;

import java.util.List;

public class Final_Result {
    public List<Test_Result_Details> Test_Result_Details;
    public String ObtainMarks;
    public String TotalMarks;
    public String FinalGrade;
    public String Percent;
    public String WorkingDays;
    public String PresentDays;
}
