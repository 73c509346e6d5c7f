/*
 * One document type, with an id and a name.
 */
package com.garderio.sahjanadstudent.model;

public class Document_Type_List {
    public String Id;
    public String Name;
}
