/*
 * One exam in a timetable list: its name and Exam_Type_Id.
 */
package com.garderio.sahjanadstudent.model;

public class Stud_Exam_List_For_Time_Table {
    public String Name;
    public String Exam_Type_Id;
}
