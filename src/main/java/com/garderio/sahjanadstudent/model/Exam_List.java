/*
 * One exam type: its Exam_Type_Id and a name.
 */
package com.garderio.sahjanadstudent.model;

public class Exam_List {
    public String Exam_Type_Id;
    public String Name;
}
