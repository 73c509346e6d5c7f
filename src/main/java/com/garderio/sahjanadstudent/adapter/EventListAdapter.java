/*
 * Lists one day's Calender_Event_List_DateWise items as rows showing name, date and type; tapping
 * a row pushes EventFragment for that item through DashboardActivity.addFragment. The click
 * listener is attached once per holder in onCreateViewHolder. It finds its item through a position
 * tag that onBindViewHolder rewrites on every bind. The dashboard and Global are held in static
 * fields because the static ViewHolder reads them to set fonts, so each new adapter replaces them
 * for all holders.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.core.FragmentNavigationInfo;
import com.garderio.sahjanadstudent.fragment.EventFragment;
import com.garderio.sahjanadstudent.model.Calender_Event_List_DateWise;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;

/**
 * The events of one day; a row opens that event in EventFragment.
 */
public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.ViewHolder> {
    ArrayList<Calender_Event_List_DateWise> mdata;
    /**
     * Static so the static ViewHolder can reach it; the most recently constructed adapter's
     * dashboard is the one used.
     */
    static DashboardActivity parent1;
    static Global gl;

    public EventListAdapter(ArrayList<Calender_Event_List_DateWise> data, DashboardActivity parent) {
        mdata = data;
        parent1 = parent;
        gl = new Global(parent1);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than throwing.
        return mdata == null ? 0 : mdata.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the position from the latest bind, so a recycled holder opens the
                // item it currently shows, not the one it was created for.
                int position = (int) v.getTag(R.id.tag_position);
                parent1.addFragment(new FragmentNavigationInfo(EventFragment.newInstance(mdata.get(position))));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Has to be rewritten on every bind for the click listener above; for example, a holder
        // rebound from position 0 to 7 then opens item 7.
        holder.itemView.setTag(R.id.tag_position, position);
        Calender_Event_List_DateWise item = mdata.get(position);
        holder.bind(item.Name, item.DoE, item.EventType);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_eventname)
        TextView tv_eventname;

        @BindView(R.id.tv_eventdate)
        TextView tv_eventdate;

        @BindView(R.id.tv_eventtype)
        TextView tv_eventtype;

        private static View createView(LayoutInflater inflater, ViewGroup parent, @LayoutRes int resId) {
            return inflater.inflate(resId, parent, false);
        }

        public ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(createView(inflater, parent, R.layout.adapter_event));
            // Fills the annotated fields from itemView; the font calls below would hit null fields
            // without it.
            ButterKnife.bind(this, itemView);
            // Fonts are set once when the holder is created, not on each bind.
            tv_eventname.setTypeface(gl.RobotoBold(parent1));
            tv_eventdate.setTypeface(gl.RobotoRegular(parent1));
            tv_eventtype.setTypeface(gl.RobotoRegular(parent1));
        }

        public void bind(String name, String date, String type) {
            tv_eventname.setText(name);
            tv_eventdate.setText(date);
            tv_eventtype.setText(type);
        }
    }
}
