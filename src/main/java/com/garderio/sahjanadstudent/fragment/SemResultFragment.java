/*
 * Shows the semester result screen, which here holds only a title view. The title is bound in
 * onCreateView, given its font in onActivityCreated and unbound in onDestroyView. Back taps reach
 * the host through onClickEvent.
 */
package com.garderio.sahjanadstudent.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.util.Global;

public class SemResultFragment extends Fragment implements IViewClick {

    DashboardActivity parent;
    Global global;
    Unbinder unbinder;
    Activity mContext;

    @BindView(R.id.tv_title)
    TextView tv_title;

    public SemResultFragment() {
    }

    public static SemResultFragment newInstance() {
        return new SemResultFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is non-null here because onAttach has already run. The cast fails if the
        // host is not a DashboardActivity.
        parent = (DashboardActivity) getActivity();
        global = new Global(parent);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sem_result, container, false);
        // Keeps the Unbinder so onDestroyView can clear tv_title for this same view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so tv_title is already bound.
        setFonts();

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
        // After this tv_title is null. Each unbind must follow exactly one bind.
        unbinder.unbind();
    }

    @Override
    public void onClickEvent(View v) {
        // Only iv_back is handled, through the host's back handling. Other ids are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }


    public void setFonts() {

        tv_title.setTypeface(global.RobotoRegular(parent));
    }
}
