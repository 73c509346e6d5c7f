/*
 * Shows the birthday list for the logged-in user's class. Once the host activity is created, it
 * sets fonts on two labels and posts the class id to the birthday-list endpoint through
 * RestClient, with itself as the listener. A successful reply reaches onComplete, which refills
 * the one shared list, builds a new adapter over it and attaches it to the RecyclerView. A failure
 * reaches onException and shows a toast. The parent activity and the Global helper are captured in
 * onCreate, and every later step depends on them.
 */
package com.garderio.sahjanadstudent.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.garderio.sahjanadstudent.adapter.BirthdayAdapter;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Birthday_List;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BirthdayFragment extends Fragment implements IViewClick, RequestListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_birtdaylist)
    RecyclerView rv_birtdaylist;
    /**
     * Created once in onCreate and cleared and refilled on each reply rather than replaced, so
     * every adapter built in onComplete wraps this same instance.
     */
    ArrayList<Birthday_List> birthdayList;
    BirthdayAdapter madapter;
    /**
     * Cast from getActivity in onCreate, so the fragment only works inside DashboardActivity; any
     * other host fails there with a ClassCastException.
     */
    DashboardActivity parent;
    Activity mContext;
    @BindView(R.id.tv_birthdaycoming)
    TextView tv_birthdaycoming;
    Unbinder unbinder;
    Global gl;

    public static BirthdayFragment newInstance() {
        return new BirthdayFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (DashboardActivity) getActivity();
        birthdayList = new ArrayList<>();
        gl = new Global(parent);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_birthday, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both calls need the views bound in onCreateView and gl created in onCreate, which is why
        // they run here and not earlier.
        setFonts();
        getBirthday();

    }

    public void setFonts() {
        tv_title.setTypeface(gl.RobotoRegular(parent));
        tv_birthdaycoming.setTypeface(gl.RobotoBold(parent));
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
        // Clears the bound fields; onComplete drops a reply that arrives after this.
        unbinder.unbind();
    }

    /**
     * Only the back-arrow id is handled; a click on any other view falls through and does nothing.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }

    public void getBirthday() {
        JSONObject object = new JSONObject();
        try {
            // The body carries only the class id from the LoginHelper singleton, so the list
            // returned is scoped to whatever class the current login holds.
            object.put("Class_Id", LoginHelper.getInstance().getClassID());
            Log.d("Record", object.toString());
            // Passes this fragment as the listener, so the result comes back through onComplete or
            // onException tagged with RequestCode.getbirthdaylist.
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getbirthdaylist.getUrl(), object, BirthdayFragment.this, RequestCode.getbirthdaylist, true, true, getResources().getString(R.string.str_txtLoadingLoader));

        } catch (JSONException e) {
            // If put throws, the error is only printed and no request is sent, so the list stays
            // empty.
            e.printStackTrace();
        }
    }


    @Override
    public void onComplete(RequestCode code, Object data, String resultMessage, String status) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            return;
        }
        switch (code) {

            case getbirthdaylist:
                // Clearing first means a repeated request shows only the latest reply instead of
                // appending to the old rows.
                birthdayList.clear();
                birthdayList.addAll((List<Birthday_List>) data);
                // A new adapter and layout manager are set on every reply rather than notifying
                // the existing adapter.
                madapter = new BirthdayAdapter(birthdayList, parent);
                rv_birtdaylist.setLayoutManager(new LinearLayoutManager(parent));
                rv_birtdaylist.setAdapter(madapter);
                break;

        }
    }


    @Override
    public void onException(String msg, String status, RequestCode code) {
        switch (code) {
            case getbirthdaylist:
                // The message from the request layer is shown as is; the list keeps whatever it
                // showed before.
                Toast.makeText(parent, msg, Toast.LENGTH_SHORT).show();
                break;

        }
    }
}
