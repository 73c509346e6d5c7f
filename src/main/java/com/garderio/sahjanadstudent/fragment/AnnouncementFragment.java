/*
 * Dashboard fragment that posts the student, branch and class ids to the announcement API once its
 * activity is created. It then fills a RecyclerView with the returned list through
 * AnnouncementAdapter. The list object is created once and reused: each reply clears and refills
 * it, and a new adapter is built over it. Search text goes to the current adapter's filter and is
 * ignored until the first reply has produced an adapter. onClickEvent handles iv_back by asking
 * the host to handle back navigation.
 */
package com.garderio.sahjanadstudent.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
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
import com.garderio.sahjanadstudent.adapter.AnnouncementAdapter;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Announcement_List;
import com.garderio.sahjanadstudent.util.Global;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notice board: lists the announcements for the student's branch and class, with a search box that
 * filters the loaded items.
 */
public class AnnouncementFragment extends Fragment implements IViewClick, RequestListener {
    Unbinder unbinder;
    DashboardActivity parent;
    Global global;
    @BindView(R.id.searchview)
    SearchView searchview;
    /**
     * Created once in onCreate and passed to every new adapter; the callbacks clear and refill it
     * rather than replacing it.
     */
    ArrayList<Announcement_List> announcement_lists;
    // Created when the answer arrives, so it is null until then.
    AnnouncementAdapter announcementAdapter;
    // The adapter downloads attachments into this folder.
    File mDownloadDir = new File(Environment.getExternalStorageDirectory() + "/NEW Talent/Homework");

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_announcement)
    RecyclerView rv_announcement;

    public AnnouncementFragment() {
        // Required empty public constructor
    }

    public static AnnouncementFragment newInstance() {
        return new AnnouncementFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (DashboardActivity) getActivity();
        announcement_lists = new ArrayList<>();
        global = new Global(parent);
        // mkdirs also creates missing parent folders; its result is not checked here.
        if (!mDownloadDir.exists()) {
            mDownloadDir.mkdirs();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_announcement, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The RecyclerView's own size does not change with its contents. Nested scrolling is off
        // so it scrolls as part of an enclosing scroll view.
        rv_announcement.setHasFixedSize(true);
        rv_announcement.setNestedScrollingEnabled(false);

        setFont();
        // The request is sent before the search listener is installed. Its reply is asynchronous,
        // so the listener can fire while announcementAdapter is still null, and both callbacks
        // check for that.
        getAnnouncements();
        // Tints the SearchView's inner search icon white and its close icon in the primary colour,
        // reaching them through appcompat's own view ids.
        ImageView searchIcon = searchview.findViewById(androidx.appcompat.R.id.search_button);
        searchIcon.setColorFilter(Color.WHITE);
        ImageView cancelIcon = searchview.findViewById(androidx.appcompat.R.id.search_close_btn);
        cancelIcon.setColorFilter(getResources().getColor(R.color.colorPrimary));

        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (announcementAdapter != null) {
                    announcementAdapter.getFilter().filter(query);
                }
                // Returning false lets SearchView carry out its default submit action as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (announcementAdapter != null) {
                    // Runs on every keystroke, including when the text is cleared to an empty
                    // string.
                    announcementAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
    }

    /**
     * Reads the logged-in student's ids from LoginHelper, builds the request body and posts it.
     * The reply comes back to this fragment's onComplete or onException tagged getannoucement.
     */
    public void getAnnouncements() {
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("Student_Id", LoginHelper.getInstance().getStudent_Id());
            requestObj.put("Branch_Id", LoginHelper.getInstance().getBranch_Id());
            requestObj.put("Class_Id", LoginHelper.getInstance().getClassID());

            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getannoucement.getUrl(), requestObj,
                    this, RequestCode.getannoucement, true, true,
                    getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            // JSONObject.put throws only for a null name or a non-finite number. If it does, no
            // request is sent and the list stays empty.
            e.printStackTrace();
        }
    }

    public void setFont() {
        tv_title.setTypeface(global.RobotoRegular(parent));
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
                // The host decides what back means here.
                parent.manageBackpressed();
                break;
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object responseObj, String message, String status) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            return;
        }
        switch (requestCode) {
            case getannoucement:
                // Clearing first makes each reply replace the list, not extend it: a reply of 5
                // items after an earlier one of 3 leaves exactly 5.
                announcement_lists.clear();
                // Unchecked cast that relies on RestClient delivering a List<Announcement_List>
                // for this request code; any other type throws ClassCastException here.
                announcement_lists.addAll((List<Announcement_List>) responseObj);
                rv_announcement.setLayoutManager(new LinearLayoutManager(getActivity()));
                // A new adapter starts with no filter, so any text still in the search box is not
                // applied to the fresh data until it changes.
                announcementAdapter = new AnnouncementAdapter(parent, announcement_lists);
                rv_announcement.setAdapter(announcementAdapter);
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
            case getannoucement:
                // On failure the list is emptied and shown through a fresh adapter. Announcements
                // from an earlier reply disappear, and search has a non-null adapter to filter.
                announcement_lists.clear();
                rv_announcement.setLayoutManager(new LinearLayoutManager(getActivity()));
                announcementAdapter = new AnnouncementAdapter(parent, announcement_lists);
                rv_announcement.setAdapter(announcementAdapter);
                // The error message from the request is shown as given.
                Toast.makeText(parent, erroMsg, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
