package com.garderio.sahjanadstudent.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.Robolectric;

/** Home's and Profile's way into this device's student list; switching and adding a student. */
public class StudentSwitchTest extends ErpBase {

    static DashboardActivity dashboardAs(String user) throws Exception {
        assertNull(logIn(user, "pass123"));
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    static Fragment shown(DashboardActivity d, String tag) {
        return d.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The student list of the open ChangeStudentFragment, once the stand-in has answered. */
    static RecyclerView studentList(DashboardActivity d) {
        waitFor("the student list", () -> {
            Fragment f = shown(d, "ChangeStudentFragment");
            return f != null && f.getView() != null
                    && ((RecyclerView) f.getView().findViewById(R.id.rv_student_list)).getAdapter() != null;
        });
        return shown(d, "ChangeStudentFragment").getView().findViewById(R.id.rv_student_list);
    }

    /** The names the rows show. */
    static List<String> names(RecyclerView rv) {
        waitFor("the rows", () -> !rv.isComputingLayout() && !rv.hasPendingAdapterUpdates());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_studentname))
                    .getText().toString());
        }
        return out;
    }

    static void tapRow(RecyclerView rv, int row) {
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_main).performClick();
    }

    static String studentShown(DashboardActivity d) {
        return LoginTest.text(d, R.id.tv_profile);
    }

    @Test
    public void homeIconListsThisDevicesStudentsAndATapSwitches() throws Exception {
        DashboardActivity d = dashboardAs("aarav");
        d.findViewById(R.id.iv_change).performClick();
        RecyclerView rv = studentList(d);
        assertEquals(Arrays.asList("aarav", "diya"), names(rv));
        tapRow(rv, 1);
        waitFor("the new dashboard", d::isFinishing);
        assertEquals("Diya", studentShown(LoginTest.next(d, DashboardActivity.class)));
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
        d.findViewById(R.id.iv_change).performClick();
        studentList(d);
        shown(d, "ChangeStudentFragment").getView().findViewById(R.id.iv_add).performClick();
        waitFor("the add dialog", () -> shown(d, "AddStudentDialogFragment") != null
                && shown(d, "AddStudentDialogFragment").getView() != null);
        assertNull(shown(d, "ChangeStudentFragment"));
        DialogFragment add = (DialogFragment) shown(d, "AddStudentDialogFragment");
        assertFalse(add.isCancelable());
        add.getDialog().findViewById(R.id.btn_cancel).performClick();
        waitFor("the dialog to close", () -> shown(d, "AddStudentDialogFragment") == null);
        assertFalse(d.isFinishing());

        d.findViewById(R.id.iv_change).performClick();
        studentList(d);
        shown(d, "ChangeStudentFragment").getView().findViewById(R.id.iv_add).performClick();
        waitFor("the add dialog", () -> shown(d, "AddStudentDialogFragment") != null
                && shown(d, "AddStudentDialogFragment").getView() != null);
        add = (DialogFragment) shown(d, "AddStudentDialogFragment");
        ((EditText) add.getDialog().findViewById(R.id.edt_username)).setText("diya");
        ((EditText) add.getDialog().findViewById(R.id.edt_password)).setText("pass123");
        add.getDialog().findViewById(R.id.btn_login).performClick();
        waitFor("the new dashboard", d::isFinishing);
        assertEquals("Diya", studentShown(LoginTest.next(d, DashboardActivity.class)));
    }
}
