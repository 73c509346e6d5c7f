/*
 * Fetches the holiday list for the logged-in user's branch with a POST request once the activity
 * is created, and shows it in a vertical list that the search box filters. The reply comes back
 * through onComplete or onException, and each of them builds a fresh HolidayAdapter, so search
 * does nothing until a reply arrives. Views are bound in onCreateView and unbound in
 * onDestroyView, and both callbacks return early once the view is gone.
 */
package com.garderio.sahjanadstudent.fragment;

import android.app.Activity;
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
import com.garderio.sahjanadstudent.adapter.HolidayAdapter;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Holiday_List;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HolidayFragment extends Fragment implements IViewClick, RequestListener {

    @BindView(R.id.rv_holidaylist)
    RecyclerView rv_holidaylist;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.searchview)
    SearchView searchview;

    DashboardActivity parent;
    Activity mContext;
    Global global;
    ArrayList<Holiday_List> holiday_lists;
    Unbinder unbinder;
    HolidayAdapter holidayAdapter;

    public static HolidayFragment newInstance() {
        return new HolidayFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be a DashboardActivity; it serves as context for fonts, requests and
        // toasts, and handles the back arrow.
        parent = (DashboardActivity) getActivity();
        global = new Global(parent);
        holiday_lists = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        rv_holidaylist.setNestedScrollingEnabled(false);
        rv_holidaylist.setHasFixedSize(true);

        setFonts();
        getholidays();

        ImageView searchIcon = this.searchview.findViewById(R.id.search_button);
        ImageView cancelIcon = this.searchview.findViewById(R.id.search_close_btn);
        searchIcon.setColorFilter(Color.WHITE);
        cancelIcon.setColorFilter(getResources().getColor(R.color.colorPrimary));
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // holidayAdapter is only created once a response arrives. Typing before that point
                // filters nothing.
                if (holidayAdapter != null) {
                    holidayAdapter.getFilter().filter(query);
                }
                // Returning false lets SearchView go on with its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke, with the same null guard as submit.
                if (holidayAdapter != null) {
                    holidayAdapter.getFilter().filter(newText);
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

        View view = inflater.inflate(R.layout.fragment_holiday, container, false);
        // The Unbinder is kept so onDestroyView can clear the three bound fields.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            this.mContext = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this the bound fields are null, so a response arriving later is dropped.
        unbinder.unbind();
    }

    @Override
    public void onClickEvent(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                // The back arrow hands navigation to the host activity.
                parent.manageBackpressed();
                break;
        }
    }

    public void getholidays() {
        try {
            JSONObject params = new JSONObject();
            // Branch_Id comes from the logged-in session. The fragment passes itself as listener
            // and tags the call with RequestCode.getholidays so the callbacks can tell it apart.
            params.put("Branch_Id", LoginHelper.getInstance().getBranch_Id());
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getholidays.getUrl(), params, HolidayFragment.this, RequestCode.getholidays,
                    true, true, getResources().getString(R.string.str_txtLoadingLoader));

        } catch (JSONException e) {
            // If building the body fails, no request is sent and the list stays empty.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object data, String message, final String resultStatus) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            return;
        }

        switch (requestCode) {
            case getholidays:
                // Clearing first keeps a repeated reply from doubling the rows. data is cast to a
                // list of Holiday_List.
                holiday_lists.clear();
                holiday_lists.addAll((List<Holiday_List>) data);
                // A new adapter is built over the same list each time, which also gives the search
                // filter something to act on from here on.
                holidayAdapter = new HolidayAdapter(holiday_lists, parent);
                rv_holidaylist.setLayoutManager(new LinearLayoutManager(parent));
                rv_holidaylist.setAdapter(holidayAdapter);
                break;
        }
    }

    @Override
    public void onException(String message, final String status, RequestCode requestCode) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            return;
        }

        switch (requestCode) {
            case getholidays:
                // On failure the list is shown empty rather than keeping stale rows.
                holiday_lists.clear();
                holidayAdapter = new HolidayAdapter(holiday_lists, parent);
                rv_holidaylist.setLayoutManager(new LinearLayoutManager(parent));
                rv_holidaylist.setAdapter(holidayAdapter);
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
