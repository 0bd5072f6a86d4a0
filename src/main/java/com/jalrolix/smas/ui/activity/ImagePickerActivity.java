/*
 * Lets the user pick an image from the gallery, crop it with uCrop and return the cropped file's
 * path to the caller. onCreate reads optional tuning extras and opens the gallery picker at once.
 * onActivityResult then routes on the request code: a picked image goes to startCrop, a finished
 * crop goes to handleCropResult, and other outcomes finish with RESULT_CANCELED. Success ends with
 * RESULT_OK and the path in the "path" extra. The cropped file is written to the app cache
 * directory under the source image's display name.
 */
package com.jalrolix.smas.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.jalrolix.smasplus.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import androidx.core.content.ContextCompat;

public class ImagePickerActivity extends AppCompatActivity {
    /**
     * Defaults, replaced by the matching intent extras in onCreate.
     */
    private int aspectRatioX = 16;
    private int aspectRatioY = 9;
    private int maxWidth = 1000;
    private int maxHeight = 1000;
    private boolean lockAspectRatio = false;
    private boolean setBitmapMaxSize = false;
    private int compressionQuality = 80;

    /**
     * Name of the camera capture file; the camera branch of onActivityResult rebuilds its URI from
     * this value.
     */
    String cameraFileName;

    private void handleCropResult(Intent result) {
        // A null result Intent has no output URI, so it is treated as a cancel.
        if (result == null) {
            finishWithCancel();
            return;
        }

        Uri resultUri = UCrop.getOutput(result);
        finishWithResult(resultUri);
    }

    private void finishWithCancel() {
        Intent result = new Intent();
        setResult(RESULT_CANCELED, result);
        finish();
    }

    private void finishWithResult(Uri resultUri) {
        // end with result
        Intent result = new Intent();
        // The crop output is a file URI in the cache directory, so getPath() yields a plain
        // file-system path such as <cacheDir>/photo.jpg.
        result.putExtra("path", resultUri.getPath());
        setResult(RESULT_OK, result);
        finish();
    }

    public void startCrop(Uri imageUri) {
        Uri destUri;
        // getName() keeps only the last segment of the display name, and the cropped copy takes
        // that name in the cache directory, so cropping two images with the same name overwrites
        // the earlier crop.
        String fileName = new File(getFileName(getContentResolver(), imageUri)).getName();
        File destFile = new File(getCacheDir(), fileName);

        destUri = Uri.fromFile(destFile);

        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(100);
        options.setMaxBitmapSize(10000);
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setActiveControlsWidgetColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // Free-style crop lets the user resize the crop frame freely.
        options.setFreeStyleCropEnabled(true);
        options.setToolbarTitle("");
        // The aspect ratio from the extras is applied only when lock_aspect_ratio is set, and then
        // it replaces the default 9:12, since the options are put after it.
        if(lockAspectRatio) {
            options.withAspectRatio(aspectRatioX, aspectRatioY);
        }

        // The crop screen reports back through onActivityResult with UCrop.REQUEST_CROP.
        UCrop.of(imageUri, destUri)
                .withAspectRatio(9, 12)
                .withOptions(options)
                .start(this);
    }

    public Uri createCameraUri(String fileName) {
        // The camera file lives in a camera subfolder of the external cache, created on demand.
        File fileDir = new File(getExternalCacheDir(), "camera");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        File file = new File(fileDir, fileName);
        // The authority must match a FileProvider declared under this name and the file must lie
        // under one of its configured paths, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
    }

    public String getFileName(ContentResolver resolver, Uri source) {
        // Expects the provider to return a cursor with at least one row and a DISPLAY_NAME column;
        // the name is read from the first row.
        Cursor fileNameCursor = resolver.query(source, null, null, null, null);

        int columnIndex = fileNameCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        fileNameCursor.moveToFirst();
        String fileName = fileNameCursor.getString(columnIndex);
        fileNameCursor.close();

        return fileName;
    }

    public void pickImage() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 is the one onActivityResult routes to startCrop.
        startActivityForResult(pickIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every branch either starts the crop or finishes the activity.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // data.getData() is the content URI of the chosen gallery image.
                    Uri imageUri = data.getData();
                    startCrop(imageUri);
                } else {
                    finishWithCancel();
                }
                break;
            case 0:
                if (resultCode == RESULT_OK) {
                    Uri imageUri = createCameraUri(cameraFileName);
                    startCrop(imageUri);
                } else {
                    finishWithCancel();
                }
                break;
            case UCrop.REQUEST_CROP: {
                if (resultCode == RESULT_OK) {
                    handleCropResult(data);
                } else {
                    finishWithCancel();
                }
                break;
            }
            case UCrop.RESULT_ERROR:
                final Throwable cropError = UCrop.getError(data);
                finishWithCancel();
                break;
            default:
                finishWithCancel();
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // With no intent the activity shows a toast and stays open without starting the picker.
        if (intent == null) {
            Toast.makeText(this, "No intent", Toast.LENGTH_SHORT).show();
            return;
        }

        // Each extra falls back to the current field value, so a missing key keeps the default.
        aspectRatioX = intent.getIntExtra("aspect_ratio_x", aspectRatioX);
        aspectRatioY = intent.getIntExtra("aspect_ratio_y", aspectRatioY);
        compressionQuality = intent.getIntExtra("compression_quality", compressionQuality);
        lockAspectRatio = intent.getBooleanExtra("lock_aspect_ratio", lockAspectRatio);
        setBitmapMaxSize = intent.getBooleanExtra("set_bitmap_max_width_height", setBitmapMaxSize);
        maxWidth = intent.getIntExtra("max_width", maxWidth);
        maxHeight = intent.getIntExtra("max_height", maxHeight);

        pickImage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For code 100 the gallery picker is reopened once permission is granted.
        if (requestCode == 100) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }
}
