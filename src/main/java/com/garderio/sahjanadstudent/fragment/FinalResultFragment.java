/*
 * Shows a student's final exam result in two network round trips. Once the activity is created, it
 * posts the branch and student ids to fetch the list of tests and fills a spinner with them. Each
 * spinner selection then posts that test's id with the student id to fetch its result. Both
 * replies come back through onComplete or onException, keyed by RequestCode, which fill or blank
 * the percentage, attendance, totals, grade and the per-subject RecyclerView. The test list and
 * subject rows live in lists created once in onCreate and reused across replies; the views exist
 * only between binding in onCreateView and unbinding in onDestroyView.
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

import androidx.annotation.NonNull;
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
import com.garderio.sahjanadstudent.adapter.FinalResultAdapter;
import com.garderio.sahjanadstudent.adapter.TestAdapter;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Final_Result;
import com.garderio.sahjanadstudent.model.Test_List;
import com.garderio.sahjanadstudent.model.Test_Result_Details;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is the listener for both network requests and for spinner selection, so every reply
 * and every selection passes through the switch statements below.
 */
public class FinalResultFragment extends Fragment implements IViewClick, RequestListener, AdapterView.OnItemSelectedListener {
    Unbinder unbinder;
    Activity mContext;
    /**
     * Host activity, cast in onCreate; it is the Context for requests, adapters, fonts and toasts
     * and handles back navigation, so hosting this fragment in any other activity makes that cast
     * throw ClassCastException.
     */
    DashboardActivity parent;
    Global global;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_examtype)
    TextView tv_examtype;
    @BindView(R.id.sp_test)
    Spinner sp_test;
    @BindView(R.id.tv_per)
    TextView tv_per;
    @BindView(R.id.tv_per_value)
    TextView tv_per_value;
    @BindView(R.id.tv_workingdays)
    TextView tv_workingdays;
    @BindView(R.id.tv_workingdays_value)
    TextView tv_workingdays_value;
    @BindView(R.id.tv_pdays)
    TextView tv_pdays;
    @BindView(R.id.tv_pdays_value)
    TextView tv_pdays_value;
    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_obtain)
    TextView tv_obtain;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.rv_finalresult)
    RecyclerView rv_finalresult;
    @BindView(R.id.tv_finalobtain)
    TextView tv_finalobtain;
    @BindView(R.id.tv_finaltotal)
    TextView tv_finaltotal;
    @BindView(R.id.tv_finalgrade)
    TextView tv_finalgrade;

    TestAdapter testAdapter;
    /**
     * Tests behind the spinner; a spinner position indexes straight into this list, so it must
     * stay the list the current adapter was built from.
     */
    ArrayList<Test_List> test_lists;
    /**
     * Per-subject rows of the result on screen, cleared and refilled on each result reply or
     * failure.
     */
    ArrayList<Test_Result_Details> test_result_details;
    FinalResultAdapter finalResultAdapter;
    /**
     * Last result received; its fields fill the summary text views.
     */
    Final_Result final_result;

    public static FinalResultFragment newInstance() {
        return new FinalResultFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (DashboardActivity) getActivity();
        global = new Global(parent);
        // Created once here, so the callbacks and onItemSelected can clear and reuse them without
        // null checks, even before the first reply.
        test_lists = new ArrayList<>();
        test_result_details = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_final_result, container, false);
        // Must run before onActivityCreated touches any bound field; the Unbinder is kept so
        // onDestroyView can clear the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rv_finalresult.setNestedScrollingEnabled(false);
        rv_finalresult.setHasFixedSize(true);
        // Fonts and the spinner listener are applied to bound views before getTest starts the
        // request whose reply fills the spinner.
        setFonts();
        setListner();
        getTest();
    }

    /**
     * Headings and the three totals get the bold face; the title and the three value fields get
     * the regular face.
     */
    public void setFonts() {
        tv_title.setTypeface(global.RobotoRegular(parent));
        tv_per.setTypeface(global.RobotoBold(parent));
        tv_per_value.setTypeface(global.RobotoRegular(parent));
        tv_workingdays.setTypeface(global.RobotoBold(parent));
        tv_workingdays_value.setTypeface(global.RobotoRegular(parent));
        tv_pdays.setTypeface(global.RobotoBold(parent));
        tv_pdays_value.setTypeface(global.RobotoRegular(parent));
        tv_subject.setTypeface(global.RobotoBold(parent));
        tv_obtain.setTypeface(global.RobotoBold(parent));
        tv_total.setTypeface(global.RobotoBold(parent));
        tv_grade.setTypeface(global.RobotoBold(parent));
        tv_finalobtain.setTypeface(global.RobotoBold(parent));
        tv_finaltotal.setTypeface(global.RobotoBold(parent));
        tv_finalgrade.setTypeface(global.RobotoBold(parent));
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
        // Clears the bound views; any network callback arriving after this is dropped.
        unbinder.unbind();
    }

    @Override
    public void onClickEvent(View view) {
        // Only the back icon is handled, and it hands navigation back to the host activity.
        switch (view.getId()) {
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }

    public void getTest() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries the logged-in branch and student ids from LoginHelper; the reply
            // arrives under RequestCode.gettestlist.
            jsonObject.put("Branch_Id", LoginHelper.getInstance().getBranch_Id());
            jsonObject.put("Student_Id", LoginHelper.getInstance().getStudent_Id());
            RestClient.getInstance().postRequest(parent, Request.Method.POST,
                    ApiList.APIs.gettestlist.getUrl(),
                    jsonObject,
                    this,
                    RequestCode.gettestlist, true, true,
                    getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object object, String message, String resultStatus) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            return;
        }
        switch (requestCode) {
            case gettestlist:
                test_lists.clear();
                test_lists.addAll((List<Test_List>) object);
                // A fresh adapter that has entries makes the spinner select position 0 on its next
                // layout. That reaches onItemSelected, which requests the first test's result
                // without a tap.
                testAdapter = new TestAdapter(parent, test_lists);
                sp_test.setAdapter(testAdapter);
                break;
            case getfinalresult:
                test_result_details.clear();
                final_result = (Final_Result) object;
                // The reply's rows are copied into the reused list, so the adapter always reads
                // from test_result_details.
                test_result_details.addAll(final_result.Test_Result_Details);
                finalResultAdapter = new FinalResultAdapter(parent, test_result_details);
                // A new layout manager and adapter are set on each reply, replacing the rows shown
                // for the previous test.
                rv_finalresult.setLayoutManager(new LinearLayoutManager(parent));
                rv_finalresult.setAdapter(finalResultAdapter);
                // Value fields are prefixed with ": " to follow their labels; the three totals
                // below are shown bare.
                tv_per_value.setText(": " + final_result.Percent);
                tv_workingdays_value.setText(": " + final_result.WorkingDays);
                tv_pdays_value.setText(": " + final_result.PresentDays);
                tv_finalobtain.setText(final_result.ObtainMarks);
                tv_finaltotal.setText(final_result.TotalMarks);
                tv_finalgrade.setText(final_result.FinalGrade);
                break;
        }
    }

    @Override
    public void onException(String message, String status, RequestCode requestCode) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            return;
        }
        // A failed test list leaves the spinner with an empty adapter, so no test can be chosen. A
        // failed result resets every field to the same blank state onItemSelected uses for an
        // empty list.
        switch (requestCode) {
            case gettestlist:
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                test_lists.clear();
                testAdapter = new TestAdapter(parent, test_lists);
                sp_test.setAdapter(testAdapter);
                break;
            case getfinalresult:
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                test_result_details.clear();
                finalResultAdapter = new FinalResultAdapter(parent, test_result_details);
                rv_finalresult.setLayoutManager(new LinearLayoutManager(parent));
                rv_finalresult.setAdapter(finalResultAdapter);
                tv_per_value.setText(": ");
                tv_workingdays_value.setText(": ");
                tv_pdays_value.setText(": ");
                tv_finalobtain.setText("");
                tv_finaltotal.setText("");
                tv_finalgrade.setText("");
                break;
        }
    }

    public void setListner() {
        // Set from onActivityCreated before getTest runs, so the selection made when the first
        // adapter arrives is not missed.
        sp_test.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Only sp_test is handled; selections from any other view id fall through.
        switch (adapterView.getId()) {
            case R.id.sp_test:
                if (test_lists.size() > 0) {
                    // The position indexes test_lists; for example, choosing the third entry sends
                    // test_lists.get(2).Id to getFinalResult.
                    getFinalResult(test_lists.get(position).Id);
                } else {
                    // With no tests loaded, the summary fields are blanked to match the failure
                    // path in onException.
                    Toast.makeText(this.parent, "Exams Not Available", Toast.LENGTH_SHORT).show();
                    tv_per_value.setText(": ");
                    tv_workingdays_value.setText(": ");
                    tv_pdays_value.setText(": ");
                    tv_finalobtain.setText("");
                    tv_finaltotal.setText("");
                    tv_finalgrade.setText("");
                }

                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    /**
     * Unlike getTest, the body sends Test_Id instead of Branch_Id, and the reply comes back under
     * RequestCode.getfinalresult. If building the body throws, no request is sent and the previous
     * result stays on screen.
     */
    public void getFinalResult(String testId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Test_Id", testId);
            jsonObject.put("Student_Id", LoginHelper.getInstance().getStudent_Id());
            RestClient.getInstance().postRequest(parent, Request.Method.POST,
                    ApiList.APIs.getfinalresult.getUrl(),
                    jsonObject,
                    this,
                    RequestCode.getfinalresult, true, true,
                    getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {

        }
    }

}
