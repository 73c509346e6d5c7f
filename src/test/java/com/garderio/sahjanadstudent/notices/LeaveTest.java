/*
 * Tests of the leave tile. The list's oldest application is checked as an approved two-day sick
 * leave dated relative to today. A new application is then filled in through AddLeaveFragment: a
 * typed leave type, two dates chosen in the date picker, and a reason. After it is applied, the
 * new application must appear first in the list as Pending with the dates that were picked. pick
 * drives the DatePickerDialog the way a user would.
 */
package com.garderio.sahjanadstudent.notices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.fragment.AddLeaveFragment;
import com.garderio.sahjanadstudent.fragment.LeaveFragment;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LeaveTest extends ErpBase {
    /**
     * Waits for LeaveFragment to be the current screen with rv_leavelist filled, then returns that
     * list.
     */
    private static RecyclerView leaves(DashboardActivity a) {
        return filled(waitForScreen(a, LeaveFragment.class), R.id.rv_leavelist);
    }

    /** Taps the date field and picks that day in the picker it opens. */
    private static void pick(DashboardActivity a, int field, LocalDate day) {
        // The field's click opens the picker, which is fetched as the latest shown dialog.
        a.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so a day in March passes 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the callbacks posted by the positive button so the date field is filled before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leaveTileListsApplicationsAndANewOneShowsAsPending() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        a.findViewById(R.id.ll_leave).performClick();
        RecyclerView rv = leaves(a);
        settle();
        // The last row is the oldest application: sick leave from 20 to 19 days ago, already
        // approved.
        int count = rv.getAdapter().getItemCount();
        View sick = row(rv, count - 1);
        assertEquals("Sick Leave", text(sick, R.id.tv_leavetype));
        assertEquals(LocalDate.now().minusDays(20).format(DAY_MONTH_YEAR), text(sick, R.id.tv_startdate));
        assertEquals(LocalDate.now().minusDays(19).format(DAY_MONTH_YEAR), text(sick, R.id.tv_enddate));
        assertEquals("Approved", text(sick, R.id.tv_status));

        open(a, a.findViewById(R.id.iv_add), AddLeaveFragment.class);
        // The application runs from three days ahead to the day after, so both dates lie in the
        // future.
        LocalDate from = LocalDate.now().plusDays(3);
        ((EditText) a.findViewById(R.id.edt_leavetype)).setText("Casual Leave");
        pick(a, R.id.edt_fromdate, from);
        pick(a, R.id.edt_todate, from.plusDays(1));
        ((EditText) a.findViewById(R.id.edt_reason)).setText("Cousin's wedding");
        a.findViewById(R.id.btn_apply).performClick();

        RecyclerView after = leaves(a);
        // The new application is detected as one more row than before and must sit at row 0.
        waitFor("the new application", () -> after.getAdapter().getItemCount() == count + 1);
        View added = row(after, 0);
        assertEquals("Casual Leave", text(added, R.id.tv_leavetype));
        assertEquals(from.format(DAY_MONTH_YEAR), text(added, R.id.tv_startdate));
        assertEquals(from.plusDays(1).format(DAY_MONTH_YEAR), text(added, R.id.tv_enddate));
        assertEquals("Pending", text(added, R.id.tv_status));
    }
}
