/*
 * Lists exam papers for the logged-in student in a searchable list on a DashboardActivity screen.
 * When the activity is created, the fragment posts a request built from the current calendar year
 * and the student, standard and class ids held by LoginHelper. It then wires a SearchView whose
 * query text goes to the adapter's filter. RestClient answers through onComplete or onException,
 * and each of them rebuilds the shared paper_lists and replaces the RecyclerView adapter, so
 * filtering works on whatever the latest reply left. On creation the fragment also makes sure a
 * download folder exists on external storage.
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
import com.garderio.sahjanadstudent.adapter.CustomAdapter;
import com.garderio.sahjanadstudent.adapter.ExamPaperListAdpter;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Paper_List;
import com.garderio.sahjanadstudent.util.Global;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExampaperFragment extends Fragment implements IViewClick, RequestListener {
    private static final DecimalFormat DF = new DecimalFormat("0.00");
    DashboardActivity parent;
    Activity mContext;
    Global global;
    @BindView(R.id.rv_paperlist)
    RecyclerView rv_paperlist;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.searchview)
    SearchView searchview;

    /**
     * Replaced with a new instance on every reply or failure, so the filter always acts on the
     * latest list.
     */
    ExamPaperListAdpter examPaperListAdpter;
    private String idMonth;
    private String itemSelected;
    /**
     * Backing list handed to each new adapter; it is cleared and refilled in place, never
     * reassigned.
     */
    ArrayList<Paper_List> paper_lists;
    CustomAdapter customAdapter;
    private String postselected=null;
    /**
     * The path sits under the external storage root and is built at field initialisation, before
     * onCreate runs.
     */
    File mDownloadDir=new File(Environment.getExternalStorageDirectory() + "/NEW Talent/Homework");
    public static ExampaperFragment newInstance() {
        return new ExampaperFragment();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means this fragment must be hosted by DashboardActivity; any other host makes
        // onCreate throw ClassCastException.
        parent= (DashboardActivity) getActivity();
        global=new Global(parent);
        paper_lists=new ArrayList<>();
        // mkdirs also creates missing parent folders; the exists check skips it when the folder is
        // already there.
        if(!mDownloadDir.exists())
            mDownloadDir.mkdirs();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFonts();
        // The request is sent before the search listener is attached, but the adapter is only
        // created in onComplete or onException, so a query typed before the response arrives
        // filters nothing.
        getExamPaper();

        ImageView searchIcon = searchview.findViewById(R.id.search_button);
        // Recolours the SearchView's built-in search icon white and its close icon to
        // colorPrimary, found by their appcompat ids.
        searchIcon.setColorFilter(Color.WHITE);
        ImageView closeButton = searchview.findViewById(R.id.search_close_btn);
        closeButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (examPaperListAdpter != null) {
                    examPaperListAdpter.getFilter().filter(query);
                }
                // Returning false lets the SearchView also run its default submit handling after
                // filtering.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Filters on every keystroke, so clearing the text sends an empty query to the
                // same filter.
                if (examPaperListAdpter != null) {
                    examPaperListAdpter.getFilter().filter(query);
                }
                return false;
            }
        });
    }
    public void setFonts(){
        tv_title.setTypeface(global.RobotoRegular(parent));

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_exampaper,  container, false);
        ButterKnife.bind(this,v);
        return v;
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
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onClickEvent(View v) {
        // Only the back arrow id is handled; clicks on any other view do nothing.
        switch (v.getId()){
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }
    public void getExamPaper(){
        Calendar calendar = Calendar.getInstance();
        int year  = calendar.get(Calendar.YEAR);
        JSONObject jsonObject=new JSONObject();
        try {
            // The month goes as the string "0" and the year as the int from the device calendar,
            // giving JSON like {"HW_Month":"0","HW_Year":<year number>,...}.
            jsonObject.put("HW_Month","0");
            jsonObject.put("HW_Year",year);
            jsonObject.put("Standard_Id", LoginHelper.getInstance().getStandard_Id());
            jsonObject.put("Class_Id",LoginHelper.getInstance().getClassID());
            jsonObject.put("Student_Id",LoginHelper.getInstance().getStudent_Id());
            jsonObject.put("Homework_Type","Paper");
            Log.d("Record",jsonObject.toString());
            // The reply comes back to this fragment's onComplete or onException under
            // RequestCode.getexampaper; the last argument is a string resource shown while
            // loading.
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getexampaper.getUrl(),jsonObject,this,RequestCode.getexampaper,true,false,getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            // A JSONException here means no request is sent and no callback fires, so no adapter
            // is ever set.
            e.printStackTrace();
        }
    }
    @Override
    public void onComplete(RequestCode requestCode, Object response, String message, String status) {
        switch (requestCode){
            case getexampaper:
                // Clearing before adding keeps repeated requests from appending to earlier
                // results; a response that is not a List throws ClassCastException on the next
                // line.
                paper_lists.clear();
                paper_lists.addAll((List<Paper_List>)response);
                // A fresh layout manager and adapter are installed on each reply instead of
                // notifying the old adapter.
                rv_paperlist.setLayoutManager(new LinearLayoutManager(getActivity()));
                examPaperListAdpter=new ExamPaperListAdpter(parent,paper_lists);
                rv_paperlist.setAdapter(examPaperListAdpter);
                break;

        }
    }
    @Override
    public void onException(String message, String status, RequestCode requestCode) {
        switch (requestCode){
            case getexampaper:
                // On failure the list is emptied and an empty adapter is installed, so earlier
                // results vanish and the search listener has a non-null adapter to filter.
                paper_lists.clear();
                rv_paperlist.setLayoutManager(new LinearLayoutManager(getActivity()));
                examPaperListAdpter=new ExamPaperListAdpter(parent,paper_lists);
                rv_paperlist.setAdapter(examPaperListAdpter);
                // The message is shown as a short toast after the empty list is in place.
                Toast.makeText(parent,message.toString(),Toast.LENGTH_SHORT).show();
                break;

        }
    }
}
