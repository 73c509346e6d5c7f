/*
 * One feedback entry: its text, type, reply and a DoF string.
 */
package com.garderio.sahjanadstudent.model;

public class Student_Feedback_List {
    public String Feedback;
    public String Feedback_Type;
    public String Reply;
    public String DoF;
}
