/*
 * Two lists side by side: per-day attendance codes and summary figures.
 */
package com.garderio.sahjanadstudent.model;

import java.util.List;

public class Attandance {
    public List<Attendance_List_With_Year> Attendance_List_With_Year;
    public List<Attendance_Summary_With_Year> Attendance_Summary_With_Year;
}
