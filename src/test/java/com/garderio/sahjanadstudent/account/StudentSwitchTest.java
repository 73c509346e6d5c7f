/*
 * Covers the student list that the dashboard shows in a fragment tagged ChangeStudentFragment, and
 * holds helpers the other account tests reuse. shown looks fragments up by tag. studentList waits
 * until that fragment has a view and its RecyclerView has an adapter, since rows come with the
 * service's reply. names reads the row texts after layout settles, tapRow taps a row, and
 * studentShown reads the header's profile line. Tapping a row or adding a student through the
 * dialog ends the current dashboard and starts one for that student.
 */
package com.garderio.sahjanadstudent.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Home's and Profile's way into this device's student list; switching and adding a student. */
public class StudentSwitchTest extends ErpBase {

    static Fragment shown(DashboardActivity d, String tag) {
        // Null while no fragment with this tag is added.
        return d.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The student list of the open ChangeStudentFragment, once the stand-in has answered. */
    static RecyclerView studentList(DashboardActivity d) {
        waitFor("the student list", () -> {
            Fragment f = shown(d, "ChangeStudentFragment");
            // The adapter check stands for the reply having been bound; the fragment and its view
            // can exist before that.
            return f != null && f.getView() != null
                    && ((RecyclerView) f.getView().findViewById(R.id.rv_student_list)).getAdapter() != null;
        });
        // Looked up again because the lambda's local cannot leave it.
        return shown(d, "ChangeStudentFragment").getView().findViewById(R.id.rv_student_list);
    }

    /** Taps Home's switch icon; the student list it opens. */
    static RecyclerView openStudentList(DashboardActivity d) {
        d.findViewById(R.id.iv_change).performClick();
        return studentList(d);
    }

    /** Opens the student list from Home and taps its add button; the dialog it opens. */
    private static DialogFragment openAddDialog(DashboardActivity d) {
        openStudentList(d);
        // Tapping add in the list; the test below also shows the list fragment gone once the
        // dialog is up.
        shown(d, "ChangeStudentFragment").getView().findViewById(R.id.iv_add).performClick();
        // The dialog's view is needed before its fields can be reached, and both appear only after
        // the fragment transaction runs.
        waitFor("the add dialog", () -> shown(d, "AddStudentDialogFragment") != null
                && shown(d, "AddStudentDialogFragment").getView() != null);
        return (DialogFragment) shown(d, "AddStudentDialogFragment");
    }

    /** The names the rows show. */
    static List<String> names(RecyclerView rv) {
        // Waits out layout passes and pending adapter changes so view holders match the adapter's
        // current items.
        waitFor("the rows", () -> !rv.isComputingLayout() && !rv.hasPendingAdapterUpdates());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Every row must be laid out; a row outside the laid-out area would give a null
            // holder.
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_studentname))
                    .getText().toString());
        }
        return out;
    }

    static void tapRow(RecyclerView rv, int row) {
        // ll_main is the row's clickable area that starts the switch.
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_main).performClick();
    }

    static String studentShown(DashboardActivity d) {
        return text(d.findViewById(android.R.id.content), R.id.tv_profile);
    }

    @Test
    public void homeIconListsThisDevicesStudentsAndATapSwitches() throws Exception {
        DashboardActivity d = dashboardAs("aarav");
        RecyclerView rv = openStudentList(d);
        // Order matters: the logged-in aarav is first, diya second.
        assertEquals(Arrays.asList("aarav", "diya"), names(rv));
        tapRow(rv, 1);
        waitFor("the new dashboard", d::isFinishing);
        assertEquals("Diya", studentShown(next(d, DashboardActivity.class)));
    }

    @Test
    public void profileChangeStudentOpensTheSameList() throws Exception {
        DashboardActivity d = LogoutTest.profile();
        d.findViewById(R.id.tv_changestudent).performClick();
        assertEquals(Arrays.asList("aarav", "diya"), names(studentList(d)));
    }

    @Test
    public void addButtonLogsInAsTheTypedStudentAndCancelCloses() throws Exception {
        DashboardActivity d = dashboardAs("aarav");
        DialogFragment add = openAddDialog(d);
        // Opening the add dialog removes the list fragment.
        assertNull(shown(d, "ChangeStudentFragment"));
        // Not cancelable, so only its cancel button closes it.
        assertFalse(add.isCancelable());
        add.getDialog().findViewById(R.id.btn_cancel).performClick();
        // Dismissal goes through a fragment transaction and is awaited.
        waitFor("the dialog to close", () -> shown(d, "AddStudentDialogFragment") == null);
        // Cancel leaves the same dashboard running.
        assertFalse(d.isFinishing());

        add = openAddDialog(d);
        ((EditText) add.getDialog().findViewById(R.id.edt_username)).setText("diya");
        ((EditText) add.getDialog().findViewById(R.id.edt_password)).setText("pass123");
        add.getDialog().findViewById(R.id.btn_login).performClick();
        waitFor("the new dashboard", d::isFinishing);
        assertEquals("Diya", studentShown(next(d, DashboardActivity.class)));
    }
}
