/*
 * Drives the leave form through the fragment lifecycle. onCreate takes the hosting
 * DashboardActivity and a Global for fonts, onCreateView inflates and binds the views, and
 * onActivityCreated, which runs after binding, styles them and attaches click listeners. The two
 * date fields open a picker, and the apply button validates the form, then posts a JSON body
 * through RestClient with this fragment passed as the RequestListener. Replies are handled in
 * onComplete or onException, keyed by RequestCode, and onDestroyView releases the bindings.
 */
package com.garderio.sahjanadstudent.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.util.Global;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Leave application form: leave type, from and to dates (picked, sent as "yyyy/MM/dd") and reason.
 * On success it goes back to the leave list, which reloads.
 */
public class AddLeaveFragment extends Fragment implements IViewClick, View.OnClickListener, RequestListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.edt_leavetype)
    EditText edt_leavetype;
    @BindView(R.id.edt_fromdate)
    EditText edt_fromdate;
    @BindView(R.id.edt_todate)
    EditText edt_todate;
    @BindView(R.id.edt_reason)
    EditText edt_reason;
    @BindView(R.id.btn_apply)
    Button btn_apply;

    DashboardActivity parent;
    Unbinder unbinder;
    Global gl;

    public static AddLeaveFragment newInstance() {
        return new AddLeaveFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails with ClassCastException unless the host is DashboardActivity, whose
        // manageBackpressed is used for navigation.
        parent = (DashboardActivity) getActivity();
        gl = new Global(parent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_leave, container, false);
        // The unbinder is kept so onDestroyView can release these bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFonts();
        setListner();
    }

    public void setFonts() {
        tv_title.setTypeface(gl.RobotoRegular(parent));
        edt_leavetype.setTypeface(gl.RobotoRegular(parent));
        edt_fromdate.setTypeface(gl.RobotoRegular(parent));
        edt_todate.setTypeface(gl.RobotoRegular(parent));
        edt_reason.setTypeface(gl.RobotoRegular(parent));
        btn_apply.setTypeface(gl.RobotoRegular(parent));
    }

    public void setListner() {
        edt_fromdate.setOnClickListener(this);
        edt_todate.setOnClickListener(this);
        btn_apply.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClickEvent(View v) {
        // Only iv_back is handled here, by going back through the activity; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edt_fromdate:
                pickDate(edt_fromdate);
                break;
            case R.id.edt_todate:
                pickDate(edt_todate);
                break;
            case R.id.btn_apply:
                // Nothing is sent unless every field has non-blank text.
                if (isValid()) {
                    sendLeaveApplication();
                }
                break;
        }
    }

    /**
     * Opens a date picker at today and writes the chosen day into the field as "yyyy/MM/dd".
     */
    public void pickDate(final EditText field) {
        Calendar cal = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(parent, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // month is zero-based as DatePicker gives it, which Calendar.set also expects;
                // index 0 is formatted as 01.
                picked.set(year, month, dayOfMonth);
                // The time of day stays at now, but the pattern drops it, so only the date reaches
                // the field.
                field.setText(new SimpleDateFormat("yyyy/MM/dd").format(picked.getTime()));
                // Clears any error isValid left on this field once a date is chosen.
                field.setError(null);
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Stops at the first empty field, so only one field shows an error at a time.
     */
    public boolean isValid() {
        // Text is trimmed first, so a field holding only spaces counts as empty.
        if (edt_leavetype.getText().toString().trim().length() == 0) {
            edt_leavetype.requestFocus();
            edt_leavetype.setError("Please enter the leave type");
            return false;
        } else if (edt_fromdate.getText().toString().trim().length() == 0) {
            // The date fields get the error without requestFocus, unlike the text fields.
            edt_fromdate.setError("Please select the from date");
            return false;
        } else if (edt_todate.getText().toString().trim().length() == 0) {
            edt_todate.setError("Please select the to date");
            return false;
        } else if (edt_reason.getText().toString().trim().length() == 0) {
            edt_reason.requestFocus();
            edt_reason.setError("Please enter the reason");
            return false;
        }
        return true;
    }

    public void sendLeaveApplication() {
        JSONObject params = new JSONObject();
        try {
            // Student_Id comes from the logged-in session held by LoginHelper.
            params.put("Student_Id", LoginHelper.getInstance().getStudent_Id());
            params.put("Leave_Type", edt_leavetype.getText().toString().trim());
            // Dates are sent exactly as written into the field, in yyyy/MM/dd form with
            // zero-padded month and day.
            params.put("From_Date", edt_fromdate.getText().toString());
            params.put("To_Date", edt_todate.getText().toString());
            params.put("Reason", edt_reason.getText().toString().trim());

            // sendleaveapplication maps to Object.class in RequestCode, so only the reply's
            // message is used, in onComplete.
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.sendleaveapplication.getUrl(),
                    params, this, RequestCode.sendleaveapplication, true, true, getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            // If building the body fails, nothing is sent and the user sees no message.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object response, String message, String status) {
        // Only sendleaveapplication is handled; other codes fall through without effect.
        switch (requestCode) {
            case sendleaveapplication:
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                // Back to LeaveFragment, which fetches the list again in onActivityCreated.
                parent.manageBackpressed();
                break;
        }
    }

    @Override
    public void onException(String message, String status, RequestCode requestCode) {
        switch (requestCode) {
            case sendleaveapplication:
                // On failure the form stays filled, so the user can send it again.
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
