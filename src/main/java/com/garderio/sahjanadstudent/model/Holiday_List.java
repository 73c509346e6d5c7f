/*
 * One holiday entry: a Name and a DoH string.
 */
package com.garderio.sahjanadstudent.model;

public class Holiday_List {
    public String Name;
    public String DoH;
}
