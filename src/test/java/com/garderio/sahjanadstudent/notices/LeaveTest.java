package com.garderio.sahjanadstudent.notices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.fragment.AddLeaveFragment;
import com.garderio.sahjanadstudent.fragment.LeaveFragment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LeaveTest extends NoticesBase {
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private RecyclerView leaves(DashboardActivity a) {
        waitFor("the leave list", () -> screen(a) instanceof LeaveFragment && list(a, R.id.rv_leavelist) != null
                && list(a, R.id.rv_leavelist).getAdapter() != null && list(a, R.id.rv_leavelist).getAdapter().getItemCount() > 0);
        return list(a, R.id.rv_leavelist);
    }

    /** Taps the date field and picks that day in the picker it opens. */
    private static void pick(DashboardActivity a, int field, LocalDate day) {
        a.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leaveTileListsApplicationsAndANewOneShowsAsPending() throws Exception {
        DashboardActivity a = dashboard(null);
        a.findViewById(R.id.ll_leave).performClick();
        RecyclerView rv = leaves(a);
        settle();
        int count = rv.getAdapter().getItemCount();
        View sick = row(rv, count - 1);
        assertEquals("Sick Leave", text(sick, R.id.tv_leavetype));
        assertEquals(LocalDate.now().minusDays(20).format(DMY), text(sick, R.id.tv_startdate));
        assertEquals(LocalDate.now().minusDays(19).format(DMY), text(sick, R.id.tv_enddate));
        assertEquals("Approved", text(sick, R.id.tv_status));

        a.findViewById(R.id.iv_add).performClick();
        waitFor("the form", () -> screen(a) instanceof AddLeaveFragment);
        LocalDate from = LocalDate.now().plusDays(3);
        ((EditText) a.findViewById(R.id.edt_leavetype)).setText("Casual Leave");
        pick(a, R.id.edt_fromdate, from);
        pick(a, R.id.edt_todate, from.plusDays(1));
        ((EditText) a.findViewById(R.id.edt_reason)).setText("Cousin's wedding");
        a.findViewById(R.id.btn_apply).performClick();

        RecyclerView after = leaves(a);
        waitFor("the new application", () -> after.getAdapter().getItemCount() == count + 1);
        View added = row(after, 0);
        assertEquals("Casual Leave", text(added, R.id.tv_leavetype));
        assertEquals(from.format(DMY), text(added, R.id.tv_startdate));
        assertEquals(from.plusDays(1).format(DMY), text(added, R.id.tv_enddate));
        assertEquals("Pending", text(added, R.id.tv_status));
    }
}
