/*
 * Exercises a student's documents under Robolectric. It covers opening a listed document and
 * deleting it, and adding a new one by picking a gallery image, cropping it and uploading it, then
 * seeing it listed. It also covers the camera route, which must reach the crop screen with the
 * captured file. The picker is driven by clicking an option in the chooser dialog and capturing
 * the intent started for a result. Each result is handed back with receiveResult, in the order the
 * real activities would return them. Test images are copies of the PNG that served returns.
 */
package com.garderio.sahjanadstudent.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.AddDocumentActivity;
import com.garderio.sahjanadstudent.activity.CaptureActivity;
import com.garderio.sahjanadstudent.activity.CropImageActivity;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.fragment.DocumentDetailFragment;
import com.garderio.sahjanadstudent.fragment.DocumentFragment;
import com.garderio.sahjanadstudent.util.CustomDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

public class DocumentTest extends ErpBase {

    @Test
    public void aDocumentOpensWithItsImageAndDeleteRemovesIt() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        RecyclerView rv = documents(a);
        // The count and first title are taken before any change, so the checks after delete and
        // open compare against them.
        int before = rv.getAdapter().getItemCount();
        String title = text(row(rv, 0), R.id.tv_docuument);
        View d = open(a, row(rv, 0), DocumentDetailFragment.class).getView();
        assertEquals(title, text(d, R.id.tv_title));
        // The image arrives asynchronously, so only its presence is awaited.
        waitFor("the document's image", () -> ((ImageView) d.findViewById(R.id.iv_document)).getDrawable() != null);

        d.findViewById(R.id.btn_delete).performClick();
        waitFor("the list", () -> screen(a) instanceof DocumentFragment);
        // Delete must return to the list and leave it one row shorter.
        assertEquals(before - 1, filled(screen(a), R.id.rv_documentlist).getAdapter().getItemCount());
    }

    @Test
    public void aPickedImageIsCroppedUploadedAndListed() throws Exception {
        DashboardActivity a = dashboardAs("aarav");
        int before = documents(a).getAdapter().getItemCount();
        a.findViewById(R.id.iv_add).performClick();
        AddDocumentActivity add = next(a, AddDocumentActivity.class);
        Spinner types = add.findViewById(R.id.sp_documentype);
        waitFor("the document types", () -> types.getAdapter() != null);
        assertEquals(4, types.getAdapter().getCount());
        // The last of the four types is chosen; at the end, the listing expects its new first row
        // to read Transfer Certificate.
        types.setSelection(3);
        ((EditText) add.findViewById(R.id.edt_remark)).setText("Leaving certificate");
        add.findViewById(R.id.btn_add).performClick();
        // Pressing add before an image is chosen must not start an upload; a progress dialog that
        // is not showing is the sign of this.
        assertFalse("an upload started without an image", CustomDialog.getInstance().isDialogShowing());

        File picked = image(new File(add.getCacheDir(), "picked.png"));
        Uri media = Uri.parse("content://photos.example/images/7"); // a gallery app's answer
        // The gallery answers with a content Uri, so the screen must look up a file path through
        // the content resolver. This cursor serves that lookup: DATA is at index 0, every other
        // column is -1, and any string read returns the picked file's path.
        shadowOf(add.getContentResolver()).setCursor(media, new BaseCursor() { // its row of that image
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return column.equals(MediaStore.Images.ImageColumns.DATA) ? 0 : -1;
            }

            @Override
            public String getString(int column) {
                return picked.getPath();
            }

            @Override
            public void close() {
            }
        });
        Intent pick = choose(add, R.id.tv_txtGallery);
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(media));
        // After the gallery result, the next activity started for a result must be the crop
        // screen, given the resolved file path.
        Intent toCrop = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(picked.getPath(), toCrop.getStringExtra(CropImageActivity.IMAGE_PATH));
        // Robolectric does not launch the crop screen itself, so it is built here from the
        // captured intent.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop).setup().get();
        crop.findViewById(R.id.btn_done).performClick();
        assertTrue(crop.isFinishing());
        // The crop must finish with a path to a file that is not empty.
        assertTrue(new File(shadowOf(crop).getResultIntent().getStringExtra(CropImageActivity.IMAGE_PATH)).length() > 0);
        // The crop's result code and intent are passed back to the add screen, as the system would
        // do.
        shadowOf(add).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        waitFor("the crop shown", () -> ((ImageView) add.findViewById(R.id.iv_doc)).getDrawable() != null);

        // This second press now has an image, so it must upload, finish the add screen and start a
        // fresh dashboard that shows the documents list.
        add.findViewById(R.id.btn_add).performClick();
        waitFor("the upload", add::isFinishing);
        DashboardActivity b = next(add, DashboardActivity.class);
        waitFor("the documents list", () -> screen(b) instanceof DocumentFragment);
        RecyclerView rv = filled(screen(b), R.id.rv_documentlist);
        assertEquals(before + 1, rv.getAdapter().getItemCount());
        // The new document lands first in the list.
        assertEquals("Transfer Certificate", text(row(rv, 0), R.id.tv_docuument));
    }

    @Test
    public void theCameraLeadsToTheCropScreenWithItsPicture() throws Exception {
        dashboardAs("aarav");
        // The dashboard is not used further; the add screen is built directly.
        AddDocumentActivity add = Robolectric.buildActivity(AddDocumentActivity.class).setup().get();
        Intent toCapture = choose(add, R.id.tv_txtCamera);
        // The capture screen is built from the intent the add screen started, and it must in turn
        // start the system camera.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, toCapture).setup().get();
        Intent camera = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // No camera runs here, so the picture is written at the EXTRA_OUTPUT path before the OK
        // result arrives.
        File shot = image(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())); // the camera's picture
        // The camera replies with no data; the picture exists only as that file.
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(capture.isFinishing());

        // The capture screen's result reaches the add screen with no data, yet the crop intent
        // must still carry the camera file's path.
        shadowOf(add).receiveResult(toCapture, shadowOf(capture).getResultCode(), null);
        Intent toCrop = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), toCrop.getComponent().getClassName());
        assertEquals(shot.getPath(), toCrop.getStringExtra(CropImageActivity.IMAGE_PATH));
    }

    private static RecyclerView documents(DashboardActivity a) {
        return filled(open(a, a.findViewById(R.id.ll_document), DocumentFragment.class), R.id.rv_documentlist);
    }

    /** Opens the image picker and chooses gallery or camera; returns the activity that starts for a result. */
    private static Intent choose(AddDocumentActivity add, int source) {
        // The image chooser is a dialog, and the latest dialog is taken to be it.
        add.findViewById(R.id.tv_selectimage).performClick();
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        return shadowOf(add).getNextStartedActivityForResult().intent;
    }

    /** A real image at f: a PNG of the stand-in's files. */
    private static File image(File f) throws Exception {
        // The parent directory is created first because the camera's output path may point into
        // one that does not exist yet. REPLACE_EXISTING lets an existing file be overwritten.
        f.getParentFile().mkdirs();
        Files.copy(served("report_card.png").toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return f;
    }
}
