/*
 * Dialog hosted by DashboardActivity that sends the typed user name and password to
 * LoginActivity.doLogin, with itself as the RequestListener, and reacts to the answer. onCreate
 * caches the host and a Global for fonts. onCreateView binds the views, onActivityCreated applies
 * fonts and wires both buttons, and onDestroyView releases the bindings. A successful login closes
 * the dialog and replaces the host activity with a new dashboard. A failed one only shows the
 * server's message and keeps the typed values.
 */
package com.garderio.sahjanadstudent.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garderio.sahjanadstudent.AppController;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.activity.LoginActivity;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.util.Global;

/**
 * Adds a student to this device by logging in with that student's user name and password; on
 * success the dashboard restarts as that student. Shown non-cancelable, so it has its own Cancel.
 * Its buttons are wired in code: android:onClick would reach the fragment underneath.
 */
public class AddStudentDialogFragment extends DialogFragment implements View.OnClickListener, RequestListener {

    @BindView(R.id.tv_addstudent)
    TextView tv_addstudent;
    @BindView(R.id.edt_username)
    EditText edt_username;
    @BindView(R.id.edt_password)
    EditText edt_password;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;

    Unbinder unbinder;
    /**
     * Set in onCreate and used for fonts, the login call, toasts and starting the new dashboard.
     */
    DashboardActivity parent;
    Global gl;

    public static AddStudentDialogFragment newInstance() {
        return new AddStudentDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if this dialog is attached to any activity other than
        // DashboardActivity.
        parent = (DashboardActivity) getActivity();
        AppController.getInstance().setAppOpenData();
        gl = new Global(parent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_student_dialog, container, false);
        // The Unbinder is kept for onDestroyView. The bound fields are null until this runs, so
        // setfonts and setlistner must run later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView and onCreate, so both the bound views and gl are ready here.
        setfonts();
        setlistner();
    }

    public void setfonts() {
        tv_addstudent.setTypeface(gl.RobotoBold(parent));
        edt_username.setTypeface(gl.RobotoRegular(parent));
        edt_password.setTypeface(gl.RobotoRegular(parent));
        btn_login.setTypeface(gl.RobotoRegular(parent));
        btn_cancel.setTypeface(gl.RobotoRegular(parent));
    }

    public void setlistner() {
        // Both buttons route to this fragment's onClick, which tells them apart by view id.
        btn_login.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window to full width while its height still follows the
            // content. getDialog returns null when the fragment is not shown as a dialog, hence
            // the check.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields bound in onCreateView; the Unbinder throws if it is called twice.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons wired in setlistner reach here; any other id falls through and
        // nothing happens.
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_login:
                // Leading and trailing spaces are trimmed from the user name, but the password is
                // passed exactly as typed. Passing this as the listener makes the reply come back
                // to onComplete or onException below.
                LoginActivity.doLogin(parent, this, edt_username.getText().toString().trim(), edt_password.getText().toString());
                break;
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object result, String message, String status) {
        switch (requestCode) {
            case login:
                // LoginHelper already holds the new student; restart the dashboard as that student.
                dismiss();
                // Starting a fresh dashboard and then finishing this one removes the old dashboard
                // from the back stack, so pressing back does not return to it.
                Intent i = new Intent(parent, DashboardActivity.class);
                parent.startActivity(i);
                parent.finish();
                // overridePendingTransition must follow startActivity or finish to apply to this
                // switch.
                parent.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
        }
    }

    @Override
    public void onException(String message, String status, RequestCode requestCode) {
        switch (requestCode) {
            case login:
                // Only login failures are reported. The dialog stays open with its fields filled,
                // so the user can retry.
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
