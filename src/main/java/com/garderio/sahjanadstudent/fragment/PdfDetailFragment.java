/*
 * Shows a PDF file saved under external storage in a WebView and lets the user share it.
 * newInstance stores a file name and a source label as arguments, and onCreate reads them back.
 * onActivityCreated configures the WebView and calls readPdf. readPdf picks the Homework or
 * Gallery folder from the label and loads the file by file URL. The chosen File is kept in a
 * field, so the share button reuses it.
 */
package com.garderio.sahjanadstudent.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.listner.IViewClick;

import java.io.File;

public class PdfDetailFragment extends Fragment implements IViewClick, View.OnClickListener {


    @BindView(R.id.wv)
    WebView wv;


    /**
     * image holds a file name within the chosen folder, and from holds the folder label; onCreate
     * reads both from the fragment arguments.
     */
    String image, from;
    @BindView(R.id.iv_share)
    ImageView iv_share;

    DashboardActivity parent;
    File f;

    /**
     * The folders are fixed paths under the external storage root, one for each source label.
     */
    File mDownloadDir = new File(Environment.getExternalStorageDirectory() + "/NEW Talent/Gallery");
    File mDownloadDir1 = new File(Environment.getExternalStorageDirectory().toString() + "/NEW Talent/Homework");

    public PdfDetailFragment() {
        // Required empty public constructor
    }

    public static PdfDetailFragment newInstance(String image, String from) {
        PdfDetailFragment fragment = new PdfDetailFragment();
        Bundle args = new Bundle();
        args.putString("image", image);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (DashboardActivity) getActivity();
        if (getArguments() != null) {
            image = getArguments().getString("image");
            from = getArguments().getString("from");
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The share button goes to this fragment's own onClick, whereas iv_back is handled in
        // onClickEvent.
        iv_share.setOnClickListener(this);
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        readPdf();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pdf_detail, container, false);
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    public void readPdf() {
        // The label match ignores case, so "homework" and "HOMEWORK" both select the Homework
        // folder.
        if (from.equalsIgnoreCase("Homework")) {
            f = new File(mDownloadDir1, image);

        } else if (from.equalsIgnoreCase("Gallery")) {
            f = new File(mDownloadDir, image);
        }


        wv.loadUrl("file://" + f.getAbsolutePath());


    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                parent.manageBackpressed();
                break;

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:

                sharePdf();
                break;
        }
    }

    /**
     * Shares the file that readPdf resolved, so readPdf must have run first. The file name is sent
     * along as the message text.
     */
    private void sharePdf() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("application/pdf");
            // The stream extra is the file's content URI from the app's FileProvider, and the read
            // grant flag is set on the intent.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(parent, parent.getPackageName() + ".fileprovider", f));
            shareIntent.putExtra(Intent.EXTRA_TEXT, f.getName());
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share Image"));

    }

}
