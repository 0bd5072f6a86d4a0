/*
 * Hosts a camera fragment chosen by API level and returns a photo result to its caller. Each
 * onCreate stores the current time under the "nameImage" preference. getImageFile builds the image
 * path in the IMAGE folder of external storage from that value, and the static helpers
 * logImageInfo and deleteImageFile both go through it. A result for request code 69 is read as a
 * uCrop output. On RESULT_OK its file path goes back under the "path" extra, while any other
 * outcome returns result code 4.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.jalrolix.smas.ui.fragment.Camera1Fragment;
import com.jalrolix.smas.ui.fragment.Camera2Fragment;
import com.jalrolix.smasplus.R;
import com.yalantis.ucrop.UCrop;

import androidx.exifinterface.media.ExifInterface;
import app.util.AppLogger;
import app.util.AppUtils;

import java.io.File;

public class CapturePhotoActivity extends BaseActivity {

    // Collects the EXIF tags of the captured image into a string that is not used further.
    public static void logImageInfo() {
        try {

            // Null when external storage is not mounted, in which case no EXIF data is read.
            File imageFile = getImageFile();
            if (imageFile != null) {
                ExifInterface cameraExifInterface = new ExifInterface(imageFile.toString());
                String infoExit = formatExifTag("DateTime", cameraExifInterface);
                infoExit += formatExifTag("Flash", cameraExifInterface);
                infoExit += formatExifTag("GPSLatitude", cameraExifInterface);
                infoExit += formatExifTag("GPSLatitudeRef", cameraExifInterface);
                infoExit += formatExifTag("GPSLongitude", cameraExifInterface);
                infoExit += formatExifTag("GPSLongitudeRef", cameraExifInterface);
                infoExit += formatExifTag("ImageLength", cameraExifInterface);
                infoExit += formatExifTag("ImageWidth", cameraExifInterface);
                infoExit += formatExifTag("Make", cameraExifInterface);
                infoExit += formatExifTag("Model", cameraExifInterface);
                infoExit += formatExifTag("Orientation", cameraExifInterface);
                infoExit += formatExifTag("WhiteBalance", cameraExifInterface);
            }
        } catch (Exception ex) {
            AppLogger.logException("CapturePhotoActivity", "getImageInfo", ex);
        }
    }

    /**
     * Returns null unless storage is mounted, and creates the folder if it is missing, but never
     * creates the file itself. For example, a stored "12345" gives IMAGE/12345.jpeg.
     */
    public static File getImageFile() {
        String state;
        state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            return null;
        } else {
            File folder = new File(Environment.getExternalStorageDirectory() + "/IMAGE");
            if (!folder.exists()) {
                folder.mkdirs();
            }

            String name = AppUtils.getPreferenceString("nameImage") + ".jpeg";

            return new File(folder, name.trim());
        }
    }

    /**
     * getAttribute returns null for a tag the image lacks, so that line reads as, for example,
     * "Flash : null" followed by a newline.
     */
    private static String formatExifTag(String tag, ExifInterface exifInterface) {
        return tag + " : " + exifInterface.getAttribute(tag)
                + "\n";
    }

    private void handleCropResult(Intent result) {
        // A missing result intent is treated like a cancelled capture.
        if (result == null) {
            cancelCapture();
            return;
        }
        finishWithResult(UCrop.getOutput(result));
    }
    /**
     * Does nothing when storage is unmounted or the file is absent, and reports the outcome only
     * on standard output.
     */
    public static void deleteImageFile() {
        File file = getImageFile();
        if (file != null && file.exists()) {
            if (file.delete()) {
                System.out.println("file Deleted" + file.getPath());
            } else {
                System.out.println("file not Deleted :" + file.getPath());
            }
        }
    }

    private void cancelCapture() {
        // Result code 4 differs from both RESULT_OK and RESULT_CANCELED, so callers must test for
        // it explicitly.
        setResult(4, new Intent());
        finish();
    }

    private void finishWithResult(Uri resultUri) {
        final Intent intent = new Intent();
        // The caller receives a plain file path, not the Uri string.
        intent.putExtra("path", resultUri.getPath());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Starting through the fragment sends the result to the fragment's onActivityResult. The
     * activity argument only supplies the Intent's context.
     */
    public static void startForFragment(Activity activity, Fragment fragment, int requestCode) {
        final Intent intent = new Intent(activity, CapturePhotoActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startForActivity(Activity activity, int requestCode) {
        final Intent intent = new Intent(activity, CapturePhotoActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_capture_photo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes go only to the superclass.
        if (requestCode == 69) {
            if (resultCode == RESULT_OK) {
                handleCropResult(data);
            } else {
                cancelCapture();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and a replace here would start a second camera.
        if (null == savedInstanceState) {
            // Strictly greater than LOLLIPOP, so API 22 and above get Camera2Fragment, and API 21
            // or below get Camera1Fragment.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, Camera2Fragment.newInstance())
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, Camera1Fragment.newInstance())
                        .commit();
            }
        }
        // Runs on every onCreate, including recreation from saved state, so each run gives
        // getImageFile a new file name.
        AppUtils.savePreferenceString("nameImage", System.currentTimeMillis() + "");
    }
}
