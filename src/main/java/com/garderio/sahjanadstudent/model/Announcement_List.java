/*
 * One announcement with its attachment's path and type, and a numeric size.
 */
package com.garderio.sahjanadstudent.model;

public class Announcement_List {
    public String Title;
    public String DoA;
    public String Description;
    public String File_Path;
    public String File_Type;
    public long File_size;
}
