/*
 * Fetches the logged-in student's notifications and shows them in a list that a search box
 * filters. onCreate sets up the helper and an empty list. onActivityCreated configures the list,
 * sets the font, posts the request, tints the search icons and attaches the query listener. Each
 * reply or failure builds a new adapter over the shared list, and the listener filters through
 * whichever adapter is current.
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
import com.garderio.sahjanadstudent.adapter.NotiifcationAdapter;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Notification_List;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFragment extends Fragment implements IViewClick, RequestListener {
    Unbinder unbinder;
    DashboardActivity parent;
    Activity mContext;
    Global global;
    @BindView(R.id.searchview)
    SearchView searchview;
    /**
     * Shared by reference with each adapter built in the callbacks. It is cleared and refilled in
     * place before a new adapter wraps it.
     */
    ArrayList<Notification_List> notification_lists;
    /**
     * Replaced by a new instance on each reply or failure; the search listener reads the field
     * each time, so it uses the current one.
     */
    NotiifcationAdapter notiifcationAdapter;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_notification)
    RecyclerView rv_notification;

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a DashboardActivity, or this cast throws ClassCastException.
        parent = (DashboardActivity) getActivity();
        notification_lists = new ArrayList<>();
        global = new Global(parent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notification, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fixed size tells the RecyclerView that adapter changes don't resize it. Nested scrolling
        // is left to the parent.
        rv_notification.setHasFixedSize(true);
        rv_notification.setNestedScrollingEnabled(false);

        setFont();
        getNotifications();
        // These ids belong to the appcompat SearchView's own layout. The search button is tinted
        // white and the close button the primary colour.
        ImageView searchIcon = searchview.findViewById(androidx.appcompat.R.id.search_button);
        searchIcon.setColorFilter(Color.WHITE);
        ImageView cancelIcon = searchview.findViewById(androidx.appcompat.R.id.search_close_btn);
        cancelIcon.setColorFilter(getResources().getColor(R.color.colorPrimary));


        // Both callbacks pass the text to the adapter's Filter. The Filter does its work off the
        // UI thread and publishes results back on it, so rows update shortly after each keystroke.
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                // Until the request completes notiifcationAdapter is null, so typing before that
                // filters nothing.
                if (notiifcationAdapter != null) {
                    notiifcationAdapter.getFilter().filter(query);
                }
                // Returning false lets the SearchView still carry out its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                if (notiifcationAdapter != null) {
                    notiifcationAdapter.getFilter().filter(newText);
                }
                // Returning false leaves the SearchView's default suggestion handling in place.
                return false;
            }
        });
    }

    public void getNotifications() {
        JSONObject requestObj = new JSONObject();
        try {
            // The body holds only Student_Id from LoginHelper, and it is written to the debug log
            // before being posted.
            requestObj.put("Student_Id", LoginHelper.getInstance().getStudent_Id());
            Log.d("Record", requestObj.toString());

            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getnotification.getUrl(), requestObj,
                    this, RequestCode.getnotification, true, true,
                    getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            // If put fails, the error is printed and no request is sent.
            e.printStackTrace();
        }
    }

    public void setFont() {
        tv_title.setTypeface(global.RobotoRegular(parent));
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
        // Only iv_back is handled; it hands control to the host's back handling.
        switch (v.getId()) {
            case R.id.iv_back:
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
            case getnotification:
                notification_lists.clear();
                // responseObj must be a List of Notification_List for this cast. Clearing first
                // makes a new reply replace the earlier rows rather than append to them.
                notification_lists.addAll((List<Notification_List>) responseObj);
                rv_notification.setLayoutManager(new LinearLayoutManager(getActivity()));
                // The new adapter replaces the one the search listener reads, so later queries
                // filter this reply's rows.
                notiifcationAdapter=new NotiifcationAdapter(parent,notification_lists);
                rv_notification.setAdapter(notiifcationAdapter);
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
            case getnotification:
                // A failure still installs an adapter over the emptied list, so earlier rows
                // vanish and later searches have nothing to filter.
                notification_lists.clear();
                rv_notification.setLayoutManager(new LinearLayoutManager(getActivity()));
                notiifcationAdapter=new NotiifcationAdapter(parent,notification_lists);
                rv_notification.setAdapter(notiifcationAdapter);
                Toast.makeText(parent, erroMsg, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
