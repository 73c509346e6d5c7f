/*
 * Shows a student's unit-test results in two steps: a month spinner, then an exam spinner.
 * Choosing a month posts getexamlist, and the reply fills examllist and a fresh adapter on
 * sp_examtype. The selection that follows posts getresult, whose Exam reply carries the total
 * marks, obtained marks, final grade and per-subject rows for a new UnitTestExamAdapter. The
 * Unbinder from onCreateView is kept and released in onDestroyView, and both reply handlers return
 * early once the view is gone. setyear must run before the month labels are built.
 */
package com.garderio.sahjanadstudent.fragment;

import android.app.Activity;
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
import butterknife.Unbinder;

import com.android.volley.Request;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.adapter.CustomAdapter;
import com.garderio.sahjanadstudent.adapter.ExamListAdapter;
import com.garderio.sahjanadstudent.adapter.UnitTestExamAdapter;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Exam;
import com.garderio.sahjanadstudent.model.Exam_List;
import com.garderio.sahjanadstudent.model.Result_Details;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object handles back clicks, network replies and selections on both spinners, told apart by
 * view id.
 */
public class UnitTestFragment extends Fragment implements IViewClick, RequestListener, AdapterView.OnItemSelectedListener {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_examtype)
    TextView tv_examtype;

    @BindView(R.id.sp_examtype)
    Spinner sp_examtype;

    @BindView(R.id.rv_unittest)
    RecyclerView rv_unittest;

    @BindView(R.id.tv_month)
    TextView tv_month;

    @BindView(R.id.sp_month)
    Spinner sp_month;

    @BindView(R.id.tv_subject)
    TextView tv_subject;

    @BindView(R.id.tv_total)
    TextView tv_total;

    @BindView(R.id.tv_obtain)
    TextView tv_obtain;

    @BindView(R.id.tv_grade)
    TextView tv_grade;

    /**
     * Returned by ButterKnife.bind in onCreateView and used once, in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Set in onAttach, only when the context is an Activity.
     */
    Activity mContext;
    DashboardActivity parent;
    UnitTestExamAdapter unitTestExamAdapter;
    Global global;
    /**
     * Exam choices in spinner order. onItemSelected indexes this list by position.
     */
    ArrayList<Exam_List> examllist;
    /**
     * This field has the same name as the Result_Details type. In expressions such as
     * Result_Details.clear() the name resolves to the field.
     */
    ArrayList<Result_Details> Result_Details;

    ExamListAdapter examListAdapter;

    CustomAdapter adapter;
    private String[] monthArray;
    /**
     * Zero until setyear runs in onCreate. They supply the year in the labels and the year sent
     * with each request.
     */
    int year, year1;

    public ArrayList<String> listMonth = new ArrayList<>();

    public static UnitTestFragment newInstance() {
        return new UnitTestFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a DashboardActivity, otherwise the cast throws ClassCastException.
        parent = (DashboardActivity) getActivity();
        examllist = new ArrayList<>();
        Result_Details = new ArrayList<>();
        global = new Global(parent);
        // Runs first because the labels below read year and year1.
        setyear();
        // Index into this array is the month number sent as Month1: 0 is All, 1 to 4 use year, and
        // 5 to 12 use year1.
        monthArray = new String[]{"All", "JANUARY " + year, "FEBRUARY " + year, "MARCH " + year,
                "APRIL " + year, "MAY " + year1, "JUNE " + year1,
                "JULY " + year1, "AUGUST " + year1,
                "SEPTEMBER " + year1, "OCTOBER " + year1,
                "NOVEMBER " + year1, "DECEMBER " + year1};
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tells RecyclerView that content changes don't change its own size.
        rv_unittest.setHasFixedSize(true);
        // Lets an enclosing scrolling parent scroll the list along with the rest of the screen.
        rv_unittest.setNestedScrollingEnabled(false);
        setFonts();
        // The exam listener is set before the month adapter, so it is in place by the time the
        // first exam list arrives.
        setListner();
        setmonthadapter();
    }

    public void setFonts() {
        tv_title.setTypeface(global.RobotoRegular(parent));
        tv_examtype.setTypeface(global.RobotoRegular(parent));

        // The four column headers use the bold face.
        tv_subject.setTypeface(global.RobotoBold(parent));
        tv_total.setTypeface(global.RobotoBold(parent));
        tv_obtain.setTypeface(global.RobotoBold(parent));
        tv_grade.setTypeface(global.RobotoBold(parent));

        tv_month.setTypeface(global.RobotoBold(parent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unit_test, container, false);
        // Keeps the Unbinder so onDestroyView can null these fields again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            mContext = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. Network callbacks that arrive after this point
        // are dropped.
        unbinder.unbind();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }

    public void getExamList() {
        int selectedMonth, selectedYear;
        selectedMonth = sp_month.getSelectedItemPosition();
        // Same year rule as the labels, with "All" at position 0 taking year. Example: in June
        // 2024, year = 2025 and year1 = 2024, so All sends Year1 2025 here, while getResult sends
        // 2024 for All.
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

            // The reply comes back through onComplete or onException with RequestCode.getexamlist.
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getexamlist.getUrl(), mObject, UnitTestFragment.this, RequestCode.getexamlist, true, true, getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            // If building the JSON fails, nothing is posted and the spinners stay as they were.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object response, String message, String resultStatus) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            return;
        }
        switch (requestCode) {

            case getexamlist:
                examllist.clear();
                // Unchecked cast. It holds only if RestClient delivers a List of Exam_List for
                // this code.
                examllist.addAll((List<Exam_List>) response);
                // A new adapter resets the selection. The selection event that follows calls
                // getResult for the first exam in the list.
                examListAdapter = new ExamListAdapter(parent, examllist);
                sp_examtype.setAdapter(examListAdapter);
                break;

            case getresult:
                // The totals and grade go into the adapter's constructor, and the per-subject rows
                // are handed over through setData.
                Exam exam = (Exam) response;
                Result_Details.clear();
                Result_Details.addAll(exam.Result_Details);
                // A new adapter is built for each result, since the totals are fixed at
                // construction.
                rv_unittest.setLayoutManager(new LinearLayoutManager(parent));
                unitTestExamAdapter = new UnitTestExamAdapter(parent, exam.TotalMarks, exam.ObtainMarks, exam.FinalGrade);
                rv_unittest.setAdapter(unitTestExamAdapter);
                unitTestExamAdapter.setData(Result_Details);
                break;
        }
    }

    @Override
    public void onException(String message, String status, RequestCode requestCode) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            return;
        }
        switch (requestCode) {
            case getexamlist:
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                // An empty exam list stops onItemSelected from asking for results. The result rows
                // already shown are not touched here.
                examllist.clear();
                examListAdapter = new ExamListAdapter(parent, examllist);
                sp_examtype.setAdapter(examListAdapter);
                break;

            case getresult:
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                Result_Details.clear();
                rv_unittest.setLayoutManager(new LinearLayoutManager(parent));
                // Blank totals and grade go with the emptied row list, so the table shows no
                // values.
                unitTestExamAdapter = new UnitTestExamAdapter(parent, "", "", "");
                rv_unittest.setAdapter(unitTestExamAdapter);
                unitTestExamAdapter.setData(Result_Details);
                break;
        }

    }

    public void setListner() {
        // Covers only the exam spinner. setmonthadapter registers the month spinner's listener.
        sp_examtype.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        switch (adapterView.getId()) {

            case R.id.sp_examtype:
                // The size check keeps position a valid index into examllist.
                if (examllist.size() > 0) {
                    // Passes the item's Exam_Type_Id. getResult sends it under the key Exam_Id.
                    getResult(examllist.get(position).Exam_Type_Id.toString());
                }
                break;

            case R.id.sp_month:
                // A new month refetches the exam list, and that reply then refetches a result.
                getExamList();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public void getResult(String Exam_Id) {
        int selectedMonth, selectedYear;
        selectedMonth = sp_month.getSelectedItemPosition();
        // "All" keeps the current calendar year
        selectedYear = Calendar.getInstance().get(Calendar.YEAR);
        // Example: in June 2024, year = 2025 and year1 = 2024. Picking MARCH (position 3) sends
        // 2025, and picking JULY (position 7) sends 2024.
        if (selectedMonth != 0) {
            if (selectedMonth > 0 && selectedMonth < 5) {
                selectedYear = year;
            } else {
                selectedYear = year1;
            }
        }
        JSONObject mObject = new JSONObject();
        try {
            // Position 0 goes out as Month1 = 0 for All.
            mObject.put("Month1", selectedMonth);
            mObject.put("Year1", selectedYear);
            mObject.put("Student_Id", LoginHelper.getInstance().getStudent_Id());
            mObject.put("Exam_Id", Exam_Id);
            // Answered through onComplete or onException with RequestCode.getresult.
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getresult.getUrl(), mObject, UnitTestFragment.this, RequestCode.getresult, true, true, getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            // On a JSONException no request is sent and the last result stays on screen.
            e.printStackTrace();
        }
    }

    // year is used for January-April, year1 for May-December
    public void setyear() {
        Calendar m_cal = Calendar.getInstance();
        int currentyear = m_cal.get(Calendar.YEAR);
        int month = m_cal.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so this turns it into 1 to 12.
        month = month + 1;
        // Example: in December 2024, month is 12, so year1 = 2024 and year = 2025.
        if (month < 5) {
            year = currentyear;
            year1 = year - 1;
        } else {
            year1 = currentyear;
            year = year1 + 1;
        }
    }

    public void setmonthadapter() {
        // Clearing first stops a repeat call from duplicating the 13 labels.
        listMonth.clear();
        for (int i = 0; i < monthArray.length; i++) {
            listMonth.add(monthArray[i]);
        }
        adapter = new CustomAdapter(parent, R.layout.spinner_item, listMonth);
        sp_month.setAdapter(adapter);
        // Every month selection, including the initial "All", goes to onItemSelected and then
        // getExamList.
        sp_month.setOnItemSelectedListener(this);
    }
}
