/*
 * One day's attendance: the day number and its code string.
 */
package com.garderio.sahjanadstudent.model;

public class Attendance_List_With_Year {
    public int Day;
    public String Code;
}
