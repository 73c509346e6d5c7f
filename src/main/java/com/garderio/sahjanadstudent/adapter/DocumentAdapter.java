/*
 * Lists documents in a RecyclerView, showing each Doc_Type as the row text and animating rows as
 * they bind. Without a caller-supplied listener, onCreateViewHolder installs one that opens
 * DocumentDetailFragment for the tapped row through the activity. The row position travels from
 * onBindViewHolder to the click handler in the tag_position tag. The holder reads static fields
 * set by the adapter, so an adapter must be built first, and the latest adapter's values apply to
 * every holder.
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

import com.garderio.sahjanadstudent.AppController;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.core.FragmentNavigationInfo;
import com.garderio.sahjanadstudent.fragment.DocumentDetailFragment;
import com.garderio.sahjanadstudent.model.Document_List;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;
import java.util.List;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.ViewHolder> {
    static Global global;
    View view;
    public List<Document_List> mdata;
    private OnItemClickListener mOnItemClickListener;
    private final List<Integer> mExpands;
    /**
     * context is saved in onCreateViewHolder and used by setAnimation, which works because
     * RecyclerView creates a holder before it binds one.
     */
    static  Context context;
    static  DashboardActivity activity;

    public DocumentAdapter(List<Document_List> data, DashboardActivity activity) {
        mdata = data;
        this.activity = activity;
        mExpands = new ArrayList<>();
        global = new Global(this.activity);
        AppController.getInstance().setAppOpenData();
    }

    /**
     * A non-null listener here replaces the default tap action that opens the detail screen.
     */
    public DocumentAdapter(List<Document_List> data, OnItemClickListener listener,DashboardActivity activity) {
        this(data, activity);
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mdata != null ? mdata.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType,
                mOnItemClickListener == null ? new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v) {
                        int position = (int) v.getTag(R.id.tag_position);
                        FragmentNavigationInfo fragmentNavigationInfo = new FragmentNavigationInfo(
                                DocumentDetailFragment.newInstance(mdata.get(position).Id,
                                        mdata.get(position).DocPath, mdata.get(position).Doc_Type));
                        activity.addFragment(fragmentNavigationInfo);
                    }
                } : mOnItemClickListener

        );
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_position, position);
        holder.bind(mdata.get(position).Doc_Type);
        setAnimation(holder.itemView, position);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any running entry animation so a recycled view does not carry it into its next
        // bind.
        holder.itemView.clearAnimation();
    }
    /**
     * Starts at -1 so the first bound row, position 0, counts as scrolling down.
     */
    private int lastPosition = -1;
    private void setAnimation(View viewToAnimate, int position) {
        // Scrolling down animates from the bottom, scrolling up from the top
            Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;

    }


    public interface OnItemClickListener {
        void onItemClick(View v);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_docuument)
        TextView tv_docuument;

        private static View createView(LayoutInflater inflater, ViewGroup parent, @LayoutRes int
                layoutId) {
            return inflater.inflate(layoutId, parent, false);
        }

        /**
         * Forwards each row tap to the listener chosen in onCreateViewHolder; a null listener
         * leaves taps ignored.
         */
        public ViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType, final OnItemClickListener onItemClickListener) {
            super(createView(inflater, parent, R.layout.adapter_document));
            ButterKnife.bind(this,itemView);
            tv_docuument.setTypeface(global.RobotoRegular(activity));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(v);
                }
            });


        }

        public void bind(String name) {
            tv_docuument.setText(name);
        }


    }
}
