/*
 * Shows a unit test result table in a RecyclerView: one row per Result_Details entry, followed by
 * a single footer row with the overall marks and grade given to the constructor. getItemViewType
 * marks the last position as the footer, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the holder after checking its class. Both holder classes read the static
 * parent and global fields to set fonts. An adapter must therefore be constructed before any
 * holder is created, and each new adapter replaces these values for all holders.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.model.Result_Details;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;

public class UnitTestExamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 2;
    /**
     * Static so the static nested holder classes can reach them. They are shared by every adapter
     * instance, and the latest constructor call wins.
     */
    static DashboardActivity parent;
    static Global global;
    ArrayList<Result_Details> resultDetails;
    /**
     * Footer texts. They are fixed at construction and not touched by setData.
     */
    String total_grade, total_marks, obtain_marks;

    public UnitTestExamAdapter(DashboardActivity parent, String total_marks, String obtain_marks, String total_grade) {
        UnitTestExamAdapter.parent = parent;
        // Starts empty, so until setData runs only the footer row is shown.
        this.resultDetails = new ArrayList<>();
        global = new Global(parent);
        this.total_marks = total_marks;
        this.total_grade = total_grade;
        this.obtain_marks = obtain_marks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType, which returns only TYPE_ITEM or TYPE_FOOTER.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_unittest, parent, false);
            return new UnitTestExamAdapter.ViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_unittest_footer, parent, false);
            return new UnitTestExamAdapter.Footer(layoutView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Chooses the path by holder class rather than by position. The holder class itself was
        // picked from the view type of that position.
        if (holder instanceof UnitTestExamAdapter.Footer) {
            UnitTestExamAdapter.Footer footer = (UnitTestExamAdapter.Footer) holder;

            footer.tv_grade.setText(total_grade);
            // Subject and date cells are set to empty text, so the footer shows only totals and
            // grade.
            footer.tv_subject.setText("");
            footer.tv_date.setText("");
            footer.tv_total.setText(total_marks);
            footer.tv_obtain.setText(obtain_marks);

        } else if (holder instanceof UnitTestExamAdapter.ViewHolder) {

            Result_Details result;
            // Item positions run from 0 to size-1, so position indexes resultDetails directly. The
            // footer at position size never reaches this branch.
            result = this.resultDetails.get(position);
            UnitTestExamAdapter.ViewHolder itemHolder = (UnitTestExamAdapter.ViewHolder) holder;

            itemHolder.tv_grade.setText(result.Garde);
            itemHolder.tv_subject.setText(result.Subject_Name);
            itemHolder.tv_total.setText(result.TotalMarks);
            itemHolder.tv_obtain.setText(result.Marks_Obtain);
            itemHolder.tv_date.setText(result.Exam_Date);

        }
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show here. An empty list leaves only the footer row.
     */
    public void setData(ArrayList<Result_Details> results) {
        this.resultDetails.clear();
        this.resultDetails.addAll(results);
    }

    @Override
    public int getItemCount() {
        // one extra row for the totals footer
        return this.resultDetails.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 results, positions 0 to 2 are items and position 3 (equal to size) is the footer.
        // With no results, position 0 is the footer.
        if (position == this.resultDetails.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_subject)
        TextView tv_subject;

        @BindView(R.id.tv_total)
        TextView tv_total;

        @BindView(R.id.tv_obtain)
        TextView tv_obtain;

        @BindView(R.id.tv_grade)
        TextView tv_grade;

        @BindView(R.id.tv_date)
        TextView tv_date;

        public ViewHolder(View view) {
            super(view);

            // Binding must run before the typeface calls, because it fills the TextView fields
            // they use.
            ButterKnife.bind(this, view);

            // Data rows use the regular font while Footer uses bold. Both go through the static
            // activity and Global helper.
            tv_grade.setTypeface(global.RobotoRegular(parent));
            tv_subject.setTypeface(global.RobotoRegular(parent));
            tv_total.setTypeface(global.RobotoRegular(parent));
            tv_obtain.setTypeface(global.RobotoRegular(parent));
            tv_date.setTypeface(global.RobotoRegular(parent));

        }
    }

    public static final class Footer extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_subject)
        TextView tv_subject;

        @BindView(R.id.tv_total)
        TextView tv_total;

        @BindView(R.id.tv_obtain)
        TextView tv_obtain;

        @BindView(R.id.tv_grade)
        TextView tv_grade;

        @BindView(R.id.tv_date)
        TextView tv_date;

        public Footer(View view) {
            super(view);

            ButterKnife.bind(this, view);

            tv_grade.setTypeface(global.RobotoBold(parent));
            tv_subject.setTypeface(global.RobotoBold(parent));
            tv_total.setTypeface(global.RobotoBold(parent));
            tv_obtain.setTypeface(global.RobotoBold(parent));
            tv_date.setTypeface(global.RobotoBold(parent));

        }
    }
}
