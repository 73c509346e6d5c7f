/*
 * Lists the branch's faculty in a searchable RecyclerView inside DashboardActivity. When the
 * activity is created, the fragment posts the logged-in user's branch id. RestClient answers
 * through onComplete, which refills faculty_lists and installs a new FacultyAdapter, or through
 * onException, which only shows a toast. The SearchView passes every query change and submission
 * to that adapter's filter. Views are bound in onCreateView, and the stored Unbinder releases them
 * in onDestroyView, which is why a late reply checks for a view first.
 */
package com.garderio.sahjanadstudent.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import butterknife.Unbinder;

import com.android.volley.Request;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.adapter.FacultyAdapter;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Faculty_List;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FacultyFragment extends Fragment implements  IViewClick, RequestListener {
    DashboardActivity parent;
    Activity mContext;
    Global global;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; each new view
     * gets a new one.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_facutlylist)
    RecyclerView rv_facutlylist;
    FacultyAdapter facultyAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
   @BindView(R.id.searchview)
   SearchView searchview;
    /**
     * Shared with every adapter built in onComplete; it is cleared and refilled in place.
     */
    ArrayList<Faculty_List> faculty_lists;
    public static FacultyFragment newInstance() {
        return new FacultyFragment();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires a DashboardActivity host; any other host throws ClassCastException.
        parent= (DashboardActivity) getActivity();
        global=new Global(parent);
        faculty_lists=new ArrayList<>();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With nested scrolling off, the list does not pass its scroll deltas to a scrolling
        // parent.
        rv_facutlylist.setNestedScrollingEnabled(false);
        // Tells RecyclerView that adapter changes never alter its own size, so item changes need
        // not relayout the parent.
        rv_facutlylist.setHasFixedSize(true);
        setFonts();
        // Runs each time the view is created, so coming back from the back stack requests the list
        // again.
        getfacultylist();
        ImageView searchIcon = searchview.findViewById(R.id.search_button);
        // Recolours the SearchView's built-in search icon white and its close icon to
        // colorPrimary.
        searchIcon.setColorFilter(Color.WHITE);
        ImageView closeButton = searchview.findViewById(R.id.search_close_btn);
        closeButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // adapter only exists once the list has loaded
                if (facultyAdapter != null) {
                    facultyAdapter.getFilter().filter(query);
                }
                // Returning false leaves the SearchView free to run its default submit action.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String query) {
                // Every keystroke reruns the filter, so deleting all the text filters with an
                // empty query.
                if (facultyAdapter != null) {
                    facultyAdapter.getFilter().filter(query);
                }
                return false;
            }
        });


    }
    public void setFonts(){
        tv_title.setTypeface(global.RobotoRegular(parent));
    }
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_faculty,  container, false);
        unbinder = ButterKnife.bind(this, v);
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
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null; later callbacks must not touch them.
        unbinder.unbind();
    }
    @Override
    public void onClickEvent(View v) {
        // Only the back arrow id is handled; other clicks do nothing.
        switch (v.getId()){
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }
    public void getfacultylist(){
        JSONObject jsonObject=new JSONObject();
        try {
            // The body holds only the branch id from LoginHelper, as {"Branch_Id": <id>}.
            jsonObject.put("Branch_Id", LoginHelper.getInstance().getBranch_Id());
            Log.d("Record",jsonObject.toString());
            // The result comes back under RequestCode.getfacluty to this fragment's onComplete or
            // onException; a JSONException before this call means no request and no callback.
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getfacluty.getUrl(),jsonObject,this,RequestCode.getfacluty,true,true,getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onComplete(RequestCode requestCode, Object response, String message, String status) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            return;
        }
        switch (requestCode){
            case getfacluty:
                // Clearing before adding keeps a single copy of the results across repeated
                // requests; a response that is not a List throws ClassCastException.
                faculty_lists.clear();
                faculty_lists.addAll((List<Faculty_List>)response);
                // A new adapter and layout manager replace the old ones, so the search filter then
                // works on this reply's list.
                facultyAdapter=new FacultyAdapter(faculty_lists, parent);
                rv_facutlylist.setLayoutManager(new LinearLayoutManager(parent));
                rv_facutlylist.setAdapter(facultyAdapter);
                break;
        }
    }
    @Override
    public void onException(String message, String status, RequestCode requestCode) {
        switch (requestCode){
            case getfacluty:
                // On failure only a toast is shown; any list from an earlier reply stays on
                // screen.
                Toast.makeText(parent,message,Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
