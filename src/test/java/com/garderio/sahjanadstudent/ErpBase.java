package com.garderio.sahjanadstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.garderio.sahjanadstudent.AppController;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;

import erp.ErpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the tests: the ERP stand-in from stubs/ runs on 127.0.0.1 and ServerConfig points at it;
 * each test starts logged out, on the device id the stand-in's data links both students to.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ErpBase {
    /**
     * Started once and shared by every test in the JVM.
     */
    protected static ErpServer erp;

    /** Dates as the service writes them and the screens show them. */
    public static final DateTimeFormatter DAY_MONTH_YEAR = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    @Before
    public void startErpAndLogOut() {
        if (erp == null) {
            erp = ErpServer.start(0);
            // erp.url gets the Webservices/ path; erp.files gets the bare base URL.
            System.setProperty("erp.url", erp.getBaseUrl() + "Webservices/");
            System.setProperty("erp.files", erp.getBaseUrl());
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
        // Each test starts logged out, whatever the previous one left.
        LoginHelper.getInstance().logoutUser();
    }

    /**
     * Runs what a test's last taps left on the main looper: ButterKnife's click debouncer re-enables
     * clicks there, for the whole process.
     */
    @After
    public void runPendingTasks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends the app's own login request for a student of the stand-in's data, from this device;
     * returns the service's error message, or null once LoginHelper holds that student.
     */
    public static String logIn(String userName, String password) throws Exception {
        JSONObject body = new JSONObject();
        body.put("UserName", userName);
        body.put("Password", password);
        body.put("Android_Id", "robolectric-device");
        // Sends the installed versionName, as the app's own login does.
        body.put("AppVersion", RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName);
        return request(ApiList.APIs.login, body, RequestCode.login);
    }

    /** Posts the body to that service as the screens do, waits for the reply; returns its error message, or null. */
    public static String request(ApiList.APIs api, JSONObject body, RequestCode code) {
        // Slot 0 marks a success, slot 1 holds the error message; an array so the listener can
        // write them.
        final String[] answer = new String[2];
        RestClient.getInstance().postRequest(RuntimeEnvironment.getApplication(), Request.Method.POST, api.getUrl(), body,
                new RequestListener() {
                    @Override
                    public void onComplete(RequestCode requestCode, Object response, String message, String resultStatus) {
                        answer[0] = "done";
                    }

                    @Override
                    public void onException(String message, String status, RequestCode requestCode) {
                        answer[1] = message;
                    }
                }, code, true, false, "");
        // Either callback ends the wait; on success slot 1 stays null, which is what is returned.
        waitFor("the " + api + " reply", () -> answer[0] != null || answer[1] != null);
        return answer[1];
    }

    /** Logs that student of the stand-in's data in (password pass123) and opens the dashboard as the launcher does. */
    public static DashboardActivity dashboardAs(String userName) throws Exception {
        return dashboardControllerAs(userName).get();
    }

    /** As dashboardAs, with the controller of the dashboard's life. */
    public static ActivityController<DashboardActivity> dashboardControllerAs(String userName) throws Exception {
        // Fails the test at once if the login was refused, showing the service's message.
        assertNull(logIn(userName, "pass123"));
        return Robolectric.buildActivity(DashboardActivity.class).setup();
    }

    /** The screen a DashboardActivity shows: the fragment in its container. */
    public static Fragment screen(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Runs the main looper until done holds: replies arrive from Volley's own threads. */
    public static void waitFor(String what, BooleanSupplier done) {
        // A 15 s limit, so a lost reply fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Idling delivers what Volley posted to the main looper; the sleep gives its threads
            // time without a busy spin.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted wait fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        // One more idle so work the final reply posted runs before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the dashboard to show a screen of that class, with its view. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T waitForScreen(DashboardActivity a, Class<T> screen) {
        // Requires the view too: a fragment can be in the container before onCreateView has run.
        waitFor(screen.getSimpleName(), () -> screen.isInstance(screen(a)) && screen(a).getView() != null);
        return (T) screen(a);
    }

    /** Taps the view (a Home tile, a row, a back arrow) and waits for the dashboard to show a screen of that class. */
    public static <T extends Fragment> T open(DashboardActivity a, View tap, Class<T> screen) {
        tap.performClick();
        return waitForScreen(a, screen);
    }

    /** The activity the given one started, brought up from that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // Fails if the intent targets another class; throws when nothing was started, as the
        // intent is then null.
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(expected, i).setup().get();
    }

    /** The screen's list once the reply has filled it. */
    public static RecyclerView filled(Fragment f, int id) {
        // A non-null adapter is taken as the sign that the reply filled the list.
        waitFor("the list", () -> ((RecyclerView) f.getView().findViewById(id)).getAdapter() != null);
        return f.getView().findViewById(id);
    }

    /** Types the query into the screen's search view and waits for the list to hold that many rows. */
    public static void search(DashboardActivity a, String query, RecyclerView rv, int rows) {
        ((SearchView) a.findViewById(R.id.searchview)).setQuery(query, false);
        // Waits on the row count, since filtering may finish after setQuery returns.
        waitFor("the search for " + query, () -> rv.getAdapter().getItemCount() == rows);
    }

    /** Runs the main looper until the app's request queue has answered every request sent so far. */
    public static void settle() {
        // Reads Volley's in-flight set by reflection: mRequestQueue on AppController, then
        // mCurrentRequests on the queue.
        Set<?> pending = (Set<?>) field(field(AppController.getInstance(), "mRequestQueue"), "mCurrentRequests");
        waitFor("the replies", () -> {
            // Volley's threads change the set too, so it is read under its own lock.
            synchronized (pending) {
                return pending.isEmpty();
            }
        });
    }

    /**
     * Taps the view and brings the screen it opens up at once: its request is sent, its reply not
     * yet in, as on a slow network.
     */
    public static <T extends Fragment> T openBeforeReply(DashboardActivity a, View tap, Class<T> screen) {
        tap.performClick();
        // Commits the transaction now without idling the looper, so the reply stays undelivered.
        a.getSupportFragmentManager().executePendingTransactions();
        return screen.cast(screen(a));
    }

    /** Types into the screen's search view while its reply is still out, then lets every reply in. */
    public static void typeBeforeReply(DashboardActivity a) {
        ((SearchView) a.findViewById(R.id.searchview)).setQuery("a", false);
        // settle lets in the reply that was still out while typing.
        settle();
    }

    /**
     * Closes the dashboard at once, as a rotation or leaving the app does, so that a reply still
     * out reaches a screen whose views are gone; then lets every reply in.
     */
    public static void closeBeforeReply(ActivityController<DashboardActivity> dashboard) {
        // Destroyed before settle so the reply lands after the views are gone.
        dashboard.pause().stop().destroy();
        settle();
    }

    /** The list's row at position i, scrolled into view and laid out. */
    public static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        // Exact measure and layout at its current size so the scrolled-to row gets a holder;
        // otherwise the lookup below returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The text of the TextView with that id in v. */
    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The texts of the TextViews with those ids in v, joined by "|". */
    public static String texts(View v, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            // texts(v, a, b) with texts "x" and "y" gives "x|y".
            s.append(i == 0 ? "" : "|").append(text(v, ids[i]));
        }
        return s.toString();
    }

    /** The drawable resource the ImageView with that id in v shows; 0 when it is not visible. */
    public static int icon(View v, int id) {
        View image = v.findViewById(id);
        // Compares the resource id Robolectric recorded for the drawable, not its pixels.
        return image.getVisibility() != View.VISIBLE ? 0 : shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** A date of the stand-in's data, "@mK/D": day D of the month K months from this one, as the service writes it. */
    public static String dataDate(int months, int day) {
        // Clamps to the month's last day: dataDate(0, 31) in a 30-day month gives day 30.
        LocalDate first = LocalDate.now().withDayOfMonth(1).plusMonths(months);
        return first.withDayOfMonth(Math.min(day, first.lengthOfMonth())).format(DAY_MONTH_YEAR);
    }

    /** A file the stand-in serves, from stubs/erp/files. */
    public static File served(String name) {
        // Relative path, resolved against the test run's working directory.
        return new File("stubs/erp/files", name);
    }

    /** Where the app saves a downloaded attachment of that name. */
    public static File downloaded(String name) {
        return new File(Environment.getExternalStorageDirectory(), "NEW Talent/Homework/" + name);
    }

    /** The value of the object's field of that name, declared by its own class. */
    public static Object field(Object o, String name) {
        try {
            // getDeclaredField sees only the class's own fields, not inherited ones; setAccessible
            // reaches private ones.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }
}
