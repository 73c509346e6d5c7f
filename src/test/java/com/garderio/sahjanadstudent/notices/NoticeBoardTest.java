package com.garderio.sahjanadstudent.notices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.fragment.AnnouncementFragment;
import com.garderio.sahjanadstudent.fragment.HomeworkDetailFragment;

import java.io.File;

import org.junit.Test;

public class NoticeBoardTest extends NoticesBase {

    private RecyclerView notices(DashboardActivity a) {
        waitFor("the notice board", () -> screen(a) instanceof AnnouncementFragment && list(a, R.id.rv_announcement) != null
                && list(a, R.id.rv_announcement).getAdapter() != null);
        return list(a, R.id.rv_announcement);
    }

    @Test
    public void noticeBoardListsAnnouncementsSearchesOpensOneAndDownloadsAnAttachment() throws Exception {
        DashboardActivity a = dashboard(null);
        a.findViewById(R.id.ll_noticeboard).performClick();
        RecyclerView rv = notices(a);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Title : Annual Function Rehearsal", text(row(rv, 0), R.id.tv_title));

        ((SearchView) a.findViewById(R.id.searchview)).setQuery("uniform", false);
        waitFor("the search", () -> rv.getAdapter().getItemCount() == 1);
        row(rv, 0).performClick();
        waitFor("the notice", () -> screen(a) instanceof HomeworkDetailFragment);
        assertEquals("Wear the sports uniform every Wednesday.", text(screen(a).getView(), R.id.tv_description));

        a.onBackPressed();
        RecyclerView all = notices(a);
        settle();
        row(all, 0).performClick();
        File pdf = new File(Environment.getExternalStorageDirectory(), "NEW Talent/Homework/worksheet.pdf");
        long size = new File("stubs/erp/files/worksheet.pdf").length();
        waitFor("the attachment", () -> pdf.length() == size
                && shadowOf(((ImageView) row(all, 0).findViewById(R.id.iv)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_right_mark);
        assertEquals(AnnouncementFragment.class, screen(a).getClass());
    }
}
