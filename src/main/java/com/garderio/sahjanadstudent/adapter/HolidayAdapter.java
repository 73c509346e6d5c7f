/*
 * Lists holidays in a RecyclerView with a text filter and highlights holidays that fall today or
 * later in the current month. The shown list, filtercontactlists, starts as the same object as
 * mdata. getFilter builds a matching subset on a background thread, and publishResults swaps it in
 * and refreshes all rows. Binding parses each date and compares its month and day with today's to
 * pick label, colors and typeface, then plays an enter animation whose direction follows
 * scrolling.
 */
package com.garderio.sahjanadstudent.adapter;

import android.annotation.SuppressLint;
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

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.model.Holiday_List;
import com.garderio.sahjanadstudent.util.Global;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HolidayAdapter extends RecyclerView.Adapter<HolidayAdapter.ViewHolder> implements Filterable {
    public ArrayList<Holiday_List> mdata;
    static Context context;
    View v;
    ArrayList<Holiday_List> list = new ArrayList<Holiday_List>();
    /**
     * Rows currently shown. getItemCount and onBindViewHolder read this list, not mdata, so
     * positions refer to the filtered view.
     */
    ArrayList<Holiday_List> filtercontactlists = new ArrayList<Holiday_List>();
    private final ArrayList<Integer> mExpands;
    //implementing onclicklistener

    private OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View itemView);
    }

    /**
     * Static so the static nested ViewHolder, which has no outer instance, can use the activity
     * and gl. Each new adapter overwrites them for every instance.
     */
    static DashboardActivity parent1;
    private int lastPosition = -1;
    static Global gl;

    //create constructor
    public HolidayAdapter(ArrayList<Holiday_List> data, DashboardActivity parent) {
        mdata = data;
        parent1 = parent;
        mExpands = new ArrayList<>();
        list.addAll(data);
        // Shares the mdata object rather than copying it, so until the first filter result arrives
        // the shown rows are exactly mdata.
        filtercontactlists = mdata;
        gl=new Global(parent1);

    }

    public HolidayAdapter(ArrayList<Holiday_List> data, OnItemClickListener onItemClickListener, DashboardActivity parent) {
        this(data, parent);
        mOnItemClickListener = onItemClickListener;
    }

    //return item count
    @Override
    public int getItemCount() {
        return filtercontactlists == null ? 0 : filtercontactlists.size();
    }

    //on create view holder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for setAnimation, which loads animations from this context.
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType, mOnItemClickListener != null ? mOnItemClickListener : new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView) {
                int position=(int)itemView.getTag(R.id.tag_position);

            }
        });
    }

    //on filter
    @Override
    public Filter getFilter() {
        return new Filter() {
            //activity name data seting
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Both the key and each field are lowercased and trimmed, so the match ignores
                // case and surrounding spaces: key " diwa" matches a Name of "Diwali".
                String Key = charSequence.toString();
                // Built here on the filter thread; publishResults sets it as the shown list.
                ArrayList<Holiday_List> filtered;
                // An empty key restores the full list by handing back mdata itself.
                if (Key.isEmpty()) {
                    filtered = mdata;
                } else {

                    ArrayList<Holiday_List> filteredList = new ArrayList<>();

                    for (Holiday_List cl : mdata) {
                        // An item is kept when either its date text DoH or its Name contains the
                        // key.
                        if (cl.DoH.toLowerCase().trim().contains(Key.toLowerCase().trim())||cl.Name.toLowerCase().trim().contains(Key.toLowerCase().trim())) {

                            filteredList.add(cl);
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

                // Runs on the main thread after performFiltering. The cast relies on
                // performFiltering storing an ArrayList of Holiday_List in values on both of its
                // paths.
                filtercontactlists = (ArrayList<Holiday_List>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }

    //on bind view holder
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_position, position);
        holder.bind(filtercontactlists.get(position).Name,filtercontactlists.get(position).DoH);
        //call on animation to set animation in recyclerview
        setAnimation(holder.itemView, position);
    }

    //on view detached
    @Override
    public void onViewDetachedFromWindow(HolidayAdapter.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    //for getting month
    public static int getMonth(Date date) {
        // Calendar.MONTH is zero-based, so January gives 0. bind compares this with today's value
        // from the same field, so the offset cancels out.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.MONTH);
    }

    //for getting date
    public static int getDate(Date date) {
        // Returns the day within the month, starting at 1.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    //class view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        //define butterknife in each xml file element
        @BindView(R.id.tv_holiday)
        TextView tv_holiday;

        @BindView(R.id.tv_date)
        TextView tv_date;

        private static View createView(LayoutInflater inflater, ViewGroup parent, @LayoutRes int resId) {
            return inflater.inflate(resId, parent, false);
        }

        public ViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType, OnItemClickListener onItemClickListener) {
            super(createView(inflater, parent, R.layout.adapter_holiday));
            //create butterknice to bind with elements
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v);
                    }
                }
            });
        }

        @SuppressLint("SetTextI18n")
        public void bind(String name, String dateOfHoliday) {


            //get today date
            Calendar now = Calendar.getInstance();
            // Only month and day are compared below. The year of the holiday is ignored, so an
            // entry from another year in the current month is still highlighted.
            int today_month = now.get(Calendar.MONTH);
            int today_date = now.get(Calendar.DAY_OF_MONTH);

            //get available date
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date d = null;
            try {
                // Expects day/month/year text separated by slashes; text that cannot be parsed
                // goes to the catch branch.
                d = sdf.parse(dateOfHoliday);

                // Example with today as the 10th: a holiday on the 10th of this month shows
                // "(Today)", one on the 15th shows "(Up Coming This Month)", and one on the 5th or
                // in another month gets the plain style.
                int available_month = getMonth(d);
                int available_date = getDate(d);

                //condition for upcoming horidays
                if (today_month == available_month && available_date == today_date) {
                    tv_date.setTextColor(parent1.getResources().getColor(R.color.colorPrimary));
                    tv_holiday.setTextColor(parent1.getResources().getColor(R.color.colorPrimary));
                    tv_date.setText(dateOfHoliday);
                    tv_holiday.setText(name + " (Today)");
                    tv_holiday.setTypeface(gl.RobotoBold(parent1));
                    tv_date.setTypeface(gl.RobotoBold(parent1));
                } else if (today_month == available_month && available_date > today_date) {
                    tv_date.setTextColor(parent1.getResources().getColor(R.color.colorPrimary));
                    tv_holiday.setTextColor(parent1.getResources().getColor(R.color.colorPrimary));
                    tv_date.setText(dateOfHoliday);
                    tv_holiday.setText(name+" (Up Coming This Month)");
                    tv_holiday.setTypeface(gl.RobotoBold(parent1));
                    tv_date.setTypeface(gl.RobotoBold(parent1));
                } else {
                    tv_date.setTextColor(parent1.getResources().getColor(R.color.holiday_date));
                    tv_holiday.setTextColor(parent1.getResources().getColor(R.color.holiday_name));
                    tv_date.setText(dateOfHoliday);
                    tv_holiday.setText(name);
                    tv_holiday.setTypeface(gl.RobotoRegular(parent1));
                    tv_date.setTypeface(gl.RobotoRegular(parent1));
                }

            } catch (ParseException e) {
                // On a parse failure the raw date and name are shown, but color and typeface stay
                // as the recycled row last had them.
                e.printStackTrace();
                tv_date.setText(dateOfHoliday);
                tv_holiday.setText(name);
            }


        }
    }

    private void setAnimation(View view, int position) {
        // Direction follows scrolling: a position above the last bound one slides up from the
        // bottom, and a lower one drops down from the top. lastPosition starts at -1, so position
        // 0 counts as forward.
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        view.startAnimation(animation);
        lastPosition = position;
    }
}
