/*
 * Lists the calendar events for one day. newInstance stores day, month and year in the arguments
 * and onCreate reads them back. onActivityCreated shows them as the title, then posts the branch
 * and class from LoginHelper with that date to the events endpoint. onComplete fills the shared
 * list and attaches a new adapter; onException shows the message and an empty list.
 */
package com.garderio.sahjanadstudent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.adapter.EventListAdapter;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Calender_Event_List_DateWise;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EventDetailFragment extends Fragment implements IViewClick, RequestListener {
    DashboardActivity parent;
    /**
     * These stay 0 when the fragment has no arguments.
     */
    int month, year, day;
    Global global;
    ArrayList<Calender_Event_List_DateWise> calender_event_list_dateWises;
    @BindView(R.id.tv_title)
    TextView tv_title;
    EventListAdapter eventListAdapter;
    @BindView(R.id.rv_events)
    RecyclerView rv_events;

    /**
     * Parameters arrive in day, month, year order and are stored under matching keys.
     */
    public static EventDetailFragment newInstance(int day, int month, int year) {
        EventDetailFragment eventDetailFragment = new EventDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("day", day);
        bundle.putInt("month", month);
        bundle.putInt("year", year);
        eventDetailFragment.setArguments(bundle);
        return eventDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (DashboardActivity) getActivity();
        calender_event_list_dateWises = new ArrayList<>();
        global = new Global(parent);
        if (getArguments() != null) {
            // Bundle.getInt gives 0 for a missing key, so an absent value becomes 0, not an error.
            day = getArguments().getInt("day");
            month = getArguments().getInt("month");
            year = getArguments().getInt("year");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_detail, container,
                false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_title.setTypeface(global.RobotoRegular(parent));
        // Values are joined as given, with no zero padding, so day 5 and month 3 show as "5/3/"
        // followed by the year.
        tv_title.setText(day + "/" + month + "/" + year);
        // The request starts only after the title is set and the views are bound, so the callbacks
        // can use rv_events.
        getEventlist();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClickEvent(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            parent.manageBackpressed();
        }
    }

    public void getEventlist() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Body fields are Branch_Id, Class_Id, Month1, Year1 and Day1; the month is sent
            // exactly as passed to newInstance.
            jsonObject.put("Branch_Id", LoginHelper.getInstance().getBranch_Id());
            jsonObject.put("Class_Id", LoginHelper.getInstance().getClassID());
            jsonObject.put("Month1", month);
            jsonObject.put("Year1", year);
            jsonObject.put("Day1", day);

            RestClient.getInstance().postRequest(parent,
                    Request.Method.POST,
                    ApiList.APIs.getevents.getUrl(),
                    jsonObject,
                    this,
                    RequestCode.getevents,
                    true, true, "Loading...");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object result, String message, String status) {
        switch (requestCode) {
            case getevents:
                // Clearing before addAll makes the list hold only this reply's events.
                calender_event_list_dateWises.clear();
                // Unchecked cast: RestClient must return a List<Calender_Event_List_DateWise> for
                // RequestCode.getevents, or ClassCastException is thrown here.
                calender_event_list_dateWises.addAll((List<Calender_Event_List_DateWise>) result);
                eventListAdapter = new EventListAdapter(calender_event_list_dateWises, parent);
                rv_events.setLayoutManager(new LinearLayoutManager(parent));
                rv_events.setAdapter(eventListAdapter);
                break;
        }
    }

    @Override
    public void onException(String message, String status, RequestCode requestCode) {
        switch (requestCode) {
            case getevents:
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                // On failure the list is emptied and bound to a new adapter, so the view shows no
                // events rather than earlier ones.
                calender_event_list_dateWises.clear();
                eventListAdapter = new EventListAdapter(calender_event_list_dateWises, parent);
                rv_events.setLayoutManager(new LinearLayoutManager(parent));
                rv_events.setAdapter(eventListAdapter);
                break;
        }
    }
}
