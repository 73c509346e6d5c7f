/*
 * One staff member's record: three name parts, two address lines, email, experience,
 * qualification, shift, gender, photo, designation and class name, all strings.
 */
package com.garderio.sahjanadstudent.model;

public class Faculty_List {
    public String First_Name;
    public String Middle_Name;
    public String Last_Name;
    public String Addr1;
    public String Addr2;
    public String Email;
    public String Experience;
    public String Qualification;
    public String Shift;
    public String Gender;
    public String Photo;
    public String Designation_Name;
    public String Class_Name;
}
