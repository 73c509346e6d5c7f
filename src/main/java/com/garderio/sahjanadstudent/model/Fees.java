/*
 * Fee totals and a due date, plus a list of Fees_Details rows.
 */
package com.garderio.sahjanadstudent.model;

import java.util.List;

public class Fees {
    public String TotalDue;
    public String TotalFees;
    public String TotalPaid;
    public String DueDate;
    public List<Fees_Details> Fees_Details;
}
