/*
 * Tests the student's profile, attendance calendar, fee details, payment round trip, unit-test
 * marks, final result, and the MAY label on three screens' month spinners. Expected attendance
 * comes from CODES, one letter per day: P present, A absent, L leave, H shown with the sunday
 * mark. codes() trims each string to the month's real length and count() tallies the letters.
 * Requests are read back from the app's Debug log through lastRequest, and marked calendar days
 * are read through reflection on the calendar's day views.
 */
package com.garderio.sahjanadstudent.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.fragment.AttendenceFragment;
import com.garderio.sahjanadstudent.fragment.DiaryFragment;
import com.garderio.sahjanadstudent.fragment.FeesDetailFragment;
import com.garderio.sahjanadstudent.fragment.FeesFragment;
import com.garderio.sahjanadstudent.fragment.FinalResultFragment;
import com.garderio.sahjanadstudent.fragment.HomeworkFragment;
import com.garderio.sahjanadstudent.fragment.PaymentFragment;
import com.garderio.sahjanadstudent.fragment.ProfileFragment;
import com.garderio.sahjanadstudent.fragment.ResultFragment;
import com.garderio.sahjanadstudent.fragment.TimetableFragment;
import com.garderio.sahjanadstudent.fragment.UnitTestFragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import gateway.PaymentGateway;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Profile, attendance, fees and payment, unit-test and final results of student aarav (101). */
public class StudentRecordsTest extends ErpBase {

    /** aarav's day codes in the stand-in's data: this month, last month. */
    private static final String[] CODES = {"PPPPPHPPAPPPHPPLPPPHPPPPAPHPPPP", "PPHPPPPPHPPPPAPHPPPPPHPPLPPHPPP"};

    @Test
    public void profileShowsDetailsFeesAndAttendanceAndItsArrowsOpenFeesAndAttendance() throws Exception {
        // Working days are P + A + L over this month and last, with H excluded. For example,
        // "PPHPA" gives 3 present, 1 absent, 0 leave and 4 working days. The fee figures agree
        // with each other: 16500 total minus 8000 paid is the 8500 pending.
        DashboardActivity a = dashboardAs("aarav");
        View p = open(a, a.findViewById(R.id.ll_profile), ProfileFragment.class).getView();
        waitFor("the profile", () -> text(p, R.id.tv_studentname).length() > 0);
        assertEquals("Aarav Vikram Mehta", text(p, R.id.tv_studentname));
        assertEquals("5th / 5-A / 12", text(p, R.id.tv_class_roll1));
        assertEquals("GR-1012", text(p, R.id.tv_grno1));
        assertEquals("Vikram Mehta", text(p, R.id.tv_fathername1));
        assertEquals("Anita Mehta", text(p, R.id.tv_mothername1));
        assertEquals("16500", text(p, R.id.tv_totalfees1));
        assertEquals("8000", text(p, R.id.tv_paidfees1));
        assertEquals("8500", text(p, R.id.tv_pendingfees1));
        String both = codes(0) + codes(1);
        assertEquals("" + (count(both, 'P') + count(both, 'A') + count(both, 'L')), text(p, R.id.tv_workingdays1));
        assertEquals("" + count(both, 'P'), text(p, R.id.tv_present1));
        assertEquals("" + count(both, 'A'), text(p, R.id.tv_absent1));
        assertEquals("" + count(both, 'L'), text(p, R.id.tv_leave1));

        // Both arrow icons are tried in turn, with a return to the profile in between.
        open(a, a.findViewById(R.id.iv_enter_fees), FeesDetailFragment.class);
        a.onBackPressed();
        waitForScreen(a, ProfileFragment.class);
        open(a, a.findViewById(R.id.iv_enter_attendance), AttendenceFragment.class);
    }

    @Test
    public void attendanceMarksThisMonthsDaysAndAnotherMonthFetchesThatMonth() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        View f = open(a, a.findViewById(R.id.ll_attendece), AttendenceFragment.class).getView();
        YearMonth now = YearMonth.now();
        assertMonthShown(f, now, codes(0));

        // June opens the session's calendar, so from June the other month is July (no records).
        YearMonth other = now.getMonthValue() == 6 ? now.plusMonths(1) : now.minusMonths(1);
        MaterialCalendarView cv = f.findViewById(R.id.cv);
        // This CalendarDay.from takes a 0-based month, the same reason marks() adds 1 to
        // getMonth(). The 200 ms idle lets the page change and its request start. A month before
        // this one expects last month's codes. July, reached from June, expects no records, which
        // means 0% and no marks.
        cv.setCurrentDate(CalendarDay.from(other.getYear(), other.getMonthValue() - 1, 1), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertMonthShown(f, other, other.isBefore(now) ? codes(1) : "");

        // Two quick month changes: the first request's "Please wait" dialog is not left behind the second's.
        cv.setCurrentDate(CalendarDay.from(now.getYear(), now.getMonthValue() - 1, 1), true);
        cv.setCurrentDate(CalendarDay.from(other.getYear(), other.getMonthValue() - 1, 1), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Each poll idles the main looper so that posted dismissals run, then requires that no
        // dialog that was shown is still showing.
        waitFor("every Please wait dialog to close", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
        });
    }

    @Test
    public void feeDetailsShowTotalsAndOneRowPerFeeType() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        open(a, a.findViewById(R.id.ll_fees), FeesFragment.class);
        View f = open(a, a.findViewById(R.id.ll_feesdetail), FeesDetailFragment.class).getView();
        waitFor("the fees", () -> text(f, R.id.tv_totalfees1).length() > 1);
        // The four rows' dues, 0 + 4000 + 1500 + 3000, sum to 8500, the same pending figure as on
        // the profile. texts() joins the cell texts with "|".
        assertEquals(": 5500 (Till Date)", text(f, R.id.tv_totaldue1));
        assertEquals(": 16500", text(f, R.id.tv_totalfees1));
        assertEquals(": 8000", text(f, R.id.tv_totalpaid1));
        assertEquals(": " + dataDate(0, 10), text(f, R.id.tv_DueDate1));
        RecyclerView rv = f.findViewById(R.id.rv_fees);
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("Tuition Fee - Term 1|" + dataDate(-3, 10) + "|6000|6000|0",
                texts(row(rv, 0), R.id.tv_feestype, R.id.tv_duedate, R.id.tv_totalamt, R.id.tv_paidamt, R.id.tv_dueamt));
        assertEquals("Tuition Fee - Term 2|4000", texts(row(rv, 1), R.id.tv_feestype, R.id.tv_dueamt));
        assertEquals("Transport Fee|1500", texts(row(rv, 2), R.id.tv_feestype, R.id.tv_dueamt));
        assertEquals("Annual Fee|3000", texts(row(rv, 3), R.id.tv_feestype, R.id.tv_dueamt));
    }

    @Test
    public void payShowsTheDueAmountAndTheGatewaysAnswerPicksTheScreenComingBack() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        open(a, a.findViewById(R.id.ll_fees), FeesFragment.class);
        View pay = open(a, a.findViewById(R.id.ll_pay), PaymentFragment.class).getView();
        // The amount to pay is printed as a double, so 5500 shows as "5500.0".
        assertEquals("5500.0", text(pay, R.id.tv_amount));
        // By default the gateway answers unpaid, so the dashboard comes back with a "fees_fail"
        // extra on FeesFragment. The finally block restores that default so that other tests see
        // it.
        DashboardActivity back = payAndComeBack(a, pay, "fees_fail");
        assertTrue(screen(back) instanceof FeesFragment);

        PaymentGateway.setAnswerPaid(true);
        try {
            back = payAndComeBack(back, open(back, back.findViewById(R.id.ll_pay), PaymentFragment.class).getView(), "fees_success");
            assertTrue(screen(back) instanceof FeesDetailFragment);
        } finally {
            PaymentGateway.setAnswerPaid(false);
        }
    }

    @Test
    public void unitTestMonthListsItsExamsAndTheExamItsSubjectMarksWithTotals() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        open(a, a.findViewById(R.id.ll_result), ResultFragment.class);
        View f = open(a, a.findViewById(R.id.ll_unittest), UnitTestFragment.class).getView();
        // Before any month is picked, the exam spinner lists two exams and a result adapter is
        // set.
        Spinner exams = f.findViewById(R.id.sp_examtype);
        RecyclerView rv = f.findViewById(R.id.rv_unittest);
        waitFor("every month's exams and a result", () -> exams.getCount() == 2 && rv.getAdapter() != null);

        // Keeps the old adapter so the wait can tell that a new result has been set. The spinner
        // position equals the month's number, just as May sits at 5 in
        // mayIsLabelledWithTheYearItsRequestSends.
        RecyclerView.Adapter<?> before = rv.getAdapter();
        ((Spinner) f.findViewById(R.id.sp_month)).setSelection(YearMonth.now().getMonthValue());
        waitFor("this month's exams and their result", () -> exams.getCount() == 1 && rv.getAdapter() != before);
        assertEquals("Unit Test 1", text(exams.getSelectedView(), R.id.text1));
        assertEquals(4, rv.getAdapter().getItemCount());
        // The last row holds the totals, with empty subject and date cells: 22 + 19 + 24 = 65 of
        // 25 × 3 = 75.
        int[] cells = {R.id.tv_subject, R.id.tv_total, R.id.tv_obtain, R.id.tv_grade, R.id.tv_date};
        assertEquals("Maths|25|22|A2|" + dataDate(0, 4), texts(row(rv, 0), cells));
        assertEquals("Science|25|19|B1|" + dataDate(0, 5), texts(row(rv, 1), cells));
        assertEquals("English|25|24|A1|" + dataDate(0, 7), texts(row(rv, 2), cells));
        assertEquals("|75|65|A2|", texts(row(rv, 3), cells));
    }

    @Test
    public void finalResultShowsTheTestsSubjectsPercentDaysTotalsAndGrade() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        open(a, a.findViewById(R.id.ll_result), ResultFragment.class);
        View f = open(a, a.findViewById(R.id.ll_semresult), FinalResultFragment.class).getView();
        waitFor("the final result", () -> text(f, R.id.tv_finalgrade).length() > 0);
        // The final figures follow from the rows: 88 + 76 + 91 = 255 of 300, and 255 / 300 = 85
        // percent.
        assertEquals("First Term Exam", text(((Spinner) f.findViewById(R.id.sp_test)).getSelectedView(), R.id.text1));
        RecyclerView rv = f.findViewById(R.id.rv_finalresult);
        assertEquals(3, rv.getAdapter().getItemCount());
        int[] cells = {R.id.tv_subject, R.id.tv_obtain, R.id.tv_total, R.id.tv_grade};
        assertEquals("Maths|88|100|A2", texts(row(rv, 0), cells));
        assertEquals("Science|76|100|B1", texts(row(rv, 1), cells));
        assertEquals("English|91|100|A1", texts(row(rv, 2), cells));
        String both = codes(0) + codes(1);
        assertEquals(": 85", text(f, R.id.tv_per_value));
        assertEquals(": " + (count(both, 'P') + count(both, 'A') + count(both, 'L')), text(f, R.id.tv_workingdays_value));
        assertEquals(": " + count(both, 'P'), text(f, R.id.tv_pdays_value));
        assertEquals("255|300|A2", texts(f, R.id.tv_finalobtain, R.id.tv_finaltotal, R.id.tv_finalgrade));
    }

    /** The session starts in May: MAY's label must carry the year its request sends (the May-label slip). */
    @Test
    public void mayIsLabelledWithTheYearItsRequestSends() throws Exception {
        // Each screen runs on a fresh dashboard. Homework's spinner has May at position 4, while
        // the timetable (reached through the diary) and the unit test (reached through results)
        // have it at 5. Each screen sends its month and year under its own keys.
        DashboardActivity a = dashboardAs("aarav");
        assertMayLabelIsRequested(open(a, a.findViewById(R.id.ll_homework), HomeworkFragment.class),
                4, ApiList.APIs.gethomework, "HW_Month", "HW_Year");
        a = dashboardAs("aarav");
        open(a, a.findViewById(R.id.ll_diary), DiaryFragment.class);
        assertMayLabelIsRequested(open(a, a.findViewById(R.id.ll_timetable), TimetableFragment.class),
                5, ApiList.APIs.gettimetableexam, "Month1", "Year1");
        a = dashboardAs("aarav");
        open(a, a.findViewById(R.id.ll_result), ResultFragment.class);
        assertMayLabelIsRequested(open(a, a.findViewById(R.id.ll_unittest), UnitTestFragment.class),
                5, ApiList.APIs.getexamlist, "Month1", "Year1");
    }

    // ---- helpers ----

    /** Pays on the payment screen; the gateway's answer starts a fresh dashboard with that extra. */
    private static DashboardActivity payAndComeBack(DashboardActivity a, View pay, String extra) {
        // The gateway's answer finishes this activity. next() then yields the DashboardActivity it
        // started, whose intent must carry the given extra, named as the assertion message. Idling
        // lets the new activity attach its screen before the caller reads it.
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor("the gateway's answer", () -> a.isFinishing());
        DashboardActivity back = next(a, DashboardActivity.class);
        assertNotNull(extra, back.getIntent().getStringExtra(extra));
        shadowOf(Looper.getMainLooper()).idle();
        return back;
    }

    /** The summary and the calendar's marked days of one month against its day codes ("" = no records). */
    private static void assertMonthShown(View f, YearMonth month, String codes) {
        // The percentage is P × 100 / (P + A + L), rounded half up to 2 places with trailing zeros
        // stripped. For example, P = 20, A = 2, L = 1 gives 86.956… and shows "86.96%". All
        // present gives "100%", and no records gives "0%".
        int p = count(codes, 'P'), ab = count(codes, 'A'), l = count(codes, 'L');
        String per = BigDecimal.valueOf(p + ab + l == 0 ? 0 : p * 100.0 / (p + ab + l))
                .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "%";
        waitFor("the summary of " + month, () -> text(f, R.id.tv_per).equals(per)
                && text(f, R.id.tv_present).equals("Present ( " + p + " )"));
        // Lets the calendar apply its day marks before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("Absent ( " + ab + " )", text(f, R.id.tv_absent));
        assertEquals("Leave ( " + l + " )", text(f, R.id.tv_leave));

        Map<Integer, Integer> marks = marks(f.findViewById(R.id.cv), month, new HashMap<>());
        int[] drawables = {R.drawable.attendence_present, R.drawable.attendence_absence, R.drawable.attendence_leave,
                R.drawable.attendence_sunday};
        // Each day's letter selects a drawable through its index in "PALH", and the mark on that
        // day must have that drawable's colour. A letter outside PALH would give index −1 and
        // throw.
        for (int day = 1; day <= codes.length(); day++) {
            Drawable mark = f.getResources().getDrawable(drawables["PALH".indexOf(codes.charAt(day - 1))]);
            assertEquals(month + "-" + day, (Integer) colour(mark), marks.get(day));
        }
        // The size check ensures no other day of the month is marked, so empty codes require no
        // marks at all.
        assertEquals(codes.length(), marks.size());
    }

    /** Day of month → colour of the mark the calendar shows on it, for the days of that month. */
    private static Map<Integer, Integer> marks(View v, YearMonth month, Map<Integer, Integer> out) {
        // Walks the view tree recursively, matching day cells by simple class name and reading
        // their private "date" and "customBackground" fields. Only days of the requested month
        // that have a background are kept, because the calendar also shows neighbouring months'
        // days. getMonth() is 0-based, hence the + 1.
        if (v.getClass().getSimpleName().equals("DayView")) {
            CalendarDay day = (CalendarDay) field(v, "date");
            Object background = field(v, "customBackground");
            if (background != null && day.getYear() == month.getYear() && day.getMonth() + 1 == month.getMonthValue()) {
                out.put(day.getDay(), colour((Drawable) background));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                marks(((ViewGroup) v).getChildAt(i), month, out);
            }
        }
        return out;
    }

    private static int colour(Drawable d) {
        // Assumes the mark is a GradientDrawable and takes the default colour of its
        // ColorStateList.
        return ((GradientDrawable) d).getColor().getDefaultColor();
    }

    private static void assertMayLabelIsRequested(Fragment f, int position, ApiList.APIs api, String monthKey, String yearKey)
            throws Exception {
        Spinner months = f.getView().findViewById(R.id.sp_month);
        // After selecting the position, the method waits until the last logged request to that
        // service asks for month 5. The label must then read "MAY " followed by that same
        // request's year; a request with year Y expects "MAY Y".
        months.setSelection(position);
        waitFor("the request for May", () -> {
            JSONObject r = lastRequest(api);
            return r != null && r.optInt(monthKey) == 5;
        });
        assertEquals("MAY " + lastRequest(api).getInt(yearKey), months.getSelectedItem());
    }

    /** The body of the last request to that service, as the app's own trace logs it. */
    private static JSONObject lastRequest(ApiList.APIs api) {
        // Reads the Debug-tagged log lines that start with "TAG: " and contain "/<url> ", and
        // parses the text after that marker as JSON. Later matches overwrite earlier ones, so the
        // result is the latest request, or null if there is none. Text that does not parse fails
        // the test as an AssertionError.
        JSONObject last = null;
        String at = "/" + api.getUrl() + " ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Debug")) {
            int i = item.msg.startsWith("TAG: ") ? item.msg.indexOf(at) : -1;
            if (i >= 0) {
                try {
                    last = new JSONObject(item.msg.substring(i + at.length()));
                } catch (org.json.JSONException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return last;
    }

    private static String codes(int monthsAgo) {
        // Index 0 is this month and index 1 is last month. The string is cut to that month's
        // length, so a 30-day month keeps the first 30 letters and February keeps 28 or 29.
        return CODES[monthsAgo].substring(0, YearMonth.now().minusMonths(monthsAgo).lengthOfMonth());
    }

    private static int count(String s, char c) {
        // Counts c as the drop in length after removing every c. For example, "PPAP" with 'P'
        // gives 4 − 1 = 3.
        return s.length() - s.replace("" + c, "").length();
    }
}
