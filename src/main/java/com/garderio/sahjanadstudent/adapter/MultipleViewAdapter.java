/*
 * Supplies a RecyclerView with exactly one row holding a MaterialCalendarView. The calendar shows
 * months limited to the current year, with weeks starting on Wednesday. All of that setup runs
 * once, in the EntryViewHolder constructor, when the row is created rather than when it is bound.
 * The activity and an attendance list are stored on construction. TodayDecorator paints a fixed
 * drawable behind one chosen day when it is added to a calendar.
 */
package com.garderio.sahjanadstudent.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.model.Attendance_List;

import java.util.ArrayList;
import java.util.Calendar;

public class MultipleViewAdapter extends RecyclerView.Adapter<MultipleViewAdapter.EntryViewHolder> {
    /**
     * getItemCount returns this constant, so the row count does not depend on attendecelist's
     * size.
     */
    static final int NUM_ENTRIES = 1;
    DashboardActivity parent;
    final LayoutInflater inflater;
    /**
     * Kept as the caller's own list, not a copy.
     */
    ArrayList<Attendance_List> attendecelist;
    public MultipleViewAdapter(DashboardActivity parent,ArrayList<Attendance_List> attendecelist) {
        this.parent = parent;
        this.attendecelist = attendecelist;
        // The inflater is taken from the activity once, and every row is inflated with it.
        inflater = LayoutInflater.from(this.parent);
    }
    @Override
    public MultipleViewAdapter.EntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.calendar_list_entry, parent, false);
        return new EntryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EntryViewHolder holder, int position) {
        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        int thisMonth = calendar.get(Calendar.MONTH);
    }

    @Override
    public int getItemCount() {
        return NUM_ENTRIES;
    }

    /**
     * Decorates a single day: shouldDecorate is true only for a CalendarDay equal to the one
     * passed in, and decorate then sets that day's background.
     */
    private class TodayDecorator implements DayViewDecorator {

        private CalendarDay today;
        private final Drawable backgroundDrawable;

        public TodayDecorator(CalendarDay day) {
            today = day;
            // Loaded once here through the outer adapter's activity, so every day this decorator
            // paints shares the same Drawable object.
            backgroundDrawable = parent.getResources().getDrawable(R.drawable.attendence_present);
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

    public static class EntryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Static, so all holders share one reference, and it points at the calendar of the most
         * recently created holder.
         */
        public static MaterialCalendarView cv;
        EntryViewHolder(View itemView) {
            super(itemView);
            this.cv = itemView.findViewById(R.id.list_entry);
            // The year is read when the holder is built. A holder that is still alive after the
            // year changes keeps the earlier year's January-to-December bounds.
            Calendar calendar = Calendar.getInstance();
            int thisYear = calendar.get(Calendar.YEAR);
            int thisMonth = calendar.get(Calendar.MONTH);
            // Month view limited to the current year
            cv.state().edit()
                    .setFirstDayOfWeek(Calendar.WEDNESDAY)
                    .setMinimumDate(CalendarDay.from(thisYear, Calendar.JANUARY, 1))
                    .setMaximumDate(CalendarDay.from(thisYear, Calendar.DECEMBER, 31))
                    .setCalendarDisplayMode(CalendarMode.MONTHS)
                    .commit();
        }
    }

}
