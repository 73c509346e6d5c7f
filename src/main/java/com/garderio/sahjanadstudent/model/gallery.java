/*
 * The gallery's two lists: Image_List entries and Video_List entries.
 */
package com.garderio.sahjanadstudent.model;

import java.util.List;

public class gallery {
    public List<Image_List> Image_List;
    public List<Video_List> Video_List;
}
