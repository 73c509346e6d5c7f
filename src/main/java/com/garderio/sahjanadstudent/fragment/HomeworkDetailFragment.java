/*
 * Shows one homework entry's class, subject, date and HTML description with a thumbnail of its
 * attachment, and opens the attachment when the thumbnail is tapped. newInstance packs the values
 * into arguments, and onCreate reads them and asks for storage read access. onCreateView binds the
 * views; onActivityCreated then wires the click, sets fonts and fills the views. The attachment is
 * found by the last segment of the given path inside the local Homework folder. Images open in
 * ImageDetailFragment, and any other non-empty type goes to an external PDF viewer. Permission
 * state lives in one static flag shared by all instances.
 */
package com.garderio.sahjanadstudent.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.core.FragmentNavigationInfo;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.util.Global;

import java.io.File;

public class HomeworkDetailFragment extends Fragment implements IViewClick, View.OnClickListener {
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.iv_homeworkimage)
    ImageView iv_homeworkimage;
    DashboardActivity parent;
    Global global;  //global for change font
    String Class,subject,date,description;
    String file_path,file_type,name;
    private static boolean check=true;
    /**
     * Request code sent with the storage permission request and compared in
     * onRequestPermissionsResult.
     */
    private int PERMISSION_ALL=1;
    File file;
    File mDownloadDir = new File(Environment.getExternalStorageDirectory() + "/NEW Talent/Gallery");
    /**
     * Folder searched for the attachment, both for the thumbnail and on tap; nothing in this class
     * creates it.
     */
    File mDownloadDir1 = new File(Environment.getExternalStorageDirectory().toString()+"/NEW Talent/Homework");

    /**
     * Keys written here must match those read in onCreate. Only the part of file_path after its
     * last '/' is used later.
     */
    public static HomeworkDetailFragment newInstance(String classname ,String file_path,String subject,String date,String description,String file_type) {
        HomeworkDetailFragment fragment = new HomeworkDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classname",classname);
        bundle.putString("filepath",file_path);
        bundle.putString("subject",subject);
        bundle.putString("date",date);
        bundle.putString("description",description);
        bundle.putString("filetype",file_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public HomeworkDetailFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException unless the host is a DashboardActivity, which supplies back
        // handling, fragment adding and the Context for Glide and the dialog.
        parent = (DashboardActivity) getActivity();
        global = new Global(parent);
        if (getArguments() != null) {
            Class = getArguments().getString("classname");
            subject = getArguments().getString("subject");
            date = getArguments().getString("date");
            description = getArguments().getString("description");
            file_path=getArguments().getString("filepath");
            file_type=getArguments().getString("filetype");
            // Only runs when arguments were supplied. The request is asynchronous, so loading goes
            // on without waiting for the answer.
            checkPermissions();

        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener must be set before setdata: setOnClickListener makes the view clickable,
        // and setdata turns that off again when there is no attachment.
        iv_homeworkimage.setOnClickListener(this);
        setFont();
        setdata();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v= inflater.inflate(R.layout.fragment_homework_detail, container, false);
        // Bound fields stay null until this call, which is why they are first used in
        // onActivityCreated, after onCreateView has run.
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

    /**
     * Asks for READ_EXTERNAL_STORAGE only when hasPermissions reports it missing.
     */
    private void checkPermissions(){
        final String[] PERMISSIONS = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!hasPermissions(parent, PERMISSIONS)) {
            PERMISSION_ALL=1;
            if (!hasPermissions(parent, PERMISSIONS)) {
                ActivityCompat.requestPermissions(parent, PERMISSIONS, PERMISSION_ALL);
            }
        }
    }

    /**
     * Result lives in a static flag shared by all instances; each check from API 23 on starts it
     * at true again. Below API 23, or with a null context or array, the loop is skipped and the
     * current flag is returned.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            check = true;
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    check=false;
                    break;
                }
            }
        }
        return check;
    }

    /**
     * A single granted result sets the shared flag. Any other answer for this request code,
     * including an empty result array, finishes the whole activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){
        if(requestCode == PERMISSION_ALL){
            if (grantResults.length == 1 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                check=true;
            }else{
                parent.finish();
            }
        }
    }

    /**
     * this method is used to change font
     */
    public void setFont() {
        tv_title.setTypeface(global.RobotoRegular(parent));
        tv_date.setTypeface(global.RobotoRegular(parent));
        tv_description.setTypeface(global.RobotoRegular(parent));
        tv_class.setTypeface(global.RobotoRegular(parent));
        tv_subject.setTypeface(global.RobotoRegular(parent));
    }

    /**
     * The date fills both the title and the date view. An empty date clears the title and hides
     * the date view, and each other empty field hides its own view.
     */
    public void setdata(){
        if(TextUtils.isEmpty(date)){
            tv_title.setText("");
            tv_date.setVisibility(View.GONE);
        }else {
            tv_title.setText(date);
            tv_date.setText(date);
        }
        if(TextUtils.isEmpty(description)){
            tv_description.setVisibility(View.GONE);
        }else {
            if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.N){
                tv_description.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
            }else{
                tv_description.setText(Html.fromHtml(description));
            }
            tv_description.setLinksClickable(true);
            tv_description.setAutoLinkMask(Linkify.ALL);
        }

        if(TextUtils.isEmpty(Class)){
            tv_class.setVisibility(View.GONE);
        }else {
            tv_class.setText(Class);
        }
        if(TextUtils.isEmpty(subject)){
            tv_subject.setVisibility(View.GONE);
        }else {
            tv_subject.setText(subject);
        }

        // file_path must be non-null whenever file_type is non-empty. For "uploads/hw/sheet.pdf"
        // the name is "sheet.pdf"; with no '/', lastIndexOf gives -1, so the whole string is kept.
        if(!TextUtils.isEmpty(file_type)) {
            String substring = file_path.substring(file_path.lastIndexOf("/") + 1);
            name=substring;
            file = new File(mDownloadDir1,substring);
        // The match is case-insensitive, so "image" also loads the local file. Any other non-empty
        // type shows the PDF icon instead of the file.
        if (file_type.equalsIgnoreCase("Image")) {
                Glide.with(parent).load(file).into(iv_homeworkimage);
            } else {
                Glide.with(parent).load(R.drawable.pdf).into(iv_homeworkimage);
            }
        }else {
            Glide.with(parent).load(R.drawable.noimage).into(iv_homeworkimage);
            // With no attachment a placeholder is shown and the view is made unclickable, so taps
            // no longer reach onClick.
            iv_homeworkimage.setClickable(false);
        }
    }

    /**
     * Reached only while the thumbnail is clickable, that is with a non-empty file_type; name was
     * set by setdata.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_homeworkimage:
                if (file_type.equalsIgnoreCase("Image")) {
                    FragmentNavigationInfo navigationInfo = new FragmentNavigationInfo(ImageDetailFragment.newInstance(name,"Homework"));
                    parent.addFragment(navigationInfo);
                }else {
                    // Same file the thumbnail was loaded from.
                    File file = new File(mDownloadDir1,name);
                    viewPdf(file);
                }
                break;
        }

    }
    private void viewPdf(File file){
        PackageManager packageManager = parent.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("application/pdf");
        packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        Intent newIntent = new Intent();
        newIntent.setAction(Intent.ACTION_VIEW);
        newIntent.setDataAndType(Uri.fromFile(file), "application/pdf");
        // From API 24 a file:// Uri leaving the app throws FileUriExposedException unless the VM
        // policy's check is off.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // With no matching activity, startActivity throws ActivityNotFoundException, which is
        // handled below.
        try {
            startActivity(newIntent);
        } catch (ActivityNotFoundException e) {
            // no PDF viewer installed: offer to get one from the store
            AlertDialog.Builder alert = new AlertDialog.Builder(parent);
            alert.setTitle("No Application Found");

            alert.setMessage("Download one from Android Market?");

            alert.setPositiveButton("Yes, Please", new DialogInterface.OnClickListener(){
                public void onClick(DialogInterface dialog, int which){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The market: scheme opens a store listing for a PDF reader app.
                    intent.setData(Uri.parse("market://details?id=com.adobe.reader"));
                    startActivity(intent);
                }
            });

            // A null listener makes this button only dismiss the dialog.
            alert.setNegativeButton("No, Thanks", null);
            alert.create().show();
        }
    }
}
