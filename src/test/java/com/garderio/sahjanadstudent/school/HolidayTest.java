/*
 * Checks the holiday list under Robolectric. Rows show their dates, names carry a suffix for today
 * or later this month, and those names are coloured MARKED. A recycled row must lose that marking,
 * and a search typed before the list arrives must not hide rows while a later search filters. The
 * expected names and dates are relative to today, so the tests hold on any day.
 */
package com.garderio.sahjanadstudent.school;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.fragment.HolidayFragment;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class HolidayTest extends ErpBase {

    /**
     * Text colour of a marked holiday name, as a 32-bit ARGB value.
     */
    private static final int MARKED = 0xFF3F51B5;

    @Test
    public void holidaysShowTheirDatesWithTodaysAndThisMonthsUpcomingOnesMarked() throws Exception {
        RecyclerView rv = holidays();
        LocalDate today = LocalDate.now();
        Map<String, String> shown = new HashMap<>(), expected = new HashMap<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View r = row(rv, i);
            String date = text(r, R.id.tv_date);
            shown.put(text(r, R.id.tv_holiday), date);
            LocalDate d = LocalDate.parse(date, DAY_MONTH_YEAR);
            // The marking rule: same month and not before today. With today the 10th, the 18th is
            // marked, the 5th is not, and next month's 14th is not. The year is not compared.
            boolean marked = d.getMonth() == today.getMonth() && d.getDayOfMonth() >= today.getDayOfMonth();
            assertEquals(text(r, R.id.tv_holiday), marked, ((TextView) r.findViewById(R.id.tv_holiday)).getCurrentTextColor() == MARKED);
        }
        // The holiday on today's date is always named with " (Today)", while the 18th and 26th
        // take whatever suffix suffix gives.
        expected.put("Election Day (Today)", dataDate(0, today.getDayOfMonth()));
        expected.put("Founders' Day" + suffix(18), dataDate(0, 18));
        expected.put("Winter Break" + suffix(26), dataDate(0, 26));
        expected.put("Harvest Festival", dataDate(1, 14));
        expected.put("Summer Vacation", dataDate(5, 1));
        assertEquals(expected, shown);
    }

    @Test
    public void aRecycledRowOfTodaysHolidayLosesItsMarkForAPlainOne() throws Exception {
        RecyclerView rv = holidays();
        // Stays -1 until a row matches, and a later match replaces an earlier one.
        int today = -1, plain = -1;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            String name = text(row(rv, i), R.id.tv_holiday);
            today = name.endsWith("(Today)") ? i : today;
            plain = name.equals("Summer Vacation") ? i : plain;
        }
        View fresh = row(rv, plain);
        int freshName = ((TextView) fresh.findViewById(R.id.tv_holiday)).getCurrentTextColor();
        int freshDate = ((TextView) fresh.findViewById(R.id.tv_date)).getCurrentTextColor();

        RecyclerView.ViewHolder recycled = rv.findViewHolderForAdapterPosition(today);
        // Binding today's holder to a plain row must reset both colours to what a fresh row of
        // that holiday shows.
        rv.getAdapter().bindViewHolder(recycled, plain);
        assertEquals("Summer Vacation", text(recycled.itemView, R.id.tv_holiday));
        assertEquals(freshName, ((TextView) recycled.itemView.findViewById(R.id.tv_holiday)).getCurrentTextColor());
        assertEquals(freshDate, ((TextView) recycled.itemView.findViewById(R.id.tv_date)).getCurrentTextColor());
    }

    @Test
    public void aSearchTypedBeforeTheListArrivesFiltersNothingAndALaterOneFilters() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        View f = openBeforeReply(a, a.findViewById(R.id.ll_holiday), HolidayFragment.class).getView();
        // The search is typed while the reply is still pending.
        typeBeforeReply(a);
        RecyclerView rv = f.findViewById(R.id.rv_holidaylist);
        // All five holidays arrive unfiltered, so the early search hid nothing.
        assertEquals(5, rv.getAdapter().getItemCount());
        // The search is called with the text, the list and one expected row.
        search(a, "harvest", rv, 1);
        assertEquals("Harvest Festival", text(row(rv, 0), R.id.tv_holiday));
    }

    private RecyclerView holidays() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        return filled(open(a, a.findViewById(R.id.ll_holiday), HolidayFragment.class), R.id.rv_holidaylist);
    }

    /** The mark a holiday on day D of this month gets today. */
    private static String suffix(int day) {
        int today = LocalDate.now().getDayOfMonth();
        // For example, with today the 18th, the 18th gives " (Today)". With today the 10th, the
        // 18th gives " (Up Coming This Month)", and with today the 20th it gives nothing.
        return day == today ? " (Today)" : day > today ? " (Up Coming This Month)" : "";
    }
}
