/*
 * Collects a feedback form (name, email, phone, feedback text and a type picked from a spinner)
 * and posts it together with the logged-in student and branch ids. Once its activity is ready, it
 * sets fonts, hooks up the submit button, opens a Google account chooser whose result fills the
 * email field, and requests the list of feedback types. The types reply fills the spinner, and
 * each selection is stored in feedbacktype and sent with the form. Submit runs isValid first; a
 * successful send clears the fields, shows a toast and goes back through the dashboard activity.
 */
package com.garderio.sahjanadstudent.fragment;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.google.android.gms.common.AccountPicker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.adapter.FeedbackTypeListAdapter;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Feedback_Type_List;
import com.garderio.sahjanadstudent.util.Global;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener for submit, receives the back-arrow click through
 * IViewClick, and is the callback for both network requests, which are told apart by RequestCode.
 */
public class FeedbackFragment extends Fragment implements IViewClick, View.OnClickListener, RequestListener {

    @BindView(R.id.edt_name)
    TextInputEditText edt_name;
    @BindView(R.id.name)
    TextInputLayout name;
    @BindView(R.id.email)
    TextInputLayout email;
    @BindView(R.id.edt_email)
    TextInputEditText edt_email;
    @BindView(R.id.phone)
    TextInputLayout phone;
    @BindView(R.id.edt_phone)
    TextInputEditText edt_phone;
    @BindView(R.id.feedback)
    TextInputLayout feedback;
    @BindView(R.id.edt_feedback)
    TextInputEditText edt_feedback;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.sp_feedbacktype)
    Spinner sp_feedbacktype;


    /**
     * Set in onCreate by casting the host, so the fragment must be hosted by DashboardActivity or
     * that cast throws ClassCastException.
     */
    DashboardActivity parent;
    Unbinder unbinder;
    Global gl;
    /**
     * One list object backs the spinner adapter across replies; it is cleared and refilled so a
     * spinner position always indexes the same entries.
     */
    ArrayList<Feedback_Type_List> list;
    FeedbackTypeListAdapter feedbackTypeListAdapter;
    /**
     * Stays null until the spinner reports a selection, and is then sent as Feedback_Type.
     */
    String feedbacktype;
    Activity mContext;


    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity is non-null here because onCreate runs only after the fragment is attached.
        parent = ((DashboardActivity) getActivity());
        list = new ArrayList<>();
        gl = new Global(parent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onActivityCreated runs after onCreateView, so the bound views exist; setFonts and
        // setListner would hit null fields if called earlier.
        setFonts();
        setListner();
        getemail();
        getFeedbackType();
    }

    public void setFonts() {
        tv_title.setTypeface(gl.RobotoRegular(parent));
        name.setTypeface(gl.RobotoRegular(parent));
        edt_name.setTypeface(gl.RobotoRegular(parent));
        email.setTypeface(gl.RobotoRegular(parent));
        edt_email.setTypeface(gl.RobotoRegular(parent));
        phone.setTypeface(gl.RobotoRegular(parent));
        edt_phone.setTypeface(gl.RobotoRegular(parent));
        feedback.setTypeface(gl.RobotoRegular(parent));
        edt_feedback.setTypeface(gl.RobotoRegular(parent));
        btn_submit.setTypeface(gl.RobotoRegular(parent));
    }

    public void setListner() {
        btn_submit.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        // Binding assigns every annotated view field; the returned Unbinder is kept so
        // onDestroyView can null those fields again.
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
        // Nulls the bound fields; calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onClickEvent(View v) {
        // The back view is not among this fragment's bound views, so this click reaches the
        // fragment through IViewClick.
        if (v.getId() == R.id.iv_back) {
            parent.manageBackpressed();
        }
    }

    public boolean isValid() {
        if (edt_email.getText().toString().trim().length() == 0) {
            edt_email.requestFocus();
            edt_email.setError("Please Enater Your Email");
            return false;
        } else if (!edt_email.getText().toString().trim().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" +
                "+[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
            edt_email.requestFocus();
            edt_email.setError("Enter Valid Email");
            return false;
        } else if (edt_feedback.getText().toString().trim().length() == 0) {
            edt_feedback.requestFocus();
            edt_feedback.setError("Please Enater Your Feedback");
            return false;
        } else if (edt_phone.getText().toString().trim().length() != 10) {
            edt_phone.requestFocus();
            edt_phone.setError("Please Enater 10 Digite Mobile");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only btn_submit is given this listener, so no view id check is needed.
        if (isValid()) {
            sendfeedback();
        }
    }

    public void sendfeedback() {
        Date date1 = Calendar.getInstance().getTime();
        // The pattern gives a zero-padded year/month/day string in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String date = sdf.format(date1);

        JSONObject params = new JSONObject();
        try {
            params.put("Student_Id", LoginHelper.getInstance().getStudent_Id());
            params.put("DoF", date);
            // Name is sent as typed, possibly empty, since isValid does not check it.
            params.put("Name", edt_name.getText().toString());
            params.put("Email", edt_email.getText().toString());
            params.put("MobileNo", edt_phone.getText().toString());
            params.put("Remark", edt_feedback.getText().toString());
            params.put("Branch_Id", LoginHelper.getInstance().getBranch_Id());
            // If feedbacktype is still null, org.json's put removes the key, so the request then
            // carries no Feedback_Type.
            params.put("Feedback_Type", feedbacktype);

            // The reply arrives in onComplete or onException tagged RequestCode.sendfeedback.
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.sendfeedback.getUrl(),
                    params, this, RequestCode.sendfeedback, true, true, getResources().getString(R.string.str_txtLoadingLoader));

        } catch (JSONException e) {
            // Only the put calls can throw here; in that case no request is sent and the user sees
            // nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object response, String message, String status) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            return;
        }
        switch (requestCode) {
            case sendfeedback:
                edt_name.setText("");
                edt_email.setText("");
                edt_feedback.setText("");
                edt_phone.setText("");
                Toast.makeText(parent, "Feedback send successfully", Toast.LENGTH_SHORT).show();
                // Leaves the form after success, so the cleared fields are not shown again.
                parent.manageBackpressed();
                break;
            case getfeedbacktype:
                list.clear();
                // The cast relies on the client delivering a List of Feedback_Type_List for this
                // request code.
                list.addAll((List<Feedback_Type_List>) response);
                feedbackTypeListAdapter = new FeedbackTypeListAdapter(parent, list);
                // A new adapter is built on each reply, and the listener is attached afterwards so
                // it always reads from the current list.
                sp_feedbacktype.setAdapter(feedbackTypeListAdapter);
                sp_feedbacktype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The position comes from the adapter backed by list, so
                        // list.get(position) is the shown entry.
                        feedbacktype = list.get(position).Type;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                break;
        }
    }

    @Override
    public void onException(String message, String status, RequestCode code) {
        // Both failures only show the server or client message; the form stays as typed.
        switch (code) {
            case sendfeedback:
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                break;
            case getfeedbacktype:
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Lets onActivityResult recognise the account chooser's result among other results.
     */
    private static final int REQUEST_CODE_EMAIL = 1;

    public void getemail() {
        try {
            // Picks an email address
            Intent googlePicker = AccountPicker.newChooseAccountIntent
                    (null, null, new String[]{"com.google"}, false,
                            null, null, null, null);

            // Started from the fragment, so the result is delivered to this fragment's
            // onActivityResult.
            startActivityForResult(googlePicker, REQUEST_CODE_EMAIL);

        } catch (ActivityNotFoundException ex) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled chooser gives a result other than RESULT_OK, so the email field is left
        // unchanged.
        if (requestCode == REQUEST_CODE_EMAIL && resultCode == Activity.RESULT_OK)
        {
            // For the chooser's result, KEY_ACCOUNT_NAME holds the chosen account name, which
            // fills the email field.
            String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            edt_email.setText(accountName);
        }
    }

    /**
     * Sends an empty JSON body; the types reply arrives tagged RequestCode.getfeedbacktype.
     */
    public void getFeedbackType() {
        JSONObject params = new JSONObject();
        RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getfeedbacktype.getUrl(),
                params, this, RequestCode.getfeedbacktype, true, false, getResources().getString(R.string.str_txtLoadingLoader));
    }
}
