/*
 * Shows a results menu inside DashboardActivity with two rows, each of which opens another
 * fragment. ButterKnife binds the views in onCreateView. Fonts and click listeners are applied in
 * onActivityCreated, once those fields exist, and the bindings are released in onDestroyView. Taps
 * on the two rows reach onClick, which pushes a FinalResultFragment or a UnitTestFragment through
 * the parent's addFragment. onClickEvent forwards a back tap to the parent.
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

public class ResultFragment  extends Fragment implements IViewClick,View.OnClickListener {
    Activity mContext;
    DashboardActivity parent;
    Unbinder unbinder;

    // @formatter:off
    @BindView(R.id.ll_unittest) LinearLayout ll_unittest;
    @BindView(R.id.ll_semresult) LinearLayout ll_semresult;
    @BindView(R.id.tv_unittest) TextView tv_unittest;
    @BindView(R.id.tv_semresult) TextView tv_semresult;
    @BindView(R.id.tv_title) TextView tv_title;
    Global gl;

    // @formatter:on
    public static ResultFragment newInstance() {
        return new ResultFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is any other activity. parent is then
        // used by every click path and as the argument of each font lookup.
        parent = (DashboardActivity) getActivity();
        gl = new Global(parent);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the bound view fields are non-null here. Calling these
        // methods earlier, for example in onCreate, would dereference null views.
        setfonts();
        setlistner();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result, container, false);

        // The Unbinder is kept so onDestroyView can release exactly these bindings.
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
        // Unbinding a second time throws IllegalStateException, so this relies on onDestroyView
        // running once for each onCreateView.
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
        switch (v.getId()) {
            case R.id.ll_semresult:
                // Each tap creates a new fragment instance, so repeated taps push separate
                // entries.
                parent.addFragment(new FragmentNavigationInfo(FinalResultFragment.newInstance()));
                break;
            case R.id.ll_unittest:
                parent.addFragment(new FragmentNavigationInfo(UnitTestFragment.newInstance()));
                break;
            default:
                parent.addFragment(null);
                break;
        }


    }
    public void setlistner()
    {
        ll_unittest.setOnClickListener(this);
        ll_semresult.setOnClickListener(this);
    }
    public void setfonts()
    {
        // The title gets the regular face and both row labels get the bold one, each obtained from
        // Global using the parent activity.
        tv_title.setTypeface(gl.RobotoRegular(parent));
        tv_unittest.setTypeface(gl.RobotoBold(parent));
        tv_semresult.setTypeface(gl.RobotoBold(parent));

    }

}
