/*
 * Fee figures: total, paid and pending, all held as strings.
 */
package com.garderio.sahjanadstudent.model;

public class Stud_Prof_Fees {
    public String Total_Fees;
    public String Paid_Fees;
    public String Pending_Fees;
}
