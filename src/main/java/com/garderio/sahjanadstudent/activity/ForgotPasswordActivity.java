/*
 * Shows a screen with a mobile-number field in Roboto Regular, whose back icon, button and system
 * back all return to LoginActivity and close this screen. ButterKnife binds the views in onCreate
 * before setFont and setListner use them.
 */
package com.garderio.sahjanadstudent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.util.Global;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    ForgotPasswordActivity parent;
    Global global;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_forgotpass)
    TextView tv_forgotpass;
    @BindView(R.id.til_mobile)
    TextInputLayout til_mobile;
    @BindView(R.id.tie_mobile)
    TextInputEditText tie_mobile;
    @BindView(R.id.btn_get_password)
    Button btn_get_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        parent = this;
        ButterKnife.bind(this);
        global = new Global(parent);
        setFont();
        setListner();
    }

    public void setListner() {
        iv_back.setOnClickListener(this);
        btn_get_password.setOnClickListener(this);
    }

    public void setFont() {
        // Each view gets the typeface from Global.RobotoRegular, so the fields must already be
        // bound.
        tv_forgotpass.setTypeface(global.RobotoRegular(parent));
        tie_mobile.setTypeface(global.RobotoRegular(parent));
        til_mobile.setTypeface(global.RobotoRegular(parent));
        btn_get_password.setTypeface(global.RobotoRegular(parent));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back icon: opens the login screen, finishes this one and slides in the back
                // direction.
                startActivity(new Intent(parent, LoginActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                break;
            case R.id.btn_get_password:
                // The get-password button also returns to the login screen without reading the
                // mobile field, but slides in the forward direction.
                startActivity(new Intent(parent, LoginActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first; LoginActivity is then started
        // explicitly so back always lands on the login screen.
        super.onBackPressed();
        startActivity(new Intent(parent, LoginActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
