/*
 * Drives the diary screens of a dashboard logged in as aarav. Each test opens a screen with open,
 * which taps a tile and yields the fragment of the given class. list then waits until the
 * RecyclerView has the expected row count and its last row is laid out. Row texts are compared as
 * strings joined with "|" by texts, and dates come from dataDate, so expected values follow the
 * current month. download covers a row's attachment from download mark through progress to done
 * mark, and back taps the header's back icon expecting a given fragment. Screens under the diary
 * tile are left back on DiaryFragment.
 */
package com.garderio.sahjanadstudent.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.activity.HomeworkDetailActivity;
import com.garderio.sahjanadstudent.fragment.AssignmentFragment;
import com.garderio.sahjanadstudent.fragment.DiaryFragment;
import com.garderio.sahjanadstudent.fragment.ExampaperFragment;
import com.garderio.sahjanadstudent.fragment.HomeFragment;
import com.garderio.sahjanadstudent.fragment.HomeworkDetailFragment;
import com.garderio.sahjanadstudent.fragment.HomeworkFragment;
import com.garderio.sahjanadstudent.fragment.ImageDetailFragment;
import com.garderio.sahjanadstudent.fragment.SyllabusFragment;
import com.garderio.sahjanadstudent.fragment.TimetableFragment;

import java.io.File;
import java.time.YearMonth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Homework, assignments, syllabus, exam papers and the exam timetable of student aarav (class 5-A). */
public class HomeworkTest extends ErpBase {

    @Test
    public void homeworkListsThisMonthSearchesDownloadsMarksViewedAndOpensDetailAndImage() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        View f = open(a, a.findViewById(R.id.ll_homework), HomeworkFragment.class).getView();
        // Spinner positions here are months counted from zero, so March, month 3, is position 2.
        assertEquals(YearMonth.now().getMonthValue() - 1, ((Spinner) f.findViewById(R.id.sp_month)).getSelectedItemPosition());
        // Three homework rows for the selected month; their order is fixed by the service's data.
        RecyclerView rv = list(f, R.id.rv_homeworklist, 3);
        assertEquals("Class:5-A|Subject:English|Date:" + dataDate(0, 8), classSubjectDate(rv, 0));
        assertEquals("Class:5-A|Subject:Science|Date:" + dataDate(0, 6), classSubjectDate(rv, 1));
        assertEquals("Class:5-A|Subject:Maths|Date:" + dataDate(0, 3), classSubjectDate(rv, 2));

        // The lowercase fragment "scien" leaves only the Science row.
        search(a, "scien", rv, 1);
        assertEquals("Class:5-A|Subject:Science|Date:" + dataDate(0, 6), classSubjectDate(rv, 0));
        // Downloading first puts the attachment on the device before the detail screen opens it.
        download(rv, 0, "map_chart.png");

        View d = open(a, row(rv, 0), HomeworkDetailFragment.class).getView();
        // The title shows the date as well, so the same date appears twice.
        assertEquals(dataDate(0, 6) + "|" + dataDate(0, 6) + "|5-A|Science|Label the parts of a plant",
                texts(d, R.id.tv_title, R.id.tv_date, R.id.tv_class, R.id.tv_subject, R.id.tv_description));
        View image = open(a, a.findViewById(R.id.iv_homeworkimage), ImageDetailFragment.class).getView();
        assertNotNull(((ImageView) image.findViewById(R.id.tiv)).getDrawable());
        image.findViewById(R.id.iv_share).performClick();
        // Sharing goes through a chooser, and the real share intent is its EXTRA_INTENT.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // A content Uri whose length equals the served file's shows that the downloaded file is
        // what gets shared.
        assertEquals(served("map_chart.png").length(), a.getContentResolver().openAssetFileDescriptor(stream, "r").getLength());

        back(a, HomeworkDetailFragment.class);
        // Going back rebuilds the list, so it is awaited again under a new name.
        RecyclerView fresh = list(back(a, HomeworkFragment.class).getView(), R.id.rv_homeworklist, 3);
        // Only the opened Science row (1) is marked viewed; Maths (2) was never opened.
        assertEquals(R.mipmap.ic_viewed, icon(row(fresh, 1), R.id.iv_isview));
        assertEquals(R.mipmap.ic_notviewed, icon(row(fresh, 2), R.id.iv_isview));
        back(a, HomeFragment.class);
    }

    @Test
    public void searchesTypedBeforeTheirListsArriveFilterNothingAndLaterOnesFilter() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        // The list still fills with all three rows, so text typed before the reply filtered
        // nothing.
        typedBeforeTheList(a, R.id.ll_homework, HomeworkFragment.class, R.id.rv_homeworklist);
        back(a, HomeFragment.class);
        open(a, a.findViewById(R.id.ll_diary), DiaryFragment.class);
        // Assignments and exam papers sit under the diary tile; once their lists are in, a later
        // search narrows each to one row.
        search(a, "evs", typedBeforeTheList(a, R.id.ll_assignment, AssignmentFragment.class, R.id.rv_assignmentlist), 1);
        back(a, DiaryFragment.class);
        search(a, "grammar", typedBeforeTheList(a, R.id.ll_exampaper, ExampaperFragment.class, R.id.rv_paperlist), 1);
    }

    @Test
    public void homeworkDetailScreenShowsTheEntryItIsStartedWithAndOpensItsImage() {
        // Started straight from extras, with no list or service reply involved; filepath is
        // relative to the attachment store.
        Intent entry = new Intent(RuntimeEnvironment.getApplication(), HomeworkDetailActivity.class)
                .putExtra("classname", "5-A").putExtra("subject", "Science").putExtra("date", dataDate(0, 6))
                .putExtra("description", "Label the parts of a plant").putExtra("filepath", "homework/map_chart.png")
                .putExtra("filetype", "Image");
        HomeworkDetailActivity d = Robolectric.buildActivity(HomeworkDetailActivity.class, entry).setup().get();
        assertEquals("Class:5-A|Date:" + dataDate(0, 6) + "|Description:Label the parts of a plant",
                texts(d.findViewById(android.R.id.content), R.id.tv_class, R.id.tv_date, R.id.tv_description));
        d.findViewById(R.id.iv_homeworkimage).performClick();
        // The image tap passes, as imagepath, the local path where a download of that name is
        // saved.
        assertEquals(downloaded("map_chart.png").getAbsolutePath(), shadowOf(d).getNextStartedActivity().getStringExtra("imagepath"));
    }

    @Test
    public void assignmentDownloadsAndHandsItsPdfToAViewer() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        open(a, a.findViewById(R.id.ll_diary), DiaryFragment.class);
        RecyclerView rv = list(open(a, a.findViewById(R.id.ll_assignment), AssignmentFragment.class).getView(), R.id.rv_assignmentlist, 3);
        assertEquals("Class:5-A|Subject:Maths|Date:" + dataDate(0, 2), classSubjectDate(rv, 2));
        // The PDF is downloaded first so the detail screen's attachment tap has a file to hand
        // off.
        download(rv, 2, "worksheet.pdf");
        View d = open(a, row(rv, 2), HomeworkDetailFragment.class).getView();
        assertEquals("Fractions project", text(d, R.id.tv_description));

        // As on a device since API 24: a file:// Uri leaving the app throws FileUriExposedException.
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        try {
            d.findViewById(R.id.iv_homeworkimage).performClick();
        } finally {
            // The policy is static, so it is switched off in finally even if the tap throws,
            // leaving later tests unaffected.
            ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
        }
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The viewer intent's Uri path must name the downloaded PDF.
        assertEquals(downloaded("worksheet.pdf"), new File(viewer.getData().getPath()));
        back(a, AssignmentFragment.class);
        back(a, DiaryFragment.class);
    }

    @Test
    public void syllabusItemWithoutAttachmentIsMarkedViewedAndOpens() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        open(a, a.findViewById(R.id.ll_diary), DiaryFragment.class);
        // The syllabus row is opened with no download step.
        RecyclerView rv = list(open(a, a.findViewById(R.id.ll_syllabus), SyllabusFragment.class).getView(), R.id.rv_syllabuslist, 3);
        assertEquals("Class:5-A|Subject:English|Date:" + dataDate(0, 2), classSubjectDate(rv, 0));
        View d = open(a, row(rv, 0), HomeworkDetailFragment.class).getView();
        assertEquals("English|Term 2 syllabus: chapters 6 to 10", texts(d, R.id.tv_subject, R.id.tv_description));
        RecyclerView again = list(back(a, SyllabusFragment.class).getView(), R.id.rv_syllabuslist, 3);
        // Coming back, the opened first row carries the viewed mark.
        assertEquals(R.mipmap.ic_viewed, icon(row(again, 0), R.id.iv_isview));
        back(a, DiaryFragment.class);
    }

    @Test
    public void examPaperDownloadsAndOpensItsDetail() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        open(a, a.findViewById(R.id.ll_diary), DiaryFragment.class);
        RecyclerView rv = list(open(a, a.findViewById(R.id.ll_exampaper), ExampaperFragment.class).getView(), R.id.rv_paperlist, 3);
        // Row 1 of the three exam papers is the Science one downloaded and opened next.
        assertEquals("Class:5-A|Subject:Science|Date:" + dataDate(0, 5), classSubjectDate(rv, 1));
        download(rv, 1, "paper_sample.png");
        View d = open(a, row(rv, 1), HomeworkDetailFragment.class).getView();
        assertEquals("Science|Unit test 1 diagram questions", texts(d, R.id.tv_subject, R.id.tv_description));
        back(a, ExampaperFragment.class);
        back(a, DiaryFragment.class);
    }

    @Test
    public void timetableMonthListsItsExamsAndTheChosenExamItsSubjectsAndAMonthWithoutExamsEmpties() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        open(a, a.findViewById(R.id.ll_diary), DiaryFragment.class);
        View f = open(a, a.findViewById(R.id.ll_timetable), TimetableFragment.class).getView();
        Spinner exams = f.findViewById(R.id.sp_examtype);
        RecyclerView rv = f.findViewById(R.id.rv_timetable);
        // The exam picker and the first exam's timetable fill from separate replies, so both
        // counts are awaited together.
        waitFor("every exam and the first one's timetable", () -> exams.getCount() == 3 && rows(rv) == 3);
        assertEquals("First Term Exam", text(exams.getSelectedView(), R.id.text1));

        // Choosing the third exam, position 2, reloads the timetable with its two subjects.
        exams.setSelection(2);
        waitFor("Unit Test 2's timetable", () -> rows(rv) == 2);
        // cells joins subject, exam date and total marks.
        assertEquals("Maths|" + dataDate(1, 8) + "|25", cells(rv, 0));
        assertEquals("Science|" + dataDate(1, 9) + "|25", cells(rv, 1));

        ((Spinner) f.findViewById(R.id.sp_month)).setSelection(YearMonth.now().getMonthValue());
        // Changing the month reloads the exam list and then the selected exam's timetable; both
        // are awaited together.
        waitFor("this month's exam and its timetable", () -> exams.getCount() == 1 && rows(rv) == 3);
        assertEquals("Unit Test 1", text(exams.getSelectedView(), R.id.text1));
        assertEquals("Maths|" + dataDate(0, 4) + "|25", cells(rv, 0));
        assertEquals("Science|" + dataDate(0, 5) + "|25", cells(rv, 1));
        assertEquals("English|" + dataDate(0, 7) + "|25", cells(rv, 2));

        // A month without exams: the service's failure empties the picker and the timetable.
        ((Spinner) f.findViewById(R.id.sp_month)).setSelection(YearMonth.now().plusMonths(3).getMonthValue());
        // rows returns 0 only with an adapter set, so this waits for an emptied adapter and not
        // one never set.
        waitFor("the month without exams", () -> exams.getCount() == 0 && rows(rv) == 0);
        assertEquals("No records found", ShadowToast.getTextOfLatestToast());
        back(a, DiaryFragment.class);
    }

    // ---- helpers ----

    private static <T extends Fragment> T back(DashboardActivity a, Class<T> screen) {
        // The header's back icon is treated like a tile whose target screen is given by the
        // caller.
        return open(a, a.findViewById(R.id.iv_back), screen);
    }

    /** Opens the screen by its tile, types into its search before its list arrives, and returns the list once in. */
    private static RecyclerView typedBeforeTheList(DashboardActivity a, int tile, Class<? extends Fragment> screen, int id) {
        View f = openBeforeReply(a, a.findViewById(tile), screen).getView();
        typeBeforeReply(a);
        // Waiting for all three rows shows that the early search left the list unfiltered.
        return list(f, id, 3);
    }

    private static RecyclerView list(View screen, int id, int size) {
        RecyclerView rv = screen.findViewById(id);
        // The last row's holder must also exist so later lookups by position hit laid-out rows;
        // the label reads e.g. "3 rows".
        waitFor(size + " rows", () -> rows(rv) == size && rv.findViewHolderForAdapterPosition(size - 1) != null);
        return rv;
    }

    private static int rows(RecyclerView rv) {
        // -1 before any adapter is set, so no wait for a count can pass early.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Taps a row whose attachment is not on the device: progress on the row, then the downloaded mark. */
    private static void download(RecyclerView rv, int position, String name) {
        // The download mark means the attachment is not yet on the device.
        assertEquals(R.mipmap.ic_download_mark, icon(row(rv, position), R.id.iv));
        View item = row(rv, position);
        // The same item view is checked right after the tap: progress shown and the mark icon
        // hidden.
        item.performClick();
        assertEquals(View.VISIBLE, item.findViewById(R.id.donut_progress).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.iv).getVisibility());
        // The holder is looked up on every poll because the row can be rebound while downloading;
        // the done mark ends the wait.
        waitFor("the download of " + name, () -> rv.findViewHolderForAdapterPosition(position) != null
                && icon(rv.findViewHolderForAdapterPosition(position).itemView, R.id.iv) == R.mipmap.ic_right_mark);
        // Equal lengths show the whole served file was saved.
        assertEquals(served(name).length(), downloaded(name).length());
    }

    private static String classSubjectDate(RecyclerView rv, int position) {
        // Row fields in the order class, subject, date, matching the "Class:…|Subject:…|Date:…"
        // expectations.
        return texts(row(rv, position), R.id.tv_class, R.id.tv_subject, R.id.tv_date);
    }

    private static String cells(RecyclerView rv, int position) {
        // Timetable cells in the order subject, exam date, total marks.
        return texts(row(rv, position), R.id.subject, R.id.tv_examdate, R.id.tv_totalmarks);
    }
}
