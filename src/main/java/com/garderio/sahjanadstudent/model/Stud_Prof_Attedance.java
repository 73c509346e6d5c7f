/*
 * Attendance counts: working days, present, absent and leave, held as strings.
 */
package com.garderio.sahjanadstudent.model;

public class Stud_Prof_Attedance {
    public String WorkingDays;
    public String Present;
    public String Absent;
    public String Leave;
}
