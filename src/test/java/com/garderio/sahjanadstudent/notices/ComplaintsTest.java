package com.garderio.sahjanadstudent.notices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.fragment.ComplaintFragment;
import com.garderio.sahjanadstudent.fragment.HomeworkDetailFragment;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ComplaintsTest extends NoticesBase {

    private RecyclerView complaints(DashboardActivity a) {
        waitFor("the complaints", () -> screen(a) instanceof ComplaintFragment && list(a, R.id.rv_complain) != null
                && list(a, R.id.rv_complain).getAdapter() != null);
        return list(a, R.id.rv_complain);
    }

    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void complainNotificationListsComplaintsDownloadsAnAttachmentAndOpeningOneMarksItViewed() throws Exception {
        DashboardActivity a = dashboard(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class).putExtra("type", "Complain"));
        RecyclerView rv = complaints(a);
        settle();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Complain:The school bus arrives late", text(row(rv, 0), R.id.tv_subject));
        assertEquals("Complain:The bench in class 5-A is broken", text(row(rv, 1), R.id.tv_subject));

        row(rv, 1).findViewById(R.id.iv_download).performClick();
        File photo = new File(Environment.getExternalStorageDirectory(), "NEW Talent/Homework/broken_bench.png");
        long size = new File("stubs/erp/files/broken_bench.png").length();
        waitFor("the attachment", () -> photo.length() == size
                && row(rv, 1).findViewById(R.id.iv_rightmark).getVisibility() == View.VISIBLE);

        assertEquals(R.mipmap.ic_notviewed, icon(row(rv, 0), R.id.iv_isview));
        row(rv, 0).performClick();
        waitFor("the complaint", () -> screen(a) instanceof HomeworkDetailFragment);
        assertEquals("The school bus arrives late", text(screen(a).getView(), R.id.tv_description));

        a.onBackPressed();
        RecyclerView again = complaints(a);
        settle();
        assertEquals(R.mipmap.ic_viewed, icon(row(again, 0), R.id.iv_isview));
    }
}
