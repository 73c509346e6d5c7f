/*
 * Backs the homework list: each row shows class, subject and date, a viewed or not-viewed icon
 * and, for items with an attachment, a mark saying whether the file in mDownloadDir is complete,
 * judged by comparing its length with File_size. A tap on a row with no attachment or with a
 * complete file opens HomeworkDetailFragment at once if the item is viewed; otherwise it posts a
 * view confirmation and opens the fragment in onComplete. A tap on a row whose file is missing
 * starts a DownloadTask that streams the file, shows progress and rebinds the row when done; the
 * shared DOWNLOADING set stops bindData from deleting a file that is still being written.
 * getFilter narrows the shown list by date, subject or class, and both binding and taps index that
 * shown list through the position tag.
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
import com.garderio.sahjanadstudent.model.Homework_List;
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

public class HomeworklistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RequestListener, Filterable {
    /** File_Path of each attachment a DownloadTask is writing; bindData keeps those files. */
    private static final Set<String> DOWNLOADING = new HashSet<>();

    private static final DecimalFormat DF = new DecimalFormat("0.00");
    /**
     * Static, so every adapter instance shares it and each constructor call overwrites it; the
     * ViewHolder constructor also reads it for fonts.
     */
    static DashboardActivity parent1;
    /**
     * Hold the tapped item's details between sendviewConformation and onComplete, which builds the
     * detail fragment from them; a second tap before the response arrives overwrites them.
     */
    public static String class_name, file_path, subject, given_date, remark, file_type;
    ArrayList<Homework_List> mAppInfos = new ArrayList<>();
    ArrayList<Homework_List> filtercontactlists = new ArrayList<>();
    File mDownloadDir = new File(Environment.getExternalStorageDirectory() + "/NEW Talent/Homework");
    static Global global;
    private OnItemClickListener mListener;

    public HomeworklistAdapter(DashboardActivity parent, ArrayList<Homework_List> mAppInfos) {
        this.parent1 = parent;
        this.mAppInfos = mAppInfos;
        // Both fields start as the same list object; an empty filter query makes them the same
        // object again.
        this.filtercontactlists = mAppInfos;
        // Static as well; it must be set before any ViewHolder is built, since the holder
        // constructor calls global.RobotoRegular.
        global = new Global(parent1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_homewroklist, parent, false);
        final ViewHolder holder = new ViewHolder(view);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position comes from the tag that bindData sets, so it indexes the shown list
                // as it was at the last bind.
                int pos = (int) view.getTag(R.id.tag_position);

                // Runs when File_Path is empty, meaning there is no attachment to fetch before the
                // detail screen opens.
                if (filtercontactlists.get(pos).File_Path.equalsIgnoreCase("") && TextUtils.isEmpty(filtercontactlists.get(pos).File_Path)) {
                    class_name = filtercontactlists.get(pos).Class_Name;
                    file_path = filtercontactlists.get(pos).File_Path;
                    subject = filtercontactlists.get(pos).Subject;
                    given_date = filtercontactlists.get(pos).Given_Date;
                    remark = filtercontactlists.get(pos).Remark;
                    file_type = filtercontactlists.get(pos).File_Type;
                    if (filtercontactlists.get(pos).isViewed) {
                        HomeworkDetailFragment homeworkDetailFragment = HomeworkDetailFragment.newInstance(class_name, file_path, subject, given_date, remark, file_type);
                        FragmentNavigationInfo navigationInfo = new FragmentNavigationInfo(homeworkDetailFragment);
                        parent1.addFragment(navigationInfo);
                    } else {
                        // The fragment is not opened here; onComplete opens it once the server
                        // accepts the view confirmation.
                        sendviewConformation(filtercontactlists.get(pos).Id);
                    }
                } else {
                    // Keeps the text after the last slash, e.g. "docs/hw/a.pdf" gives "a.pdf"; a
                    // path with no slash gives lastIndexOf -1, so substring(0) keeps the whole
                    // path.
                    String fileName = filtercontactlists.get(pos).File_Path.substring(filtercontactlists.get(pos).File_Path.lastIndexOf("/") + 1);
                    File file = new File(mDownloadDir, fileName);
                    if (file.exists()) {
                        // The local file counts as complete only when its byte length equals
                        // File_size.
                        if (file.length() == filtercontactlists.get(pos).File_size) {
                            class_name = filtercontactlists.get(pos).Class_Name;
                            file_path = filtercontactlists.get(pos).File_Path;
                            subject = filtercontactlists.get(pos).Subject;
                            given_date = filtercontactlists.get(pos).Given_Date;
                            remark = filtercontactlists.get(pos).Remark;
                            file_type = filtercontactlists.get(pos).File_Type;
                            if (filtercontactlists.get(pos).isViewed) {
                                HomeworkDetailFragment homeworkDetailFragment = HomeworkDetailFragment.newInstance(class_name, file_path, subject, given_date, remark, file_type);
                                FragmentNavigationInfo navigationInfo = new FragmentNavigationInfo(homeworkDetailFragment);
                                parent1.addFragment(navigationInfo);
                            } else {
                                sendviewConformation(filtercontactlists.get(pos).Id);
                            }

                        } else {
                            // A size mismatch deletes the file and rebinds the row, which then
                            // shows the download mark, so the next tap starts a new download.
                            file.delete();
                            notifyItemChanged(pos);
                        }
                    } else {
                        // Swaps the mark for the progress ring and blocks taps; onPostExecute
                        // enables them again.
                        holder.iv.setVisibility(View.GONE);
                        holder.itemView.setClickable(false);
                        holder.donut_progress.setVisibility(View.VISIBLE);
                        // The second execute argument carries the row position as text so that
                        // onPostExecute can rebind just this row.
                        String path = ServerConfig.FILE_URL + filtercontactlists.get(pos).File_Path;
                        new DownloadTask(parent1, holder.donut_progress, holder.itemView,
                                filtercontactlists.get(pos).File_Path)
                                .execute(path, String.valueOf(pos));
                    }
                }
            }
        });


        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindData((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return filtercontactlists.size();
    }

    /**
     * Picks the row's icons from three inputs: whether the item has a file type, whether the local
     * file exists with the expected size, and whether a download for it is still running.
     */
    private void bindData(ViewHolder holder, int position) {
        final Homework_List item = filtercontactlists.get(position);
        holder.itemView.setTag(R.id.tag_position, position);
        // This check uses File_Type, whereas the tap handler decides from File_Path.
        if (!item.File_Type.equalsIgnoreCase("")) {
            String fileName = item.File_Path.substring(item.File_Path.lastIndexOf("/") + 1);
            File file = new File(mDownloadDir, fileName);
            // The progress ring is hidden on every bind of an attachment row; only a tap makes it
            // visible.
            holder.donut_progress.setVisibility(View.GONE);
            if (file.exists()) {
                // Complete file: a check mark, plus the item's own viewed icon.
                if (file.length() == item.File_size) {
                    holder.iv.setVisibility(View.VISIBLE);
                    holder.iv.setImageResource(R.mipmap.ic_right_mark);
                    if (item.isViewed) {
                        holder.iv_isview.setImageResource(R.mipmap.ic_viewed);
                    } else {
                        holder.iv_isview.setImageResource(R.mipmap.ic_notviewed);
                    }
                } else if (file.length() != item.File_size && !DOWNLOADING.contains(item.File_Path)) {
                    // An incomplete file is deleted on bind unless a DownloadTask is still writing
                    // it.
                    file.delete();
                    holder.iv.setVisibility(View.VISIBLE);
                    holder.iv.setImageResource(R.mipmap.ic_download_mark);
                    holder.iv_isview.setImageResource(R.mipmap.ic_notviewed);
                } else {
                    holder.iv.setVisibility(View.VISIBLE);
                    holder.iv.setImageResource(R.mipmap.ic_download_mark);
                    holder.iv_isview.setImageResource(R.mipmap.ic_notviewed);
                }
            } else {
                // No local file: the download mark is shown, but the viewed icon still follows the
                // item.
                holder.iv.setVisibility(View.VISIBLE);
                holder.iv.setImageResource(R.mipmap.ic_download_mark);
                if (item.isViewed) {
                    holder.iv_isview.setImageResource(R.mipmap.ic_viewed);
                } else {
                    holder.iv_isview.setImageResource(R.mipmap.ic_notviewed);
                }
            }
        } else {
            holder.iv.setVisibility(View.GONE);
            holder.donut_progress.setVisibility(View.GONE);
            if (item.isViewed) {
                holder.iv_isview.setImageResource(R.mipmap.ic_viewed);
            } else {
                holder.iv_isview.setImageResource(R.mipmap.ic_notviewed);
            }

        }
        // Labels are prefixed in code, e.g. Class_Name "5A" shows as "Class:5A".
        holder.tv_class.setText("Class:" + item.Class_Name);
        holder.tv_subject.setText("Subject:" + item.Subject);
        holder.tv_date.setText("Date:" + item.Given_Date);


    }

    /**
     * Posts {"Homework_Id": Id, "isViewed": true} to the viewhomework API with this adapter as
     * listener, so the reply arrives in onComplete or onException under RequestCode.viewhomework.
     */
    public void sendviewConformation(String Id) {
        final JSONObject object = new JSONObject();
        try {
            object.put("Homework_Id", Id);
            object.put("isViewed", true);
            Log.d("Record", "" + object.toString());


            RestClient.getInstance().postRequest(parent1, Request.Method.POST, ApiList.APIs.viewhomework.getUrl(), object,
                    this, RequestCode.viewhomework, true, true, parent1.getResources().getString(R.string.str_txtLoadingLoader));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object response, String message, String resultStatus) {
        // Builds the detail fragment from the static fields saved at tap time; the list item's
        // isViewed flag is not changed here.
        switch (requestCode) {
            case viewhomework:
                HomeworkDetailFragment homeworkDetailFragment = HomeworkDetailFragment.newInstance(class_name, file_path, subject, given_date, remark, file_type);
                FragmentNavigationInfo navigationInfo = new FragmentNavigationInfo(homeworkDetailFragment);
                parent1.addFragment(navigationInfo);
                break;

        }
    }

    @Override
    public void onException(String error, String status, RequestCode requestCode) {
        switch (requestCode) {
            case viewhomework:

                // Shows the error text from the failed view confirmation; no fragment is opened.
                Toast.makeText(parent1, error, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter; the matching runs on the filter's worker thread and
        // publishResults runs on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                // Built here on the filter thread; publishResults sets it as the shown list.
                ArrayList<Homework_List> filtered;

                // An empty query restores the full list object itself, not a copy.
                if (charString.isEmpty()) {
                    filtered = mAppInfos;
                } else {
                    ArrayList<Homework_List> filteredList = new ArrayList<>();
                    for (Homework_List u : mAppInfos) {
                        // Case-insensitive substring match after trimming both sides, e.g. query "
                        // Math " matches subject "Mathematics" because "math" occurs in
                        // "mathematics".
                        if (u.Given_Date.toLowerCase().trim().contains(charString.toLowerCase().trim())
                                || u.Subject.toLowerCase().trim().contains(charString.toLowerCase().trim())
                                || u.Class_Name.toLowerCase().trim().contains(charString.toLowerCase().trim())) {
                            filteredList.add(u);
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
                // Replaces the shown list and rebinds every row, which also refreshes the position
                // tags that taps rely on.
                filtercontactlists = (ArrayList<Homework_List>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Streams one attachment to external storage while driving a row's progress ring; onPreExecute
     * registers the path in DOWNLOADING and takes a wake lock, and onPostExecute undoes both and
     * rebinds the row.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {


        DonutProgress donutProgress;
        private Context context;
        private PowerManager.WakeLock mWakeLock;
        View view;
        String file_name;
        /**
         * Set in doInBackground from the second execute argument and parsed in onPostExecute to
         * rebind that row.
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
                // A non-200 reply returns a message, e.g. "Server returned HTTP 404 Not Found",
                // which onPostExecute shows as a toast.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();

                // Can be -1 when the server gives no length, in which case no progress is
                // published but the copy still runs.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                // The URL ends with File_Path, so this gives the same file name that bindData and
                // the tap handler derive, and the row finds the file afterwards.
                String fileName = sUrl[0].substring(sUrl[0].lastIndexOf("/") + 1);
                // Writes into the same folder as mDownloadDir, built from its own string, so the
                // two paths must stay in step.
                output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/NEW Talent/Homework/" + fileName);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // On cancellation the partly written file is left in place; its size mismatch
                    // leads to its deletion on the next tap.
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    if (fileLength > 0) {
                        // Percent done, computed in long before the cast, e.g. 2048 of 8192 bytes
                        // gives 25.
                        publishProgress((int) (total * 100 / fileLength));
                    }
                    output.write(data, 0, count);
                }

            } catch (Exception e) {
                // Any failure, including a bad URL or an unwritable folder, becomes text for the
                // error toast instead of being thrown.
                return e.toString();
            } finally {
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
            // Registered before the background work starts, so a bind during the download keeps
            // the partial file instead of deleting it.
            DOWNLOADING.add(file_name);
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen is off, so the copy can
            // go on.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();
            view.setClickable(false);
            view.setEnabled(false);
        }


        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // The ring's range is fixed at 0–100 to match the percent published in doInBackground.
            donutProgress.setMax(100);
            donutProgress.setProgress(progress[0]);
            view.setClickable(false);
            view.setEnabled(false);
        }

        @Override
        protected void onPostExecute(String result) {
            // Clears the in-progress mark before the rebind below, so the next bind judges the
            // file only by its size.
            DOWNLOADING.remove(file_name);
            mWakeLock.release();
            if (result != null)
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();


            // The rebind shows the check mark if the file now has the expected length, or the
            // download mark if not.
            notifyItemChanged(Integer.parseInt(posiotion));
            view.setClickable(true);
            view.setEnabled(true);

        }
    }


    /**
     * Row views are filled by ButterKnife.bind through the generated binding class. iv and
     * donut_progress are package-private, which the binding class can still set because it is in
     * the same package.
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

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Relies on the static global and parent1 set by the adapter constructor.
            tv_class.setTypeface(global.RobotoRegular(parent1));
            tv_subject.setTypeface(global.RobotoRegular(parent1));
            tv_date.setTypeface(global.RobotoRegular(parent1));

        }
    }
}
