/*
 * Connects the five TextViews of a single result row to the ViewHolder's fields, and lets them be
 * released later. Construction performs every lookup at once. unbind resets the fields, and it
 * also resets the stored holder so a repeated call fails instead of passing silently.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public final class UnitTestExamAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value means the bindings are already
     * gone.
     */
    private UnitTestExamAdapter.ViewHolder target;

    @UiThread
    public UnitTestExamAdapter$ViewHolder_ViewBinding(UnitTestExamAdapter.ViewHolder target, View source) {
        this.target = target;

        // Any missing id or non-TextView view makes the lookup throw, and the error names the
        // field given in quotes.
        target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.tv_obtain = Utils.findRequiredViewAsType(source, R.id.tv_obtain, "field 'tv_obtain'", TextView.class);
        target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    }

    @Override
    public void unbind() {
        UnitTestExamAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder's TextView fields are null, so any use of them would fail until a
        // new binding is made.
        target.tv_subject = null;
        target.tv_total = null;
        target.tv_obtain = null;
        target.tv_grade = null;
        target.tv_date = null;
    }
}
