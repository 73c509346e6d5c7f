/*
 * One document: id, path and document type, as strings.
 */
package com.garderio.sahjanadstudent.model;

public class Document_List {
    public String Id;
    public String DocPath;
    public String Doc_Type;
}
