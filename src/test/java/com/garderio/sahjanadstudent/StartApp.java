/*
 * Runs the app from its launcher entry inside Robolectric and dumps each screen it reaches. start
 * finds the manifest's launcher activity, builds it, and passes it to show, which paints the
 * window into a PNG and then walks the view tree through printTexts. The login path runs only when
 * start.user is set. In that case the typed credentials are submitted, and the intent the login
 * activity starts is captured and built by hand. That dashboard is shown once its header has text,
 * so show must never run before an activity has been through setup and laid out.
 */
package com.garderio.sahjanadstudent;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way its host runs it here (not part of the normal test run; see README):
 * launches the manifest's launcher activity against the ERP stand-in, writes a screenshot and prints
 * the texts on screen; given -Dstart.user and -Dstart.password it logs in through the form and does
 * the same for the dashboard it lands on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ErpBase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Returns null when no activity declares MAIN/LAUNCHER, and the assertion turns that into
        // a named failure before the dereference below.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);
        // The class is loaded by name from the intent's component, so whichever activity the
        // manifest marks as launcher is the one built; setup runs create, start and resume so the
        // decor view has a size for show.
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        show(screen, "start-login");

        String user = System.getProperty("start.user");
        // Without this property the run ends after the login screenshot; a missing start.password
        // is typed as an empty string.
        if (user != null) {
            ((EditText) screen.findViewById(R.id.edt_username)).setText(user);
            ((EditText) screen.findViewById(R.id.edt_password)).setText(System.getProperty("start.password", ""));
            screen.findViewById(R.id.btn_login).performClick();
            // Lambdas need effectively final locals, and screen is reassigned below, so the login
            // activity is pinned here.
            final Activity login = screen;
            // A one-element array lets the lambda store the intent it reads, because
            // getNextStartedActivity removes that intent from the queue and a second read would
            // miss it.
            final Intent[] next = new Intent[1];
            waitFor("the dashboard", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null
                    || login.findViewById(R.id.btn_login) == null);
            // Robolectric records started activities without launching them, so the dashboard is
            // built from the captured intent.
            screen = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName())
                    .asSubclass(Activity.class), next[0]).setup().get();
            final Activity dashboard = screen;
            // Passes only once the header view exists and its text is non-empty, meaning the
            // student's data has been bound.
            waitFor("the header's student data", () -> dashboard.findViewById(R.id.tv_profile) != null
                    && ((TextView) dashboard.findViewById(R.id.tv_profile)).length() > 0);
            show(screen, "start-dashboard");
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view's current layout; createBitmap throws for a zero width or
        // height, so the activity must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory, so the target folder has to exist or the stream
        // cannot be opened.
        File out = new File("target/" + name + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless and ignores the quality argument; compress returns false if encoding
            // fails, which fails the run.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("== " + activity.getClass().getSimpleName() + ", screenshot " + out.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Returning here skips the whole subtree too, since children are visited only further
        // down.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field falls back to its hint; a null hint becomes the string "null" through
            // String.valueOf, which the next check drops.
            String shown = text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint());
            if (!shown.isEmpty() && !shown.equals("null")) {
                // Newlines are flattened so each view prints as one indented line.
                System.out.println("   " + shown.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the printed lines follow the layout's order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
