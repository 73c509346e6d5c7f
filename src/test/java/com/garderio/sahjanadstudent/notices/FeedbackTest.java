/*
 * Tests of the suggestion tile's feedback list and of the FeedbackFragment form. The list is
 * checked for a reply under replied feedback, and for a reply label that is hidden when a rebound
 * row has no reply. The form is checked for its field-by-field errors and for a successful send
 * that adds the new feedback to the top of the list. submit fills given fields, taps the submit
 * button, and reports the error of one field, so a single test can step through each validation in
 * turn. The before-reply test only needs to finish without a crash.
 */
package com.garderio.sahjanadstudent.notices;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.fragment.FeedbackFragment;
import com.garderio.sahjanadstudent.fragment.FeedbackListFragment;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends ErpBase {

    /**
     * Waits for FeedbackListFragment to be the current screen with rv_feedback filled, then
     * returns that list.
     */
    private static RecyclerView feedback(DashboardActivity a) {
        return filled(waitForScreen(a, FeedbackListFragment.class), R.id.rv_feedback);
    }

    /** Fills the form's fields (id, text, ...), submits it and returns the error the field checked shows. */
    private static String submit(DashboardActivity a, int checked, Object... fields) {
        // The fields array alternates a view id and its text, so its length must be even. For
        // example, (R.id.edt_email, "x@") sets only the email field. The method returns null when
        // the checked field shows no error.
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) a.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        a.findViewById(R.id.btn_submit).performClick();
        CharSequence error = ((EditText) a.findViewById(checked)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void suggestionTileListsFeedbackWithRepliesAndTheFormRefusesBadInputThenSendsIt() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        a.findViewById(R.id.ll_suggestion).performClick();
        RecyclerView rv = feedback(a);
        settle();
        // The count is read after settle, so the new feedback can later be detected as count + 1.
        // The last row is the oldest entry and the one that has a reply. Its text follows the form
        // "message ( date ) ".
        int count = rv.getAdapter().getItemCount();
        View replied = row(rv, count - 1);
        assertEquals("Please add more library periods ( " + dayAgo(12) + " ) ", text(replied, R.id.tv_feedback1));
        assertEquals("One more library period starts next week.", text(replied, R.id.tv_reply1));

        a.findViewById(R.id.iv_add).performClick();
        // Waits for the form and its three feedback types, then selects index 2, which the new row
        // later shows as "Query".
        waitFor("the feedback types", () -> screen(a) instanceof FeedbackFragment
                && ((Spinner) a.findViewById(R.id.sp_feedbacktype)).getCount() == 3);
        ((Spinner) a.findViewById(R.id.sp_feedbacktype)).setSelection(2);
        // Text set by earlier calls stays in its EditText, so each call adds only the next field.
        // The errors therefore come out in the order email, feedback, then phone. A 5-digit phone
        // is rejected, and the final 10-digit number lets the form send, so its return value is
        // ignored.
        assertEquals("Enter Valid Email", submit(a, R.id.edt_email, R.id.edt_email, "aarav@"));
        assertEquals("Please Enater Your Feedback", submit(a, R.id.edt_feedback, R.id.edt_email, "aarav@mail.example"));
        assertEquals("Please Enater 10 Digite Mobile", submit(a, R.id.edt_phone,
                R.id.edt_feedback, "More swings in the playground", R.id.edt_phone, "98765"));
        submit(a, R.id.edt_phone, R.id.edt_phone, "9876500011");

        // After sending, the app is back on the list with a toast. The new entry must be row 0 and
        // carry today's date.
        RecyclerView after = feedback(a);
        assertEquals("Feedback send successfully", ShadowToast.getTextOfLatestToast());
        waitFor("the new feedback", () -> after.getAdapter().getItemCount() == count + 1);
        assertEquals("More swings in the playground ( " + dayAgo(0) + " ) ", text(row(after, 0), R.id.tv_feedback1));
        assertEquals("Query", text(row(after, 0), R.id.tv_feedbacktype1));
    }

    @Test
    public void aRowWithoutAReplyHidesTheReplyLabelLeftByARecycledRowWithOne() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        a.findViewById(R.id.ll_suggestion).performClick();
        RecyclerView rv = feedback(a);
        // Searching "library" yields the one row that has a reply, with its label visible.
        // Changing the query without submitting rebinds that row to the science-fair entry, which
        // has no reply, so the label must become GONE.
        search(a, "library", rv, 1);
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_reply).getVisibility());
        ((SearchView) a.findViewById(R.id.searchview)).setQuery("science fair", false);
        waitFor("the search", () -> rv.getAdapter().getItemCount() == 1 && text(row(rv, 0), R.id.tv_feedback1).startsWith("The science"));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_reply).getVisibility());
    }

    @Test
    public void aSearchTypedBeforeTheListArrivesFiltersNothingAndLeavingTheFormBeforeItsTypesIsNoCrash() throws Exception {
        // A search typed before the list's reply still leaves a filled list. Leaving the form
        // while its feedback types are still pending must not crash.
        ActivityController<DashboardActivity> dashboard = dashboardControllerAs("aarav");
        DashboardActivity a = dashboard.get();
        openBeforeReply(a, a.findViewById(R.id.ll_suggestion), FeedbackListFragment.class);
        typeBeforeReply(a);
        feedback(a);

        openBeforeReply(a, a.findViewById(R.id.iv_add), FeedbackFragment.class);
        closeBeforeReply(dashboard);
    }

    /**
     * Formats today minus the given number of days with ErpBase's DAY_MONTH_YEAR pattern.
     * dayAgo(0) is today.
     */
    private static String dayAgo(int days) {
        return LocalDate.now().minusDays(days).format(DAY_MONTH_YEAR);
    }
}
