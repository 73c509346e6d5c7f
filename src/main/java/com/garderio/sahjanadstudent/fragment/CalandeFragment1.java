/*
 * Shows a month calendar limited to the current academic year and marks the days that have events
 * in the month on screen. On activity creation it builds a progress dialog that cannot be
 * cancelled, sets the date range and listeners, and requests the current month's events. Each
 * month swipe waits 200 ms, then requests that month and updates the year and month fields.
 * onComplete copies the returned days and, 500 ms later, decorates and selects each one in the
 * month captured when the reply arrived. Selection therefore marks event days, and the tap handler
 * uses it to choose between opening details and showing a toast.
 */
package com.garderio.sahjanadstudent.fragment;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.core.FragmentNavigationInfo;
import com.garderio.sahjanadstudent.customView.GenericView;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Calender_Event_List_Monthwise;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CalandeFragment1 extends Fragment implements IViewClick, RequestListener {

    @BindView(R.id.calendar_view)
    MaterialCalendarView calendar_view;
    /**
     * The month is 0-based, as from Calendar.MONTH, and each request adds 1. onComplete reads both
     * fields to place the returned days.
     */
    int year, month;
    DashboardActivity parent;
    /**
     * Created in onActivityCreated; the lifecycle methods below dismiss it without a null check,
     * so they rely on it existing.
     */
    Dialog dialog;
    ArrayList<Calender_Event_List_Monthwise> calender_event_list_monthwises;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    Handler h = new Handler();

    public static CalandeFragment1 newInstance() {
        return new CalandeFragment1();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (DashboardActivity) getActivity();
        calender_event_list_monthwises = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_calande_fragment1, container, false);
        ButterKnife.bind(this, rootView);


        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog cannot be closed by back press or an outside touch, so only the code's own
        // dismiss calls remove it.
        dialog = new Dialog(parent, R.style.DialogTheme);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_progress_bar);
        TextView tv_dialog_title = (TextView) GenericView.findViewById(dialog, R.id.tv_dialog_title);
        tv_dialog_title.setText("Please wait");

        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);

        // Multiple selection lets every event day of the month stay selected at once.
        calendar_view.setSelectionMode(calendar_view.SELECTION_MODE_MULTIPLE);
        // the allowed range is the academic year, June to May of the next year
        if (month < Calendar.JUNE) {
            calendar_view.state().edit()
                    .setMinimumDate(CalendarDay.from(year - 1, Calendar.JUNE, 1))
                    .setMaximumDate(CalendarDay.from(year, Calendar.MAY, 31))
                    .setCalendarDisplayMode(CalendarMode.MONTHS)
                    .commit();
        } else {
            calendar_view.state().edit()
                    .setMinimumDate(CalendarDay.from(year, Calendar.JUNE, 1))
                    .setMaximumDate(CalendarDay.from(year + 1, Calendar.MAY, 31))
                    .setCalendarDisplayMode(CalendarMode.MONTHS)
                    .commit();
        }

        calendar_view.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // Runs 200 ms after the swipe. Any open dialog is closed first, and getEventlist
                // then shows it again for the new request.
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog.isShowing()) {
                            dialog.dismiss(); // when the task active then close the dialog
                        }
                        // CalendarDay months here follow Calendar's 0-based numbering, since
                        // CalendarDay.from is given Calendar.JUNE, so adding 1 sends 1 to 12.
                        getEventlist(date.getMonth() + 1, date.getYear());
                        // These fields are updated right after the request is issued, because
                        // onComplete reads them to decide which month the returned days belong to.
                        month = date.getMonth();
                        year = date.getYear();
                    }
                }, 200);
            }
        });

        calendar_view.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // The flag is the day's state after the tap. Tapping a selected event day gives
                // false, so the day is reselected and its detail screen opens. Tapping an unmarked
                // day gives true, so a toast is shown and the selection is undone.
                if (!selected) {
                    calendar_view.setDateSelected(date, true);
                    // The detail screen gets a 1-based month, matching what the event request
                    // sends.
                    FragmentNavigationInfo mFragmentNavigationInfo = new FragmentNavigationInfo(EventDetailFragment.newInstance(date.getDay(), date.getMonth() + 1, date.getYear()));
                    parent.addFragment(mFragmentNavigationInfo);
                } else {
                    Toast.makeText(parent, "No Events Found", Toast.LENGTH_SHORT).show();
                    calendar_view.setDateSelected(date, false);
                }

            }
        });
        // The first load uses the current month set above, converted to 1-based.
        getEventlist(month + 1, year);
    }

    @Override
    public void onClickEvent(View view) {
        parent.manageBackpressed();
    }

    public void getEventlist(int month, int year) {
        // The dialog is shown through runOnUiThread, which runs at once when already on the UI
        // thread. A failure in show is only printed, and the request below is still sent.
        parent.runOnUiThread(() -> {
            try {
                if (dialog != null) {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        try {
            JSONObject object = new JSONObject();
            // The body holds the branch id, the class id, the 1-based month and the year.
            object.put("Branch_Id", LoginHelper.getInstance().getBranch_Id());
            object.put("Class_Id", LoginHelper.getInstance().getClassID());
            object.put("Month1", month);
            object.put("Year1", year);
            // The reply comes back to this fragment's onComplete or onException, tagged
            // geteventList.
            RestClient.getInstance()
                    .postRequest(parent, Request.Method.POST,
                            ApiList.APIs.geteventList.getUrl(), object, CalandeFragment1.this,
                            RequestCode.geteventList, true, false, "Loading...");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the dialog without a check, relying on onActivityCreated having created it
        // before the fragment can pause.
        dialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
    }

    @Override
    public void onComplete(RequestCode code, Object data, String resultMessage, String status) {
        switch (code) {

            case geteventList:
                calender_event_list_monthwises.clear();
                // Data is cast unchecked to a list of monthly event entries, each giving a day of
                // the month in Day1.
                calender_event_list_monthwises.addAll((List<Calender_Event_List_Monthwise>) data);

                final int shownYear = year, shownMonth = month;
                final List<Calender_Event_List_Monthwise> shownDays = new ArrayList<>(calender_event_list_monthwises);
                // Each pass adds new decorators and never removes old ones, so marks from earlier
                // replies stay on their own dates.
                new Handler().postDelayed(() -> {
                    for (int i = 0; i < shownDays.size(); i++) {
                        // Uses this reply's days and the month shown when it came, so a month
                        // change or another reply before this runs leaves the days in their own month.
                        CalendarDay day = CalendarDay.from(shownYear, shownMonth, shownDays.get(i).Day1);
                        calendar_view.addDecorator(new Decorator(day, R.drawable.red_circle));
                        // Selecting the day is what makes a later tap on it open the event
                        // details.
                        calendar_view.setDateSelected(day, true);
                    }
                }, 500);

                // The dialog closes as soon as the reply is handled, before the delayed marking
                // runs.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;

        }
    }

    @Override
    public void onException(String msg, String status, RequestCode code) {
        switch (code) {
            case geteventList:
                // Closes the dialog and shows the message; marks from earlier months are left in
                // place.
                dialog.dismiss();
                Toast.makeText(parent, msg, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Matches exactly one day by equality and gives it the drawable background plus a dot of
     * radius 7 in the primary color.
     */
    private class Decorator implements DayViewDecorator {

        private final Drawable backgroundDrawable;
        private final CalendarDay today;


        public Decorator(CalendarDay today, int color) {
            this.today = today;
            // The int argument is a drawable resource id (R.drawable.red_circle at the only call),
            // loaded once per decorator.
            this.backgroundDrawable = parent.getResources().getDrawable(color);
        }

        @Override
        public boolean shouldDecorate(CalendarDay date) {
            return today.equals(date);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(backgroundDrawable);
            view.addSpan(new DotSpan(7, parent.getResources().getColor(R.color.colorPrimary)));
        }
    }
}
