/*
 * Shows one locally stored image and shares it on request. newInstance passes a file name and a
 * source tag. setimage uses the tag to pick the Homework or Gallery folder and loads the file into
 * the image view. The share button hands that same File to other apps through a FileProvider Uri.
 */
package com.garderio.sahjanadstudent.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.customView.TouchImageView1;
import com.garderio.sahjanadstudent.listner.IViewClick;

import java.io.File;

public class ImageDetailFragment extends Fragment implements IViewClick, View.OnClickListener {
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tiv)
    TouchImageView1 tiv;
    DashboardActivity parent;
    String image,from;
    /**
     * These folders match the paths HomeworkDetailFragment uses.
     */
    File mDownloadDir = new File(Environment.getExternalStorageDirectory() + "/NEW Talent/Gallery");
    File mDownloadDir1 = new File(Environment.getExternalStorageDirectory().toString()+"/NEW Talent/Homework");
    File f;

    public static ImageDetailFragment newInstance(String image,String from) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("image",image);
        bundle.putString("from",from);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ImageDetailFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (DashboardActivity) getActivity();
        if (getArguments() != null) {
           // image is a bare file name; setimage joins it with a folder.
           image=getArguments().getString("image");
           from=getArguments().getString("from");
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The views are already bound here, since onCreateView ran first.
        iv_share.setOnClickListener(this);
        setimage();
    }
    public void setimage(){
        // from must be "Homework" or "Gallery" in any letter case; otherwise f stays null and
        // getAbsolutePath below throws.
        if (from.equalsIgnoreCase("Homework")){
            f=new File(mDownloadDir1,image);
        }else if (from.equalsIgnoreCase("Gallery")){
            f=new File(mDownloadDir,image);
        }

        // The absolute path is parsed into a Uri with no scheme.
        tiv.setImageURI(Uri.parse(f.getAbsolutePath()));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v= inflater.inflate(R.layout.fragment_image_detail, container, false);
        ButterKnife.bind(this,v);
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


    /**
     * Only the back control is handled; it delegates to the activity's back handling.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }

    /*This method is used to share image
     */
    private void shareImage() {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // The authority is the package name plus ".fileprovider". It must match a declared
        // provider whose paths cover f, or getUriForFile throws IllegalArgumentException.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(parent, parent.getPackageName() + ".fileprovider", f));
        // Lets the receiving app read the content Uri without holding storage permission itself.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // createChooser shows the app picker each time instead of a remembered default.
        startActivity(Intent.createChooser(shareIntent, "Share Image"));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                shareImage();
                break;
        }

    }
}
