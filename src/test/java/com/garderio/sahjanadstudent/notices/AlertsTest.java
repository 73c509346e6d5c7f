/*
 * Robolectric tests of the alerts list that the dashboard's alert tile opens. Each test logs a
 * student in through the ErpBase helpers, waits for NotificationFragment's RecyclerView to fill,
 * and then checks its rows, its search, and which screen each notification type leads to. ROUTES
 * holds the expected screen for every type. Two tests walk ROUTES: one taps the list's rows, and
 * the other starts DashboardActivity with a "type" extra, the way a push notification would.
 */
package com.garderio.sahjanadstudent.notices;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.fragment.AnnouncementFragment;
import com.garderio.sahjanadstudent.fragment.AssignmentFragment;
import com.garderio.sahjanadstudent.fragment.AttendenceFragment;
import com.garderio.sahjanadstudent.fragment.BirthdayFragment;
import com.garderio.sahjanadstudent.fragment.ComplaintFragment;
import com.garderio.sahjanadstudent.fragment.ExampaperFragment;
import com.garderio.sahjanadstudent.fragment.FeedbackListFragment;
import com.garderio.sahjanadstudent.fragment.GalleryFragment;
import com.garderio.sahjanadstudent.fragment.HomeFragment;
import com.garderio.sahjanadstudent.fragment.HomeworkFragment;
import com.garderio.sahjanadstudent.fragment.LeaveFragment;
import com.garderio.sahjanadstudent.fragment.NotificationFragment;
import com.garderio.sahjanadstudent.fragment.SyllabusFragment;
import com.garderio.sahjanadstudent.fragment.TimetableFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AlertsTest extends ErpBase {
    /** The screen each notification type opens; the stand-in's "Fees" alert is of a type the app doesn't route. */
    static final Map<String, Class<? extends Fragment>> ROUTES = new LinkedHashMap<>();

    static {
        ROUTES.put("Homework", HomeworkFragment.class);
        ROUTES.put("Leave_Response", LeaveFragment.class);
        ROUTES.put("Paper", ExampaperFragment.class);
        ROUTES.put("Assignment", AssignmentFragment.class);
        ROUTES.put("Attendance", AttendenceFragment.class);
        ROUTES.put("Gallery", GalleryFragment.class);
        ROUTES.put("Announcement", AnnouncementFragment.class);
        ROUTES.put("Birthday", BirthdayFragment.class);
        ROUTES.put("Syllabus", SyllabusFragment.class);
        ROUTES.put("Complain", ComplaintFragment.class);
        ROUTES.put("Feedback", FeedbackListFragment.class);
        ROUTES.put("TimeTable", TimetableFragment.class);
        ROUTES.put("Fees", HomeFragment.class);
    }

    /**
     * Waits until NotificationFragment is the current screen and its rv_notification list has been
     * filled, then returns that list. After each Back the tests call it again instead of keeping
     * an earlier RecyclerView.
     */
    private static RecyclerView alerts(DashboardActivity a) {
        return filled(waitForScreen(a, NotificationFragment.class), R.id.rv_notification);
    }

    @Test
    public void alertTileListsTheStudentsNotificationsNewestFirstAndSearches() throws Exception {
        // The list should hold 13 rows, newest first. Row 0 is the homework message and the last
        // row (index 12) is the Fees notification.
        DashboardActivity a = dashboardAs("aarav");
        a.findViewById(R.id.ll_alert).performClick();
        RecyclerView rv = alerts(a);
        // aarav's own and his class's alerts, not diya's
        assertEquals(13, rv.getAdapter().getItemCount());
        assertEquals("Message:New homework in English", text(row(rv, 0), R.id.tv_notificationmsg));
        assertEquals("Notification:Fees", text(row(rv, 12), R.id.tv_notificationtype));

        // The query "attendance" must narrow the list to exactly one row, the monthly attendance
        // message.
        search(a, "attendance", rv, 1);
        assertEquals("Message:Attendance of this month updated for Aarav", text(row(rv, 0), R.id.tv_notificationmsg));
    }

    @Test
    public void aSearchTypedBeforeTheAlertsArriveFiltersNothingAndLeavingBeforeThemIsNoCrash() throws Exception {
        // Uses the controller so that the activity can be torn down later. A search typed before
        // the list's reply arrives must not filter, so all 13 rows still show. Leaving and
        // reopening before a reply, and then closing the dashboard with that reply still
        // outstanding, passes as long as nothing throws.
        ActivityController<DashboardActivity> dashboard = dashboardControllerAs("aarav");
        DashboardActivity a = dashboard.get();
        openBeforeReply(a, a.findViewById(R.id.ll_alert), NotificationFragment.class);
        typeBeforeReply(a);
        assertEquals(13, alerts(a).getAdapter().getItemCount());

        a.onBackPressed();
        openBeforeReply(a, waitForScreen(a, HomeFragment.class).getView().findViewById(R.id.ll_alert), NotificationFragment.class);
        closeBeforeReply(dashboard);
    }

    @Test
    public void tappingANotificationOpensTheScreenOfItsTypeAndBackReturnsToTheAlerts() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        a.findViewById(R.id.ll_alert).performClick();
        // For row i, the type is read by stripping the "Notification:" prefix, so
        // "Notification:Homework" becomes "Homework". The row is then tapped, and the screen shown
        // must be that type's ROUTES entry. The type is passed as the assertion message so a
        // failure names it. If a row holds a type missing from ROUTES, get returns null and the
        // assertion fails.
        for (int i = 0; i < ROUTES.size(); i++) {
            RecyclerView rv = alerts(a);
            settle();
            String type = text(row(rv, i), R.id.tv_notificationtype).substring("Notification:".length());
            row(rv, i).performClick();
            settle();
            assertEquals(type, ROUTES.get(type), screen(a).getClass());
            a.onBackPressed();
        }
        alerts(a); // the unrouted type was pushed too, so Back came back here
    }

    @Test
    public void dashboardStartedFromANotificationOpensThatTypesScreenAndBackGoesHome() throws Exception {
        // Logs in once so that every later DashboardActivity, built straight from an intent,
        // starts with a session. Each entry builds a fresh dashboard carrying that "type" extra,
        // checks the screen opened, and expects Back to reach HomeFragment.
        dashboardAs("aarav");
        for (Map.Entry<String, Class<? extends Fragment>> route : ROUTES.entrySet()) {
            Intent push = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class).putExtra("type", route.getKey());
            DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class, push).setup().get();
            settle();
            assertEquals(route.getKey(), route.getValue(), screen(a).getClass());
            a.onBackPressed();
            settle();
            assertEquals(route.getKey(), HomeFragment.class, screen(a).getClass());
        }
    }
}
