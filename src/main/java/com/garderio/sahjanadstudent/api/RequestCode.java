/*
 * Lists every request the app makes, each with the class its reply's data is parsed into. Callers
 * pass the constant to RestClient and get it back in RequestListener, so one listener can tell its
 * replies apart. Names mostly repeat an ApiList path constant, though signup has none there and
 * senddocument sits under appPosting.
 */
package com.garderio.sahjanadstudent.api;

import com.garderio.sahjanadstudent.model.*;

/**
 * One constant per request. getLocalClass() is what ResponseManager maps the reply's Data onto:
 * an array class where it reads a named array, the model class for object replies, and
 * Object.class for actions whose result is unused.
 */
public enum RequestCode {
    /**
     * signup and login both map to Login.
     */
    signup(Login.class),
    login(Login.class),
    getstudentlist(Student_List[].class),
    gettimetable(Stud_Exam_Time_Table[].class),
    gethomework(Homework_List[].class),
    getbirthdaylist(Birthday_List[].class),
    getattendece(Attandance.class),
    getfacluty(Faculty_List[].class),
    getalbum(Album_List[].class),
    getgallery(gallery.class),
    getholidays(Holiday_List[].class),
    getassignment(Assignement_List[].class),
    getexampaper(Paper_List[].class),
    sendleaveapplication(Object.class),
    getleavlist(Leave_Application_List[].class),
    getannoucement(Announcement_List[].class),
    sendfeedback(Object.class),
    getfees(Fees.class),
    viewhomework(Object.class),
    getdoucumntlist(Document_Type_List[].class),
    senddocument(Object.class),
    getdocument(Document_List[].class),
    deletedocument(Object.class),
    getnotification(Notification_List[].class),
    getschooldetail(School_Details[].class),
    getcomplain(Complain_List[].class),
    /**
     * getsyllabus reuses Homework_List[], so syllabus and homework replies share one model.
     */
    getsyllabus(Homework_List[].class),
    getexamlist(Exam_List[].class),
    getresult(Exam.class),
    /**
     * viewcomplain maps to Complain_List[] like getcomplain, not to a single object.
     */
    viewcomplain(Complain_List[].class),
    deletestudent(Object.class),
    gettestlist(Test_List[].class),
    getfinalresult(Final_Result.class),
    getmyprofile(Profile.class),
    geteventList(Calender_Event_List_Monthwise[].class),
    getevents(Calender_Event_List_DateWise[].class),
    getfeedbacktype(Feedback_Type_List[].class),
    getfeedbacklist(Student_Feedback_List[].class),
    gettimetableexam(Stud_Exam_List_For_Time_Table[].class);

    private final Class<?> localClass;

    RequestCode(Class<?> localClass) {
        this.localClass = localClass;
    }

    public Class<?> getLocalClass() {
        return localClass;
    }
}
