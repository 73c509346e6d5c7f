/*
 * Shows a month calendar limited to the current academic year and paints a drawable behind every
 * day of the current month. The 3rd of the month gets an extra decorator with a different
 * drawable. setUpCalender runs once from onActivityCreated, after onCreateView has bound cv. It
 * reads today's date, sets the range, then adds one decorator per day and records each day in
 * calendarDays.
 */
package com.garderio.sahjanadstudent.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.util.DrawableUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalenderFragment extends Fragment implements IViewClick {

    @BindView(R.id.cv)
    MaterialCalendarView cv ;
    /**
     * Set from today's date in setUpCalender; the month is 0-based, as from Calendar.MONTH.
     */
    int year,month;
    /**
     * Cast from getActivity in onCreate, so any host other than DashboardActivity fails with a
     * ClassCastException.
     */
    DashboardActivity parent;
    List<CalendarDay> calendarDays;
    public static CalenderFragment newInstance() { return new CalenderFragment(); }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent=(DashboardActivity)getActivity() ;
        calendarDays=new ArrayList<>();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_calender, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpCalender();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
    /**
     * Only the back-arrow id is handled; any other view id does nothing.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId())
        {
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }

    public void setUpCalender(){
        Calendar cal = Calendar.getInstance();
        year=cal.get(Calendar.YEAR);
        month=cal.get(Calendar.MONTH);

        // The length of the current month; for example, a February outside a leap year gives 28,
        // so 28 decorators are added.
        int numberOfDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        // the allowed range is the academic year, June to May of the next year
        if (month < Calendar.JUNE) {
            cv.state().edit()
                    .setMinimumDate(CalendarDay.from(year-1, Calendar.JUNE, 1))
                    .setMaximumDate(CalendarDay.from(year, Calendar.MAY, 31))
                    .setCalendarDisplayMode(CalendarMode.MONTHS)
                    .commit();
        }else {
            cv.state().edit()
                    .setMinimumDate(CalendarDay.from(year, Calendar.JUNE, 1))
                    .setMaximumDate(CalendarDay.from(year+1, Calendar.MAY, 31))
                    .setCalendarDisplayMode(CalendarMode.MONTHS)
                    .commit();
        }
        // i runs from 0 to numberOfDays - 1, so the days passed are 1 to numberOfDays.
        for (int i = 0; i < numberOfDays; i++) {
            CalendarDay day = CalendarDay.from(year, month, i + 1);
            calendarDays.add(day);
            cv.addDecorator(new Decorator(day, DrawableUtils.getCircleDrawableWithText1(parent)));
        }
        // The 3rd of the current month ends up with two matching decorators: the one from the loop
        // and this one with a different drawable.
        CalendarDay day = CalendarDay.from(year, month, 3);
        cv.addDecorator(new Decorator(day, DrawableUtils.getCircleDrawableWithText(parent)));
    }


    /**
     * Matches exactly one day by equality and only sets its background drawable.
     */
    private class Decorator implements DayViewDecorator {

        private final Drawable backgroundDrawable;
        private final CalendarDay today;


        public Decorator(CalendarDay today, Drawable color) {
            this.today = today;
            this.backgroundDrawable = color;
        }

        @Override
        public boolean shouldDecorate(CalendarDay date) {
            return today.equals(date);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(backgroundDrawable);

        }
    }
}
