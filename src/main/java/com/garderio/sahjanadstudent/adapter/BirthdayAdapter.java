/*
 * Shows birthdays in a RecyclerView, each row with a circular profile photo, a name and a date of
 * birth. The constructor copies the rows and sets static fields that the nested ViewHolder reads
 * when it styles and loads a row, so an adapter must be built before any holder. Binding tags each
 * row with its position, fills it from the copied rows and plays a slide whose direction follows
 * the scroll direction.
 */
package com.garderio.sahjanadstudent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garderio.sahjanadstudent.AppController;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.customView.CircleImageView;
import com.garderio.sahjanadstudent.model.Birthday_List;
import com.garderio.sahjanadstudent.util.Global;
import com.garderio.sahjanadstudent.api.ServerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for Bithdays with recicler view
 */

public class BirthdayAdapter extends RecyclerView.Adapter<BirthdayAdapter.ViewHolder> {
    View v;
    public List<Birthday_List> mdata;
    /**
     * Snapshot of mdata taken in the constructor; onBindViewHolder reads the row values from this
     * copy.
     */
    ArrayList<Birthday_List> list = new ArrayList<>();

    /**
     * Static, so shared by every adapter instance and by the static ViewHolder; each new adapter
     * overwrites them with its own activity and Global.
     */
    static DashboardActivity parent1;
    private final List<Integer> mExpands;
    static Global gl;
    static Context context;
    /**
     * Position of the last bound row; starting at -1 makes the first bind, at position 0, count as
     * scrolling down.
     */
    private int lastPosition = -1;
    //click listeer
    private OnItemClickListener mOnItemClickListener;

    /**
     * Constructor for Bithday adapter class
     * @param mdata  Birthday Arraylist
     * @param parent DashBoardActivity
     */
    public BirthdayAdapter(List<Birthday_List> mdata,
                           DashboardActivity parent) {
        this.mdata = mdata;
        parent1 = parent;
        mExpands = new ArrayList<>();
        list.addAll(mdata);
        gl = new Global(parent1);
        AppController.getInstance().setAppOpenData();
    }

    /**
     * Constructor for Bithday adapter class
     * @param data  Birthday Arraylist
     * @param parent DashBoardActivity
     */
    public BirthdayAdapter(List<Birthday_List> data, OnItemClickListener listener,
                           DashboardActivity parent) {
        this(data, parent);
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mdata != null ? mdata.size() : 0;
    }

    @Override
    public BirthdayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for setAnimation, which loads its animations from this context.
        context = parent.getContext();
        return new BirthdayAdapter.ViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType,
                mOnItemClickListener != null ? mOnItemClickListener : new OnItemClickListener() {
                    @Override
                    // click listener with lissener interface
                    public void onItemClick(View view) {
                        int position = (int) view.getTag(R.id.tag_position);

                    }
                });
    }

    @Override
    public void onBindViewHolder(BirthdayAdapter.ViewHolder holder, int position) {
        // The default click listener reads the position back from this tag on the clicked row
        // view, which is itemView since the click is taken there.
        holder.itemView.setTag(R.id.tag_position, position);
        holder.bind(list.get(position).Name, list.get(position).DOB, list.get(position).Profile_Pic);
        setAnimation(holder.itemView, position);
    }

    @Override
    public void onViewDetachedFromWindow(BirthdayAdapter.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops a slide still running when the row leaves the screen, so the recycled view does
        // not carry it into its next bind.
        holder.itemView.clearAnimation();
    }

    // set Animation for listview
    private void setAnimation(View viewToAnimate, int position) {
        // Scrolling down animates up from the bottom, scrolling up animates down from the top
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        viewToAnimate.startAnimation(animation);
        // The next call compares against this value: binding 5 after 4 slides up from the bottom,
        // then binding 3 slides down from the top because 3 is not above 5.
        lastPosition = position;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_studentname)
        TextView tv_studentname;
        @BindView(R.id.tv_birthdate)
        TextView tv_birthdate;
        @BindView(R.id.civ_bithdayprofile)
        CircleImageView civ_bithdayprofile;
        private static View createView(LayoutInflater inflater, ViewGroup parent, @LayoutRes int resource) {
            // attachToRoot is false because RecyclerView adds the row itself; parent is still
            // passed so the row's layout params are resolved against it.
            return inflater.inflate(resource, parent, false);
        }


        public ViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType, final OnItemClickListener listener) {
            super(createView(inflater, parent, R.layout.adapter_birthday));
            // Fills the annotated fields; it must come before the typeface calls, which would
            // otherwise hit null fields.
            ButterKnife.bind(this, itemView);
            // Uses the static gl and parent1, so an adapter must have been constructed first.
            tv_studentname.setTypeface(gl.RobotoRegular(parent1));
            tv_birthdate.setTypeface(gl.RobotoRegular(parent1));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onItemClick(view);
                }
            });



        }


        /**
         * set the value of listview
         */

        public void bind(String name,String bithdate,String image_profile) {
            // The stored picture name is appended to the server file URL to form the image
            // address.
            String Image_url=ServerConfig.FILE_URL+image_profile;
            // Glide loads the image asynchronously into the circular view, scoped to parent1's
            // lifecycle.
            Glide.with(parent1).load(Image_url).into(civ_bithdayprofile);


            tv_studentname.setText(name);
            tv_birthdate.setText(bithdate);


        }

    }

    /**
     * set click listener for the listview
     */

    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
