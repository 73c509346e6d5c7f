/*
 * A feedback type, held as a single string field.
 */
package com.garderio.sahjanadstudent.model;

public class Feedback_Type_List {
    public String Type;
}
