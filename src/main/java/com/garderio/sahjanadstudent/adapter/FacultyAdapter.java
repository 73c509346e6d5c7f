/*
 * Shows a searchable RecyclerView list of faculty records, each row with a round photo, a name, a
 * designation and a class. One list is stored as both the full list mdata and the shown list
 * filtercontactlists. The filter swaps in a matching subset, and row count, binding and clicks all
 * read the shown list. Each row is tagged with its position, which the default click handler uses
 * to open a detail fragment through the dashboard activity. The activity and Global are static
 * fields set by the constructor, so an adapter must exist before any holder is made.
 */
package com.garderio.sahjanadstudent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.core.FragmentNavigationInfo;
import com.garderio.sahjanadstudent.customView.CircleImageView;
import com.garderio.sahjanadstudent.fragment.FacltyDetailFragment;
import com.garderio.sahjanadstudent.model.Faculty_List;
import com.garderio.sahjanadstudent.util.Global;
import com.garderio.sahjanadstudent.api.ServerConfig;

import java.util.ArrayList;
import java.util.List;

public class FacultyAdapter extends RecyclerView.Adapter<FacultyAdapter.ViewHolder> implements Filterable {

    /**
     * Set from the parent in each onCreateViewHolder and read by setAnimation, so animations work
     * only after a holder has been created.
     */
    static Context context;
    /**
     * Full list the filter searches; it is the caller's list object itself, not a copy.
     */
    public ArrayList<Faculty_List> mdata = new ArrayList<>();
    ArrayList<Faculty_List> list = new ArrayList<>();
    /**
     * List now shown; it starts as that same object, and publishResults replaces it.
     */
    ArrayList<Faculty_List> filtercontactlists = new ArrayList<>();
    /**
     * Static, so every ViewHolder uses the activity of the most recently built adapter for
     * typefaces and image loading.
     */
    static DashboardActivity parent1;
    private OnItemClickListener mOnItemClickListener;

    private final List<Integer> mExpands;

    static Global gl;
    View v;

    /**
     * All three list fields point at data, so until a filter runs, changes to data change both the
     * full list and the shown list.
     */
    public FacultyAdapter(ArrayList<Faculty_List> data, DashboardActivity parent1) {
        mdata = data;
        this.parent1 = parent1;
        mExpands = new ArrayList<>();
        this.list = data;
        this.filtercontactlists = data;
        gl = new Global(parent1);
    }


    public FacultyAdapter(ArrayList<Faculty_List> data, OnItemClickListener onItemClickListener,
                          DashboardActivity parent1) {
        this(data, parent1);
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return filtercontactlists != null ? filtercontactlists.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();

        // With no listener supplied, each holder gets its own handler that opens the detail view
        // for the tapped row.
        return new ViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType,
                mOnItemClickListener == null ? new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view) {
                        // The tag holds the position from the last bind and indexes
                        // filtercontactlists, so after filtering it picks from the filtered rows,
                        // not from mdata.
                        int index = (int) view.getTag(R.id.tag_position);
                        // Eleven fields go to the detail fragment; designation and class are not
                        // among them.
                        FragmentNavigationInfo navigationInfo = new FragmentNavigationInfo(FacltyDetailFragment.newInstance(filtercontactlists.get(index).First_Name,
                                filtercontactlists.get(index).Last_Name,
                                filtercontactlists.get(index).Middle_Name,
                                filtercontactlists.get(index).Addr1,
                                filtercontactlists.get(index).Addr2,
                                filtercontactlists.get(index).Email,
                                filtercontactlists.get(index).Experience,
                                filtercontactlists.get(index).Qualification,
                                filtercontactlists.get(index).Shift,
                                filtercontactlists.get(index).Gender,
                                filtercontactlists.get(index).Photo));
                        parent1.addFragment(navigationInfo);
                    }
                } : mOnItemClickListener);
    }

    @Override
    public Filter getFilter() {

        // A new Filter on each call. Only publishResults, on the main thread, writes
        // filtercontactlists.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                // Built here on the filter thread; publishResults sets it as the shown list.
                ArrayList<Faculty_List> filtered;

                // Empty text publishes mdata itself. The test runs before trimming, so text of
                // only spaces reaches the loop, trims to an empty query and matches every record,
                // giving a new list with all of mdata.
                if (charString.isEmpty()) {

                    filtered = mdata;
                } else {

                    ArrayList<Faculty_List> filteredList = new ArrayList<>();

                    // Case-insensitive substring test on first, middle and last name, designation
                    // and class; e.g. query ' Mat ' becomes 'mat' and matches a Class_Name of
                    // 'Maths'.
                    for (Faculty_List androidVersion : mdata) {
                        if (androidVersion.First_Name.toLowerCase().trim().contains(charString.toLowerCase().trim())

                                || androidVersion.Middle_Name.toLowerCase().trim().contains(charString.toLowerCase().trim())

                                || androidVersion.Last_Name.toLowerCase().trim().contains(charString.toLowerCase().trim())
                                || androidVersion.Designation_Name.toLowerCase().trim().contains(charString.toLowerCase().trim())
                                || androidVersion.Class_Name.toLowerCase().trim().contains(charString.toLowerCase().trim())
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
                filtercontactlists = (ArrayList<Faculty_List>) filterResults.values;
                // Redraws every row, so each is rebound and retagged against the new list.
                notifyDataSetChanged();
            }
        };


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Retagged on every bind, so a recycled view carries the position of the record it now
        // shows.
        holder.itemView.setTag(R.id.tag_position, position);
        holder.bind(filtercontactlists.get(position).First_Name,
                filtercontactlists.get(position).Last_Name,
                filtercontactlists.get(position).Photo,
                filtercontactlists.get(position).Designation_Name,
                filtercontactlists.get(position).Class_Name);

        setAnimation(holder.itemView, position);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any row animation once the view leaves the window, so a recycled view does not
        // carry it.
        holder.itemView.clearAnimation();
    }

    /**
     * Position of the last bound row; starting at -1 makes the first bind, at position 0, count as
     * moving down the list.
     */
    private int lastPosition = -1;

    /**
     * Direction decides the animation: binding 5 after 4 gives up_from_bottom, binding 3 after 4
     * gives down_from_top, and rebinding the same position also gives down_from_top.
     */
    private void setAnimation(View viewToAnimate, int position) {

        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);

        viewToAnimate.startAnimation(animation);
        lastPosition = position;

    }

    /**
     * Receives the tapped row view, whose tag_position tag holds its bound position.
     */
    public interface OnItemClickListener {
        void onItemClick(View v);
    }

    /**
     * Static, so it reads the adapter's static gl and parent1 rather than an outer instance.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_designation)
        TextView tv_designation;

        @BindView(R.id.civ_faculty_profile)
        CircleImageView civ_faculty_profile;

        @BindView(R.id.tv_class)
        TextView tv_class;

        @BindView(R.id.tv_facultyname)
        TextView tv_facultyname;

        private static View createView(LayoutInflater inflater, ViewGroup parent,
                                       @LayoutRes int layoutId) {
            return inflater.inflate(layoutId, parent, false);
        }

        public ViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType,
                          OnItemClickListener onItemClickListener) {
            super(createView(inflater, parent, R.layout.adpter_faculty));
            // Must come before the typeface calls, which use the fields it fills.
            ButterKnife.bind(this, this.itemView);

            tv_facultyname.setTypeface(gl.RobotoRegular(
                    parent1));

            tv_designation.setTypeface(gl.RobotoRegular(
                    parent1));

            tv_class.setTypeface(gl.RobotoBold(
                    parent1));

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v);
                    }

                }
            });


        }

        /**
         * Shows the photo from ServerConfig.FILE_URL plus the photo path, with dash_profile while
         * loading and on failure, then sets the three texts.
         */
        public void bind(String first_name, String last_name,
                         String photo, String designtaion,
                         String classname) {


            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.dash_profile);
            options.error(R.mipmap.dash_profile);
            String image_path = ServerConfig.FILE_URL + photo;
            Glide.with(parent1).setDefaultRequestOptions(options).load(image_path).into(civ_faculty_profile);

            // Middle name is left out; a null part prints as 'null' through string joining.
            tv_facultyname.setText(first_name + " " + last_name);
            tv_designation.setText(designtaion);
            tv_class.setText(classname);

        }


    }

}
