/*
 * One birthday entry: a name, a date of birth and a profile picture.
 */
package com.garderio.sahjanadstudent.model;

public class Birthday_List {
    public String Name;
    public String DOB;
    public String Profile_Pic;
}
