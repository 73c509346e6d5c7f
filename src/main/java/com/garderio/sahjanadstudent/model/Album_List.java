/*
 * One album entry: id, name, DoC and image, all held as strings.
 */
package com.garderio.sahjanadstudent.model;

public class Album_List {
    public String Id;
    public String Name;
    public String DoC;
    public String Image;
}
