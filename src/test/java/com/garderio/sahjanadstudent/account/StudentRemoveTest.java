/*
 * Tests swiping a student off the device's student list. swipe finds the ItemTouchHelper on the
 * list and calls its callback's onSwiped directly, then idles the main looper. The row leaves the
 * list before any answer. The confirmation dialog either restores it (No) or has the service
 * delete it (Yes), and a swipe on the logged-in student is refused with a toast. Deletions change
 * the service's device list shared by later tests, so the @After hook rebuilds it in a fixed
 * order.
 */
package com.garderio.sahjanadstudent.account;

import static com.garderio.sahjanadstudent.account.StudentSwitchTest.names;
import static com.garderio.sahjanadstudent.account.StudentSwitchTest.openStudentList;
import static com.garderio.sahjanadstudent.account.StudentSwitchTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.util.CustomDialog;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Swiping a row of this device's student list away. */
public class StudentRemoveTest extends ErpBase {

    /** Puts the stand-in's device list back as it was: aarav, then diya. */
    @After
    public void linkBothStudentsAgain() throws Exception {
        // Unlinking both ids first makes the order of the two log-ins below the order of the
        // rebuilt list.
        for (String id : new String[]{"101", "102"}) {
            request(ApiList.APIs.deletestudent, new JSONObject().put("Android_Id", "robolectric-device").put("Student_Id", id),
                    RequestCode.deletestudent);
        }
        logIn("aarav", "pass123");
        logIn("diya", "pass123");
    }

    /** Ends a swipe on a row the way ItemTouchHelper does: the list's own callback gets onSwiped. */
    private static void swipe(RecyclerView rv, int row) {
        // attachToRecyclerView adds the helper as an item decoration, so the last decoration is
        // taken as the helper. Its private mCallback is read by reflection to reach the list's own
        // swipe handling.
        ItemTouchHelper helper = (ItemTouchHelper) rv.getItemDecorationAt(rv.getItemDecorationCount() - 1);
        ((ItemTouchHelper.Callback) field(helper, "mCallback")).onSwiped(rv.findViewHolderForAdapterPosition(row), ItemTouchHelper.LEFT);
        // Runs the work the swipe posted, such as showing the confirmation dialog, before the
        // caller checks rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.txtAlert)).getText().toString());
        return dialog;
    }

    @Test
    public void swipeAsksNoPutsBackYesRemovesAndTheLoggedInStudentIsRefused() throws Exception {
        DashboardActivity d = dashboardAs("aarav");
        RecyclerView rv = openStudentList(d);
        // Row 1 is diya while aarav is logged in; the row is already gone before the dialog is
        // answered.
        swipe(rv, 1);
        assertEquals(Collections.singletonList("aarav"), names(rv));
        confirm("Are you sure You want to Delete diya").findViewById(R.id.btnNo).performClick();
        // No puts the swiped row back in its place.
        assertEquals(Arrays.asList("aarav", "diya"), names(rv));

        swipe(rv, 1);
        confirm("Are you sure You want to Delete diya").findViewById(R.id.btnYes).performClick();
        // The progress dialog closes when the delete reply arrives, so rows are read only after
        // that.
        waitFor("the delete reply", () -> !CustomDialog.getInstance().isDialogShowing());
        assertEquals(Collections.singletonList("aarav"), names(rv));

        // Cancelling and reopening reloads the list from the service, showing that the removal
        // persisted.
        shown(d, "ChangeStudentFragment").getView().findViewById(R.id.btn_cancel).performClick();
        rv = openStudentList(d);
        assertEquals(Collections.singletonList("aarav"), names(rv));
        // Row 0 is the logged-in student; the toast refuses it and the row stays.
        swipe(rv, 0);
        assertEquals("This User Logged In Now So You Can Not Remove", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("aarav"), names(rv));
    }

    /** Logged in as diya, removes aarav, the first row. */
    private static RecyclerView diyaRemovesAarav(DashboardActivity d) throws Exception {
        RecyclerView rv = openStudentList(d);
        swipe(rv, 0);
        confirm("Are you sure You want to Delete aarav").findViewById(R.id.btnYes).performClick();
        waitFor("the delete reply", () -> !CustomDialog.getInstance().isDialogShowing());
        return rv;
    }

    private static void tapLogsInAsDiya(DashboardActivity d, RecyclerView rv) {
        StudentSwitchTest.tapRow(rv, 0);
        waitFor("the new dashboard", d::isFinishing);
        assertEquals("Diya", StudentSwitchTest.studentShown(next(d, DashboardActivity.class)));
    }

    @Test
    public void afterARemovalARowRedrawnShowsAndLogsInAsTheStudentLeft() throws Exception {
        DashboardActivity d = dashboardAs("diya");
        RecyclerView rv = diyaRemovesAarav(d);
        // Swiping the logged-in diya is refused, so the row is taken out and bound again at
        // position 0.
        swipe(rv, 0); // refused: the row is removed and drawn again
        assertEquals(Collections.singletonList("diya"), names(rv));
        // The redrawn row must still log in as diya, not as the aarav removed earlier.
        tapLogsInAsDiya(d, rv);
    }

    @Test
    public void afterARemovalAboveARowShiftedUpLogsInAsItsStudent() throws Exception {
        DashboardActivity d = dashboardAs("diya");
        // Without the refused swipe, the row that moved from position 1 to 0 must also map to
        // diya.
        tapLogsInAsDiya(d, diyaRemovesAarav(d));
    }
}
