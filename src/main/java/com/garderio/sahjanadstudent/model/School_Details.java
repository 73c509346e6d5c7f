/*
 * School contact details: name, address, phone, contact number, email, FBAccount and website, all
 * strings.
 */
package com.garderio.sahjanadstudent.model;

public class School_Details {
    public String Name;
    public String Address1;
    public String Phone;
    public String ContactNo;
    public String EMail;
    public String FBAccount;
    public String Website;
}
