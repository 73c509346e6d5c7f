/*
 * Turns the JSON text of a successful server reply into the typed object or list a request
 * expects. RestClient.processSuccess calls parse with the request's RequestCode and passes its
 * shared gson. parse reads the reply's "Data" object and then, by that code, does one of two
 * things: it maps the whole object onto the code's local class, or it pulls one named array out of
 * it and maps that. Array results come back as fixed-size Lists from Arrays.asList over a
 * Gson-made array. A login reply also updates LoginHelper before it is returned.
 */
package com.garderio.sahjanadstudent.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.model.Login;
import com.garderio.sahjanadstudent.model.Manage;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so it can be called from any reply listener without
 * setup.
 */
public class ResponseManager {

    /**
     * JSONException thrown here is caught by RestClient.processSuccess, which treats it as a
     * failed parse. Gson's JsonSyntaxException is unchecked, so it passes through processSuccess
     * to verifyResponse, where it becomes the generic server error.
     */
    public static <T> Object parse(RequestCode type, String message, Manage manage, Gson mGson) throws JSONException {
        JSONObject jsonObjectresult = null;
        Object result = null;
        // A plain substring test, so "Data" appearing anywhere in the text passes, even inside a
        // value. A reply without it throws JSONException, which RestClient reports as a failure.
        if (message.contains("Data"))
            jsonObjectresult = new JSONObject(message).getJSONObject("Data");
        else
            throw new JSONException("No Data in the reply");

        // Each case has one of two shapes. Object-shaped codes give the whole Data object to Gson.
        // List-shaped codes read one array by its key. For example, gethomework with Data
        // {"HomeWork_List":[{…},{…}]} maps the two-element array to the local class's array type
        // and wraps it as a List of size 2. A code with no case here leaves result null.
        switch (type) {
            case signup:
                // Object-shaped: Gson maps Data's fields onto the local class by field name and
                // skips keys the class doesn't declare.
                result = mGson.fromJson(jsonObjectresult.toString(), type.getLocalClass());
                break;
            case login:
                // The parsed Login goes to LoginHelper before parse returns, so the login state is
                // already set when the listener's onComplete runs.
                result = parse_User_login(type, jsonObjectresult, mGson);
                LoginHelper.getInstance().doLogin((Login) result);
                break;
            case getstudentlist:
                // The Object[] cast works only when getLocalClass() is an array class. An empty
                // JSON array gives an empty List. A missing key, or a value that isn't an array,
                // makes getJSONArray throw JSONException.
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Student_List").toString(), type.getLocalClass()));
                break;
            case gettimetable:
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Stud_Exam_Time_Table").toString(), type.getLocalClass()));
                break;
            case gethomework:
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("HomeWork_List").toString(), type.getLocalClass()));
                break;
            case getbirthdaylist:
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Birthday_List").toString(), type.getLocalClass()));
                break;
            case getattendece:
                result = mGson.fromJson(jsonObjectresult.toString(), type.getLocalClass());
                break;
            case getfacluty:
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Faculty_List").toString(), type.getLocalClass()));
                break;
            case getalbum:
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Album_List").toString(), type.getLocalClass()));
                break;
            case getgallery:
                result = mGson.fromJson(jsonObjectresult.toString(), type.getLocalClass());
                break;
            case getholidays:
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Holiday_List").toString(), type.getLocalClass()));
                break;
            case getassignment:
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Assignement_List").toString(), type.getLocalClass()));
                break;
            case getexampaper:
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Paper_List").toString(), type.getLocalClass()));
                break;
            case sendleaveapplication:
                result = mGson.fromJson(jsonObjectresult.toString(), type.getLocalClass());
                break;
            case getleavlist:
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Leave_Application_List").toString(), type.getLocalClass()));
                break;
            case getannoucement:
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Announcement_List").toString(), type.getLocalClass()));
                break;


            case sendfeedback:
                result = mGson.fromJson(jsonObjectresult.toString(), type.getLocalClass());
                break;
            case getfees:
                result = mGson.fromJson(jsonObjectresult.toString(), type.getLocalClass());
                break;
            case viewhomework:
                result = mGson.fromJson(jsonObjectresult.toString(), type.getLocalClass());
                break;
            case getdoucumntlist:
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Document_Type_List").toString(), type.getLocalClass()));
                break;
            case senddocument:
                result = mGson.fromJson(jsonObjectresult.toString(), type.getLocalClass());
                break;
            case getdocument:
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Document_List").toString(), type.getLocalClass()));
                break;
            case deletedocument:
                result = mGson.fromJson(jsonObjectresult.toString(), type.getLocalClass());
                break;
            case getnotification:
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Notification_List").toString(), type.getLocalClass()));
                break;
            case getschooldetail:
                // JSONObject keys are case-sensitive, so the lower-case "details" must match the
                // server's spelling exactly.
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("School_details").toString(), type.getLocalClass()));
                break;
            case getcomplain:
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Complain_List").toString(), type.getLocalClass()));
                break;
            case getsyllabus:
                // Reads the same key as gethomework, "HomeWork_List", but maps it to the class
                // getsyllabus names.
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("HomeWork_List").toString(), type.getLocalClass()));
                break;
            case getexamlist:
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Exam_List").toString(), type.getLocalClass()));
                break;
            case getresult:
                result = mGson.fromJson(jsonObjectresult.toString(), type.getLocalClass());
                break;
            case viewcomplain:
                // Complain_Details is read as an array, so a single complaint's details still
                // arrive as a List.
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Complain_Details").toString(), type.getLocalClass()));
                break;
            case deletestudent:
                result = mGson.fromJson(jsonObjectresult.toString(), type.getLocalClass());
                break;
            case gettestlist:
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Test_List").toString(), type.getLocalClass()));
                break;
            case getfinalresult:
                result = mGson.fromJson(jsonObjectresult.toString(), type.getLocalClass());
                break;
            case getmyprofile:
                result = mGson.fromJson(jsonObjectresult.toString(), type.getLocalClass());
                break;
            case geteventList:
                // The month-wise and date-wise event requests read different keys, and each maps
                // to its own code's local class.
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Calender_Event_List_Monthwise").toString(), type.getLocalClass()));
                break;
            case getevents:
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Calender_Event_List_DateWise").toString(), type.getLocalClass()));
                break;
            case getfeedbacktype:
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Feedback_Type_List").toString(), type.getLocalClass()));
                break;
            case getfeedbacklist:
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Student_Feedback_List").toString(), type.getLocalClass()));
                break;
            case gettimetableexam:
                result = Arrays.asList((Object[]) mGson.fromJson(jsonObjectresult.getJSONArray("Stud_Exam_List_For_Time_Table").toString(), type.getLocalClass()));
                break;

        }
        // Null only when no case above matched the code. RestClient reports that as the generic
        // server error.
        return result;
    }

    /**
     * Same mapping as the object-shaped cases. It receives the Data object that parse has already
     * extracted, not the full reply.
     */
    private static <T> Object parse_User_login(RequestCode type, JSONObject result, Gson mGson)
            throws JsonSyntaxException, JSONException {
        return mGson.fromJson(result.toString(), type.getLocalClass());
    }
}
