package com.garderio.sahjanadstudent.notices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.fragment.ComplaintFragment;
import com.garderio.sahjanadstudent.fragment.HomeworkDetailFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ComplaintsTest extends NoticesBase {

    private static RecyclerView complaints(DashboardActivity a) {
        return filled(waitForScreen(a, ComplaintFragment.class), R.id.rv_complain);
    }

    @Test
    public void complainNotificationListsComplaintsDownloadsAnAttachmentAndOpeningOneMarksItViewed() throws Exception {
        assertNull(logIn("aarav", "pass123"));
        DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class).putExtra("type", "Complain")).setup().get();
        RecyclerView rv = complaints(a);
        settle();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Complain:The school bus arrives late", text(row(rv, 0), R.id.tv_subject));
        assertEquals("Complain:The bench in class 5-A is broken", text(row(rv, 1), R.id.tv_subject));

        row(rv, 1).findViewById(R.id.iv_download).performClick();
        waitFor("the attachment", () -> downloaded("broken_bench.png").length() == served("broken_bench.png").length()
                && row(rv, 1).findViewById(R.id.iv_rightmark).getVisibility() == View.VISIBLE);

        assertEquals(R.mipmap.ic_notviewed, icon(row(rv, 0), R.id.iv_isview));
        View detail = open(a, row(rv, 0), HomeworkDetailFragment.class).getView();
        assertEquals("The school bus arrives late", text(detail, R.id.tv_description));

        a.onBackPressed();
        RecyclerView again = complaints(a);
        settle();
        assertEquals(R.mipmap.ic_viewed, icon(row(again, 0), R.id.iv_isview));
    }
}
