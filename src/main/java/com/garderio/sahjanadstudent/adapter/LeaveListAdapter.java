/*
 * Shows leave applications in a RecyclerView, one row per Leave_Application_List with its type,
 * start date, end date and status. Items enter through setData, which refills the adapter's own
 * list. The constructor stores the activity and a Global in static fields, and the static
 * ViewHolder reads them to set fonts. A newer adapter therefore replaces those values for every
 * holder created after it. bindData tags each row with its position so a click handler can map the
 * row back to its item.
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
import com.garderio.sahjanadstudent.listner.OnItemClickListener;
import com.garderio.sahjanadstudent.model.Leave_Application_List;
import com.garderio.sahjanadstudent.util.Global;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LeaveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static so the static ViewHolder can reach it; every constructor call overwrites this and
     * global.
     */
    static DashboardActivity parent1;
    static Global global;
    private static final DecimalFormat DF = new DecimalFormat("0.00");
    private OnItemClickListener mListener;
    private List<Leave_Application_List> mAppInfos;

    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }
    /**
     * Copies the items into the adapter's own list rather than keeping the caller's list, and does
     * not notify the RecyclerView itself. The caller must call a notify method afterwards for the
     * rows to change.
     */
    public void setData(List<Leave_Application_List> datas) {
        mAppInfos.clear();
        mAppInfos.addAll(datas);
    }
    public LeaveListAdapter(DashboardActivity activity) {
        parent1 = activity;
        global = new Global(parent1);
        // Starts empty, so getItemCount returns 0 until setData is called.
        mAppInfos = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_leavelist, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // One listener is set per holder, not per bind, so it has to read the current position
        // from the tag rather than capture it.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.id.tag_position);
            }
        });
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindData((ViewHolder) holder, position);
    }
    @Override
    public int getItemCount() {
        return mAppInfos.size();
    }

    /**
     * Runs on every bind, so recycled holders are fully overwritten with the new item's four
     * texts.
     */
    private void bindData(ViewHolder holder, int position) {
        Leave_Application_List item = mAppInfos.get(position);
        // Re-tagged on each bind because a recycled row may now show a different position.
        holder.itemView.setTag(R.id.tag_position, position);
        holder.tv_leavetype.setText(item.Leave_Type);
        holder.tv_startdate.setText(item.From_Date);
        holder.tv_enddate.setText(item.To_Date);
        holder.tv_status.setText(item.Status);
    }


    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_leavetype)
        public TextView tv_leavetype;

        @BindView(R.id.tv_startdate)
        public TextView tv_startdate;
        @BindView(R.id.tv_enddate)
        public TextView tv_enddate;

        @BindView(R.id.tv_status)
        public TextView tv_status;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Reads the static parent1 and global, so an adapter must have been constructed before
            // any holder is created.
            tv_leavetype.setTypeface(global.RobotoRegular(parent1));
            tv_startdate.setTypeface(global.RobotoRegular(parent1));
            tv_enddate.setTypeface(global.RobotoRegular(parent1));
            tv_status.setTypeface(global.RobotoRegular(parent1));
        }
    }
}
