package com.garderio.sahjanadstudent.school;

import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.activity.DashboardActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.robolectric.Robolectric;

/** Helpers of the school tests: aarav's dashboard, a tile's screen, rows of a list, texts. */
abstract class SchoolBase extends ErpBase {

    DashboardActivity dashboard() throws Exception {
        assertNull(logIn("aarav", "pass123"));
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /** Taps the view (a Home tile, a row) and waits for the dashboard to show a screen of that class. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T open(DashboardActivity a, View tap, Class<T> screen) {
        tap.performClick();
        waitFor(screen.getSimpleName(), () -> screen.isInstance(screen(a)) && screen(a).getView() != null);
        return (T) screen(a);
    }

    /** The list once the reply has filled it. */
    static RecyclerView filled(Fragment f, int id) {
        waitFor("the list", () -> ((RecyclerView) f.getView().findViewById(id)).getAdapter() != null);
        return f.getView().findViewById(id);
    }

    /** The list's row at position i, laid out. */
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

    /** A date of the stand-in's data, "@mK/D": day D of the month K months from this one, as the service writes it. */
    static String dataDate(int months, int day) {
        LocalDate first = LocalDate.now().withDayOfMonth(1).plusMonths(months);
        return first.withDayOfMonth(Math.min(day, first.lengthOfMonth())).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }
}
