/*
 * One subject's final row: obtained and total marks, and grade.
 */
package com.garderio.sahjanadstudent.model;

public class Test_Result_Details {
    public String Subject;
    public String FinalObtain_Marks;
    public String FinalTotal_Marks;
    public String FinalGrade;
}
