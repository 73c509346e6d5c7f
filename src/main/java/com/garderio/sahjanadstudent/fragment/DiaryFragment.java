/*
 * Shows a menu of four rows, assignment, syllabus, exam paper and timetable, and opens the
 * matching fragment when one is tapped. onCreateView binds the views, then onActivityCreated sets
 * fonts and makes this fragment each row's click listener. onClick wraps the chosen fragment in a
 * FragmentNavigationInfo and passes it to the dashboard activity, which adds it.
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

public class DiaryFragment extends Fragment implements IViewClick, View.OnClickListener {
    Global gl;
    Unbinder unbinder;
    @BindView(R.id.ll_timetable)
    LinearLayout ll_timetable;
    @BindView(R.id.tv_syllabus)
    TextView tv_syllabus;
    @BindView(R.id.ll_exampaper)
    LinearLayout ll_exampaper;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_assignment)
    LinearLayout ll_assignment;
    @BindView(R.id.ll_syllabus)
    LinearLayout ll_syllabus;
    @BindView(R.id.tv_exampaper)
    TextView tv_exampaper;
    @BindView(R.id.tv_assignment)
    TextView tv_assignment;
    @BindView(R.id.tv_timetable)
    TextView tv_timetable;
    DashboardActivity parent;
    Activity mContext;

    public static DiaryFragment newInstance() {
        return new DiaryFragment();
    }

    public DiaryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parent must be a DashboardActivity; it supplies the Context for fonts and carries out
        // the navigation in onClick and onClickEvent.
        parent = (DashboardActivity) getActivity();
        gl = new Global(parent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both calls use bound views, which exist only after onCreateView has run.
        setfonts();
        setlistner();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_diary, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity)
            this.mContext = (DashboardActivity) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets all nine bound fields to null; a second call would throw.
        unbinder.unbind();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // setlistner registers this method on exactly the four rows handled below, and each case
        // picks one destination fragment.
        FragmentNavigationInfo f = null;
        switch (v.getId()) {
            case R.id.ll_assignment:
                f = new FragmentNavigationInfo(AssignmentFragment.newInstance());
                break;
            case R.id.ll_syllabus:
                f = new FragmentNavigationInfo(SyllabusFragment.newInstance());
                break;
            case R.id.ll_exampaper:
                f = new FragmentNavigationInfo(ExampaperFragment.newInstance());
                break;
            case R.id.ll_timetable:
                f = new FragmentNavigationInfo(TimetableFragment.newInstance());
                break;
        }
        // The dashboard activity performs the transaction; this fragment only chooses the
        // destination.
        parent.addFragment(f);
    }

    public void setlistner() {
        // A single listener serves all four rows, and onClick tells them apart by view id.
        ll_assignment.setOnClickListener(this);
        ll_syllabus.setOnClickListener(this);
        ll_exampaper.setOnClickListener(this);
        ll_timetable.setOnClickListener(this);
    }
    public void setfonts() {
        // The title uses the regular face and the four row labels the bold one, each loaded
        // through Global with parent as the Context.
        tv_title.setTypeface(gl.RobotoRegular(parent));
        tv_assignment.setTypeface(gl.RobotoBold(parent));
        tv_syllabus.setTypeface(gl.RobotoBold(parent));
        tv_exampaper.setTypeface(gl.RobotoBold(parent));
        tv_timetable.setTypeface(gl.RobotoBold(parent));

    }

}
