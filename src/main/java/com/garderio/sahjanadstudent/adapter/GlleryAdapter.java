/*
 * Shows a list of photo albums in a RecyclerView, loading each cover image from the server with
 * Glide and opening a GallerDetailFragment for the tapped album. During binding each row gets its
 * position as a view tag. The click handler reads that tag back; it is either the listener passed
 * to the constructor or a default one built in onCreateViewHolder. Each newly bound row plays an
 * enter animation whose direction depends on whether the list is moving forward or back.
 */
package com.garderio.sahjanadstudent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.core.FragmentNavigationInfo;
import com.garderio.sahjanadstudent.fragment.GallerDetailFragment;
import com.garderio.sahjanadstudent.model.Album_List;
import com.garderio.sahjanadstudent.util.Global;
import com.garderio.sahjanadstudent.api.ServerConfig;

import java.util.ArrayList;
import java.util.List;

public class GlleryAdapter extends RecyclerView.Adapter<GlleryAdapter.ViewHolder> {
    public List<Album_List> mdata;
    /**
     * Set from the parent view in onCreateViewHolder and read by setAnimation, so a holder must
     * have been created before any bind, as RecyclerView does.
     */
    static Context context;
    View v;
    ArrayList<Album_List> list = new ArrayList<Album_List>();
    private final List<Integer> mExpands;
    //implementing onclicklistener

    private OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View itemView);
    }

    /**
     * Static so that the static nested ViewHolder, which has no outer instance, can reach the
     * activity and gl. Each constructor call overwrites them for all adapters.
     */
    static DashboardActivity parent1;
    /**
     * Position of the last bound row. Starting at -1 makes the first bind, position 0, count as
     * moving forward.
     */
    private int lastPosition = -1;
    static Global gl;

    //create constructor
    public GlleryAdapter(List<Album_List> data, DashboardActivity parent) {
        mdata = data;
        parent1 = parent;
        mExpands = new ArrayList<>();
        // onBindViewHolder reads names, dates and images from this copy, while getItemCount and
        // the default click handler read mdata.
        list.addAll(data);
        gl=new Global(parent1);

    }

    public GlleryAdapter(List<Album_List> data, OnItemClickListener onItemClickListener, DashboardActivity parent) {
        this(data, parent);
        mOnItemClickListener = onItemClickListener;
    }

    //return item count
    @Override
    public int getItemCount() {
        return mdata == null ? 0 : mdata.size();
    }

    //on create view holder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The default handler is used only when no listener was passed to the three-argument
        // constructor.
        return new ViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType, mOnItemClickListener != null ? mOnItemClickListener : new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView) {
                int position=(int)itemView.getTag(R.id.tag_position);

                // Passes the album's Id and Name from mdata, at the tagged position, to the detail
                // fragment.
                FragmentNavigationInfo fFragment = new FragmentNavigationInfo(GallerDetailFragment.newInstance(mdata.get(position).Id,mdata.get(position).Name));
                parent1.addFragment(fFragment);
            }
        });
    }

    //on bind view holder
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_position, position);
        holder.bind(list.get(position).Name,list.get(position).DoC,list.get(position).Image);
        //call on animation to set animation in recyclerview
        setAnimation(holder.itemView, position);
    }

    //on view detached
    @Override
    public void onViewDetachedFromWindow(GlleryAdapter.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any enter animation still running when the row leaves the screen, so a recycled
        // view does not carry it into its next bind.
        holder.itemView.clearAnimation();
    }

    //class view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        //define butterknife in each xml file element
        @BindView(R.id.iv_albumphoto)
        ImageView iv_albumphoto;

        @BindView(R.id.tv_albumname)
        TextView tv_albumname;

        @BindView(R.id.tv_albumdate)
        TextView tv_albumdate;

        private static View createView(LayoutInflater inflater, ViewGroup parent, @LayoutRes int resId) {
            return inflater.inflate(resId, parent, false);
        }

        public ViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType, OnItemClickListener onItemClickListener) {
            super(createView(inflater, parent, R.layout.adapter_album));
            //create butterknice to bind with elements
            ButterKnife.bind(this, itemView);
            // Depends on gl and parent1 already being set by an adapter constructor.
            tv_albumname.setTypeface(gl.RobotoRegular(parent1));
            tv_albumdate.setTypeface(gl.RobotoRegular(parent1));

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
        public void bind(String albumName,  String albumDate, String albumimage) {
            String url=ServerConfig.FILE_URL+albumimage;
            // The cover URL is ServerConfig.FILE_URL followed by the stored image path.
            Glide.with(parent1).load(url).into(iv_albumphoto);
            tv_albumname.setText(albumName);
            tv_albumdate.setText(albumDate);

        }
    }


    private void setAnimation(View view, int position) {
        // Example: binding position 5 after 4 uses up_from_bottom, while scrolling back and
        // binding 2 after 7 uses down_from_top.
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        view.startAnimation(animation);
        lastPosition = position;
    }

}
