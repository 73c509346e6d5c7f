/*
 * Lists one subject result per row, showing its final obtained marks, final total marks and final
 * grade. Unlike the fee adapter, it takes its list in the constructor and keeps that same list
 * object instead of copying it. Later changes to the caller's list show up once the RecyclerView
 * is notified. Views are looked up in the holder and share a typeface from the Global helper.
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
import com.garderio.sahjanadstudent.model.Test_Result_Details;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;

public class FinalResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The constructor replaces this empty list with its argument at once, and a null argument
     * would make getItemCount fail.
     */
    private ArrayList<Test_Result_Details> mAppInfos = new ArrayList<Test_Result_Details>();
    static Global g;
    /**
     * These statics are read by the static ViewHolder, and constructing another adapter replaces
     * them.
     */
    static DashboardActivity parent;

    public FinalResultAdapter(DashboardActivity context, ArrayList<Test_Result_Details> subtestResultList) {
        parent = context;
        g = new Global(context);
        mAppInfos = subtestResultList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_final_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindData((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return mAppInfos.size();
    }

    private void bindData(ViewHolder holder, int position) {
        Test_Result_Details info = mAppInfos.get(position);
        holder.itemView.setTag(R.id.tag_position, position);
        holder.tv_subject.setText(info.Subject);
        // Only the Final fields of each result are shown, and obtained and total go to the views
        // of the same meaning.
        holder.tv_obtain.setText(info.FinalObtain_Marks);
        holder.tv_total.setText(info.FinalTotal_Marks);
        holder.tv_grade.setText(info.FinalGrade);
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

        /**
         * g and parent must already be set by the adapter constructor before the typeface is
         * applied.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tv_subject.setTypeface(g.RobotoRegular(parent));
            tv_total.setTypeface(g.RobotoRegular(parent));
            tv_obtain.setTypeface(g.RobotoRegular(parent));
            tv_grade.setTypeface(g.RobotoRegular(parent));
        }
    }
}
