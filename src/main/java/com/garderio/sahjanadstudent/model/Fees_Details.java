/*
 * One fee line: its type, due date, and the paid, total and due amounts.
 */
package com.garderio.sahjanadstudent.model;

public class Fees_Details {
    public String Fees_Type;
    public String DueDate;
    public String PaidAmt;
    public String TotalAmount;
    public String DueAmount;
}
