package com.garderio.sahjanadstudent.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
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
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Homework, assignments, syllabus, exam papers and the exam timetable of student aarav (class 5-A). */
public class HomeworkTest extends ErpBase {

    @Test
    public void homeworkListsThisMonthSearchesDownloadsMarksViewedAndOpensDetailAndImage() throws Exception {
        DashboardActivity a = dashboard();
        Fragment f = open(a, R.id.ll_homework, HomeworkFragment.class);
        assertEquals(YearMonth.now().getMonthValue() - 1, ((Spinner) f.getView().findViewById(R.id.sp_month)).getSelectedItemPosition());
        RecyclerView rv = list(f, R.id.rv_homeworklist, 3);
        assertEquals("Class:5-A|Subject:English|Date:" + dmy(8), row(rv, 0));
        assertEquals("Class:5-A|Subject:Science|Date:" + dmy(6), row(rv, 1));
        assertEquals("Class:5-A|Subject:Maths|Date:" + dmy(3), row(rv, 2));

        search(f, "scien", rv, 1);
        assertEquals("Class:5-A|Subject:Science|Date:" + dmy(6), row(rv, 0));
        download(rv, 0, "map_chart.png");

        Fragment d = tapAndOpen(a, rv, 0, HomeworkDetailFragment.class);
        assertEquals(dmy(6) + "|" + dmy(6) + "|5-A|Science|Label the parts of a plant",
                text(d, R.id.tv_title) + "|" + text(d, R.id.tv_date) + "|" + text(d, R.id.tv_class) + "|"
                        + text(d, R.id.tv_subject) + "|" + text(d, R.id.tv_description));
        Fragment image = open(a, R.id.iv_homeworkimage, ImageDetailFragment.class);
        assertNotNull(((ImageView) image.getView().findViewById(R.id.tiv)).getDrawable());

        back(a, HomeworkDetailFragment.class);
        Fragment again = back(a, HomeworkFragment.class);
        RecyclerView fresh = list(again, R.id.rv_homeworklist, 3);
        assertEquals(R.mipmap.ic_viewed, icon(fresh, 1, R.id.iv_isview));
        assertEquals(R.mipmap.ic_notviewed, icon(fresh, 2, R.id.iv_isview));
        back(a, HomeFragment.class);
    }

    @Test
    public void assignmentDownloadsAndHandsItsPdfToAViewer() throws Exception {
        DashboardActivity a = dashboard();
        open(a, R.id.ll_diary, DiaryFragment.class);
        RecyclerView rv = list(open(a, R.id.ll_assignment, AssignmentFragment.class), R.id.rv_assignmentlist, 3);
        assertEquals("Class:5-A|Subject:Maths|Date:" + dmy(2), row(rv, 2));
        download(rv, 2, "worksheet.pdf");
        Fragment d = tapAndOpen(a, rv, 2, HomeworkDetailFragment.class);
        assertEquals("Fractions project", text(d, R.id.tv_description));

        // As on a device since API 24: a file:// Uri leaving the app throws FileUriExposedException.
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        try {
            d.getView().findViewById(R.id.iv_homeworkimage).performClick();
        } finally {
            ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
        }
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals(downloaded("worksheet.pdf"), new File(viewer.getData().getPath()));
        back(a, AssignmentFragment.class);
        back(a, DiaryFragment.class);
    }

    @Test
    public void syllabusItemWithoutAttachmentIsMarkedViewedAndOpens() throws Exception {
        DashboardActivity a = dashboard();
        open(a, R.id.ll_diary, DiaryFragment.class);
        RecyclerView rv = list(open(a, R.id.ll_syllabus, SyllabusFragment.class), R.id.rv_syllabuslist, 3);
        assertEquals("Class:5-A|Subject:English|Date:" + dmy(2), row(rv, 0));
        Fragment d = tapAndOpen(a, rv, 0, HomeworkDetailFragment.class);
        assertEquals("English|Term 2 syllabus: chapters 6 to 10", text(d, R.id.tv_subject) + "|" + text(d, R.id.tv_description));
        assertEquals(R.mipmap.ic_viewed, icon(list(back(a, SyllabusFragment.class), R.id.rv_syllabuslist, 3), 0, R.id.iv_isview));
        back(a, DiaryFragment.class);
    }

    @Test
    public void examPaperDownloadsAndOpensItsDetail() throws Exception {
        DashboardActivity a = dashboard();
        open(a, R.id.ll_diary, DiaryFragment.class);
        RecyclerView rv = list(open(a, R.id.ll_exampaper, ExampaperFragment.class), R.id.rv_paperlist, 3);
        assertEquals("Class:5-A|Subject:Science|Date:" + dmy(5), row(rv, 1));
        download(rv, 1, "paper_sample.png");
        Fragment d = tapAndOpen(a, rv, 1, HomeworkDetailFragment.class);
        assertEquals("Science|Unit test 1 diagram questions", text(d, R.id.tv_subject) + "|" + text(d, R.id.tv_description));
        back(a, ExampaperFragment.class);
        back(a, DiaryFragment.class);
    }

    @Test
    public void timetableMonthListsItsExamsAndTheChosenExamItsSubjects() throws Exception {
        DashboardActivity a = dashboard();
        open(a, R.id.ll_diary, DiaryFragment.class);
        Fragment f = open(a, R.id.ll_timetable, TimetableFragment.class);
        Spinner exams = f.getView().findViewById(R.id.sp_examtype);
        RecyclerView rv = f.getView().findViewById(R.id.rv_timetable);
        waitFor("every exam and the first one's timetable", () -> exams.getCount() == 3 && rows(rv) == 3);
        assertEquals("First Term Exam", text(exams.getSelectedView(), R.id.text1));

        exams.setSelection(2);
        waitFor("Unit Test 2's timetable", () -> rows(rv) == 2);
        assertEquals("Maths|" + dmy(1, 8) + "|25", cells(rv, 0));
        assertEquals("Science|" + dmy(1, 9) + "|25", cells(rv, 1));

        ((Spinner) f.getView().findViewById(R.id.sp_month)).setSelection(YearMonth.now().getMonthValue());
        waitFor("this month's exam and its timetable", () -> exams.getCount() == 1 && rows(rv) == 3);
        assertEquals("Unit Test 1", text(exams.getSelectedView(), R.id.text1));
        assertEquals("Maths|" + dmy(4) + "|25", cells(rv, 0));
        assertEquals("Science|" + dmy(5) + "|25", cells(rv, 1));
        assertEquals("English|" + dmy(7) + "|25", cells(rv, 2));
        back(a, DiaryFragment.class);
    }

    // ---- helpers ----

    private static DashboardActivity dashboard() throws Exception {
        assertNull(logIn("aarav", "pass123"));
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /** Taps a view of the current screen and waits for the screen it opens. */
    private static Fragment open(DashboardActivity a, int id, Class<? extends Fragment> screen) {
        a.findViewById(id).performClick();
        return shown(a, screen);
    }

    private static Fragment back(DashboardActivity a, Class<? extends Fragment> screen) {
        a.findViewById(R.id.iv_back).performClick();
        return shown(a, screen);
    }

    private static Fragment shown(DashboardActivity a, Class<? extends Fragment> screen) {
        waitFor(screen.getSimpleName(), () -> screen.isInstance(screen(a)) && screen(a).getView() != null);
        return screen(a);
    }

    /** Taps a row and waits for the screen it opens (after the viewed mark reaches the stand-in). */
    private static Fragment tapAndOpen(DashboardActivity a, RecyclerView rv, int position, Class<? extends Fragment> screen) {
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shown(a, screen);
    }

    private static RecyclerView list(Fragment f, int id, int size) {
        RecyclerView rv = f.getView().findViewById(id);
        waitFor(size + " rows", () -> rows(rv) == size && rv.findViewHolderForAdapterPosition(size - 1) != null);
        return rv;
    }

    private static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static void search(Fragment f, String query, RecyclerView rv, int size) {
        ((SearchView) f.getView().findViewById(R.id.searchview)).setQuery(query, false);
        waitFor("the search for " + query, () -> rows(rv) == size && rv.findViewHolderForAdapterPosition(size - 1) != null);
    }

    /** Taps a row whose attachment is not on the device: progress on the row, then the downloaded mark. */
    private static void download(RecyclerView rv, int position, String name) throws Exception {
        assertEquals(R.mipmap.ic_download_mark, icon(rv, position, R.id.iv));
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.donut_progress).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv).getVisibility());
        waitFor("the download of " + name, () -> rv.findViewHolderForAdapterPosition(position) != null
                && icon(rv, position, R.id.iv) == R.mipmap.ic_right_mark);
        assertEquals(Files.size(Paths.get("stubs/erp/files", name)), downloaded(name).length());
    }

    private static File downloaded(String name) {
        return new File(Environment.getExternalStorageDirectory() + "/NEW Talent/Homework", name);
    }

    private static int icon(RecyclerView rv, int position, int id) {
        View v = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        return v.getVisibility() != View.VISIBLE ? 0 : shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    private static String row(RecyclerView rv, int position) {
        View v = rv.findViewHolderForAdapterPosition(position).itemView;
        return text(v, R.id.tv_class) + "|" + text(v, R.id.tv_subject) + "|" + text(v, R.id.tv_date);
    }

    private static String cells(RecyclerView rv, int position) {
        View v = rv.findViewHolderForAdapterPosition(position).itemView;
        return text(v, R.id.subject) + "|" + text(v, R.id.tv_examdate) + "|" + text(v, R.id.tv_totalmarks);
    }

    private static String text(Fragment f, int id) {
        return text(f.getView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String dmy(int day) {
        return dmy(0, day);
    }

    private static String dmy(int months, int day) {
        return YearMonth.now().plusMonths(months).atDay(day).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }
}
