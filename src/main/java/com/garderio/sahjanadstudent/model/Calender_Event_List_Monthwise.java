/*
 * Holds a single integer field, Day1, and nothing else.
 */
package com.garderio.sahjanadstudent.model;

public class Calender_Event_List_Monthwise {
    public int Day1;
}
