/*
 * One notification: a message, its type, and a DoN string.
 */
package com.garderio.sahjanadstudent.model;

public class Notification_List {
    public String Msg;
    public String Notification_Type;
    public String DoN;
}
