/*
 * One paper entry: class, subject, given date, remark, attachment path, type and size, and an
 * isViewed flag.
 */
package com.garderio.sahjanadstudent.model;

public class Paper_List {
    public String Id;
    public String Class_Name;
    public String Subject;
    public String Given_Date;
    public String Remark;
    public String File_Path;
    public String File_Type;
    public long File_size;
    public boolean isViewed;
}
