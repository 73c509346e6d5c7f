/*
 * Payment screen inside DashboardActivity. It shows LoginHelper's due amount and, when Pay is
 * tapped, builds an order id, saves it in PrefHelper and calls PaymentGateway.pay with the amount
 * and id. The gateway's callback reads the id back from preferences and passes it to a new
 * DashboardActivity, then finishes the current one. onClickEvent handles iv_back by asking the
 * host to handle back navigation.
 */
package com.garderio.sahjanadstudent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.helper.PrefHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.util.Global;

import gateway.PaymentGateway;

/**
 * Shows the amount due and hands the payment to the gateway. Its answer restarts the dashboard
 * with "fees_success" (fee details) or "fees_fail" (fees screen).
 */
public class PaymentFragment extends Fragment implements IViewClick, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_dueamount)
    TextView tv_dueamount;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.btn_pay)
    Button btn_pay;

    DashboardActivity parent;
    Unbinder unbinder;
    Global gl;

    public static PaymentFragment newInstance() {
        return new PaymentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (DashboardActivity) getActivity();
        gl = new Global(parent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFonts();
        // String.valueOf shows the number as Java prints it, with no currency symbol or digit
        // grouping.
        tv_amount.setText(String.valueOf(LoginHelper.getInstance().getDueAmount()));
        // Pay is handled by this fragment's own onClick. iv_back arrives separately, through
        // onClickEvent from the host.
        btn_pay.setOnClickListener(this);
    }

    public void setFonts() {
        tv_title.setTypeface(gl.RobotoRegular(parent));
        tv_dueamount.setTypeface(gl.RobotoRegular(parent));
        tv_amount.setTypeface(gl.RobotoBold(parent));
        btn_pay.setTypeface(gl.RobotoRegular(parent));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pay) {
            // The order id is kept across the gateway round trip.
            String orderId = LoginHelper.getInstance().getStudent_Id() + "_" + System.currentTimeMillis();
            PrefHelper.setString(PrefHelper.KEY_ORDER_ID, orderId);
            // The amount is read again from LoginHelper rather than from tv_amount, so the gateway
            // gets the stored value, not the displayed text.
            PaymentGateway.pay(parent, LoginHelper.getInstance().getDueAmount(), orderId, new PaymentGateway.Callback() {
                @Override
                public void onResult(boolean paid) {
                    // A fresh dashboard, whose onCreate routes these extras.
                    Intent i = new Intent(parent, DashboardActivity.class);
                    // The extra's key tells the new dashboard whether payment succeeded; its value
                    // is the order id read back from preferences.
                    i.putExtra(paid ? "fees_success" : "fees_fail", PrefHelper.getString(PrefHelper.KEY_ORDER_ID, ""));
                    parent.startActivity(i);
                    // Finishing removes this dashboard, so pressing back from the new one does not
                    // return to the payment screen.
                    parent.finish();
                }
            });
        }
    }
}
