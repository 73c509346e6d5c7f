/*
 * One calendar event: id, name, DoE, remark, event type and image, as strings.
 */
package com.garderio.sahjanadstudent.model;

public class Calender_Event_List_DateWise {
    public String Id;
    public String Name;
    public String DoE;
    public String Remark;
    public String EventType;
    public String Image;
}
