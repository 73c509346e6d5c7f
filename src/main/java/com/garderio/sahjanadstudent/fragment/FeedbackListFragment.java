/*
 * Shows the logged-in student's feedback entries in a RecyclerView with a search box that filters
 * them, and opens FeedbackFragment to add a new entry. Once its activity is ready it requests the
 * list by branch and student id. onComplete fills principal_feedback_lists and creates a fresh
 * FeedbackAdapter, while onException installs an adapter over the cleared list and shows the
 * message. The search listener passes each query to whichever adapter the field holds at that
 * moment. Back and add clicks arrive through IViewClick.
 */
package com.garderio.sahjanadstudent.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.garderio.sahjanadstudent.adapter.FeedbackAdapter;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.core.FragmentNavigationInfo;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Student_Feedback_List;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackListFragment extends Fragment implements IViewClick, RequestListener {


    @BindView(R.id.rv_feedback)
    RecyclerView rv_feedback;
    @BindView(R.id.searchview)
    SearchView searchview;
    @BindView(R.id.tv_profile)
    TextView tv_profile;

    DashboardActivity parent;
    Unbinder unbinder;
    /**
     * One list object is reused across replies and handed to each new adapter.
     */
    public ArrayList<Student_Feedback_List> principal_feedback_lists;
    FeedbackAdapter feedbackAdapter;
    Global global;

    public static FeedbackListFragment newInstance() {
        return new FeedbackListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires DashboardActivity as host, and the cast throws otherwise.
        parent = ((DashboardActivity) getActivity());
        global = new Global(parent);
        principal_feedback_lists = new ArrayList<>();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fixed size tells the RecyclerView that item changes do not resize it; nested scrolling
        // off stops it passing scrolls to a nested-scrolling parent.
        rv_feedback.setHasFixedSize(true);
        rv_feedback.setNestedScrollingEnabled(false);
        // setFonts below sets this same view to RobotoBold, so the bold face is the one that
        // stays.
        tv_profile.setTypeface(global.RobotoRegular(parent));
        // The request starts before the search listener is set, but feedbackAdapter is only
        // created in onComplete or onException. A query typed before either callback arrives
        // filters nothing.
        getFeedbackList();
        setFonts();


        // These ids belong to the SearchView's own internal layout, and the lookups return its
        // search and close icons.
        ImageView searchViewIcon = searchview.findViewById(R.id.search_button);

        ImageView closeButtonSV = searchview.findViewById(R.id.search_close_btn);
        searchViewIcon.setColorFilter(Color.WHITE);
        closeButtonSV.setColorFilter(getResources().getColor(R.color.colorPrimary));

        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (feedbackAdapter != null) {
                    feedbackAdapter.getFilter().filter(query);
                }
                // Returning false lets the SearchView also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (feedbackAdapter != null) {
                    // Filters on every keystroke, so the list narrows as the user types.
                    feedbackAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
    }

    public void setFonts() {
        tv_profile.setTypeface(global.RobotoBold(parent));
    }

    public void getFeedbackList() {
        try {
            JSONObject jsonObject = new JSONObject();

            // Only these puts can throw; on a JSONException no request is sent and the list stays
            // empty.
            jsonObject.put("Branch_Id", LoginHelper.getInstance().getBranch_Id());
            jsonObject.put("Student_Id", LoginHelper.getInstance().getStudent_Id());

            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getfeedbacklist.getUrl(),
                    jsonObject, FeedbackListFragment.this, RequestCode.getfeedbacklist, true, true, getResources().getString(R.string.str_txtLoadingLoader));

        } catch (JSONException e) {
            e.printStackTrace();
        }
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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
            case R.id.iv_add:
                // Opens a new feedback form on top of this list through the dashboard activity.
                FragmentNavigationInfo info = new FragmentNavigationInfo(FeedbackFragment.newInstance());
                parent.addFragment(info);
                break;
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object response, String message, String status) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            return;
        }
        switch (requestCode) {
            case getfeedbacklist:

                principal_feedback_lists.clear();
                // The cast relies on the client delivering a List of Student_Feedback_List for
                // this request code.
                principal_feedback_lists.addAll((List<Student_Feedback_List>) response);
                rv_feedback.setLayoutManager(new LinearLayoutManager(parent));
                // Replacing the field means later queries filter the newest adapter, since the
                // search listener reads feedbackAdapter each time.
                feedbackAdapter = new FeedbackAdapter(parent, principal_feedback_lists);
                rv_feedback.setAdapter(feedbackAdapter);

                break;
        }
    }

    @Override
    public void onException(String message, String status, RequestCode code) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            return;
        }
        switch (code) {
            case getfeedbacklist:
                // An empty adapter is still installed, so the list shows nothing and search no
                // longer skips on a null adapter.
                principal_feedback_lists.clear();
                rv_feedback.setLayoutManager(new LinearLayoutManager(parent));
                feedbackAdapter = new FeedbackAdapter(parent, principal_feedback_lists);
                rv_feedback.setAdapter(feedbackAdapter);
                Toast.makeText(parent,message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
