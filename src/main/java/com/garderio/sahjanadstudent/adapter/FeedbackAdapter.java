/*
 * Shows a searchable RecyclerView list of student feedback entries, each with its text and date,
 * its type and any reply. One list is stored as both the full list principal_feedback_lists and
 * the shown list filtercontactlists. The filter swaps in matching entries, and row count and
 * bindData read the shown list. The activity and Global are static fields set by the constructor
 * and read by the static ViewHolder for typefaces, so an adapter must exist before any holder is
 * made.
 */
package com.garderio.sahjanadstudent.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.model.Student_Feedback_List;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;

public class FeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Static and overwritten by each new adapter; every ViewHolder reads it.
     */
    static DashboardActivity parent1;
    public ArrayList<Student_Feedback_List> principal_feedback_lists = new ArrayList<>();
    public ArrayList<Student_Feedback_List> filtercontactlists = new ArrayList<>();

    static Global global;

    /**
     * Both list fields point at the caller's list object, so changes to it show in both until a
     * filter runs.
     */
    public FeedbackAdapter(DashboardActivity parent, ArrayList<Student_Feedback_List> list) {
        this.parent1 = parent;
        this.principal_feedback_lists = list;
        this.filtercontactlists = list;

        global = new Global(this.parent1);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_feedback, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns this class's ViewHolder.
        bindData((ViewHolder) viewHolder, position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Built here on the filter thread; publishResults sets it as the shown list.
                ArrayList<Student_Feedback_List> filtered;

                // Empty text publishes the full list itself. Text of only spaces passes this test,
                // trims to an empty query and matches every entry in a new list.
                if (charString.isEmpty()) {

                    filtered = principal_feedback_lists;
                } else {

                    ArrayList<Student_Feedback_List> filteredList = new ArrayList<>();

                    for (Student_Feedback_List androidVersion : principal_feedback_lists) {
                        // Matches on feedback text, type or reply after trimming and lowercasing.
                        // A null Reply, which bindData allows, matches nothing.
                        if (androidVersion.Feedback.toLowerCase().trim().contains(charString.toLowerCase().trim())
                                || androidVersion.Feedback_Type.toLowerCase().trim().contains(charString.toLowerCase().trim())
                                || (androidVersion.Reply != null && androidVersion.Reply.toLowerCase().trim().contains(charString.toLowerCase().trim()))
                        ) {
                            filteredList.add(androidVersion);

                        }
                    }

                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list with the one built in performFiltering;
                // notifyDataSetChanged then rebinds every row.
                filtercontactlists = (ArrayList<Student_Feedback_List>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    public void bindData(final ViewHolder holder, int position) {

        // Position indexes the shown list, so after filtering it reaches only matching entries.
        final Student_Feedback_List student = filtercontactlists.get(position);

        holder.itemView.setTag(R.id.tag_position, position);
        // The null check comes before isEmpty. Both the label and the text are set either way, so a
        // recycled row that had a reply does not keep the label.
        if (student.Reply != null && !TextUtils.isEmpty(student.Reply)) {
            holder.tv_reply1.setVisibility(View.VISIBLE);
            holder.tv_reply.setVisibility(View.VISIBLE);
            holder.tv_reply1.setText(student.Reply);
        } else {
            holder.tv_reply1.setVisibility(View.GONE);
            holder.tv_reply.setVisibility(View.GONE);
        }

        // Only the value view hides here; the tv_feedbacktype label stays as it was.
        if (student.Feedback_Type != null && !TextUtils.isEmpty(student.Feedback_Type)) {
            holder.tv_feedbacktype1.setVisibility(View.VISIBLE);
            holder.tv_feedbacktype1.setText(student.Feedback_Type);
        } else {
            holder.tv_feedbacktype1.setVisibility(View.GONE);
        }
        // Text then DoF in parentheses: Feedback 'Good' and DoF 'x' give 'Good ( x ) '; a null
        // part prints as 'null'.
        holder.tv_feedback1.setText(student.Feedback + " ( " + student.DoF + " ) ");

    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so after filtering it is the number of matches.
        return filtercontactlists.size();
    }

    /**
     * Static, so it reads the adapter's static global and parent1.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_reply)
        TextView tv_reply;
        @BindView(R.id.tv_reply1)
        TextView tv_reply1;

        @BindView(R.id.tv_feedback)
        TextView tv_feedback;

        @BindView(R.id.tv_feedback1)
        TextView tv_feedback1;

        @BindView(R.id.tv_feedbacktype)
        TextView tv_feedbacktype;

        @BindView(R.id.tv_feedbacktype1)
        TextView tv_feedbacktype1;


        public ViewHolder(View itemView) {
            super(itemView);
            // Must come before the typeface calls, which use the fields it fills.
            ButterKnife.bind(this, itemView);

            tv_feedback.setTypeface(global.RobotoRegular(parent1));
            tv_feedback1.setTypeface(global.RobotoRegular(parent1));

            tv_reply.setTypeface(global.RobotoRegular(parent1));
            tv_reply1.setTypeface(global.RobotoRegular(parent1));

            tv_feedbacktype.setTypeface(global.RobotoRegular(parent1));
            tv_feedbacktype1.setTypeface(global.RobotoRegular(parent1));

        }


    }

}
