/*
 * Lists notifications in a RecyclerView and opens a matching screen when a row is tapped. A Filter
 * searches the rows by date, type and message. The caller's list is stored as mAppInfos, the full
 * set that filtering always searches. filtercontactlists is what the rows display and getItemCount
 * counts; it starts as that same list object. getFilter's publishResults swaps filtercontactlists
 * for the matches and redraws. A click reads the position stored in the row's tag and takes the
 * tapped item's type from filtercontactlists. It then pushes the fragment chosen for that type
 * onto the DashboardActivity.
 */
package com.garderio.sahjanadstudent.adapter;

import android.os.Environment;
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
import com.garderio.sahjanadstudent.core.FragmentNavigationInfo;
import com.garderio.sahjanadstudent.fragment.AnnouncementFragment;
import com.garderio.sahjanadstudent.fragment.AssignmentFragment;
import com.garderio.sahjanadstudent.fragment.AttendenceFragment;
import com.garderio.sahjanadstudent.fragment.BirthdayFragment;
import com.garderio.sahjanadstudent.fragment.ComplaintFragment;
import com.garderio.sahjanadstudent.fragment.ExampaperFragment;
import com.garderio.sahjanadstudent.fragment.FeedbackListFragment;
import com.garderio.sahjanadstudent.fragment.GalleryFragment;
import com.garderio.sahjanadstudent.fragment.HomeFragment;
import com.garderio.sahjanadstudent.fragment.HomeworkFragment;
import com.garderio.sahjanadstudent.fragment.LeaveFragment;
import com.garderio.sahjanadstudent.fragment.SyllabusFragment;
import com.garderio.sahjanadstudent.fragment.TimetableFragment;
import com.garderio.sahjanadstudent.listner.OnItemClickListener;
import com.garderio.sahjanadstudent.model.Notification_List;
import com.garderio.sahjanadstudent.util.Global;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class NotiifcationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Static, so it is shared by every instance and by the static ViewHolder; the latest
     * constructor call replaces it.
     */
    static DashboardActivity parent1;
    static Global global;
    private static final DecimalFormat DF = new DecimalFormat("0.00");
    private OnItemClickListener mListener;
    /**
     * This initial list is replaced by the caller's list in the constructor.
     */
    private ArrayList<Notification_List> mAppInfos = new ArrayList<>();
    /**
     * Public and swapped by publishResults, so anything holding an old reference may see a list
     * that is no longer shown.
     */
    public ArrayList<Notification_List> filtercontactlists = new ArrayList<>();
    /**
     * The path is built once per adapter, from the external storage directory plus a fixed
     * subfolder.
     */
    File mDownloadDir = new File(Environment.getExternalStorageDirectory() + "/NEW Talent/Homework");
    /**
     * Public and static, so every instance shares it. Each click overwrites it with the tapped
     * item's type, and readers elsewhere see the most recent tap.
     */
    public static String notification_type;

    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }

    public NotiifcationAdapter(DashboardActivity activity, ArrayList<Notification_List> mAppInfos) {
        parent1 = activity;
        // Stores the caller's list itself, not a copy, so the caller's later changes show once the
        // view is notified.
        this.mAppInfos = mAppInfos;
        // Same object as mAppInfos until a filter publishes, so an unfiltered adapter shows the
        // full list.
        this.filtercontactlists = mAppInfos;
        global = new Global(parent1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_notification, parent, false);
        final ViewHolder holder = new ViewHolder(view);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one bindData stored, and it indexes filtercontactlists, the
                // list on screen. A tap therefore maps to the right item even while filtered.
                int position = (int) v.getTag(R.id.tag_position);
                // Every item's Notification_Type must be non-null, because equalsIgnoreCase is
                // called on it below.
                notification_type = filtercontactlists.get(position).Notification_Type;
                // The checks run in order and the first match wins. Case is ignored, so "homework"
                // or "HOMEWORK" both open the homework screen.
                if(notification_type.equalsIgnoreCase("Homework"))
                {
                    FragmentNavigationInfo info = new FragmentNavigationInfo(HomeworkFragment.newInstance());
                    parent1.addFragment(info);
                }
                else if(notification_type.equalsIgnoreCase("Leave_Response"))
                {
                    FragmentNavigationInfo info = new FragmentNavigationInfo(LeaveFragment.newInstance());
                    parent1.addFragment(info);
                }
                else if(notification_type.equalsIgnoreCase("Paper"))
                {
                    FragmentNavigationInfo info = new FragmentNavigationInfo(ExampaperFragment.newInstance());
                    parent1.addFragment(info);
                }
                else if(notification_type.equalsIgnoreCase("Assignment"))
                {
                    FragmentNavigationInfo info = new FragmentNavigationInfo(AssignmentFragment.newInstance());
                    parent1.addFragment(info);
                }
                else if(notification_type.equalsIgnoreCase("Attendance"))
                {
                    FragmentNavigationInfo info = new FragmentNavigationInfo(AttendenceFragment.newInstance());
                    parent1.addFragment(info);
                }
                else if(notification_type.equalsIgnoreCase("Announcement"))
                {
                    FragmentNavigationInfo info = new FragmentNavigationInfo(AnnouncementFragment.newInstance());
                    parent1.addFragment(info);
                }
                else if(notification_type.equalsIgnoreCase("Complain"))
                {
                    FragmentNavigationInfo info = new FragmentNavigationInfo(ComplaintFragment.newInstance());
                    parent1.addFragment(info);
                }
                else if(notification_type.equalsIgnoreCase("Gallery"))
                {
                    FragmentNavigationInfo info = new FragmentNavigationInfo(GalleryFragment.newInstance());
                    parent1.addFragment(info);
                }
                else if(notification_type.equalsIgnoreCase("Birthday"))
                {
                    FragmentNavigationInfo info = new FragmentNavigationInfo(BirthdayFragment.newInstance());
                    parent1.addFragment(info);
                }
                else if(notification_type.equalsIgnoreCase("Syllabus"))
                {
                    FragmentNavigationInfo info = new FragmentNavigationInfo(SyllabusFragment.newInstance());
                    parent1.addFragment(info);
                }
                else if(notification_type.equalsIgnoreCase("Feedback"))
                {
                    FragmentNavigationInfo info = new FragmentNavigationInfo(FeedbackListFragment.newInstance());
                    parent1.addFragment(info);
                }
                else if(notification_type.equalsIgnoreCase("TimeTable"))
                {
                    FragmentNavigationInfo info = new FragmentNavigationInfo(TimetableFragment.newInstance());
                    parent1.addFragment(info);
                }
                else
                {
                    // Any type not listed above, including one not yet known, falls back to the
                    // home screen, pushed like the other rows so that Back returns to this list.
                    parent1.addFragment(new FragmentNavigationInfo(new HomeFragment()));
                }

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
        // Counts the shown list, which keeps it consistent with the positions bindData and the
        // click handler use.
        return filtercontactlists.size();
    }

    private void bindData(ViewHolder holder, int position) {
        // Reads from the shown list, not mAppInfos, so positions agree with getItemCount.
        Notification_List item = filtercontactlists.get(position);
        holder.itemView.setTag(R.id.tag_position, position);
        // Each text gets a fixed label prefix. Java string concatenation turns a null field into
        // "null", so a missing message shows as "Message:null".
        holder.tv_notificationmsg.setText("Message:" + item.Msg);
        holder.tv_notificationtype.setText("Notification:" + item.Notification_Type);
        holder.tv_date.setText("Date:" + item.DoN);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on each call, but every one reads and replaces the same adapter
        // fields.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Built here on the filter thread; publishResults sets it as the shown list.
                ArrayList<Notification_List> filtered;
                if (charString.isEmpty()) {
                    // An empty query restores the full list by reference, not as a copy.
                    filtered = mAppInfos;
                } else {
                    ArrayList<Notification_List> filteredList = new ArrayList<>();
                    for (Notification_List notification : mAppInfos) {
                        // An item matches if its date, type or message, lowercased and trimmed,
                        // contains the lowercased and trimmed query. For example, " Home " becomes
                        // "home" and matches type "Homework". All three fields must be non-null
                        // for this test.
                        if (notification.DoN.toLowerCase().trim().contains(charString.toLowerCase().trim())
                                || notification.Notification_Type.toLowerCase().trim().contains(charString.toLowerCase().trim())
                                || notification.Msg.toLowerCase().trim().contains(charString.toLowerCase().trim())) {
                            filteredList.add(notification);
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
                // Replacing the reference leaves mAppInfos unchanged, so later queries still
                // search every notification. Filter delivers this call on the main thread, where
                // notifyDataSetChanged is allowed.
                filtercontactlists = (ArrayList<Notification_List>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_notificationtype)
        public TextView tv_notificationtype;

        @BindView(R.id.tv_notificationmsg)
        public TextView tv_notificationmsg;

        @BindView(R.id.tv_date)
        public TextView tv_date;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The type line is bold and the other two are regular. All three read the static
            // parent1 and global, so an adapter must exist first.
            tv_notificationtype.setTypeface(global.RobotoBold(parent1));
            tv_notificationmsg.setTypeface(global.RobotoRegular(parent1));
            tv_date.setTypeface(global.RobotoRegular(parent1));
        }
    }
}
