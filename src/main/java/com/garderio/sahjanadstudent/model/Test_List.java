/*
 * One test option with its Id and Name, both strings.
 */
package com.garderio.sahjanadstudent.model;

public class Test_List {
    public String Id;
    public String Name;
}
