/*
 * Maps each request constant to the path segment the server expects, in two enums: APIs for
 * ordinary JSON requests, as AddLeaveFragment passes APIs.sendleaveapplication.getUrl() to
 * RestClient.postRequest, and appPosting for multipart uploads. Constant names are lowercase and
 * mostly repeat a RequestCode name, so a call site pairs a path with the RequestCode of the same
 * name. The names do not always spell the path, so look the path up rather than deriving it from
 * the name.
 */
package com.garderio.sahjanadstudent.api;

/**
 * Service paths, relative to ServerConfig.SERVER_URL (no leading slash).
 */
public class ApiList {

    public enum APIs {
        login("Login"),
        getstudentlist("GetStudentList"),
        deletestudent("DeleteStudent"),
        getdoucumntlist("GetDocumentTypeList"),
        getdocument("GetDocumentList"),
        deletedocument("DeleteDocument"),
        gethomework("GetHomework"),
        getassignment("GetAssignment"),
        getexampaper("GetExamPaper"),
        viewhomework("ViewHomework"),
        getattendece("GetAttendance"),
        getbirthdaylist("GetBirthdayList"),
        /**
         * geteventList uses the Monthwise path and getevents the Datewise one; the constant names
         * alone do not show which is which.
         */
        geteventList("GetEventListMonthwise"),
        getevents("GetEventListDatewise"),
        getcomplain("GetComplainList"),
        viewcomplain("ViewComplain"),
        getfacluty("GetFacultyList"),
        sendfeedback("SendFeedback"),
        getfeedbacktype("GetFeedbackType"),
        getfeedbacklist("GetFeedbackList"),
        getfees("GetFees"),
        gettestlist("GetTestList"),
        getfinalresult("GetFinalResult"),
        getalbum("GetAlbumList"),
        getgallery("GetGallery"),
        getholidays("GetHolidayList"),
        getleavlist("GetLeaveList"),
        getnotification("GetNotificationList"),
        getmyprofile("GetMyProfile"),
        getschooldetail("GetSchoolDetail"),
        gettimetableexam("GetTimeTableExamList"),
        gettimetable("GetTimeTable"),
        getexamlist("GetExamList"),
        getresult("GetResult"),
        getannoucement("GetAnnouncement"),
        getsyllabus("GetSyllabus"),
        sendleaveapplication("SendLeaveApplication");

        private final String url;

        APIs(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /** Multipart uploads (MultipartRequest prefixes ServerConfig.SERVER_URL). */
    public enum appPosting {
        senddocument("SendDocument");

        private final String url;

        appPosting(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
