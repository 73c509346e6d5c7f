/*
 * Tests of the complaints screen. It is reached either through a "Complain" type extra on a
 * freshly built DashboardActivity or through the Complain row of the alerts list. The tests check
 * the two complaint rows, downloading an attachment, the viewed icon switching after a complaint's
 * detail is opened, the search, and the click state of a row whose holder is rebound.
 */
package com.garderio.sahjanadstudent.notices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.fragment.ComplaintFragment;
import com.garderio.sahjanadstudent.fragment.HomeworkDetailFragment;
import com.garderio.sahjanadstudent.fragment.NotificationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ComplaintsTest extends ErpBase {

    /**
     * Waits for ComplaintFragment to be the current screen with rv_complain filled, then returns
     * that list.
     */
    private static RecyclerView complaints(DashboardActivity a) {
        return filled(waitForScreen(a, ComplaintFragment.class), R.id.rv_complain);
    }

    @Test
    public void complainNotificationListsComplaintsDownloadsAnAttachmentAndOpeningOneMarksItViewed() throws Exception {
        // logIn returns null when the login succeeds, which is why null is asserted.
        assertNull(logIn("aarav", "pass123"));
        DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class).putExtra("type", "Complain")).setup().get();
        RecyclerView rv = complaints(a);
        settle();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Complain:The school bus arrives late", text(row(rv, 0), R.id.tv_subject));
        assertEquals("Complain:The bench in class 5-A is broken", text(row(rv, 1), R.id.tv_subject));

        // Tapping the download icon on the attachment row starts the download. The wait ends only
        // when the saved file is as long as the served one and the row shows its right-mark icon.
        row(rv, 1).findViewById(R.id.iv_download).performClick();
        waitFor("the attachment", () -> downloaded("broken_bench.png").length() == served("broken_bench.png").length()
                && row(rv, 1).findViewById(R.id.iv_rightmark).getVisibility() == View.VISIBLE);

        // The first complaint starts as not viewed. Opening it shows its description in
        // HomeworkDetailFragment, and after Back the reloaded list must show the viewed icon for
        // the same row.
        assertEquals(R.mipmap.ic_notviewed, icon(row(rv, 0), R.id.iv_isview));
        View detail = open(a, row(rv, 0), HomeworkDetailFragment.class).getView();
        assertEquals("The school bus arrives late", text(detail, R.id.tv_description));

        a.onBackPressed();
        RecyclerView again = complaints(a);
        settle();
        assertEquals(R.mipmap.ic_viewed, icon(row(again, 0), R.id.iv_isview));
    }

    @Test
    public void aSearchTypedBeforeTheListArrivesFiltersNothingAndARecycledAttachmentRowOpensAgain() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        a.findViewById(R.id.ll_alert).performClick();
        RecyclerView alerts = filled(waitForScreen(a, NotificationFragment.class), R.id.rv_notification);
        settle();
        // Scans the alerts rows until the Complain notification is found. The loop has no other
        // bound.
        int i = 0;
        while (!text(row(alerts, i), R.id.tv_notificationtype).equals("Notification:Complain")) {
            i++;
        }
        View f = openBeforeReply(a, row(alerts, i), ComplaintFragment.class).getView();
        typeBeforeReply(a);
        RecyclerView rv = f.findViewById(R.id.rv_complain);
        assertEquals(2, rv.getAdapter().getItemCount());

        // The row of the attachment not yet downloaded taps nothing; recycled for the plain complaint, it taps again.
        RecyclerView.ViewHolder recycled = rv.findViewHolderForAdapterPosition(1);
        assertFalse(recycled.itemView.isClickable());
        rv.getAdapter().bindViewHolder(recycled, 0);
        assertTrue(recycled.itemView.isClickable());

        // The query "bus" leaves only the late-bus complaint.
        search(a, "bus", rv, 1);
        assertEquals("Complain:The school bus arrives late", text(row(rv, 0), R.id.tv_subject));
    }
}
