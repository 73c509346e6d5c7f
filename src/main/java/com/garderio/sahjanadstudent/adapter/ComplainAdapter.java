/*
 * Shows a student's complaint list in a RecyclerView, lets the user filter it by text, and opens a
 * detail screen for a tapped complaint. getFilter swaps filtercontactlists, the list every other
 * method reads, between the full list and a matching subset. bindData tags each row with its
 * position and sets the status icons from the attachment type and the local download state. A tap
 * on an unviewed complaint first posts a view confirmation through RestClient with this adapter as
 * listener, and onComplete then opens the detail. The tapped row's values wait in static fields
 * between those two steps.
 */
package com.garderio.sahjanadstudent.adapter;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.core.FragmentNavigationInfo;
import com.garderio.sahjanadstudent.fragment.HomeworkDetailFragment;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.OnItemClickListener;
import com.garderio.sahjanadstudent.model.Complain_List;
import com.garderio.sahjanadstudent.util.Global;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>implements Filterable, RequestListener {
    /**
     * The click handler fills these from the tapped row and onComplete reads them when the
     * confirmation returns, so a second tap before the reply arrives replaces what the detail
     * screen will show; being static, they are shared by every instance.
     */
    public static String class_name, file_path, subject, given_date, remark, file_type, homeworkid;
    private static final DecimalFormat DF = new DecimalFormat("0.00");
    /**
     * mAppInfos is the unfiltered source; filtercontactlists is what the RecyclerView shows, and
     * the constructor starts it as the same list object.
     */
    private ArrayList<Complain_List> mAppInfos = new ArrayList<>();
    public ArrayList<Complain_List> filtercontactlists = new ArrayList<>();
    /**
     * Receives taps on an image row's download icon; while it is null such taps do nothing.
     */
    private OnItemClickListener mListener;
    static Global global;
    static DashboardActivity activity;
    /**
     * Downloaded image attachments are looked up in this folder by the file name at the end of
     * their Image value.
     */
    File mDownloadDir = new File(Environment.getExternalStorageDirectory() + "/NEW Talent/Homework");

    public ComplainAdapter(DashboardActivity activity, ArrayList<Complain_List> mAppInfos) {
        this.activity = activity;
        this.mAppInfos = mAppInfos;
        this.filtercontactlists = mAppInfos;
        global = new Global(this.activity);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The constructor reads the static global and activity for its fonts, so an adapter must have
     * been constructed before any holder is created.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_content)
        public LinearLayout ll_content;
        @BindView(R.id.tv_subject)
        public TextView tv_subject;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.iv_download)
        public ImageView iv_download;
        @BindView(R.id.iv_isview)
        public ImageView iv_isview;
        @BindView(R.id.iv_rightmark)
        public ImageView iv_rightmark;
        @BindView(R.id.tvDownloadPerSize)
        public TextView tvDownloadPerSize;
        @BindView(R.id.progressBar)
        public CircularProgressBar progressBar;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            tv_subject.setTypeface(global.RobotoBold(activity));
            tv_date.setTypeface(global.RobotoRegular(activity));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_complain, parent, false);
        final ViewHolder vHolder = new ViewHolder(rootView);
        vHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position comes from the tag bindData sets, and it indexes
                // filtercontactlists, the list currently shown, not the full list.
                int position = (int) view.getTag(R.id.tag_position);

                class_name = "";
                file_path = filtercontactlists.get(position).Image;
                subject = "";
                given_date = filtercontactlists.get(position).DOC;
                remark = filtercontactlists.get(position).Complain;
                file_type = filtercontactlists.get(position).File_Type;

                // A complaint already marked viewed opens at once; otherwise the detail waits
                // until the server accepts the view confirmation.
                if (filtercontactlists.get(position).isViewedStudent) {
                    FragmentNavigationInfo fragmentNavigationInfo = new FragmentNavigationInfo(
                            HomeworkDetailFragment.newInstance(class_name, file_path, subject, given_date, remark,file_type));
                    activity.addFragment(fragmentNavigationInfo);
                } else {
                    sendviewConformation(filtercontactlists.get(position).Id);
                }
            }
        });

        return vHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindData((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return filtercontactlists.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Built here on the filter thread; publishResults sets it as the shown list.
                ArrayList<Complain_List> filtered;
                // An empty query restores the full list object itself rather than a copy.
                if (charString.isEmpty()) {
                    filtered = mAppInfos;
                } else {
                    ArrayList<Complain_List> filteredList = new ArrayList<>();
                    for (Complain_List androidVersion : mAppInfos) {
                        // Matching ignores case and surrounding spaces on both sides: the query "
                        // Bus " becomes "bus" and keeps a row whose Complain is "School bus late",
                        // and a row also matches when the query appears inside its DOC text.
                        if (androidVersion.Complain.toLowerCase().trim().contains(charString.toLowerCase().trim())
                                || androidVersion.DOC.toLowerCase().trim().contains(charString.toLowerCase().trim())) {
                            filteredList.add(androidVersion);
                        }
                    }
                    filtered = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapping the list and then calling notifyDataSetChanged on the UI thread keeps
                // getItemCount and bindData reading the same list.
                filtercontactlists = (ArrayList<Complain_List>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Picks the status icons from three cases: no file type, a non-image type, or an image whose
     * local copy is checked against File_size.
     */
    private void bindData(ViewHolder vHolder, final int position) {
        final Complain_List item = filtercontactlists.get(position);
        // The click handler in onCreateViewHolder reads this tag, so each bind must refresh it
        // when a row is recycled for another position.
        vHolder.itemView.setTag(R.id.tag_position, position);

        if (!TextUtils.isEmpty(item.File_Type)) {
            if (item.File_Type.equalsIgnoreCase("Image")) {
                // The text after the last slash becomes the local file name: an Image of
                // "files/c/abc.jpg" gives "abc.jpg" inside mDownloadDir. A value with no slash is
                // used whole, because lastIndexOf returns -1 and the substring starts at 0.
                String path = item.Image.substring(item.Image.lastIndexOf("/") + 1);
                File filePath = new File(mDownloadDir, path);
                if (filePath.exists()) {
                    // A local file whose byte count equals File_size counts as fully downloaded,
                    // so the tick shows and the download icon hides. With a File_size of 2048 and
                    // 1024 bytes on disk, the next branch shows the download icon instead.
                    if (filePath.length() == item.File_size) {
                        vHolder.iv_rightmark.setVisibility(View.VISIBLE);
                        vHolder.progressBar.setVisibility(View.GONE);
                        vHolder.iv_download.setVisibility(View.GONE);
                        vHolder.itemView.setClickable(true);
                        if (item.isViewedStudent) {
                            vHolder.iv_isview.setImageResource(R.mipmap.ic_viewed);
                        } else {
                            vHolder.iv_isview.setImageResource(R.mipmap.ic_notviewed);

                        }
                    } else if (filePath.length() != item.File_size) {
                        vHolder.iv_rightmark.setVisibility(View.GONE);
                        vHolder.progressBar.setVisibility(View.GONE);
                        vHolder.iv_download.setVisibility(View.VISIBLE);
                        vHolder.itemView.setClickable(true);
                        vHolder.iv_isview.setImageResource(R.mipmap.ic_notviewed);
                    }

                } else {
                    vHolder.iv_rightmark.setVisibility(View.GONE);
                    vHolder.progressBar.setVisibility(View.GONE);
                    vHolder.iv_download.setVisibility(View.VISIBLE);
                    // With no local copy the row itself ignores taps and only the download icon
                    // responds.
                    vHolder.itemView.setClickable(false);
                    vHolder.iv_download.setClickable(true);
                    vHolder.iv_isview.setImageResource(R.mipmap.ic_notviewed);
                } vHolder.iv_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null)
                            mListener.onItemClick(view, position, item);
                    }
                });
            } else {
                // Non-image types show only the viewed state, with no download controls. Every
                // branch sets all three views and the row's clickable state, so recycled rows lose
                // stale state.
                vHolder.iv_download.setVisibility(View.GONE);
                vHolder.iv_rightmark.setVisibility(View.GONE);
                vHolder.progressBar.setVisibility(View.GONE);
                vHolder.itemView.setClickable(true);
                if (item.isViewedStudent) {
                    vHolder.iv_isview.setImageResource(R.mipmap.ic_viewed);
                } else {
                    vHolder.iv_isview.setImageResource(R.mipmap.ic_notviewed);

                }
            }
        } else {
            // Rows with no file type show only the viewed state, the same as the non-image case
            // above.
            vHolder.iv_download.setVisibility(View.GONE);
            vHolder.iv_rightmark.setVisibility(View.GONE);
            vHolder.progressBar.setVisibility(View.GONE);
            vHolder.itemView.setClickable(true);
            if (item.isViewedStudent) {
                vHolder.iv_isview.setImageResource(R.mipmap.ic_viewed);
            } else {
                vHolder.iv_isview.setImageResource(R.mipmap.ic_notviewed);

            }
        }


        vHolder.tv_subject.setText("Complain:" + item.Complain);
        vHolder.tv_date.setText("Date:" + item.DOC);

    }

    /**
     * Posts the complaint id and the logged-in student's id to the viewcomplain API, with the
     * staff and principal keys set to 0. RestClient reports back through onComplete or onException
     * under RequestCode.viewcomplain. A JSONException while building the body is only printed, so
     * no request is sent and no detail screen opens.
     */
    public void sendviewConformation(String complainId) {
        final JSONObject object = new JSONObject();
        try {
            object.put("Complain_Id", complainId);
            object.put("Staff_Id", 0);
            object.put("Stud_Id", LoginHelper.getInstance().getStudent_Id());
            object.put("Prinicpal_Id", 0);
            Log.d("Record", object.toString());
            RestClient.getInstance().postRequest(activity, Request.Method.POST, ApiList.APIs.
                    viewcomplain.getUrl(), object, this, RequestCode.viewcomplain, true, true,
                    activity.getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object result, String message, String status) {
        switch (requestCode) {
            case viewcomplain:
                FragmentNavigationInfo fragmentNavigationInfo = new FragmentNavigationInfo(
                        HomeworkDetailFragment.newInstance(class_name, file_path, subject, given_date, remark,file_type));
                activity.addFragment(fragmentNavigationInfo);
                break;
        }
    }

    @Override
    public void onException(String errorMessage, String status, RequestCode requestCode) {
        // On failure the user sees the error message as a toast and no detail screen opens.
        switch (requestCode) {
            case viewcomplain:
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
