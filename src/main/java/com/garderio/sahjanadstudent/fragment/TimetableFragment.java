/*
 * Shows a student's exam timetable, picked in two steps: a month spinner, then an exam-type
 * spinner. Picking a month posts a gettimetableexam request. Its reply fills examllist and puts a
 * new adapter on sp_examtype, and the selection that follows posts gettimetable for that exam
 * type. The timetable rows go into the single Staff_Exam_time_table adapter on rv_timetable.
 * Replies and failures for both requests come back through onComplete and onException, keyed by
 * RequestCode. setyear must run before the month labels are built, and spinner setup waits for
 * onActivityCreated because the views are bound only in onCreateView.
 */
package com.garderio.sahjanadstudent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.adapter.CustomAdapter;
import com.garderio.sahjanadstudent.adapter.ExamPaperListAdpter;
import com.garderio.sahjanadstudent.adapter.Staff_Exam_time_table;
import com.garderio.sahjanadstudent.adapter.TimeTableListAdpter;
import com.garderio.sahjanadstudent.adapter.TimetableExamAdapter;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Stud_Exam_List_For_Time_Table;
import com.garderio.sahjanadstudent.model.Stud_Exam_Time_Table;
import com.garderio.sahjanadstudent.util.Global;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single object handles three roles: the back click (IViewClick), network replies
 * (RequestListener) and selections on both spinners (OnItemSelectedListener).
 */
public class TimetableFragment extends Fragment implements IViewClick, RequestListener, AdapterView.OnItemSelectedListener {
    private static final DecimalFormat DF = new DecimalFormat("0.00");
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_examtype)
    TextView tv_examtype;
    @BindView(R.id.sp_examtype)
    Spinner sp_examtype;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.sp_month)
    Spinner sp_month;
    @BindView(R.id.rv_timetable)
    RecyclerView rv_timetable;
    Global global;
    DashboardActivity parent;
    private String[] monthArray;
    ExamPaperListAdpter examPaperListAdpter;
    /**
     * Both are zero until setyear runs in onCreate. getExamList reads them again, so its year
     * choice matches the year in the label the user sees.
     */
    int year, year1;
    CustomAdapter adapter, customAdapter;
    TimetableExamAdapter examListAdapter;
    TimeTableListAdpter tableListAdpter;

    /**
     * The exam-type spinner's adapter is built from this list, and onItemSelected indexes it by
     * spinner position, so the two must hold the same items in the same order.
     */
    ArrayList<Stud_Exam_List_For_Time_Table> examllist;
    /**
     * Timetable rows. Each gettimetable reply or failure clears this list and refills it in place.
     */
    ArrayList<Stud_Exam_Time_Table> stud_exam_time_tables;
    /**
     * Created once in onCreate and reused. Every reply passes it the refreshed row list through
     * setData instead of building a new adapter.
     */
    Staff_Exam_time_table staff_exam_time_table;

    /**
     * Month spinner labels copied from monthArray. A label's index is the month number sent to the
     * server, and 0 means All.
     */
    public ArrayList<String> listMonth = new ArrayList<>();

    public static TimetableFragment newInstance() {
        return new TimetableFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a DashboardActivity, otherwise the cast throws ClassCastException. It
        // serves as the context for adapters, toasts and requests, and it handles back navigation.
        parent = (DashboardActivity) getActivity();
        global = new Global(parent);
        examllist = new ArrayList<>();
        stud_exam_time_tables = new ArrayList<>();
        staff_exam_time_table = new Staff_Exam_time_table(parent);
        // Must come before the labels below, which concatenate year and year1.
        setyear();
        // Example: in March 2024, setyear gives year=2024 and year1=2023. So JANUARY to APRIL show
        // 2024 and MAY to DECEMBER show 2023.
        monthArray = new String[]{"All", "JANUARY " + year, "FEBRUARY " + year, "MARCH " + year,
                "APRIL " + year, "MAY " + year1, "JUNE " + year1,
                "JULY " + year1, "AUGUST " + year1,
                "SEPTEMBER " + year1, "OCTOBER " + year1,
                "NOVEMBER " + year1, "DECEMBER " + year1};
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views bound there are available.
        setFonts();
        // Setting the month adapter normally triggers an initial onItemSelected for "All", which
        // starts the first exam-type request.
        setmonthadapter();
        // sp_examtype has no adapter yet. One arrives only with the gettimetableexam reply.
        sp_examtype.setOnItemSelectedListener(this);
    }

    public void setFonts() {
        tv_title.setTypeface(global.RobotoRegular(parent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_time_table, container, false);
        // Fills the @BindView fields through TimetableFragment_ViewBinding. Any field read before
        // this line is still null.
        ButterKnife.bind(this, view);
        return view;
    }

    // year is used for January-April, year1 for May-December
    public void setyear() {
        Calendar m_cal = Calendar.getInstance();
        int currentyear = m_cal.get(Calendar.YEAR);
        int month = m_cal.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so this turns it into 1 to 12.
        month = month + 1;
        // Example: in May 2024, month is 5 and the else branch runs, so year1 = 2024 and year =
        // 2025. January to April then carry the following year.
        if (month < 5) {
            year = currentyear;
            year1 = year - 1;
        } else {
            year1 = currentyear;
            year = year1 + 1;
        }
    }

    public void setmonthadapter() {
        // Clearing first means a repeat call replaces the 13 labels instead of appending another
        // 13.
        listMonth.clear();
        for (int i = 0; i < monthArray.length; i++) {
            listMonth.add(monthArray[i]);
        }
        adapter = new CustomAdapter(parent, R.layout.spinner_item, listMonth);
        sp_month.setAdapter(adapter);
        // The listener is set after the adapter, and onItemSelected tells the two spinners apart
        // by view id.
        sp_month.setOnItemSelectedListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClickEvent(View view) {
        // Only the iv_back id is handled. Any other view id does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object response, String message, String resultStatus) {
        // The Java type of response depends on the request code, so each case casts it to the list
        // type that request returns.
        switch (requestCode) {
            case gettimetableexam:
                examllist.clear();
                // Unchecked cast. It holds only if RestClient delivers a List of
                // Stud_Exam_List_For_Time_Table for this code.
                examllist.addAll((List<Stud_Exam_List_For_Time_Table>) response);
                // A new adapter resets the spinner's selection. The selection event that follows
                // requests the timetable for the first exam type in the new list.
                examListAdapter = new TimetableExamAdapter(parent, examllist);
                sp_examtype.setAdapter(examListAdapter);
                break;

            case gettimetable:
                stud_exam_time_tables.clear();
                stud_exam_time_tables.addAll((List<Stud_Exam_Time_Table>) response);
                // Layout manager and adapter are set again on every reply. The adapter is still
                // the shared instance, so setData afterwards only swaps its rows.
                rv_timetable.setLayoutManager(new LinearLayoutManager(parent));
                rv_timetable.setAdapter(staff_exam_time_table);
                staff_exam_time_table.setData(stud_exam_time_tables);
                break;
        }
    }

    @Override
    public void onException(String message, String status, RequestCode requestCode) {
        switch (requestCode) {
            case gettimetableexam:
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                // On failure the exam spinner is emptied and the timetable rows are cleared, so
                // nothing from the previous month stays on screen. An empty examllist also stops
                // onItemSelected from requesting a timetable.
                examllist.clear();
                examListAdapter = new TimetableExamAdapter(parent, examllist);
                sp_examtype.setAdapter(examListAdapter);
                stud_exam_time_tables.clear();
                rv_timetable.setLayoutManager(new LinearLayoutManager(parent));
                rv_timetable.setAdapter(staff_exam_time_table);
                staff_exam_time_table.setData(stud_exam_time_tables);
                break;

            case gettimetable:
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                // A timetable failure clears only the rows. The exam-type spinner keeps its
                // entries and selection.
                stud_exam_time_tables.clear();
                rv_timetable.setLayoutManager(new LinearLayoutManager(parent));
                rv_timetable.setAdapter(staff_exam_time_table);
                staff_exam_time_table.setData(stud_exam_time_tables);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        switch (adapterView.getId()) {
            case R.id.sp_examtype:
                // Guards against an empty exam list. With the size check, position is always a
                // valid index into examllist.
                if (examllist.size() > 0) {
                    // The id is sent as a string, whatever its type in the model.
                    gettimetable(examllist.get(position).Exam_Type_Id.toString());
                }
                break;
            case R.id.sp_month:
                // Every new month choice fetches the exam types again, and that reply then fetches
                // a timetable again.
                getExamList();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public void getExamList() {
        int selectedMonth, selectedYear;
        // The position doubles as the month number: 0 is All, 1 is January and 12 is December.
        selectedMonth = sp_month.getSelectedItemPosition();
        // Position 0 ("All") and positions 1 to 4 (January to April) take year. Positions 5 to 12
        // take year1, as their labels do.
        if (selectedMonth < 5) {
            selectedYear = year;
        } else {
            selectedYear = year1;
        }
        JSONObject mObject = new JSONObject();
        try {
            mObject.put("Month1", selectedMonth);
            mObject.put("Year1", selectedYear);
            mObject.put("Branch_Id", LoginHelper.getInstance().getBranch_Id());
            mObject.put("Student_Id", LoginHelper.getInstance().getStudent_Id());

            // The reply is routed back to onComplete or onException on this fragment with
            // RequestCode.gettimetableexam. The string resource is the loading text passed along
            // with the request.
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.gettimetableexam.getUrl(), mObject, TimetableFragment.this, RequestCode.gettimetableexam, true, true, getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            // On a JSONException nothing is posted and the screen keeps its current contents.
            e.printStackTrace();
        }
    }

    /**
     * Unlike getExamList, this request sends only the student and the exam type, with no month,
     * year or branch.
     */
    public void gettimetable(String Exam_Type_Id) {
        JSONObject mObject = new JSONObject();
        try {
            mObject.put("Student_Id", LoginHelper.getInstance().getStudent_Id());
            mObject.put("Exam_Type_Id", Exam_Type_Id);
            // Answered through onComplete or onException with RequestCode.gettimetable.
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.gettimetable.getUrl(), mObject, TimetableFragment.this, RequestCode.gettimetable, true, true, getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
