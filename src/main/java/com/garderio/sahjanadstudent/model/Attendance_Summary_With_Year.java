/*
 * Attendance totals: present percentage and the present, absent and on-leave counts, all strings.
 */
package com.garderio.sahjanadstudent.model;

public class Attendance_Summary_With_Year {
    public String PresentPer;
    public String Present;
    public String Absent;
    public String On_Leave;
}
