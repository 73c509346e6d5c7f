/*
 * Fragment in DashboardActivity that requests the student's syllabus through the homework-style
 * API and shows the rows with HomeworklistAdapter. onCreate caches the host, a Global and the
 * list, and prepares the download folder. onCreateView binds the views, and onActivityCreated sets
 * the title font, sends the request and installs the search listener. Replies arrive in onComplete
 * or onException, which refill the list and install a new adapter. The search box filters through
 * that adapter once it exists.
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

import com.android.volley.Request;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the student's syllabus entries for the current year (homework rows of type "Syllabus") and
 * filters them through the search box.
 */
public class SyllabusFragment extends Fragment implements IViewClick, RequestListener {
    @BindView(R.id.rv_syllabuslist)
    RecyclerView rv_syllabuslist;
    /**
     * Created in onCreate and reused; each reply clears it before refilling, so entries never pile
     * up across requests.
     */
    ArrayList<Homework_List> syllabus_lists;
    DashboardActivity parent;
    Global global;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.searchview)
    SearchView searchview;
    // HomeworklistAdapter downloads attachments into this folder.
    File mDownloadDir = new File(Environment.getExternalStorageDirectory() + "/NEW Talent/Homework");
    /**
     * Null until the first reply builds it, so the search callbacks check it before filtering.
     */
    HomeworklistAdapter homeworklistAdapter;

    public SyllabusFragment() {
        // Required empty public constructor
    }

    public static SyllabusFragment newInstance() {
        return new SyllabusFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (DashboardActivity) getActivity();
        global = new Global(parent);
        syllabus_lists = new ArrayList<>();
        if (!mDownloadDir.exists()) {
            // mkdirs also creates missing parent folders; its result is not checked.
            mDownloadDir.mkdirs();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFonts();
        // The request is sent before the search listener is set. The reply is asynchronous, so the
        // listener can run while homeworklistAdapter is still null.
        getSyllabus();

        // Tints the search icon white and the close icon in the primary colour, finding both by id
        // inside the SearchView.
        ImageView searchButtonImage = searchview.findViewById(R.id.search_button);
        searchButtonImage.setColorFilter(Color.WHITE);
        ImageView img = searchview.findViewById(R.id.search_close_btn);
        img.setColorFilter(getResources().getColor(R.color.colorPrimary));
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                if (homeworklistAdapter != null) {
                    homeworklistAdapter.getFilter().filter(text);
                }
                // Returning false keeps SearchView's default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (homeworklistAdapter != null) {
                    // Runs on every keystroke, including when the text is cleared to empty.
                    homeworklistAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
    }

    public void setFonts() {
        tv_title.setTypeface(global.RobotoRegular(parent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_syllabus, container, false);
        // Fills the @BindView fields. This must happen before onActivityCreated touches tv_title
        // and searchview.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The host decides what back means here.
                parent.manageBackpressed();
                break;
        }
    }

    /**
     * The homework request body with HW_Month "0", the current year and Homework_Type "Syllabus".
     */
    public void getSyllabus() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        JSONObject jreq = new JSONObject();
        try {
            // The month is sent as the string "0" but the year as a JSON number read from the
            // device's current calendar.
            jreq.put("HW_Month", "0");
            jreq.put("HW_Year", year);
            // All three ids come from the logged-in student held in LoginHelper.
            jreq.put("Standard_Id", LoginHelper.getInstance().getStandard_Id());
            jreq.put("Class_Id", LoginHelper.getInstance().getClassID());
            jreq.put("Student_Id", LoginHelper.getInstance().getStudent_Id());
            jreq.put("Homework_Type", "Syllabus");

            // This fragment is the listener, so the reply returns to onComplete or onException
            // tagged getsyllabus.
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getsyllabus.getUrl(), jreq, SyllabusFragment.this,
                    RequestCode.getsyllabus, true, true, getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            // JSONObject.put throws only for a null name or a non-finite number. If it does, no
            // request is sent and the list stays empty.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object response, String message, String resultStatus) {
        switch (requestCode) {
            case getsyllabus:
                // Clearing first makes each reply replace the list: a reply of 4 rows after one of
                // 6 leaves exactly 4.
                syllabus_lists.clear();
                // Unchecked cast that relies on RestClient returning a List<Homework_List> for
                // this request code; any other type throws ClassCastException.
                syllabus_lists.addAll((List<Homework_List>) response);
                rv_syllabuslist.setLayoutManager(new LinearLayoutManager(getActivity()));
                // A new adapter starts unfiltered, so text already in the search box is not
                // applied until it changes.
                homeworklistAdapter = new HomeworklistAdapter(parent, syllabus_lists);
                rv_syllabuslist.setAdapter(homeworklistAdapter);
                break;
        }
    }

    @Override
    public void onException(String message, String status, RequestCode requestCode) {
        switch (requestCode) {
            case getsyllabus:
                // Failure empties the list and installs an adapter over it. Earlier rows disappear
                // and search gets a non-null adapter, and then the message is shown.
                syllabus_lists.clear();
                rv_syllabuslist.setLayoutManager(new LinearLayoutManager(getActivity()));
                homeworklistAdapter = new HomeworklistAdapter(parent, syllabus_lists);
                rv_syllabuslist.setAdapter(homeworklistAdapter);
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
