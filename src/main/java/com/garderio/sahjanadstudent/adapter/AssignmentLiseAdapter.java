/*
 * Shows a filterable list of homework assignments, downloads each attachment to external storage,
 * and opens a detail screen for an assignment. A row tap does one of three things: it opens the
 * detail, it posts a view confirmation whose success callback opens the detail, or it starts a
 * DownloadTask that draws progress into the row and rebinds it when done. Before posting, the
 * tapped row's fields are copied into static fields, because onComplete reads them later. Rows are
 * matched to local files by the last path segment of File_Path. The shared DOWNLOADING set stops
 * bindData from deleting a file that is still being written.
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
import com.garderio.sahjanadstudent.model.Assignement_List;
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

public class AssignmentLiseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RequestListener, Filterable
{
    /** File_Path of each attachment a DownloadTask is writing; bindData keeps those files. */
    private static final Set<String> DOWNLOADING = new HashSet<>();
    private static final java.text.DecimalFormat DF = new DecimalFormat("0.00");
    /**
     * The constructor sets this and parent, and every ViewHolder constructor reads them. So an
     * adapter must exist before any holder is created.
     */
    static Global global;
    static DashboardActivity parent;

    /**
     * These are copied from the tapped row before the detail opens or a view confirmation is
     * posted. onComplete reads them afterwards, so they hold the most recently tapped assignment.
     */
    public static String class_name;
    public static String file_path;
    public static String subject;
    public static String given_date;
    public static String remark;
    public static String file_type;


    /**
     * This is the full list the filter searches. filtercontactlists is the list currently
     * displayed, and it is the one that positions index into.
     */
    private ArrayList<Assignement_List> mAppInfos = new ArrayList<>();
    private ArrayList<Assignement_List> filtercontactlists = new ArrayList<>();
    /**
     * bindData and the click handler look in this folder for downloaded attachments. DownloadTask
     * writes to the same path.
     */
    File mDownloadDir = new File(Environment.getExternalStorageDirectory() + "/NEW Talent/Homework");

    public AssignmentLiseAdapter(DashboardActivity parent, ArrayList<Assignement_List> mAppInfos)
    {
        this.parent = parent;
        global = new Global(parent);
        this.mAppInfos = mAppInfos;
        // Both fields refer to the same list until a non-empty search replaces the displayed list
        // with a new one.
        filtercontactlists = mAppInfos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType)
    {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.adapter_homewroklist, group, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The position comes from the tag that bindData stores, so it reflects the last
                // bind of this holder.
                int position = (int) v.getTag(R.id.tag_position);

                // Rows with an empty File_Path take this branch and go straight to the viewed
                // check without any file handling.
                if (filtercontactlists.get(position).File_Path.equalsIgnoreCase("") && TextUtils.isEmpty(filtercontactlists.get(position).File_Path))
                {
                    class_name = filtercontactlists.get(position).Class_Name;
                    file_path = filtercontactlists.get(position).File_Path;
                    subject = filtercontactlists.get(position).Subject;
                    given_date = filtercontactlists.get(position).Given_Date;
                    remark = filtercontactlists.get(position).Remark;
                    file_type = filtercontactlists.get(position).File_Type;

                    // Already viewed assignments open at once. Otherwise the server is told first,
                    // and onComplete opens the detail when the request succeeds.
                    if(filtercontactlists.get(position).isViewed)
                    {
                        HomeworkDetailFragment homeworkDetailFragment = HomeworkDetailFragment.newInstance(class_name, file_path, subject, given_date, remark, file_type);
                        FragmentNavigationInfo fragmentNavigationInfo = new FragmentNavigationInfo(homeworkDetailFragment);
                        parent.addFragment(fragmentNavigationInfo);
                    }
                    else {
                        sendviewConformation(filtercontactlists.get(position).Id);
                    }
                }
                else
                {
                    // This takes the last path segment, so "uploads/hw/sheet1.pdf" gives
                    // "sheet1.pdf". DownloadTask derives the same name from the URL.
                    String file_name = filtercontactlists.get(position).File_Path.substring(filtercontactlists.get(position).File_Path.lastIndexOf("/") + 1);
                    File file = new File(mDownloadDir, file_name);

                    if (file.exists())
                    {
                        // a size mismatch means the earlier download is incomplete
                        if (file.length() == filtercontactlists.get(position).File_size)
                        {
                            // A complete local copy exists, so the row behaves like one without an
                            // attachment: it opens directly or after the view confirmation.
                            class_name = filtercontactlists.get(position).Class_Name;
                            file_path = filtercontactlists.get(position).File_Path;
                            subject = filtercontactlists.get(position).Subject;
                            given_date = filtercontactlists.get(position).Given_Date;
                            remark = filtercontactlists.get(position).Remark;
                            file_type = filtercontactlists.get(position).File_Type;
                            if(filtercontactlists.get(position).isViewed) {
                                HomeworkDetailFragment homeworkDetailFragment = HomeworkDetailFragment.newInstance(class_name, file_path, subject, given_date, remark, file_type);
                                FragmentNavigationInfo fragmentNavigationInfo = new FragmentNavigationInfo(homeworkDetailFragment);
                                parent.addFragment(fragmentNavigationInfo);
                            }
                            else
                                sendviewConformation(filtercontactlists.get(position).Id);
                        }
                        else
                        {
                            // Deleting the partial file and rebinding shows the download icon
                            // again. The next tap then starts a fresh download rather than opening
                            // anything.
                            file.delete();
                            notifyItemChanged(position);
                        }
                    }
                    else
                    {
                        // The status icon is hidden and the ring shown before the task starts.
                        // Clicks stay off until onPostExecute re-enables the row.
                        holder.iv.setVisibility(View.GONE);
                        holder.itemView.setClickable(false);
                        holder.donut_progress.setVisibility(View.VISIBLE);
                        String webpath = ServerConfig.FILE_URL + filtercontactlists.get(position).File_Path;
                        // The task receives the full URL and the position as text. It also
                        // receives File_Path, which it adds to DOWNLOADING as the key for this
                        // download.
                        new DownloadTask(parent, holder.donut_progress, holder.itemView, filtercontactlists.get(position).File_Path).execute(webpath, String.valueOf(position));
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindData((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount()
    {
        // This counts the displayed list, which may be filtered, not mAppInfos.
        return filtercontactlists.size();
    }

    private void bindData(ViewHolder viewHolder, int position)
    {
        Assignement_List li=filtercontactlists.get(position);
        // The tag is stored because the click listener is created once per holder and must find
        // whichever row that holder currently shows.
        viewHolder.itemView.setTag(R.id.tag_position,position);

        // An empty File_Type means there is no attachment, and the else branch hides both the icon
        // and the progress ring.
        if(!li.File_Type.equalsIgnoreCase(""))
        {
            String file_name = li.File_Path.substring(li.File_Path.lastIndexOf("/") + 1);
            File file = new File(mDownloadDir, file_name);

            // The ring is hidden on every bind, even while a download for this row is still
            // running.
            viewHolder.donut_progress.setVisibility(View.GONE);
            if (file.exists())
            {
                // A length equal to File_size means the download finished, and the row shows the
                // check mark.
                if (file.length() == li.File_size)
                {
                    viewHolder.iv.setVisibility(View.VISIBLE);
                    viewHolder.iv.setImageResource(R.mipmap.ic_right_mark);
                    if(li.isViewed)
                        viewHolder.iv_isview.setImageResource(R.mipmap.ic_viewed);
                    else
                        viewHolder.iv_isview.setImageResource(R.mipmap.ic_notviewed);
                }
                else
                {
                    // Files that a DownloadTask is still writing are skipped, so their partial
                    // output is not deleted under the task. Other short files are removed as
                    // failed downloads.
                    if (file.length() != li.File_size && !DOWNLOADING.contains(li.File_Path))
                    {
                        file.delete();
                        viewHolder.iv.setVisibility(View.VISIBLE);
                        viewHolder.iv.setImageResource(R.mipmap.ic_download_mark);
                        viewHolder.iv_isview.setImageResource(R.mipmap.ic_notviewed);
                    }
                    else
                    {
                        viewHolder.iv.setVisibility(View.VISIBLE);
                        viewHolder.iv.setImageResource(R.mipmap.ic_download_mark);
                        viewHolder.iv_isview.setImageResource(R.mipmap.ic_notviewed);
                    }
                }
            }
            else
            {
                // There is no local copy yet, so the download icon shows, along with the viewed
                // state from the model.
                viewHolder.iv.setVisibility(View.VISIBLE);
                viewHolder.iv.setImageResource(R.mipmap.ic_download_mark);
                if(li.isViewed)
                    viewHolder.iv_isview.setImageResource(R.mipmap.ic_viewed);
                else
                    viewHolder.iv_isview.setImageResource(R.mipmap.ic_notviewed);
            }
        }
        else{
            viewHolder.iv.setVisibility(View.GONE);
            viewHolder.donut_progress.setVisibility(View.GONE);
            if(li.isViewed)
                viewHolder.iv_isview.setImageResource(R.mipmap.ic_viewed);
            else
                viewHolder.iv_isview.setImageResource(R.mipmap.ic_notviewed);

        }

        viewHolder.tv_class.setText("Class:" +li.Class_Name);
        viewHolder.tv_subject.setText("Subject:" +li.Subject);
        viewHolder.tv_date.setText("Date:"+li.Given_Date);
    }

    @Override
    public Filter getFilter()
    {
        return new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence)
            {
                String searchString = charSequence.toString();
                // Built here on the filter thread; publishResults sets it as the shown list.
                ArrayList<Assignement_List> filtered;

                // An empty search shows the full list object itself, not a copy.
                if (searchString.isEmpty())
                {
                    filtered = mAppInfos;
                }
                else
                {
                    ArrayList<Assignement_List> filteredList = new ArrayList<>();

                    // Matching is a case-insensitive substring test with both sides trimmed. For
                    // example, "math" matches a Subject of "Mathematics". Trimming only removes
                    // spaces at the edges, so inner spaces still count.
                    for (Assignement_List androidAppInfo : mAppInfos)
                    {
                        // match on date, subject or class name
                        if (androidAppInfo.Given_Date.toLowerCase().trim().contains(searchString.toLowerCase().trim()) || androidAppInfo.Subject.toLowerCase().trim().contains(searchString.toLowerCase().trim())|| androidAppInfo.Class_Name.toLowerCase().trim().contains(searchString.toLowerCase().trim())) {
                            filteredList.add(androidAppInfo);
                        }
                    }

                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults)
            {
                // This runs on the main thread. Replacing the displayed list changes what
                // positions and getItemCount refer to.
                filtercontactlists = (ArrayList<Assignement_List>)filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Posts {"Homework_Id": id, "isViewed": true} with this adapter as the listener, so the answer
     * arrives in onComplete or onException. A JSON error only prints a stack trace, and no screen
     * opens.
     */
    public void sendviewConformation(String Homework_id) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("Homework_Id", Homework_id);
            jsonObject.put("isViewed", true);
            Log.d("Record", jsonObject.toString());
            RestClient.getInstance().postRequest(parent,
                    Request.Method.POST,
                    ApiList.APIs.viewhomework.getUrl(),
                    jsonObject, AssignmentLiseAdapter.this,
                    RequestCode.viewhomework, true, true,
                    parent.getResources().getString(R.string.str_txtLoadingLoader));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object response, String message, String status)
    {
            switch (requestCode)
            {
                case viewhomework:

                    // Uses the static fields set by the click that posted this request.
                    HomeworkDetailFragment homeworkDetailFragment = HomeworkDetailFragment.newInstance(class_name, file_path, subject, given_date, remark, file_type);
                    FragmentNavigationInfo fragmentNavigationInfo = new FragmentNavigationInfo(homeworkDetailFragment);
                    parent.addFragment(fragmentNavigationInfo);
                    break;
                default:
                    break;
            }
    }
    @Override
    public void onException(String message, String status, RequestCode requestCode) {

        switch (requestCode) {
            case viewhomework:
                // On failure the detail screen does not open; only the server message is shown.
                Toast.makeText(parent,message,Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Downloads one attachment into the homework folder while driving one row's progress ring. Its
     * parameters are the URL and the position. The result is null on success or cancel, and an
     * error text otherwise.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String>
    {
        private Context context;
        private PowerManager.WakeLock mWakeLock;
        DonutProgress donutProgress;
        View view;
        /**
         * file_name holds the File_Path key used in DOWNLOADING, not the saved file name.
         * posiotion is the row position as text, read later in onPostExecute.
         */
        String file_name, posiotion;

        public DownloadTask(Context context, DonutProgress donutProgress, View view, String file_name)
        {
            this.context = context;
            this.donutProgress = donutProgress;
            this.view = view;
            this.file_name = file_name;
        }

        @Override
        protected String doInBackground(String... sUrl)
        {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            view.setEnabled(false);
            try
            {
                URL url = new URL(sUrl[0]);
                // The position is stored here on the worker thread and parsed back to an int after
                // the download ends.
                posiotion = sUrl[1];
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                {
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();

                // The saved name is the URL's last segment. The URL ends with File_Path, so this
                // matches the name the adapter derives from File_Path.
                String fileName = sUrl[0].substring(sUrl[0].lastIndexOf("/") + 1);
                output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/NEW Talent/Homework/" + fileName);

                byte data[] = new byte[4096];
                long total = 0;
                int count = 0;
                while ((count = input.read(data)) != -1)
                {
                    // allow canceling
                    if (isCancelled())
                    {
                        input.close();
                        return null;
                    }
                    // Progress is a percentage computed on a long total. For example, 2048 of 8192
                    // bytes gives 2048*100/8192 = 25.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            }
            catch (Exception e)
            {
                // Any failure becomes the error text that onPostExecute shows, including
                // FileOutputStream failing on a missing folder.
                return e.toString();
            }
            finally
            {
                // Streams are closed and the connection dropped on every path, including the early
                // returns above.
                try
                {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                }
                catch (IOException ignored)
                {
                }
                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The download is registered before the work starts, so a rebind during the download
            // keeps the partial file.
            DOWNLOADING.add(file_name);
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen may be off. onPostExecute
            // releases it.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();
            view.setClickable(false);
            view.setEnabled(false);
        }

        @Override
        protected void onProgressUpdate(Integer... progress)
        {
            super.onProgressUpdate(progress);
            // progress is only published when the length is known
            donutProgress.setMax(100);
            donutProgress.setProgress(progress[0]);
            view.setClickable(false);
            view.setEnabled(false);
        }

        @Override
        protected void onPostExecute(String result)
        {
            // The download is unregistered before the rebind below. A file left short by an error
            // is then deleted by bindData, and the row shows the download icon again.
            DOWNLOADING.remove(file_name);
            mWakeLock.release();
            if (result != null)
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
            // Rebinding the row swaps the ring for the check or download icon, depending on the
            // final file length.
            notifyItemChanged(Integer.parseInt(posiotion));
            view.setClickable(true);
            view.setEnabled(true);
        }


    }

    /**
     * Row views bound by ButterKnife. iv shows the download or done state, iv_isview shows the
     * viewed state, and donut_progress shows the download percentage.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.ll_content) public LinearLayout ll_content;
        @BindView(R.id.tv_class) public TextView tv_class;
        @BindView(R.id.tv_subject) public TextView tv_subject;
        @BindView(R.id.tv_date) public TextView tv_date;
        @BindView(R.id.iv_isview) public ImageView iv_isview;
        @BindView(R.id.iv) ImageView iv;
        @BindView(R.id.donut_progress) DonutProgress donut_progress;

        public ViewHolder(final View view)
        {
            super(view);
            ButterKnife.bind(this, view);
            // Relies on the static global and parent that the adapter constructor set, so it fails
            // if no adapter has been constructed yet.
            tv_date.setTypeface(global.RobotoRegular(parent));
            tv_class.setTypeface(global.RobotoRegular(parent));
            tv_subject.setTypeface(global.RobotoRegular(parent));

        }
    }
}
