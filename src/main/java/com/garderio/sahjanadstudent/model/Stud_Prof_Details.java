/*
 * A student's profile details, all strings except the RTE boolean: image, GRNo, parents' names,
 * current address, two mobile numbers, AadharNo, gender, date of birth, three name parts,
 * standard, class and roll number.
 */
package com.garderio.sahjanadstudent.model;

public class Stud_Prof_Details {
    public String StudImage;
    public String GRNo;
    public String Father_FullName;
    public String Curr_Add;
    public String PrimaryMobile;
    public String SecondaryMobile;
    public String AadharNo;
    public String Mother_FullName;
    public String Gender;
    public String DOB;
    public String FName;
    public String MName;
    public String LName;
    public String Standard_Name;
    public String Class_Name;
    public String Roll_No;
    public boolean RTE;
}
