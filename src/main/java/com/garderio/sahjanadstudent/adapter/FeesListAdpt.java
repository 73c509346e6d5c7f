/*
 * Shows a list of fee records in a RecyclerView, one row per entry, with its type, due date, paid,
 * total and due amounts. The dashboard activity creates the adapter, which keeps its own list that
 * setData refills. Each row's holder looks up its TextViews and applies a typeface taken from the
 * shared Global helper. bindData stores a record's position on the row as a tag, so a click
 * handler can map the row back to the list.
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
import com.garderio.sahjanadstudent.model.Fees_Details;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;
import java.util.List;

public class FeesListAdpt extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private OnItemClickListener mListener;
    private List<Fees_Details> mAppInfos;
    /**
     * These are static so the static ViewHolder can use them, and each new adapter overwrites them
     * for all instances.
     */
    static Global g;
    static DashboardActivity parent;

    public FeesListAdpt(DashboardActivity context) {
        parent = context;
        g = new Global(context);
        mAppInfos = new ArrayList<Fees_Details>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Empties and refills the same list object without notifying the RecyclerView, so the caller
     * must do that before new rows appear.
     */
    public void setData(List<Fees_Details> appInfos) {
        mAppInfos.clear();
        mAppInfos.addAll(appInfos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_feesdetail, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag(R.id.tag_position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindData((ViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return mAppInfos.size();
    }

    private void bindData(ViewHolder holder, int position) {
        Fees_Details info = mAppInfos.get(position);
        // Holders are reused across positions, so the click listener set in onCreateViewHolder
        // reads this tag instead of a captured position.
        holder.itemView.setTag(R.id.tag_position, position);
        holder.tv_feestype.setText(info.Fees_Type);
        holder.tv_duedate.setText(info.DueDate);
        holder.tv_paidamt.setText(info.PaidAmt);
        holder.tv_totalamt.setText(info.TotalAmount);
        holder.tv_dueamt.setText(info.DueAmount);
    }


    public static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_feestype)
        public TextView tv_feestype;

        @BindView(R.id.tv_duedate)
        public TextView tv_duedate;

        @BindView(R.id.tv_paidamt)
        public TextView tv_paidamt;

        @BindView(R.id.tv_totalamt)
        public TextView tv_totalamt;

        @BindView(R.id.tv_dueamt)
        public TextView tv_dueamt;

        /**
         * Binding has to come before the setTypeface calls, because the fields are null until
         * then. The adapter constructor must already have set g and parent.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tv_feestype.setTypeface(g.RobotoRegular(parent));
            tv_duedate.setTypeface(g.RobotoRegular(parent));
            tv_paidamt.setTypeface(g.RobotoRegular(parent));
            tv_totalamt.setTypeface(g.RobotoRegular(parent));
            tv_dueamt.setTypeface(g.RobotoRegular(parent));
        }
    }
}
