/*
 * Shows the logged-in student's leave applications in a list fetched from the server. onCreate
 * builds the helper, list and adapter once per fragment instance, and onCreateView inflates and
 * binds the layout. onActivityCreated then sets up the list, applies fonts and posts the request.
 * The reply comes back through onComplete or onException. Both refill the shared list and hand it
 * to the same adapter; the failure path passes an empty list and shows a toast.
 */
package com.garderio.sahjanadstudent.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garderio.sahjanadstudent.adapter.LeaveListAdapter;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.core.FragmentNavigationInfo;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Leave_Application_List;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveFragment extends Fragment implements IViewClick, RequestListener {

    public static LeaveFragment newInstance() {
        return new LeaveFragment();
    }
    Unbinder unbinder;
    DashboardActivity parent;
    Activity mContext;
    Global global;
    @BindView(R.id.rv_leavelist)
    RecyclerView rv_leavelist;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_leavetype)
    TextView tv_leavetype;
    @BindView(R.id.tv_startdate)
    TextView tv_startdate;
    @BindView(R.id.tv_enddate)
    TextView tv_enddate;
    @BindView(R.id.tv_status)
    TextView tv_status;
    /**
     * Backing list shared with leaveListAdapter through setData. Every reply clears and refills it
     * in place instead of replacing it.
     */
    public ArrayList<Leave_Application_List> leave_application_lists;
    LeaveListAdapter leaveListAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a DashboardActivity; any other host makes this cast throw
        // ClassCastException.
        parent = (DashboardActivity) getActivity();
        global = new Global(parent);
        leave_application_lists = new ArrayList<>();
        // The adapter is created before any view exists, so the same instance outlives a destroyed
        // view and is attached again on each reply.
        leaveListAdapter = new LeaveListAdapter(parent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_leave, container, false);
        // The Unbinder is kept so onDestroyView can null the bound fields.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scrolling is left to an enclosing scrolling parent. Fixed size tells the RecyclerView
        // that adapter changes don't resize it.
        rv_leavelist.setNestedScrollingEnabled(false);
        rv_leavelist.setHasFixedSize(true);

        setFonts();
        // Runs each time the view is created, so every new view posts a fresh request.
        getLeavelist();


    }

    /**
     * Applies the same Global typeface to the title and the four other label views.
     */
    public void setFonts() {

        tv_title.setTypeface(global.RobotoRegular(parent));
        tv_leavetype.setTypeface(global.RobotoRegular(parent));
        tv_startdate.setTypeface(global.RobotoRegular(parent));
        tv_enddate.setTypeface(global.RobotoRegular(parent));
        tv_status.setTypeface(global.RobotoRegular(parent));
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
        unbinder.unbind();
    }

    @Override
    public void onClickEvent(View v) {
        // iv_back returns through the host's back handling. iv_add asks the host to push a new
        // AddLeaveFragment.
        switch (v.getId()) {
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
            case R.id.iv_add:
                FragmentNavigationInfo fragmentNavigationInfo=new FragmentNavigationInfo(AddLeaveFragment.newInstance());
                parent.addFragment(fragmentNavigationInfo);
                break;


        }
    }

    public void getLeavelist() {
        try {
            JSONObject requestObj = new JSONObject();
            // The only request field is Student_Id from LoginHelper. The reply arrives later
            // through this fragment's RequestListener callbacks, tagged getleavlist.
            requestObj.put("Student_Id", LoginHelper.getInstance().getStudent_Id());
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getleavlist.getUrl(), requestObj,
                    this, RequestCode.getleavlist, true, true,
                    getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            // If put throws, the error is printed and postRequest is never reached, so the list
            // stays empty.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object responseObj, String message, String status) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            return;
        }
        switch (requestCode) {
            case getleavlist:
                leave_application_lists.clear();
                // responseObj must be a List of Leave_Application_List for this cast. Clearing
                // first means a reply of 2 items after one of 3 shows 2 rows, not 5.
                leave_application_lists.addAll((List<Leave_Application_List>) responseObj);
                // The layout manager and adapter are set on each reply rather than once in
                // onActivityCreated, so the list has neither until a reply arrives.
                rv_leavelist.setLayoutManager(new LinearLayoutManager(getActivity()));
                rv_leavelist.setAdapter(leaveListAdapter);
                leaveListAdapter.setData(leave_application_lists);
                break;
            default:
                break;
        }

    }

    @Override
    public void onException(String erroMsg, String status, RequestCode requestCode) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            return;
        }
        switch (requestCode) {
            case getleavlist:
                // On failure the list is emptied and still handed to the adapter. Rows from an
                // earlier reply therefore disappear before the error toast appears.
                leave_application_lists.clear();
                rv_leavelist.setLayoutManager(new LinearLayoutManager(getActivity()));
                rv_leavelist.setAdapter(leaveListAdapter);
                leaveListAdapter.setData(leave_application_lists);
                Toast.makeText(parent, erroMsg, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
