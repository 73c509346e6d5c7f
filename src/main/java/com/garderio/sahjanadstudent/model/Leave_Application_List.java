/*
 * One leave request: type, from and to dates, and status.
 */
package com.garderio.sahjanadstudent.model;

public class Leave_Application_List {
    public String Leave_Type;
    public String From_Date;
    public String To_Date;
    public String Status;
}
