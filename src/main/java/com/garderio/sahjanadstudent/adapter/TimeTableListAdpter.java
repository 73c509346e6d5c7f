/*
 * Lists homework records in a RecyclerView and shows, for each, whether its attachment is
 * downloaded and whether it was viewed; the list can also be filtered by text. Tapping a row
 * either opens the detail screen or downloads the missing attachment with a DownloadTask into a
 * folder on external storage; if isViewed is false, opening first reports the view to the server.
 * Click handling, bindData and getItemCount read filtercontactlists, the shown list, while
 * mAppInfos is the full list the filter searches. Static fields carry the tapped row's values from
 * the click to onComplete, and DOWNLOADING tells bindData which partial files belong to running
 * downloads.
 */
package com.garderio.sahjanadstudent.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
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
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.core.FragmentNavigationInfo;
import com.garderio.sahjanadstudent.fragment.HomeworkDetailFragment;
import com.garderio.sahjanadstudent.listner.OnItemClickListener;
import com.garderio.sahjanadstudent.model.Paper_List;
import com.garderio.sahjanadstudent.util.Global;
import com.garderio.sahjanadstudent.api.ServerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the row adapter and the RequestListener for the view report, so onComplete and
 * onException below receive that request's result.
 */
public class TimeTableListAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RequestListener, Filterable {
    /** File_Path of each attachment a DownloadTask is writing; bindData keeps those files. */
    private static final Set<String> DOWNLOADING = new HashSet<>();
    private static final DecimalFormat DF = new DecimalFormat("0.00");
    /**
     * Static so that ViewHolder, a static nested class, can reach the activity and Global in its
     * constructor; each new adapter replaces both for every instance.
     */
    static DashboardActivity parent1;
    /**
     * Values of the row tapped last. onComplete needs them to build the detail screen after the
     * view report returns, so they are kept here.
     */
    public static String class_name,file_path,subject,given_date,remark,file_type;
    static Global global;
    private OnItemClickListener mListener;
    /**
     * Full list the filter searches; the constructor stores the caller's list both here and in
     * filtercontactlists, so both start as the same object.
     */
    private ArrayList<Paper_List> mAppInfos = new ArrayList<>();
    /**
     * List currently shown. Click positions, binding and getItemCount all index into it, and
     * publishResults replaces it.
     */
    private ArrayList<Paper_List> filtercontactlists = new ArrayList<>();
    /**
     * Folder where an attachment is looked up by the text after the last slash of its File_Path.
     */
    File mDownloadDir;

    public TimeTableListAdpter(DashboardActivity activity, ArrayList<Paper_List> mAppInfos) {
        parent1 = activity;
        global = new Global(parent1);
        this.mAppInfos = mAppInfos;
        this.filtercontactlists=mAppInfos;
        mDownloadDir = new File(Environment.getExternalStorageDirectory() + "/NEW Talent/Homework");
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_homewroklist, parent, false);
        final ViewHolder vh = new ViewHolder(v);
        // One listener is set per holder at creation. It finds its row through the tag_position
        // tag that bindData sets on every bind, so it acts on the row shown now, not on the one it
        // was created for.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag(R.id.tag_position);
                // Taken only when File_Path is empty, so there is nothing to download and the row
                // opens at once.
                if(filtercontactlists.get(position).File_Path.equalsIgnoreCase("") && TextUtils.isEmpty(filtercontactlists.get(position).File_Path)){
                    class_name=filtercontactlists.get(position).Class_Name;
                    file_path=filtercontactlists.get(position).File_Path;
                    subject=filtercontactlists.get(position).Subject;
                    given_date=filtercontactlists.get(position).Given_Date;
                    remark=filtercontactlists.get(position).Remark;
                    file_type=filtercontactlists.get(position).File_Type;
                    // An already viewed row opens the detail screen directly; otherwise
                    // sendviewConformation posts the view first, and onComplete opens the screen
                    // from the static fields set above.
                    if(filtercontactlists.get(position).isViewed){
                        HomeworkDetailFragment fragment = HomeworkDetailFragment.newInstance(class_name, file_path, subject, given_date, remark, file_type);
                        FragmentNavigationInfo navigationInfo = new FragmentNavigationInfo(fragment);
                        parent1.addFragment(navigationInfo);
                    }else {
                        sendviewConformation(filtercontactlists.get(position).Id);
                    }
                }else {
                    // The local name is the text after the last slash, e.g. File_Path
                    // "docs/hw/a.pdf" is looked up as "a.pdf" in mDownloadDir.
                    String fileName = filtercontactlists.get(position).File_Path.substring(filtercontactlists.get(position).File_Path.lastIndexOf("/") + 1);

                    File file = new File(mDownloadDir, fileName);
                    if (file.exists()) {
                        // A file whose length equals File_size counts as complete; any other
                        // length counts as partial.
                        if (file.length() == filtercontactlists.get(position).File_size) {

                            class_name=filtercontactlists.get(position).Class_Name;
                            file_path=filtercontactlists.get(position).File_Path;
                            subject=filtercontactlists.get(position).Subject;
                            given_date=filtercontactlists.get(position).Given_Date;
                            remark=filtercontactlists.get(position).Remark;
                            file_type=filtercontactlists.get(position).File_Type;
                            if(filtercontactlists.get(position).isViewed){
                                HomeworkDetailFragment fragment = HomeworkDetailFragment.newInstance(class_name, file_path, subject, given_date, remark, file_type);
                                FragmentNavigationInfo navigationInfo = new FragmentNavigationInfo(fragment);
                                parent1.addFragment(navigationInfo);
                            }else {
                                sendviewConformation(filtercontactlists.get(position).Id);
                            }

                        } else {
                            // The partial file is removed and the row rebound, so bindData shows
                            // the download mark and the next tap starts a new download.
                            file.delete();
                            notifyItemChanged(position);
                        }
                    } else {
                        // Replaces the status icon with the progress ring and blocks more taps on
                        // this row until onPostExecute enables it again.
                        vh.iv.setVisibility(View.GONE);
                        vh.itemView.setClickable(false);
                        vh.donut_progress.setVisibility(View.VISIBLE);
                        String url = ServerConfig.FILE_URL+filtercontactlists.get(position).File_Path;
                        // The position goes as the second argument so onPostExecute can rebind
                        // this row when the download ends; File_Path becomes the task's
                        // DOWNLOADING key.
                        new DownloadTask(parent1, vh.donut_progress, vh.itemView, filtercontactlists.get(position).File_Path).execute(url, String.valueOf(position));
                    }
                }
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every view type reaches bindData through the default branch.
        switch (holder.getItemViewType()) {

            default:
                bindData((ViewHolder) holder, position);

        }
    }

    @Override
    public int getItemCount() {
        return filtercontactlists.size();
    }

    /**
     * Sets the row's text and two icons: iv shows the download state and iv_isview the viewed
     * state. The branch depends on File_Type, then on whether the local file exists and its length
     * equals File_size.
     */
    private void bindData(ViewHolder holder, final int position) {
        final Paper_List info = filtercontactlists.get(position);

        // Set on every bind because holders are reused; the click listener reads this tag to find
        // its row.
        holder.itemView.setTag(R.id.tag_position, position);
        // A row with a non-empty File_Type is treated as having an attachment.
        if(!info.File_Type.equalsIgnoreCase("")){
            String fileName = info.File_Path.substring(info.File_Path.lastIndexOf("/") + 1);
            File file = new File(mDownloadDir, fileName);
            // The ring is hidden on each bind; only the click handler shows it again when it
            // starts a download.
            holder.donut_progress.setVisibility(View.GONE);
            if (file.exists()) {
                if (file.length() == info.File_size) {
                    // Complete file: check mark, plus the viewed or not-viewed icon from isViewed.
                    holder.iv.setVisibility(View.VISIBLE);
                    holder.iv.setImageResource(R.mipmap.ic_right_mark);
                    if(info.isViewed){
                        holder.iv_isview.setImageResource(R.mipmap.ic_viewed);
                    }else {
                        holder.iv_isview.setImageResource(R.mipmap.ic_notviewed);
                    }
                }else {
                    // A short file that no running download is writing is a leftover and is
                    // deleted, while one still listed in DOWNLOADING is kept so its task can
                    // finish. E.g. File_size 5000 with 2048 bytes on disk and no entry is deleted.
                    // Both cases show the download mark and not-viewed.
                    if(file.length()!=info.File_size && !DOWNLOADING.contains(info.File_Path)){
                        file.delete();
                        holder.iv.setVisibility(View.VISIBLE);
                        holder.iv.setImageResource(R.mipmap.ic_download_mark);
                        holder.iv_isview.setImageResource(R.mipmap.ic_notviewed);
                    }else {
                        holder.iv.setVisibility(View.VISIBLE);
                        holder.iv.setImageResource(R.mipmap.ic_download_mark);
                        holder.iv_isview.setImageResource(R.mipmap.ic_notviewed);
                    }

                }
            } else {
                    // No local file: download mark, with the viewed icon taken from isViewed.
                    holder.iv.setVisibility(View.VISIBLE);
                    holder.iv.setImageResource(R.mipmap.ic_download_mark);
                    if(info.isViewed){
                        holder.iv_isview.setImageResource(R.mipmap.ic_viewed);
                    }else {
                        holder.iv_isview.setImageResource(R.mipmap.ic_notviewed);
                    }
            }
        }else {
            // A row without an attachment shows neither the download icon nor the ring.
            holder.iv.setVisibility(View.GONE);
            holder.donut_progress.setVisibility(View.GONE);
            if(info.isViewed){
                holder.iv_isview.setImageResource(R.mipmap.ic_viewed);
            }else {
                holder.iv_isview.setImageResource(R.mipmap.ic_notviewed);
            }
        }

        holder.tv_class.setText("Class:"+info.Class_Name);
        holder.tv_subject.setText("Subject:"+info.Subject);
        holder.tv_date.setText("Date:"+info.Given_Date);

    }
    /**
     * Posts Homework_Id with isViewed true and this adapter as listener; the answer arrives in
     * onComplete or onException under RequestCode.viewhomework. A JSONException while building the
     * body only prints a stack trace, and no request is sent.
     */
    public void sendviewConformation(String Id) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("Homework_Id", Id);
            jsonObject.put("isViewed", true);
            Log.d("Record", jsonObject.toString());
            RestClient.getInstance().postRequest(parent1, Request.Method.POST, ApiList.APIs.viewhomework.getUrl(), jsonObject, this, RequestCode.viewhomework, true, true, parent1.getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds one row's views. The binding class assigns these fields directly, so they must not be
     * private.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_content)
        public LinearLayout ll_content;
        @BindView(R.id.tv_class)
        public TextView tv_class;
        @BindView(R.id.tv_subject)
        public TextView tv_subject;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.iv_isview)
        public ImageView iv_isview;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.donut_progress)
        DonutProgress donut_progress;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Reads the static parent1 and global, so an adapter must be constructed before any
            // holder is created.
            tv_date.setTypeface(global.RobotoRegular(parent1));
            tv_class.setTypeface(global.RobotoRegular(parent1));
            tv_subject.setTypeface(global.RobotoRegular(parent1));

        }
    }
    /**
     * Downloads one attachment on a background thread and shows the percent on the row's ring.
     * When it finishes, it removes its DOWNLOADING entry and rebinds the row. execute needs both
     * the URL and the row position.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {
        private Context context;
        DonutProgress donutProgress;
        View view;
        private PowerManager.WakeLock mWakeLock;
        String posiotion;
        String file_name;


        public DownloadTask(Context context, DonutProgress donutProgress, View view, String file_name) {
            this.context = context;
            this.donutProgress = donutProgress;
            this.view = view;
            this.file_name = file_name;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            {
                view.setEnabled(false);
                InputStream input = null;
                OutputStream output = null;
                HttpURLConnection connection = null;
                try {
                    // sUrl[0] is the full URL and sUrl[1] the row position as text, kept for
                    // onPostExecute.
                    URL url = new URL(sUrl[0]);
                    posiotion = sUrl[1];
                    connection = (HttpURLConnection) url.openConnection();
                    connection.connect();

                    // expect HTTP 200 OK, so we don't mistakenly save error report
                    // instead of the file
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        // The message becomes the task result, which onPostExecute shows in a
                        // toast.
                        return "Server returned HTTP " + connection.getResponseCode()
                                + " " + connection.getResponseMessage();
                    }

                    // this will be useful to display download percentage
                    // might be -1: server did not report the length
                    String fileName = sUrl[0].substring(sUrl[0].lastIndexOf("/") + 1);
                    int fileLength = connection.getContentLength();

                    // download the file
                    input = connection.getInputStream();
                    // Writes into the Homework folder under external storage, using the text after
                    // the URL's last slash as the file name.
                    output = new FileOutputStream(Environment
                            .getExternalStorageDirectory()
                            + "/NEW Talent/Homework/"
                            + fileName);

                    // Copies in 4096-byte chunks.
                    byte data[] = new byte[4096];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        // A cancelled task stops reading and returns, and AsyncTask then calls
                        // onCancelled instead of onPostExecute.
                        if (isCancelled()) {
                            input.close();
                            return null;
                        }
                        // total is a long, so total * 100 does not overflow for files over about
                        // 21 MB; e.g. 1,000,000 of 4,000,000 bytes publishes 25.
                        total += count;
                        // publishing the progress....
                        if (fileLength > 0) // only if total length is known
                            publishProgress((int) (total * 100 / fileLength));
                        output.write(data, 0, count);
                    }
                } catch (Exception e) {
                    // Any failure, such as a bad URL or an unwritable path, becomes the error text
                    // that onPostExecute shows.
                    return e.toString();
                } finally {
                    // Closes output before input; a close error is ignored so the connection is
                    // still disconnected.
                    try {
                        if (output != null)
                            output.close();
                        if (input != null)
                            input.close();
                    } catch (IOException ignored) {
                    }

                    if (connection != null)
                        connection.disconnect();
                }
                // A null result tells onPostExecute the download succeeded.
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Marks this File_Path as in progress before the background work starts, so bindData
            // keeps the partial file while it grows.
            DOWNLOADING.add(file_name);
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running if the screen turns off during the
            // download; onPostExecute releases it.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();
            view.setClickable(false);
            view.setEnabled(false);

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);

            // The ring range is 0 to 100, matching the percent computed in doInBackground.
            donutProgress.setMax(100);
            donutProgress.setProgress(progress[0]);
            view.setClickable(false);
            view.setEnabled(false);


        }

        @Override
        protected void onPostExecute(String result) {

            // Clears the in-progress mark and releases the wake lock, on success and on failure.
            DOWNLOADING.remove(file_name);
            mWakeLock.release();

            if (result != null) {
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
            }
            // Rebinds the row at the position captured at click time; bindData then shows the
            // check mark, or deletes a short file that a failure left.
            notifyItemChanged(Integer.parseInt(posiotion));
            view.setClickable(true);
            view.setEnabled(true);


        }
    }
    /**
     * Once the view report succeeds, opens the detail screen from the static row values saved at
     * click time; other request codes are ignored.
     */
    @Override
    public void onComplete(RequestCode requestCode, Object response, String message, String resultStatus) {
        switch (requestCode) {
            case viewhomework:
                HomeworkDetailFragment fragment = HomeworkDetailFragment.newInstance(class_name, file_path, subject, given_date, remark, file_type);
                FragmentNavigationInfo navigationInfo = new FragmentNavigationInfo(fragment);
                parent1.addFragment(navigationInfo);
                break;
        }
    }

    @Override
    public void onException(String message, String status, RequestCode requestCode) {
        // On failure, only the message is shown and the detail screen is not opened.
        switch (requestCode) {
            case viewhomework:
                Toast.makeText(parent1,message,Toast.LENGTH_SHORT).show();
                break;
        }
    }
    @Override
    public Filter getFilter() {
        // Each call builds a new Filter that searches mAppInfos.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String filterString = charSequence.toString();
                // Built here on the filter thread; publishResults sets it as the shown list.
                ArrayList<Paper_List> filtered;
                // An empty query restores the full list, which is the mAppInfos object itself, not
                // a copy.
                if(filterString.isEmpty()){
                    filtered = mAppInfos;
                }else {
                    ArrayList<Paper_List> filteredList = new ArrayList<>();
                    for (Paper_List lists:mAppInfos) {
                            // Case-insensitive substring match after trimming both sides, on
                            // Given_Date, Subject or Remark; e.g. query "Math" matches Subject "
                            // Mathematics ".
                            if(lists.Given_Date.toLowerCase().trim().contains(filterString.toLowerCase().trim()) || lists.Subject.toLowerCase().trim().contains(filterString.toLowerCase().trim()) || lists.Remark.toLowerCase().trim().contains(filterString.toLowerCase().trim())){
                                filteredList.add(lists);
                            }
                    }
                    filtered = filteredList;

                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swapping the shown list changes which row each position means, so every row is
                // rebound and its position tag reset.
                filtercontactlists = (ArrayList<Paper_List>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
