/*
 * Shows announcements in a RecyclerView, lets the user filter them by text, and downloads each
 * one's attachment into a fixed folder on external storage before opening it. A row's click reads
 * its position from a view tag set in bindData. It then either opens the detail fragment or starts
 * a DownloadTask for that row. DownloadTask reports a percentage to the row's DonutProgress and,
 * when done, asks the adapter to rebind the row, so bindData picks the icon from the file on disk.
 * The static DOWNLOADING set is shared by the tasks and bindData so that a half-written file is
 * not deleted while its download runs.
 */
package com.garderio.sahjanadstudent.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.core.FragmentNavigationInfo;
import com.garderio.sahjanadstudent.fragment.HomeworkDetailFragment;
import com.garderio.sahjanadstudent.listner.OnItemClickListener;
import com.garderio.sahjanadstudent.model.Announcement_List;
import com.garderio.sahjanadstudent.util.Global;
import com.garderio.sahjanadstudent.api.ServerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AnnouncementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /** File_Path of each attachment a DownloadTask is writing; bindData keeps those files. */
    private static final Set<String> DOWNLOADING = new HashSet<>();
    /**
     * The full list given to the constructor; the filter always searches this list.
     */
    private ArrayList<Announcement_List> mAppInfos = new ArrayList<Announcement_List>();
    /**
     * The list actually shown and indexed by position. It starts as the same list object as
     * mAppInfos and is replaced by each filter result.
     */
    private ArrayList<Announcement_List> filtercontactlists = new ArrayList<Announcement_List>();
    /**
     * Static so the static ViewHolder can reach the activity for fonts; each new adapter
     * overwrites it.
     */
    static DashboardActivity parent1;
    private OnItemClickListener mListener;
    static Global global;
    /**
     * Folder where attachments are looked for; DownloadTask writes into the same path, built again
     * from the external storage root.
     */
    File mDownloadDir = new File(Environment.getExternalStorageDirectory() + "/NEW Talent/Homework");
    /**
     * Filled from the clicked row just before the detail fragment is created, so they hold the
     * values of the last opened row.
     */
    public static String id, class_name, subject, given_date, remark, file_path, file_type;

    public AnnouncementAdapter(DashboardActivity parent1, ArrayList<Announcement_List> mAppInfos) {
        this.parent1 = parent1;
        global = new Global(parent1);
        this.mAppInfos = mAppInfos;
        filtercontactlists = mAppInfos;

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_announcement, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag bindData sets, so it is whatever position the
                // row was last bound with.
                int pos = (int) v.getTag(R.id.tag_position);

                // Both tests hold only when File_Path is the empty string, so rows with no
                // attachment open the detail view at once.
                if (filtercontactlists.get(pos).File_Path.equalsIgnoreCase("") && TextUtils.isEmpty(filtercontactlists.get(pos).File_Path)) {

                    class_name = "";
                    file_path = filtercontactlists.get(pos).File_Path;
                    subject = filtercontactlists.get(pos).Title;
                    given_date = filtercontactlists.get(pos).DoA;
                    remark = filtercontactlists.get(pos).Description;
                    file_type = filtercontactlists.get(pos).File_Type;
                    FragmentNavigationInfo res = new FragmentNavigationInfo(HomeworkDetailFragment.newInstance(class_name, file_path, subject, given_date, remark, file_type));
                    parent1.addFragment(res);
                } else {
                    String file_url = filtercontactlists.get(pos).File_Path;
                    // The attachment is matched on disk by the text after the last slash, e.g. a
                    // File_Path of uploads/notice.pdf looks for notice.pdf in mDownloadDir.
                    String file_name = file_url.substring(file_url.lastIndexOf("/") + 1);
                    File mFile = new File(mDownloadDir, file_name);
                    if (mFile.exists()) {
                        // A file whose size equals the item's File_size counts as fully
                        // downloaded; any other size is treated as incomplete.
                        if (mFile.length() == filtercontactlists.get(pos).File_size) {
                            class_name = "";
                            file_path = filtercontactlists.get(pos).File_Path;
                            subject = filtercontactlists.get(pos).Title;
                            given_date = filtercontactlists.get(pos).DoA;
                            remark = filtercontactlists.get(pos).Description;
                            file_type = filtercontactlists.get(pos).File_Type;
                            FragmentNavigationInfo res = new FragmentNavigationInfo(HomeworkDetailFragment.newInstance(class_name, file_path, subject, given_date, remark, file_type));
                            parent1.addFragment(res);
                        } else {
                            // The incomplete file is removed and the row rebound, which shows the
                            // download icon so the next click starts a fresh download.
                            mFile.delete();
                            notifyItemChanged(pos);
                        }
                    } else {
                        // Swaps the icon for the progress ring and blocks further clicks until the
                        // task's onPostExecute enables the row again.
                        holder.iv.setVisibility(View.GONE);
                        holder.itemView.setClickable(false);
                        holder.donut_progress.setVisibility(View.VISIBLE);

                        // The full URL is the server prefix plus File_Path. The position is passed
                        // as text because the task's parameters are Strings, and onPostExecute
                        // parses it back.
                        String webpath = ServerConfig.FILE_URL + filtercontactlists.get(pos).File_Path;
                        new DownloadTask(parent1, holder.donut_progress, holder.itemView, filtercontactlists.get(pos).File_Path).execute(webpath, String.valueOf(pos));

                    }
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
        return filtercontactlists.size();
    }

    private void bindData(final ViewHolder holder, int position) {
        Announcement_List item = filtercontactlists.get(position);
        // Stores the position the click listener reads back, since each listener is set once per
        // holder in onCreateViewHolder and outlives rebinding.
        holder.itemView.setTag(R.id.tag_position, position);
        // Attachment state is shown only for rows with a non-empty File_Type; other rows hide both
        // the icon and the progress ring.
        if (!item.File_Type.equalsIgnoreCase("")) {
            String file_url = item.File_Path;
            String file_name = file_url.substring(file_url.lastIndexOf("/") + 1);
            File mFile = new File(mDownloadDir, file_name);
            // The ring is hidden on every bind, so a row rebound during its download shows the
            // download icon rather than progress.
            holder.donut_progress.setVisibility(View.GONE);
            if (mFile.exists()) {
                if (mFile.length() == item.File_size) {
                    holder.iv.setVisibility(View.VISIBLE);
                    holder.iv.setImageResource(R.mipmap.ic_right_mark);
                } else if (mFile.length() != item.File_size && !DOWNLOADING.contains(item.File_Path)) {
                    mFile.delete();
                    holder.iv.setVisibility(View.VISIBLE);
                    holder.iv.setImageResource(R.mipmap.ic_download_mark);

                } else {
                    holder.iv.setVisibility(View.VISIBLE);
                    holder.iv.setImageResource(R.mipmap.ic_download_mark);
                }
            } else {
                holder.iv.setVisibility(View.VISIBLE);
                holder.iv.setImageResource(R.mipmap.ic_download_mark);

            }
        } else {
            holder.iv.setVisibility(View.GONE);
            holder.donut_progress.setVisibility(View.GONE);
        }
        holder.tv_title.setText("Title : " + item.Title);
        holder.tv_date.setText("Date : " + item.DoA);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Built here on the filter thread; publishResults sets it as the shown list.
                ArrayList<Announcement_List> filtered;
                // An empty query restores the full list object itself, not a copy.
                if (charString.isEmpty()) {
                    filtered = mAppInfos;
                } else {
                    ArrayList<Announcement_List> filteredList = new ArrayList<>();
                    // Both the field and the query are lowercased and trimmed, e.g. the query "
                    // Exam " matches the title "Final exam".
                    for (Announcement_List row : mAppInfos) {

                        // match on title, date or description
                        if (row.Title.toLowerCase().trim().contains(charString.toLowerCase().trim()) || row.DoA.toLowerCase().trim().contains(charString.toLowerCase().trim())
                                || row.Description.toLowerCase().trim().contains(charString.toLowerCase().trim())) {
                            filteredList.add(row);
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
                // Runs on the UI thread. Swapping the shown list before notifyDataSetChanged keeps
                // getItemCount and bindData reading the same list.
                filtercontactlists = (ArrayList<Announcement_List>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.donut_progress)
        DonutProgress donut_progress;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.iv)
        ImageView iv;

        public ViewHolder(View v) {
            super(v);
            // Binding must come first, because the view fields stay null until ButterKnife fills
            // them. The fonts read the static global and parent1, so an adapter must be
            // constructed before any holder.
            ButterKnife.bind(this, v);
            tv_title.setTypeface(global.RobotoRegular(parent1));
            tv_date.setTypeface(global.RobotoRegular(parent1));
        }
    }

    private class DownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;
        private PowerManager.WakeLock mWakeLock;
        DonutProgress donutProgress;
        View view;
        /**
         * Holds the item's File_Path, used as the DOWNLOADING key, not the name of the file on
         * disk.
         */
        String file_name;
        /**
         * The row position as text, taken from the second execute argument.
         */
        String posiotion;

        public DownloadTask(Context context, DonutProgress donutProgress, View view, String file_name) {
            this.context = context;
            this.donutProgress = donutProgress;
            this.view = view;
            this.file_name = file_name;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            view.setEnabled(false);
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                posiotion = sUrl[1];
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // A non-200 response returns a message instead of null, which onPostExecute
                    // shows as a toast; the output file is not yet opened, so nothing is written.
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                int lastSlash = sUrl[0].lastIndexOf("/");
                String fileName = sUrl[0].substring(lastSlash + 1);

                // The file is named by the text after the URL's last slash, the same rule the
                // adapter applies to File_Path when it looks for the file.
                output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/NEW Talent/Homework/" + fileName);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // stop if the task was cancelled
                    if (isCancelled()) {
                        // Cancellation stops reading and leaves the partly written file in place.
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any failure, including a malformed URL or a write error, is returned as text for
                // the toast rather than thrown.
                return e.toString();
            } finally {
                // The streams and connection are closed here on every path, including the early
                // returns above.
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
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Registered on the UI thread before the background work starts, so bindData treats
            // the path as in progress for the whole download.
            DOWNLOADING.add(file_name);
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running with the screen off; onPostExecute
            // releases it.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();
            view.setClickable(false);
            view.setEnabled(false);

        }

        @Override
        protected void onProgressUpdate(Integer... mprogress) {
            super.onProgressUpdate(mprogress);
            donutProgress.setMax(100);
            donutProgress.setProgress(mprogress[0]);
            view.setClickable(false);
            view.setEnabled(false);
        }

        @Override
        protected void onPostExecute(String result) {

            // Cleared first, so the rebind below judges the file only by its size.
            DOWNLOADING.remove(file_name);

            mWakeLock.release();

            if (result != null) {
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
            }
            // Rebinding the row lets bindData show the check mark for a complete file, or delete a
            // short file and show the download icon.
            notifyItemChanged(Integer.parseInt(posiotion));
            view.setClickable(true);
            view.setEnabled(true);
        }

    }
}
