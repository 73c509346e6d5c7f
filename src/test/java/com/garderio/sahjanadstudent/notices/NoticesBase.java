package com.garderio.sahjanadstudent.notices;

import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.garderio.sahjanadstudent.AppController;
import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;

/** Helpers of the notices tests: a logged-in dashboard, rows of a list, and waiting for every reply. */
abstract class NoticesBase extends ErpBase {
    private final AtomicInteger inFlight = new AtomicInteger();

    /** Logs aarav in and opens his dashboard with this intent (null: from the launcher), counting the app's requests from then on. */
    DashboardActivity dashboard(Intent intent) throws Exception {
        assertNull(logIn("aarav", "pass123"));
        Field f = AppController.class.getDeclaredField("mRequestQueue");
        f.setAccessible(true);
        ((RequestQueue) f.get(AppController.getInstance())).addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                inFlight.incrementAndGet();
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                inFlight.decrementAndGet();
            }
        });
        return Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
    }

    /** Runs the main looper until every request sent so far has been answered. */
    void settle() {
        waitFor("the replies", () -> inFlight.get() == 0);
    }

    /** The list's row at position i, scrolled into view and laid out. */
    static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static RecyclerView list(DashboardActivity a, int id) {
        return a.findViewById(id);
    }
}
