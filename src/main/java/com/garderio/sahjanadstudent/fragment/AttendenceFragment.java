/*
 * Shows the student's daily attendance on a month calendar, together with summary counts for the
 * academic year. onActivityCreated limits the calendar to June–May, requests the current month,
 * and on each month swipe requests the new month 200 ms later. getattendence shows a blocking
 * progress dialog and posts the month and year. onComplete colours each returned day after a
 * further 200 ms, closes the dialog and fills the counts; onException closes the dialog and resets
 * the counts to zero. The month and year fields (0-based month) and the dialog field are shared
 * across these calls.
 */
package com.garderio.sahjanadstudent.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.adapter.MultipleViewAdapter;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.customView.GenericView;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Attandance;
import com.garderio.sahjanadstudent.model.Attendance_List_With_Year;
import com.garderio.sahjanadstudent.model.Attendance_Summary_With_Year;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AttendenceFragment extends Fragment implements  IViewClick, RequestListener{

    Activity mContext;
    /**
     * Static, so every instance shares it; each onCreate overwrites it. Decorator reads resources
     * through it.
     */
    static DashboardActivity parent;
    Global gl;
    Unbinder unbinder;
    /**
     * month holds a 0-based Calendar month, and each request adds 1 to it. Both fields are read by
     * onComplete to place the returned days.
     */
    int month, year;
    @BindView(R.id.cv)
    MaterialCalendarView cv;


    ArrayList<CalendarDay> dates;
    ArrayList<Attendance_List_With_Year> attendecelist;
    ArrayList<Attendance_Summary_With_Year> attendance_summaries;

    @BindView(R.id.tv_present)
    TextView tv_present;

    @BindView(R.id.tv_absent)
    TextView tv_absent;

    @BindView(R.id.tv_leave)
    TextView tv_leave;

    @BindView(R.id.tv_holiday)
    TextView tv_holiday;
    @BindView(R.id.tv_per)
    TextView tv_per;
    @BindView(R.id.tv_title)
    TextView tv_title;

    MultipleViewAdapter adapter;
    /**
     * Used to delay each month-change request by 200 ms.
     */
    Handler h = new Handler();

    Dialog dialog;

    public AttendenceFragment() {
        // Required empty public constructor
    }


    public static AttendenceFragment newInstance() {
        return new AttendenceFragment();
    }

    HashSet<CalendarDay> list;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (DashboardActivity) getActivity();
        gl = new Global(parent);
        attendecelist = new ArrayList<>();
        attendance_summaries = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFonts();
        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        // Limit the calendar to the current academic year, June to May
        if (month < Calendar.JUNE) {
            cv.state()
                    .edit()
                    .setMinimumDate(CalendarDay.from(year - 1, Calendar.JUNE, 1))
                    .setMaximumDate(CalendarDay.from(year, Calendar.MAY, 31))
                    .setCalendarDisplayMode(CalendarMode.MONTHS)
                    .commit();
        } else {

            cv.state()
                    .edit()
                    .setMinimumDate(CalendarDay.from(year, Calendar.JUNE, 1))
                    .setMaximumDate(CalendarDay.from(year + 1, Calendar.MAY, 31))
                    .setCalendarDisplayMode(CalendarMode.MONTHS)
                    .commit();
        }
        // Converts to 1–12; for example, March is 2 here and is sent as 3.
        getattendence(month + 1, year);
        cv.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, final CalendarDay date) {
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // month and year are updated after the request goes out; onComplete then
                        // reads them to place the reply's days.
                        getattendence(date.getMonth() + 1, date.getYear());

                        month = date.getMonth();
                        year = date.getYear();
                    }
                }, 200);

            }
        });
    }

    public void setFonts() {
        tv_title.setTypeface(gl.RobotoRegular(parent));
        tv_present.setTypeface(gl.RobotoBold(parent));
        tv_absent.setTypeface(gl.RobotoBold(parent));
        tv_leave.setTypeface(gl.RobotoBold(parent));
        tv_holiday.setTypeface(gl.RobotoBold(parent));
    }

    /**
     * month must be 1–12, as sent in Month1; year is sent as Year1.
     */
    public void getattendence(int month, int year) {

        // Every call makes a new blocking dialog; one still showing from an earlier overlapping
        // call is dismissed before the field is overwritten.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Uses mContext from onAttach. The dialog cannot be cancelled by back or outside touches,
        // so only onComplete's delayed task or onException closes it.
        dialog = new Dialog(mContext, R.style.DialogTheme);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_progress_bar);
        TextView tv_dialog_title = (TextView) GenericView.findViewById(dialog, R.id.tv_dialog_title);
        tv_dialog_title.setText("Please wait");
        try {
            // Any exception from show is only printed, and the request is still sent.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject jreq = new JSONObject();
        try {
            jreq.put("Month1", month);
            jreq.put("Student_Id", LoginHelper.getInstance().getStudent_Id());
            jreq.put("Year1", year);
            Log.d("Record", jreq.toString());

            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getattendece.getUrl(), jreq, AttendenceFragment.this,
                    RequestCode.getattendece, true, false, getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_attendence, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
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
        // Nulls every bound view field through AttendenceFragment_ViewBinding.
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

    /**
     * Colours a single day: shouldDecorate matches only the exact CalendarDay given to the
     * constructor. Decorators added to cv are never removed, so they build up across replies, but
     * each one affects only its own day.
     */
    private class Decorator implements DayViewDecorator {

        private final Drawable backgroundDrawable;
        private final CalendarDay today;

        public Decorator(CalendarDay date, int attendenceStatus) {
            today = date;
            // The drawable is loaded once, from a resource id, through the static parent.
            backgroundDrawable = parent.getResources().getDrawable(attendenceStatus);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return today.equals(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(backgroundDrawable);
        }
    }


    @Override
    public void onComplete(RequestCode requestCode, final Object response, String message, String responseCode) {
        switch (requestCode) {
            case getattendece:
                // RestClient must deliver an Attandance for this request code, or the cast throws.
                final Attandance attandance = (Attandance) response;
                attendecelist.clear();
                attendecelist.addAll(attandance.Attendance_List_With_Year);
                // Decoration runs 200 ms later with this reply's days, in the month and year shown
                // when it came, so a swipe or another reply in between moves no day.
                final int shownYear = year, shownMonth = month;
                final List<Attendance_List_With_Year> shownDays = new ArrayList<>(attendecelist);
                new Handler().postDelayed(new Runnable() {
                                  @Override
                                  public void run() {
                                      for (int i = 0; i < shownDays.size(); i++) {
                                          // Day comes from the server and is combined with the
                                          // captured 0-based month; for example, Day 5 with
                                          // shownMonth 2 gives the 5th of March. Codes match
                                          // case-insensitively, and a code other than P, A, L or H
                                          // gets no decorator.
                                          CalendarDay date = CalendarDay.from(shownYear, shownMonth, shownDays.get(i).Day);
                                          if (shownDays.get(i).Code.equalsIgnoreCase("P")) {
                                              cv.addDecorator(new Decorator(date, R.drawable.attendence_present));
                                          } else if (shownDays.get(i).Code.equalsIgnoreCase("A")) {
                                              cv.addDecorator(new Decorator(date, R.drawable.attendence_absence));
                                          } else if (shownDays.get(i).Code.equalsIgnoreCase("L")) {
                                              cv.addDecorator(new Decorator(date, R.drawable.attendence_leave));
                                          } else if (shownDays.get(i).Code.equalsIgnoreCase("H")) {
                                              cv.addDecorator(new Decorator(date, R.drawable.attendence_sunday));
                                          }
                                      }
                                      // The dialog closes only after decorating, so it covers the
                                      // 200 ms wait.
                                      dialog.dismiss();
                                  }
                              }
                        , 200);

                // Reads only the first summary entry, so at least one is expected.
                // TextUtils.isEmpty treats null and "" alike, and either falls back to a zero
                // label; for example, a PresentPer of "85.5" shows as "85.5%". tv_holiday is not
                // updated here.
                if (!TextUtils.isEmpty(attandance.Attendance_Summary_With_Year.get(0).PresentPer)) {
                    tv_per.setText(attandance.Attendance_Summary_With_Year.get(0).PresentPer + "%");
                } else {
                    tv_per.setText("0%");
                }
                if (!TextUtils.isEmpty(attandance.Attendance_Summary_With_Year.get(0).Present)) {
                    tv_present.setText("Present ( " + attandance.Attendance_Summary_With_Year.get(0).Present + " )");

                } else {
                    tv_present.setText("Present( 0 )");
                }

                if (!TextUtils.isEmpty(attandance.Attendance_Summary_With_Year.get(0).Absent)) {
                    tv_absent.setText("Absent ( " + attandance.Attendance_Summary_With_Year.get(0).Absent + " )");
                } else {
                    tv_absent.setText("Absent ( 0 )");
                }

                if (!TextUtils.isEmpty(attandance.Attendance_Summary_With_Year.get(0).On_Leave)) {
                    tv_leave.setText("Leave ( " + attandance.Attendance_Summary_With_Year.get(0).On_Leave + " )");
                } else {
                    tv_leave.setText("Leave ( 0 )");
                }


                break;
        }
    }

    @Override
    public void onException(String message, String responseCode, RequestCode requestCode) {
        switch (requestCode) {
            case getattendece:
                // Calendar decorators from earlier replies stay in place; only the summary labels
                // are reset.
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                tv_per.setText("0%");
                tv_present.setText("Present ( 0 )");
                tv_absent.setText("Absent ( 0 )");
                tv_leave.setText("Leave ( 0 )");
                break;
        }
    }
}
