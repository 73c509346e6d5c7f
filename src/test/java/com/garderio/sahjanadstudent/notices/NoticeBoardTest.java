/*
 * Tests of the notice board. The list is checked for its two announcement rows, searched and
 * opened to a notice's detail, and then, back on the full list, tapping a row downloads that
 * notice's attachment. After the download the row shows a right-mark icon and the screen stays
 * AnnouncementFragment.
 */
package com.garderio.sahjanadstudent.notices;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.fragment.AnnouncementFragment;
import com.garderio.sahjanadstudent.fragment.HomeworkDetailFragment;

import org.junit.Test;

public class NoticeBoardTest extends ErpBase {

    private static RecyclerView notices(DashboardActivity a) {
        // Waits for AnnouncementFragment to be the current screen with rv_announcement filled,
        // then returns that list.
        return filled(waitForScreen(a, AnnouncementFragment.class), R.id.rv_announcement);
    }

    @Test
    public void noticeBoardListsAnnouncementsSearchesOpensOneAndDownloadsAnAttachment() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        a.findViewById(R.id.ll_noticeboard).performClick();
        RecyclerView rv = notices(a);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Title : Annual Function Rehearsal", text(row(rv, 0), R.id.tv_title));

        // The query "uniform" keeps one notice, and its detail shows the full description.
        search(a, "uniform", rv, 1);
        View notice = open(a, row(rv, 0), HomeworkDetailFragment.class).getView();
        assertEquals("Wear the sports uniform every Wednesday.", text(notice, R.id.tv_description));

        a.onBackPressed();
        // Back brings the unfiltered list again, whose row 0 carries the attachment.
        RecyclerView all = notices(a);
        settle();
        row(all, 0).performClick();
        // Waits until the saved file is as long as the served one and the row's icon is the right
        // mark.
        waitFor("the attachment", () -> downloaded("worksheet.pdf").length() == served("worksheet.pdf").length()
                && icon(row(all, 0), R.id.iv) == R.mipmap.ic_right_mark);
        // The tap only downloads and does not leave the list screen.
        assertEquals(AnnouncementFragment.class, screen(a).getClass());
    }
}
