/*
 * Launcher screen that first refreshes AppController's device snapshot. A logged-in user is then
 * forwarded to DashboardActivity along with the launching intent's extras; anyone else gets the
 * login form. The form's button calls the static doLogin, which builds the JSON body from the
 * typed credentials, AppController.mAppOpenData and the stored GCM key, and posts it through
 * RestClient with this activity as the RequestListener. onComplete then opens the dashboard, and
 * onException shows the failure message in a toast.
 */
package com.garderio.sahjanadstudent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.garderio.sahjanadstudent.AppController;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.helper.PrefHelper;
import com.garderio.sahjanadstudent.util.Global;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher. A logged-in user goes straight on to the dashboard; otherwise a user name and password
 * form sends the login request.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, RequestListener {
    /**
     * Alias of this, used as the Context for intents, fonts and toasts.
     */
    LoginActivity parent;
    /**
     * Created only on the form path; it stays null when a logged-in user is forwarded.
     */
    Global global;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.edt_username)
    EditText edt_username;
    @BindView(R.id.edt_password)
    EditText edt_password;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_forgotpassword)
    TextView tv_forgotpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = this;
        // Must run before any doLogin, since doLogin reads every device field from
        // AppController.mAppOpenData.
        AppController.getInstance().setAppOpenData();
        if (LoginHelper.getInstance().isLoggedIn()) {
            Intent i = new Intent(parent, DashboardActivity.class);
            // A tapped notification opens the launcher with its data; the dashboard routes on "type".
            if (getIntent().getExtras() != null) {
                i.putExtras(getIntent().getExtras());
            }
            startActivity(i);
            // finish alone does not stop onCreate; the return keeps the layout, binding and
            // listeners from being set up for an activity that is already closing.
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView because the views are looked up in that content;
        // setFont and setListner use the bound fields, so they come after it.
        ButterKnife.bind(this);
        global = new Global(parent);
        setFont();
        setListner();
    }

    public void setListner() {
        btn_login.setOnClickListener(this);
        tv_forgotpassword.setOnClickListener(this);
    }

    public void setFont() {
        tv_login.setTypeface(global.RobotoBold(parent));
        edt_username.setTypeface(global.RobotoRegular(parent));
        edt_password.setTypeface(global.RobotoRegular(parent));
        btn_login.setTypeface(global.RobotoRegular(parent));
        tv_forgotpassword.setTypeface(global.RobotoRegular(parent));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The user name is trimmed, but the password is sent exactly as typed, so spaces
                // inside or around it are kept.
                doLogin(parent, this, edt_username.getText().toString().trim(), edt_password.getText().toString());
                break;
            case R.id.tv_forgotpassword:
                // ForgotPasswordActivity comes back by starting a new LoginActivity.
                startActivity(new Intent(parent, ForgotPasswordActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
        }
    }

    /**
     * The same body as ChangeStudentAdapter.doLogin; the answer goes to listener. Also sent by
     * AddStudentDialogFragment.
     */
    public static void doLogin(Context context, RequestListener listener, String username, String password) {
        try {
            JSONObject params = new JSONObject();
            params.put("UserName", username);
            params.put("Password", password);
            // If setAppOpenData has not run, mAppOpenData is null and this first getter call
            // throws NullPointerException, which the JSONException catch does not handle.
            params.put("Android_Id", AppController.mAppOpenData.getAndroidId());
            params.put("Device_Type", AppController.mAppOpenData.getmDeviceType());
            params.put("Brand", AppController.mAppOpenData.getmBrand());
            params.put("Model", AppController.mAppOpenData.getmModel());
            params.put("AppVersion", AppController.mAppOpenData.getStrCurrentVersion());
            params.put("Connection_Type", AppController.mAppOpenData.getmInterNetConnection());
            params.put("Os_Version", AppController.mAppOpenData.getmOsVersion());
            // An empty string is sent when no GCM key has been stored.
            params.put("GCM", PrefHelper.getString(PrefHelper.KEY_GCM, ""));
            // RequestCode.login lets whichever listener was given tell this answer apart from its
            // other requests; the loader shows str_txtLoadingLoader while the post runs.
            RestClient.getInstance().postRequest(context, Request.Method.POST, ApiList.APIs.login.getUrl(), params, listener,
                    RequestCode.login, true, true, context.getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            // On a JSON error only the stack trace is printed: nothing is posted and the listener
            // gets no callback.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object result, String message, String status) {
        // Only the login answer is handled; other request codes fall through silently.
        switch (requestCode) {
            case login:
                // ResponseManager has already stored the student through LoginHelper.doLogin.
                startActivity(new Intent(parent, DashboardActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
        }
    }

    @Override
    public void onException(String message, String status, RequestCode requestCode) {
        switch (requestCode) {
            case login:
                // Shows whatever message the failed request produced, as a short toast.
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
