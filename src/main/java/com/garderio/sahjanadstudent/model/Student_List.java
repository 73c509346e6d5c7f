/*
 * One student account: user name, password and Student_Id.
 */
package com.garderio.sahjanadstudent.model;

public class Student_List {
    public String UserName;
    public String Password;
    public String Student_Id;
}
