/*
 * A flat record that mixes account and device fields (user name, password, Android_Id, app
 * version, brand, model, OS version) with student, class, school, branch and contact fields. All
 * fields are strings except DueAmount, a double, and Status_Id, an int. Those two start at 0
 * rather than null.
 */
package com.garderio.sahjanadstudent.model;

public class Login {
    public String Connection_Type;
    public String FName;
    public String LName;
    public String ID;
    public String UserName;
    public String Password;
    public String Android_Id;
    public String AppVersion;
    public String Brand;
    public String Model;
    public String Device_Type;
    public String OS_Version;
    public String Student_Id;
    public String Student_Roll_No;
    public String Standard_Id;
    public String School_Id;
    public String Branch_Id;
    public String Sudent_Name;
    public String Class1;
    public String Std;
    public String GRNo;
    public String FatherName;
    public String Address;
    public String Phone1;
    public String Phone2;
    public String School_Name;
    public String Profile_Pic;
    public String DateOfBirth;
    public String Class_Id;
    public String School_Phone;
    public String Branch_Image;
    public String Branch_Youtube;
    public String Branch_Insta;
    public double DueAmount;
    public int Status_Id;
}
