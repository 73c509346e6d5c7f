/*
 * Drives the dashboard's calendar under Robolectric for one login. It waits until the current
 * month's event days are selected and dotted in one colour, then moves one month forward or back,
 * as the calendar allows. It taps a marked day in that month and follows the day's single event
 * into its detail screen. The helpers compute days relative to today's month, run the main looper
 * until marks appear, find a day's cell by walking the view tree, and read a dot's colour by
 * drawing its span onto a recording canvas.
 */
package com.garderio.sahjanadstudent.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.fragment.CalandeFragment1;
import com.garderio.sahjanadstudent.fragment.EventDetailFragment;
import com.garderio.sahjanadstudent.fragment.EventFragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class CalendarTest extends ErpBase {

    @Test
    public void eventDaysOfEachMonthAreMarkedAndADayListsItsEvents() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        MaterialCalendarView cv = open(a, a.findViewById(R.id.ll_calender), CalandeFragment1.class).getView().findViewById(R.id.calendar_view);
        // The calendar reports these marks through getSelectedDates.
        List<CalendarDay> marked = Arrays.asList(day(0, 5), day(0, 14), day(0, 22));
        // Only the last of the three days is awaited before all three are checked.
        waitForMarks(cv, marked.get(2));
        // Comparing sets ignores the order of selection, but any extra selected day still fails
        // the test.
        assertEquals(new HashSet<>(marked), new HashSet<>(cv.getSelectedDates()));
        for (CalendarDay d : marked) {
            assertEquals("dot of " + d, 0xFF3F51B5, dotColour(cell(cv, d)));
        }

        // another month of the academic year: the stand-in has a trip next month and a workshop last month
        boolean next = cv.canGoForward();
        // canGoForward picks the direction, so the test passes wherever today falls in the
        // calendar's range. Each direction then has its own day, name, type and description below.
        CalendarDay other = next ? day(1, 9) : day(-1, 20);
        if (next) {
            cv.goToNext();
        } else {
            cv.goToPrevious();
        }
        waitForMarks(cv, other);
        // The click on the cell is what brings up the event list for that day.
        cell(cv, other).performClick();
        waitFor("the day's events", () -> screen(a) instanceof EventDetailFragment);
        RecyclerView events = filled(screen(a), R.id.rv_events);
        assertEquals(1, events.getAdapter().getItemCount());
        // The month offset given to dataDate matches the month of other, so the expected text
        // names the same day.
        String name = next ? "Field Trip" : "Art Workshop", date = dataDate(next ? 1 : -1, other.getDay());
        assertEquals(name, text(row(events, 0), R.id.tv_eventname));
        assertEquals(date, text(row(events, 0), R.id.tv_eventdate));
        assertEquals(next ? "Trip" : "Workshop", text(row(events, 0), R.id.tv_eventtype));

        // Opening the first row leads to the event's own screen, which must repeat the row's name
        // and date and add the description.
        View e = open(a, row(events, 0), EventFragment.class).getView();
        assertEquals(name, text(e, R.id.tv_eventtitle1));
        assertEquals(date, text(e, R.id.tv_eventdate1));
        assertEquals(next ? "Visit to the city museum" : "Paper craft with the art teacher", text(e, R.id.tv_eventdesc1));
    }

    /**
     * Counts months from year zero so that adding months carries across year ends; the arithmetic
     * treats months as 0 to 11. For example, year 10, month 11, plus 1 gives m = 120 + 11 + 1 =
     * 132, which is year 11, month 0. Minus 1 from month 0 of year 10 gives 119, which is year 9,
     * month 11.
     */
    private static CalendarDay day(int months, int day) {
        CalendarDay now = CalendarDay.today();
        int m = now.getYear() * 12 + now.getMonth() + months;
        return CalendarDay.from(m / 12, m % 12, day);
    }

    /** Runs the main looper with its clock moving on (the screen marks days after delays) until the day is marked. */
    private static void waitForMarks(MaterialCalendarView cv, CalendarDay day) {
        waitFor("the marks", () -> {
            // Each poll moves the paused looper's clock on by 100 ms, so work posted with a delay
            // gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cv.getSelectedDates().contains(day);
        });
    }

    /** The calendar's shown cell of that day. */
    private static View cell(View v, CalendarDay d) throws Exception {
        // Only a visible DayView counts as a cell. Its date is read reflectively through getDate,
        // and setAccessible lets the call go through even when the class is not reachable from
        // this package.
        if (v.getClass().getSimpleName().equals("DayView") && v.getVisibility() == View.VISIBLE) {
            java.lang.reflect.Method date = v.getClass().getMethod("getDate");
            date.setAccessible(true);
            return d.equals(date.invoke(v)) ? v : null;
        }
        // The search is depth first and returns the first match, or null if none is found. The
        // loop condition also stops at once for views that are not groups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = cell(((ViewGroup) v).getChildAt(i), d);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The colour the cell's dot is painted in. */
    private static int dotColour(View cell) {
        Spanned label = (Spanned) ((android.widget.TextView) cell).getText();
        int[] painted = {0};
        // The first DotSpan draws onto a Canvas whose drawCircle only records the paint's colour,
        // so nothing is rendered. The one-element array lets the anonymous class hand that colour
        // back. The numbers passed are only layout positions.
        label.getSpans(0, label.length(), DotSpan.class)[0].drawBackground(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                painted[0] = paint.getColor();
            }
        }, new Paint(), 0, 10, 0, 8, 10, label, 0, label.length(), 0);
        return painted[0];
    }
}
