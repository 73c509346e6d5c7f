/*
 * Lists the student's homework for a month picked in a spinner of twelve labels, and filters the
 * list with a search box. onCreate works out the two years the labels carry and makes sure the
 * local Homework folder exists. onActivityCreated fills the spinner, whose selection listener
 * calls getHomework. getHomework posts the month, year and logged-in student's ids through
 * RestClient with this fragment as listener. onComplete or onException then installs a new list
 * adapter for the search box to filter. The shared DownloadManager is paused when the fragment
 * pauses, loses its view or detaches.
 */
package com.garderio.sahjanadstudent.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.aspsine.multithreaddownload.DownloadManager;
import com.garderio.sahjanadstudent.AppController;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.adapter.CustomAdapter;
import com.garderio.sahjanadstudent.adapter.HomeworklistAdapter;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Homework_List;
import com.garderio.sahjanadstudent.util.Global;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkFragment extends Fragment implements IViewClick, RequestListener, AdapterView.OnItemSelectedListener {
    @BindView(R.id.rv_homeworklist)
    RecyclerView rv_homeworklist;
    @BindView(R.id.sp_month)
    Spinner sp_month;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.searchview)
    SearchView searchview;
    View v;
    ArrayList<Homework_List> homework_lists;
    Activity mContext;
    HomeworklistAdapter homeworklistAdapter;
    private String itemSelected = null;
    private String idMonth = null;
    private String postselected = null;
    private String[] monthArray;
    public ArrayList<String> listMonth = new ArrayList<String>();
    CustomAdapter adapter;
    int year, year1;
    Global global;
    DashboardActivity parent;
    /**
     * HomeworkDetailFragment and ImageDetailFragment look up attachments in this same folder.
     */
    File mDownloadDir = new File(Environment.getExternalStorageDirectory() + "/NEW Talent/Homework");
    private static final DecimalFormat DF = new DecimalFormat("0.00");

    public static HomeworkFragment newInstance() {
        return new HomeworkFragment();
    }

    public HomeworkFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (DashboardActivity) getActivity();
        global = new Global(parent);
        homework_lists = new ArrayList<>();
        setyear();
        // January to April carry year and May to December carry year1, as set by setyear.
        monthArray = new String[]{"JANUARY " + year, "FEBRUARY " + year, "MARCH " + year, "APRIL " + year,
                "MAY " + year1, "JUNE " + year1, "JULY " + year1, "AUGUST " + year1, "SEPTEMBER " + year1,
                "OCTOBER " + year1, "NOVEMBER " + year1, "DECEMBER " + year1};
        if (!mDownloadDir.exists()) {
            mDownloadDir.mkdirs();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rv_homeworklist.setNestedScrollingEnabled(false);
        rv_homeworklist.setHasFixedSize(true);
        setFont();
        setmonthadapter();
        ImageView closeButton = searchview.findViewById(R.id.search_button);
        ImageView closebtn=searchview.findViewById(R.id.search_close_btn);
        closeButton.setColorFilter(Color.WHITE);
        // The search icon is tinted white and the close icon the primary colour.
        closebtn.setColorFilter(getResources().getColor(R.color.colorPrimary));
        // Both submit and every keystroke filter the current adapter; typing before the first
        // response arrives filters nothing.
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if (homeworklistAdapter != null) {
                    homeworklistAdapter.getFilter().filter(s);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (homeworklistAdapter != null) {
                    homeworklistAdapter.getFilter().filter(s);
                }
                return false;
            }
        });

    }

    /**
     * this method is used to change font
     */
    public void setFont() {
        tv_title.setTypeface(global.RobotoRegular(parent));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        v = inflater.inflate(R.layout.fragment_homework, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext stays null if the context is not an Activity.
        if (context instanceof Activity) {
            mContext = (Activity) context;
        }
    }


    /**
     * Splits an academic year running May to April. In March of year Y, month 3 is below 5, so
     * year is Y and year1 is Y−1. In June, year1 is Y and year is Y+1.
     */
    public void setyear() {
        Calendar now = Calendar.getInstance();
        int yearc = now.get(Calendar.YEAR);
        int monthc = now.get(Calendar.MONTH) + 1;
        if (monthc < 5) {
            year = yearc;
            year1 = year - 1;
        } else {
            year1 = yearc;
            year = year1 + 1;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DownloadManager.getInstance().pauseAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DownloadManager.getInstance().pauseAll();
    }
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }

    /**
     * Rebuilds listMonth from monthArray on each call, so repeated calls do not duplicate entries.
     */
    public void setmonthadapter() {
        listMonth.clear();
        for (int i = 0; i < monthArray.length; i++) {
            listMonth.add(monthArray[i]);
        }
        adapter = new CustomAdapter(parent, R.layout.spinner_item, listMonth);
        sp_month.setAdapter(adapter);
        sp_month.setPrompt("Select Month");
        // The start position comes from AppController. The spinner also reports its selection to
        // the listener once laid out, which issues the first request.
        sp_month.setSelection(AppController.getInstance().setCurrentMonthSpinner(parent));
        sp_month.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // getHomework reads the spinner position itself rather than these two fields.
        itemSelected = parent.getItemAtPosition(position).toString();
        idMonth = listMonth.get(position);
        getHomework();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onPause() {
        super.onPause();
        DownloadManager.getInstance().pauseAll();
    }

    public void getHomework() {
        // Position 0 is JANUARY, so adding 1 gives the calendar month. The year follows the same
        // rule as the labels: position 6 gives month 7, which uses year1.
        int month = sp_month.getSelectedItemPosition() + 1;
        int yea;
        if (month < 5) {
            yea = year;
        } else {
            yea = year1;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("HW_Month", month);
            jsonObject.put("HW_Year", yea);
            jsonObject.put("Standard_Id", LoginHelper.getInstance().getStandard_Id());
            jsonObject.put("Class_Id", LoginHelper.getInstance().getClassID());
            jsonObject.put("Student_Id", LoginHelper.getInstance().getStudent_Id());
            jsonObject.put("Homework_Type", "Homework");

            Log.d("Record", jsonObject.toString());

            // Results come back through onComplete or onException with RequestCode.gethomework.
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.gethomework.getUrl(), jsonObject, this, RequestCode.gethomework, true, false, getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onComplete(RequestCode requestCode, Object response, String message, String resultStatus) {
        switch (requestCode) {
            case gethomework:
                homework_lists.clear();
                // For this request code the response must be a List of Homework_List.
                homework_lists.addAll((List<Homework_List>) response);
                rv_homeworklist.setLayoutManager(new LinearLayoutManager(getActivity()));
                // A fresh adapter replaces the old one, so text already in the search box is not
                // applied to the new list until the query changes.
                homeworklistAdapter = new HomeworklistAdapter(parent,homework_lists);
                rv_homeworklist.setAdapter(homeworklistAdapter);
                break;
        }
    }

    @Override
    public void onException(String errorMsg, String status, RequestCode requestCode) {
        switch (requestCode) {
            case gethomework:
                // On failure the list is emptied before the error toast, so entries of a previous
                // month are not left showing.
                homework_lists.clear();
                rv_homeworklist.setLayoutManager(new LinearLayoutManager(getActivity()));
                homeworklistAdapter = new HomeworklistAdapter(parent,homework_lists);
                rv_homeworklist.setAdapter(homeworklistAdapter);
                Toast.makeText(parent,errorMsg.toString(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
