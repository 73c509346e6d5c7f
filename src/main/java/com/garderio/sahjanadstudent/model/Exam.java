/*
 * An exam result: per-subject rows plus total marks, obtained marks and final grade.
 */
package com.garderio.sahjanadstudent.model;

import java.util.List;

public class Exam {
    public List<Result_Details> Result_Details;
    public String TotalMarks;
    public String ObtainMarks;
    public String FinalGrade;
}
