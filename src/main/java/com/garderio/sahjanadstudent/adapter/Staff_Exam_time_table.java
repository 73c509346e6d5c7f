/*
 * Shows an exam timetable in a RecyclerView, one row per Stud_Exam_Time_Table with its subject,
 * exam date and total marks. Rows come from setData, which refills the adapter's own list; the
 * caller must then notify the RecyclerView. The constructor stores the activity and a Global in
 * static fields. The inner ViewHolder reads these to set each TextView's font. Because the fields
 * are static, the newest adapter's values apply to all holders created afterward.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.listner.OnItemClickListener;
import com.garderio.sahjanadstudent.model.Stud_Exam_Time_Table;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;
import java.util.List;

public class Staff_Exam_time_table extends RecyclerView.Adapter<Staff_Exam_time_table.ViewHolder> {
    /**
     * Static and overwritten by each constructor; the ViewHolder reads it together with global.
     */
    static DashboardActivity parent1;
    static Global global;
    private OnItemClickListener mListener;
    public static String standerd;
    public static String enddate;
    public static String startdate;
    public static String examtypeid;
    public static String examtype;
    private List<Stud_Exam_Time_Table> mAppInfos;

    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }
    /**
     * Copies the given items into the adapter's list and does not notify the RecyclerView, so the
     * caller must do that.
     */
    public void setData(List<Stud_Exam_Time_Table> datas) {
        mAppInfos.clear();
        mAppInfos.addAll(datas);
    }
    public Staff_Exam_time_table(DashboardActivity activity) {
        parent1 = activity;
        // Starts empty, so no rows appear before setData.
        mAppInfos = new ArrayList<>();
        global = new Global(parent1);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_staffexamtimetable, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindData(holder, position);
    }
    private void bindData(ViewHolder holder, int position) {
        Stud_Exam_Time_Table item = mAppInfos.get(position);
        // Re-tagged on every bind because recycled rows change position.
        holder.itemView.setTag(R.id.tag_position, position);
        holder.subject.setText(item.Subject);
        holder.tv_examdate.setText(item.DoE);
        holder.tv_totalmarks.setText(item.TotalMarks);
    }
    @Override
    public int getItemCount() {
        return mAppInfos.size();
    }
    /**
     * An inner class, so each holder also keeps a reference to its adapter. It still takes fonts
     * from the static parent1 and global, so an adapter must be constructed before any holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.subject)
        public TextView subject;

        @BindView(R.id.tv_examdate)
        public TextView tv_examdate;

        @BindView(R.id.tv_totalmarks)
        public TextView tv_totalmarks;
        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            tv_examdate.setTypeface(global.RobotoRegular(parent1));
            subject.setTypeface(global.RobotoRegular(parent1));
            tv_totalmarks.setTypeface(global.RobotoRegular(parent1));
        }
    }
}
