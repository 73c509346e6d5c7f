/*
 * A student profile made of lists of detail, fee and attendance rows; the field named
 * Stud_Prof_Attendance holds Stud_Prof_Attedance items.
 */
package com.garderio.sahjanadstudent.model;

import java.util.List;

public class Profile {
    public List<Stud_Prof_Details> Stud_Prof_Details;
    public List<Stud_Prof_Fees> Stud_Prof_Fees;
    public List<Stud_Prof_Attedance> Stud_Prof_Attendance;
}
