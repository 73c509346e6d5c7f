/*
 * Lets a student upload one document image with a chosen document type and a free-text remark. On
 * creation it posts an empty JSON request for the document types; onComplete fills the spinner,
 * and each selection stores that type's id. The image comes from the gallery or from
 * CaptureActivity, and either way passes through CropImageActivity as a 1.26-ratio rectangle
 * before its path is kept and previewed. The add button sends a multipart upload with the student
 * id, type id, remark and image file, and a successful upload opens DashboardActivity.
 */
package com.garderio.sahjanadstudent.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.garderio.sahjanadstudent.BaseConstants;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.adapter.DocumentType_Adapter;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.MultipartRequest;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Document_Type_List;
import com.garderio.sahjanadstudent.util.CustomDialog;
import com.garderio.sahjanadstudent.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Receives clicks through IViewClick.onClickEvent, network results through RequestListener, and
 * spinner selections through OnItemSelectedListener.
 */
public class AddDocumentActivity extends AppCompatActivity implements IViewClick, RequestListener, AdapterView.OnItemSelectedListener {

    public Activity mContext;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_documenttype)
    TextView tv_documenttype;
    @BindView(R.id.sp_documentype)
    Spinner sp_documentype;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.edt_remark)
    EditText edt_remark;
    @BindView(R.id.tv_selectimage)
    TextView tv_selectimage;
    @BindView(R.id.iv_doc)
    ImageView iv_doc;
    @BindView(R.id.btn_add)
    Button btn_add;
    /**
     * Holds the document types in the same order the spinner adapter shows them, so a spinner
     * position indexes this list directly.
     */
    ArrayList<Document_Type_List> document_type_lists;
    /**
     * Id of the chosen document type, sent as Document_Type_Id; only onItemSelected assigns it.
     */
    String document_typeid;
    AddDocumentActivity parent;
    String standard_id;
    String sub_id;
    public long filesize;
    String file_type;
    private double scaleFactor = 2.7;
    private int PERMISSION_ALL = 1;
    /**
     * The three request codes let onActivityResult tell apart a camera capture, a gallery pick and
     * a crop; crops started from camera or gallery both return under CROPPED_IMAGE_REQUEST.
     */
    private final int CAMERA_REQUEST = 0;
    private final int GALLERY_IMAGE_REQUEST = 1, CROPPED_IMAGE_REQUEST = 2;
    /**
     * Kept between captureImage and the CAMERA_REQUEST result so the same file path can be handed
     * to the cropper.
     */
    private Uri fileUri;
    public String base_64;
    private String docPath = "";
    /**
     * Absolute path of the latest cropped image; it stays empty until a crop succeeds, and while
     * empty senddocument uploads nothing.
     */
    private String mProfileImgPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_document);
        ButterKnife.bind(this);
        parent = this;
        mContext = this;
        // Created before the request so onComplete can clear and refill the same list that the
        // spinner adapter wraps.
        document_type_lists = new ArrayList<>();
        setDocumentList();
    }

    public void setDocumentList() {
        JSONObject jsonObject = new JSONObject();
        // The body is an empty JSON object; the answer arrives in onComplete or onException under
        // RequestCode.getdoucumntlist.
        RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getdoucumntlist.getUrl(), jsonObject, this, RequestCode.getdoucumntlist, true, true, getResources().getString(R.string.str_txtLoadingLoader));

    }

    @Override
    public void onClickEvent(View v) {
        // Handles the back arrow, the select-image text, the gallery and camera choices offered by
        // the CustomDialog alert, and the add button.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                break;
            case R.id.tv_selectimage:
                selectImage();
                break;
            case R.id.tv_txtGallery:
                // The selection dialog is hidden before the picker opens, so it is not still
                // showing when the user returns.
                CustomDialog.getInstance().hide();
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent, GALLERY_IMAGE_REQUEST);
                break;
            case R.id.tv_txtCamera:
                CustomDialog.getInstance().hide();
                captureImage();
                break;
            case R.id.btn_add:
                senddocument();
                break;
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object response, String message, String resultStatus) {
        switch (requestCode) {
            case getdoucumntlist:
                // Clearing before addAll keeps a repeated response from duplicating entries and
                // keeps spinner positions aligned with list indexes.
                document_type_lists.clear();
                document_type_lists.addAll((List<Document_Type_List>) response);
                sp_documentype.setAdapter(new DocumentType_Adapter(parent, document_type_lists));
                sp_documentype.setOnItemSelectedListener(this);
                break;
            case senddocument:

                // After a successful upload the dashboard opens with the extra "document" =
                // "adddocument", and finish() removes this screen from the back stack.
                Intent intent = new Intent(parent, DashboardActivity.class);
                intent.putExtra("document","adddocument");
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;

        }
    }

    @Override
    public void onException(String message, String status, RequestCode requestCode) {
        // Both failures only show the returned message; the form and any chosen image stay as they
        // were, so the user can retry.
        switch (requestCode) {
            case getdoucumntlist:
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                break;
            case senddocument:
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                break;
        }
    }


    private void senddocument() {
        // Without a cropped image the method returns silently: no request and no message.
        if (!TextUtils.isEmpty(mProfileImgPath)) {
            List<NameValuePair> nameValuePairList = new ArrayList<>();
            nameValuePairList.add(new BasicNameValuePair("Student_Id", LoginHelper.getInstance().getStudent_Id()));
            nameValuePairList.add(new BasicNameValuePair("Document_Type_Id", document_typeid));
            nameValuePairList.add(new BasicNameValuePair("Remark", edt_remark.getText().toString()));
            // Posts the three form fields plus the image file at mProfileImgPath as
            // REQUEST_POSTIMAGE; the outcome comes back as RequestCode.senddocument.
            new MultipartRequest(mContext, nameValuePairList, RequestCode.senddocument, this, true, true, getResources().getString(R.string.str_txtLoadingLoader)).execute(MultipartRequest.REQUEST_POSTIMAGE, ApiList.appPosting.senddocument.getUrl(), mProfileImgPath);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        switch (adapterView.getId()) {
            case R.id.sp_documentype:
                // The position is valid as an index because the adapter was built from
                // document_type_lists itself.
                Document_Type_List type_list = document_type_lists.get(position);
                document_typeid = type_list.Id;
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public void selectImage() {
        CustomDialog.getInstance().showImageSelectionAlert(mContext);
    }

    private void captureImage() {
        Intent i = new Intent(mContext, CaptureActivity.class);
        // The capture target is created in the captured-image directory, and its path goes to
        // CaptureActivity as EXTRA_OUTPUT.
        fileUri = Utils.getInstance().getOutputMediaFileUri(BaseConstants.CAPTURED_DIRECTORY_NAME, 3);
        i.putExtra(MediaStore.EXTRA_OUTPUT, fileUri.getPath());
        startActivityForResult(i, CAMERA_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_REQUEST:
                // On a successful capture, the file at fileUri is sent to the cropper as a
                // rectangle with ratio 1.26, saved in the captured directory, and returned under
                // CROPPED_IMAGE_REQUEST.
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(mContext, CropImageActivity.class);
                    intent.putExtra(CropImageActivity.IMAGE_PATH, fileUri.getPath());
                    intent.putExtra(CropImageActivity.SHAPE, CropImageActivity.RECTANGLE);
                    intent.putExtra(CropImageActivity.IMAGERATIO, 1.26F);
                    intent.putExtra(CropImageActivity.DIRECTORY_PATH, BaseConstants.CAPTURED_DIRECTORY_NAME);
                    startActivityForResult(intent, CROPPED_IMAGE_REQUEST);
                }
                break;
            case GALLERY_IMAGE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // The picked content URI is turned into a file path through the MediaStore
                    // DATA column; if the query returns no cursor, no crop is started.
                    Uri selectedImage = data.getData();
                    String filePathUpload = "";
                    Cursor cursor = mContext.getContentResolver().query(selectedImage, null, null, null, null);
                    if (cursor != null) {
                        // Only the first row is read, since a single picked image gives a single
                        // row.
                        cursor.moveToFirst();
                        int idx = cursor.getColumnIndex(android.provider.MediaStore.Images.ImageColumns.DATA);
                        filePathUpload = cursor.getString(idx);
                        cursor.close();
                        Intent intent = new Intent(mContext, CropImageActivity.class);
                        intent.putExtra(CropImageActivity.IMAGE_PATH, filePathUpload);
                        intent.putExtra(CropImageActivity.SHAPE, CropImageActivity.RECTANGLE);
                        intent.putExtra(CropImageActivity.IMAGERATIO, 1.26F);
                        intent.putExtra(CropImageActivity.DIRECTORY_PATH, BaseConstants.CAPTURED_DIRECTORY_NAME);
                        startActivityForResult(intent, CROPPED_IMAGE_REQUEST);
                    }

                }
                break;
            case CROPPED_IMAGE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // The cropped image is ready.
                    iv_doc.setVisibility(View.VISIBLE);
                    // iv_doc is made visible before the returned file is checked, so a missing
                    // file leaves the view visible with its old content.
                    if (data != null) {
                        String captureImagePath = data.getStringExtra(CropImageActivity.IMAGE_PATH);
                        final File f = new File(captureImagePath);
                        if (f != null && f.exists()) {
                            Glide.with(mContext)
                                    .load(f)
                                    .into(iv_doc);
                            filesize = f.length();
                            file_type = "image";
                            // Size, type and path are recorded only when the cropped file exists;
                            // mProfileImgPath is what senddocument later uploads.
                            mProfileImgPath = f.getAbsolutePath();
                        }
                    }
                }
                break;
        }
    }

    private void showChooser() {
        Intent target = new Intent(Intent.ACTION_GET_CONTENT);
        target.setType("application/pdf");
        target.addCategory(Intent.CATEGORY_OPENABLE);
        Intent intent = Intent.createChooser(target, getString(R.string.chooser_title));
        try {
            startActivityForResult(intent, 505);
        } catch (ActivityNotFoundException e) {
        }
    }


}
