/*
 * Tests the birthday, faculty and school-detail screens by signing in as "aarav", tapping
 * dashboard tiles and reading the screens filled from the service's replies. Each test opens its
 * screen through the inherited helpers and waits for the list or fields to fill before asserting.
 * The school-detail test also checks the intents that taps start through Robolectric's activity
 * and package-manager shadows. The last test opens each of five tiles and closes the dashboard
 * before any reply arrives. It then checks that no call-state listener is left on the telephony
 * service.
 */
package com.garderio.sahjanadstudent.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.fragment.BirthdayFragment;
import com.garderio.sahjanadstudent.fragment.FacltyDetailFragment;
import com.garderio.sahjanadstudent.fragment.FacultyFragment;
import com.garderio.sahjanadstudent.fragment.SchoolDetailFragment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Birthdays, faculty and the school's details. */
public class SchoolInfoTest extends ErpBase {

    @Test
    public void classBirthdaysShowNameDateAndPhotoInUpcomingOrder() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        RecyclerView rv = filled(open(a, a.findViewById(R.id.ll_birthday), BirthdayFragment.class), R.id.rv_birtdaylist);
        // shown pairs each name with its date text, so the contents are checked apart from their
        // order; names keeps the row order for the check after it.
        Map<String, String> shown = new HashMap<>(), expected = new HashMap<>();
        List<String> names = new ArrayList<>();
        int aarav = -1;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            shown.put(text(row(rv, i), R.id.tv_studentname), text(row(rv, i), R.id.tv_birthdate));
            names.add(text(row(rv, i), R.id.tv_studentname));
            // Keeps the index of the last row whose name starts with "Aarav", or -1 if none does;
            // that index is the row whose photo is checked.
            aarav = text(row(rv, i), R.id.tv_studentname).startsWith("Aarav") ? i : aarav;
        }
        expected.put("Aarav Mehta", dataDate(-132, 9));
        expected.put("Diya Mehta", dataDate(-129, 21));
        expected.put("Kabir Rao", dataDate(-131, 18));
        expected.put("Meera Iyer", dataDate(-132, 31));
        // Map equality ignores row order, so this checks only which names and dates appear; the
        // order is checked next.
        assertEquals(expected, shown);
        // Upcoming from today: Aarav's birthday on the 9th comes first until it has passed, then wraps to the
        // end; Meera's, on this month's last day, is still to come.
        assertEquals(LocalDate.now().getDayOfMonth() <= 9
                ? Arrays.asList("Aarav Mehta", "Meera Iyer", "Kabir Rao", "Diya Mehta")
                : Arrays.asList("Meera Iyer", "Kabir Rao", "Diya Mehta", "Aarav Mehta"), names);
        // The lambda below needs an effectively final variable, and aarav is reassigned inside the
        // loop.
        int withPhoto = aarav;
        // Polls until the photo view in Aarav's row holds a drawable.
        waitFor("aarav's photo", () -> ((ImageView) row(rv, withPhoto).findViewById(R.id.civ_bithdayprofile)).getDrawable() != null);
    }

    @Test
    public void searchFindsAStaffMemberWhoseRowOpensEveryField() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        FacultyFragment f = open(a, a.findViewById(R.id.ll_faculty), FacultyFragment.class);
        RecyclerView rv = filled(f, R.id.rv_facutlylist);
        // The list shows two staff members before the search narrows it.
        assertEquals(2, rv.getAdapter().getItemCount());
        search(a, "science", rv, 1);
        View r = row(rv, 0);
        assertEquals("Rohan Verma", text(r, R.id.tv_facultyname));
        assertEquals("Science Teacher", text(r, R.id.tv_designation));
        assertEquals("5-A", text(r, R.id.tv_class));

        // Tapping the filtered row opens the detail screen. The detail name includes the middle
        // initial that the list row leaves out.
        View d = open(a, r, FacltyDetailFragment.class).getView();
        assertEquals("Rohan K Verma", text(d, R.id.tv_facultyname));
        assertEquals("7 Hill Road", text(d, R.id.tv_facultyaddress1));
        assertEquals("Riverside", text(d, R.id.tv_facultyaddress2));
        assertEquals("rohan.verma@school.example", text(d, R.id.tv_facultyemail));
        assertEquals("5 Years", text(d, R.id.tv_facultyexperiance));
        assertEquals("B.Sc, B.Ed", text(d, R.id.tv_facultyqulifcation));
        assertEquals("Morning", text(d, R.id.tv_facultyshift));
        assertEquals("Male", text(d, R.id.tv_facultygender));
    }

    @Test
    public void schoolDetailsShowAndPhonesCallTheAddressMapsAndLinksOpenAViewer() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        View d = open(a, a.findViewById(R.id.ll_schooldtail), SchoolDetailFragment.class).getView();
        waitFor("the details", () -> text(d, R.id.tv_schoolname1).length() > 0);
        assertEquals("Greenfield Public School, Riverside", text(d, R.id.tv_schoolname1));
        assertEquals("1 School Lane, Riverside", text(d, R.id.tv_address1));
        assertEquals("020-5550100", text(d, R.id.tv_call_one1));
        assertEquals("9876500100", text(d, R.id.tv_call_two1));
        assertEquals("office@school.example", text(d, R.id.tv_mail1));
        assertEquals("www.school.example", text(d, R.id.tv_web1));

        // The first tap happens before CALL_PHONE is granted, so the app has to ask for that
        // permission rather than start a call.
        d.findViewById(R.id.tv_call_one1).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // The permission is granted only after the request is checked, so the second number's tap
        // starts an ACTION_CALL intent. Swapping these steps would skip the request path.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertEquals("tel:9876500100", started(a, d, R.id.tv_call_two1, Intent.ACTION_CALL));
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        // Registers a package under the Maps app's name with the shadow package manager before the
        // address is tapped.
        shadowOf(a.getPackageManager()).installPackage(maps);
        // The address is carried as a geo query, with its spaces encoded as %20 and its comma as
        // %2C.
        assertEquals("geo:0,0?q=1%20School%20Lane%2C%20Riverside", started(a, d, R.id.tv_address1, Intent.ACTION_VIEW));
        assertEquals("https://social.example/greenfieldschool", started(a, d, R.id.tv_facebook1, Intent.ACTION_VIEW));
        assertEquals("https://photos.example/greenfieldschool", started(a, d, R.id.tv_insta1, Intent.ACTION_VIEW));
        assertEquals("https://video.example/greenfieldschool", started(a, d, R.id.tv_youtube1, Intent.ACTION_VIEW));
        d.findViewById(R.id.tv_web1).performClick();
        Intent web = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://www.school.example", web.getDataString());
    }

    @Test
    public void leavingAScreenBeforeItsReplyComesIsNoCrashAndTheSchoolDetailsStopListeningToCalls() throws Exception {
        // Each tile gets a fresh dashboard, so a screen left open by one iteration cannot affect
        // the next.
        for (int tile : new int[] {R.id.ll_birthday, R.id.ll_faculty, R.id.ll_schooldtail, R.id.ll_document, R.id.ll_gallery}) {
            ActivityController<DashboardActivity> dashboard = dashboardControllerAs("aarav");
            // Fragment.class accepts whichever fragment type the tile opens.
            openBeforeReply(dashboard.get(), dashboard.get().findViewById(tile), Fragment.class);
            closeBeforeReply(dashboard);
        }
        Object calls = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
        // The shadow's listener lookup is called by name through reflection. A non-empty result
        // means some screen is still registered for call-state changes.
        Iterable<?> listeners = ReflectionHelpers.callInstanceMethod(calls, "getListenersForFlags",
                ClassParameter.from(int.class, PhoneStateListener.LISTEN_CALL_STATE));
        assertFalse(listeners.iterator().hasNext());
    }

    /** Taps the view; returns the address of the activity it starts, which must take that action. */
    private static String started(DashboardActivity a, View screen, int id, String action) {
        screen.findViewById(id).performClick();
        // Takes the most recent started activity from the shadow, so each tap must start exactly
        // the intent checked here.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(action, i.getAction());
        // Returns the intent's data URI as a string, such as "tel:9876500100" for the second
        // phone.
        return i.getData().toString();
    }
}
