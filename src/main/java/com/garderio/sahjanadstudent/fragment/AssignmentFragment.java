/*
 * Fetches the logged-in student's assignments for the current year and shows them in a list that a
 * search box can filter. onCreate sets up the shared state: the host activity, the Global helper,
 * the backing list and the download folder. onCreateView inflates the layout and binds the views,
 * which must happen before onActivityCreated styles the title, sends the POST request and connects
 * the search box. RestClient answers through onComplete or onException with
 * RequestCode.getassignment; each refills assignement_lists and installs a new adapter, and the
 * search listener filters through whichever adapter is current.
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
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.adapter.AssignmentLiseAdapter;
import com.garderio.sahjanadstudent.adapter.CustomAdapter;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Assignement_List;
import com.garderio.sahjanadstudent.util.Global;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssignmentFragment extends Fragment implements IViewClick, RequestListener {
    private static final DecimalFormat DF = new DecimalFormat("0.00");
    @BindView(R.id.rv_assignmentlist)
    RecyclerView rv_assignmentlist;
    /**
     * The same list object is cleared and refilled on every reply, so each new adapter is built
     * over this one instance.
     */
    ArrayList<Assignement_List> assignement_lists;
    /**
     * Set in onAttach only when the context is an Activity; otherwise it stays null.
     */
    Activity mContext;
    /**
     * Cast in onCreate, which throws ClassCastException if the host is not a DashboardActivity. It
     * serves as the Context for requests, adapters and toasts, and as the target for back
     * navigation.
     */
    DashboardActivity parent;
    Global global;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private String postselected=null;


    @BindView(R.id.searchview)
    SearchView searchview;
    private String itemSelected;
    /**
     * Built when the fragment is constructed, from the external storage root plus a fixed
     * sub-path.
     */
    File mDownloadDir = new File(Environment.getExternalStorageDirectory() + "/NEW Talent/Homework");
    /**
     * Stays null until the first onComplete or onException, which is why both query callbacks
     * check for null.
     */
    AssignmentLiseAdapter assignmentLiseAdapter;
    private String idMonth;
    CustomAdapter customAdapter;

    public AssignmentFragment() {
        // Required empty public constructor
    }


    public static AssignmentFragment newInstance() {
        return new AssignmentFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (DashboardActivity) getActivity();
        global = new Global(parent);
        assignement_lists = new ArrayList<>();
        // mkdirs also creates missing parent folders; its boolean result is ignored, so a failure
        // passes silently.
        if (!mDownloadDir.exists()) {
            mDownloadDir.mkdirs();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFonts();
        // The request is sent before the search listener is set, but the adapter only exists after
        // onComplete or onException runs, so typing before then filters nothing.
        getAssignment();

        // search_button and search_close_btn are ids inside the SearchView's own layout; the
        // search icon is tinted white and the close icon the primary colour.
        ImageView searchButtonImage = searchview.findViewById(R.id.search_button);
        searchButtonImage.setColorFilter(Color.WHITE);
        ImageView img = searchview.findViewById(R.id.search_close_btn);
        img.setColorFilter(getResources().getColor(R.color.colorPrimary));
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                if (assignmentLiseAdapter != null) {
                    assignmentLiseAdapter.getFilter().filter(text);
                }
                // Returning false leaves the SearchView free to run its default handling after the
                // filter starts.
                return false;

            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (assignmentLiseAdapter != null) {
                    assignmentLiseAdapter.getFilter().filter(newText);
                }
                return false;

            }
        });
    }

    /**
     * Needs tv_title to be bound and global to be created, so it only works after onCreate and
     * onCreateView.
     */
    public void setFonts() {
        tv_title.setTypeface(global.RobotoRegular(parent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_assignment, container, false);
        // Fills rv_assignmentlist, tv_title and searchview through AssignmentFragment_ViewBinding;
        // the returned Unbinder is not kept.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            mContext =(Activity) context;
        }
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
        // Only iv_back is handled; clicks from any other view are ignored.
        switch (view.getId()){
            case R.id.iv_back:
                parent.manageBackpressed();
                break;

        }
    }


    /**
     * Sends HW_Month as the string "0", HW_Year as the current calendar year (an int), the three
     * ids from the LoginHelper singleton, and a fixed Homework_Type. The reply comes back to this
     * fragment, tagged RequestCode.getassignment.
     */
    public void getAssignment(){
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        JSONObject jreq = new JSONObject();
        try {
            jreq.put("HW_Month","0");
            jreq.put("HW_Year",year);
            jreq.put("Standard_Id",LoginHelper.getInstance().getStandard_Id());
            jreq.put("Class_Id",LoginHelper.getInstance().getClassID());
            jreq.put("Student_Id",LoginHelper.getInstance().getStudent_Id());
            jreq.put("Homework_Type","Assignment");

            Log.d("Record",jreq.toString());

            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getassignment.getUrl(), jreq, AssignmentFragment.this,
                    RequestCode.getassignment, true, false, getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            // If put throws, no request is sent and neither callback runs, so the adapter stays
            // null.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object response, String message, String responseCode) {
        switch (requestCode){
            case getassignment:
                // Clearing and then adding keeps the list identity. The raw cast requires the
                // response to be a List, or a ClassCastException follows.
                assignement_lists.clear();
                assignement_lists.addAll((List) response);
                // Each reply installs a new layout manager and an unfiltered adapter, so text
                // already in the search box is not applied again until the query changes.
                rv_assignmentlist.setLayoutManager(new LinearLayoutManager(getActivity()));
                assignmentLiseAdapter=new AssignmentLiseAdapter(parent,assignement_lists);
                rv_assignmentlist.setAdapter(assignmentLiseAdapter);

                break;
        }
    }

    @Override
    public void onException(String message, String responseCode, RequestCode requestCode) {
        switch (requestCode){
            case getassignment:
                // On failure the list is emptied and an empty adapter is installed, so the list
                // shows nothing but search still has an adapter; the toast shows the server's
                // message.
                assignement_lists.clear();
                rv_assignmentlist.setLayoutManager(new LinearLayoutManager(getActivity()));
                assignmentLiseAdapter=new AssignmentLiseAdapter(parent,assignement_lists);
                rv_assignmentlist.setAdapter(assignmentLiseAdapter);
                Toast.makeText(parent, message.toString(), Toast.LENGTH_SHORT).show();
                break;
        }
    }


    public void onNothingSelected(AdapterView<?> parent) {

    }

}
