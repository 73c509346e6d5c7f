/*
 * An empty type with no fields, so its instances carry no data.
 */
package com.garderio.sahjanadstudent.model;

public class Attendance_List {
}
