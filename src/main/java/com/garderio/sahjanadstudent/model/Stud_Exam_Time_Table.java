/*
 * One timetable row: subject, DoE and total marks, all strings.
 */
package com.garderio.sahjanadstudent.model;

public class Stud_Exam_Time_Table {
    public String Subject;
    public String DoE;
    public String TotalMarks;
}
