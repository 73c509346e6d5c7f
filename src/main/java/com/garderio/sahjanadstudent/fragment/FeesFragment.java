/*
 * Shows a fees menu inside the dashboard activity with two choices, pay and fee details. After the
 * activity is created, it styles the three labels and listens for clicks on both choice rows.
 * onClick maps the tapped row to a new PaymentFragment or FeesDetailFragment and asks the
 * dashboard to add it. Views are bound in onCreateView and released in onDestroyView.
 */
package com.garderio.sahjanadstudent.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.core.FragmentNavigationInfo;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.util.Global;

public class FeesFragment extends Fragment implements IViewClick, View.OnClickListener {
    Unbinder unbinder;
    DashboardActivity parent;
    Activity mContext;
    Global gl;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.ll_feesdetail)
    LinearLayout ll_feesdetail;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_feesdetail)
    TextView tv_feesdetail;

    public static FeesFragment newInstance() {
        return new FeesFragment();
    }

    public FeesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is a DashboardActivity; navigation and back handling both go through
        // it.
        parent = (DashboardActivity) getActivity();
        gl=new Global(parent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_fees, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound rows and labels are set by now.
        setFont();
        setListner();
    }

    public void setFont(){
        tv_title.setTypeface(gl.RobotoRegular(parent));
        tv_pay.setTypeface(gl.RobotoBold(parent));
        tv_feesdetail.setTypeface(gl.RobotoBold(parent));
    }

    public void setListner(){
        // This fragment listens to both rows, and onClick tells them apart by view id.
        ll_pay.setOnClickListener(this);
        ll_feesdetail.setOnClickListener(this);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            this.mContext=(Activity) context;
        }
    }

    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; they are bound again the next time onCreateView inflates the
        // layout.
        unbinder.unbind();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            // Defers to the dashboard's own back handling.
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each tap builds a new fragment instance wrapped for navigation; only the two row ids are
        // matched.
        FragmentNavigationInfo fragmentNavigationInfo = null;
        switch (v.getId()) {
            case R.id.ll_pay:
                fragmentNavigationInfo= new FragmentNavigationInfo(PaymentFragment.newInstance());
                break;
            case R.id.ll_feesdetail:
                fragmentNavigationInfo= new FragmentNavigationInfo(FeesDetailFragment.newInstance());
                break;
        }
        // Hands the wrapped fragment to the dashboard's addFragment for display.
        parent.addFragment(fragmentNavigationInfo);
    }
}
