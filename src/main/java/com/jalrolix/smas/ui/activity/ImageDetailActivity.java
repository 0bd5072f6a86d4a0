/*
 * Shows one full-size image, looked up by an id and a student flag, and saves it to the shared
 * Pictures/SMAS+ folder. onCreate reads the id, the flag and a fallback drawable id from the
 * extras and asks an ImageDetailPresenter for the image. showImageDetail then loads the returned
 * URL with Glide or shows the fallback drawable. Saving needs write permission, which is requested
 * under code 499 and retried after a grant. With a URL, the file is fetched by the system
 * DownloadManager on an AsyncTask; without one, the fallback drawable is written as a PNG, and in
 * both cases the saved file is announced to the media scanner and a message is shown.
 */
package com.jalrolix.smas.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ImageDetailModel;
import com.jalrolix.smasplus.R;

import com.bumptech.glide.Glide;
import app.presenter.ImageDetailPresenter;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.ImageDetailCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Semaphore;

import androidx.core.content.ContextCompat;

public class ImageDetailActivity extends BaseActivity implements ImageDetailCallback {

    //region View properties
    @BindView(R.id.imgContent)
    ImageView imgContent;
    //endregion

    //region Private properties
    private ImageDetailPresenter presenter;
    /**
     * Starts empty and becomes null when the presenter returns no URL; saveImage treats both as no
     * URL and writes the fallback drawable, which also happens if the user saves before
     * showImageDetail has run.
     */
    private String imageUrl = "";
    private String studentId = "";
    private boolean isStudent = false;
    /**
     * Drawable resource shown and saved when there is no URL; stays -1 only when the intent has no
     * extras, while a bundle without the key yields 0.
     */
    private int defaultImageRes = -1;
    //endregion

    //region Static properties
    public static String studentIdExtra = "STUDENT_ID";
    public static String isStudentExtra = "IS_STUDENT";
    public static String defaultImageExtra = "DEFAUL_IMAGE";
    //endregion

    //region Override methods
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_detail;
    }

    @OnClick
    public void onClickAction(View view) {
        // Both buttons are routed here by the view binding, so the branch is chosen by the clicked
        // view's id.
        if (view.getId() == R.id.closeBtn) {
            finish();
        } else if (view.getId() == R.id.saveImageBtn) {
            saveImage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ImageDetailPresenter();
        presenter.attachView(this);
        // Must run before loadImageDetail, which uses the id and flag read here; without extras
        // they stay "" and false.
        readArguments();
        presenter.loadImageDetail(this.studentId, this.isStudent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 499 is the request code saveImage uses, and grantResults[0] is the answer for the single
        // permission requested there.
        if (requestCode == 499) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Calling saveImage again re-checks the permission, which now passes, so it takes
                // the saving branch.
                saveImage();
            } else {
                AppUtils.showMessage(this, "Vui lòng cấp quyền để lưu ảnh", Toast.LENGTH_LONG, 0);
            }
        }
    }
    //endregion

    //region Private methods

    /**
     * Lưu ảnh
     */
    private void saveImage() {
        int status = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (status != PackageManager.PERMISSION_GRANTED) {
            // The save stops here and resumes from onRequestPermissionsResult once the user
            // answers.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 499);
        } else {
            File extDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File dstDir = new File(extDir, "SMAS+");

            // When the folder is missing and cannot be created, the method returns without any
            // message.
            if (!dstDir.exists() && !dstDir.mkdirs()) {
                return;
            }

            SimpleDateFormat s = new SimpleDateFormat("yyyymmddhhmmss");
            // The name comes from the current time plus ".png", so two saves within the same
            // second produce the same path.
            String fileName = s.format(new Date()) + ".png";
            String savePath = dstDir.getPath() + File.separator + fileName;

            try {
                // A URL goes to the background download, which shows its own outcome; the messages
                // in this method cover only the fallback drawable and exceptions thrown here.
                if (imageUrl != null && !"".equals(imageUrl)) {
                    new ImageDownloadTask().execute(imageUrl, savePath);
                } else {
                    File file = new File(savePath);
                    FileOutputStream fout = new FileOutputStream(file);
                    Drawable drawable = getResources().getDrawable(defaultImageRes, getTheme());
                    Bitmap bitmap = drawableToBitmap(drawable);
                    // PNG is lossless, so Bitmap.compress ignores the quality value 90.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fout);
                    // The media-scanner broadcast makes the new file visible to gallery apps.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(file);
                    mediaScanIntent.setData(contentUri);
                    this.sendBroadcast(mediaScanIntent);
                    CapturePhotoActivity.deleteImageFile();
                    AppUtils.showMessage(this, getString(R.string.save_image_success), Toast.LENGTH_SHORT, 0);
                }
            } catch (Exception e) {
                // Exceptions in the fallback branch, such as an unknown drawable id or a file that
                // cannot be opened, show the failure message and are logged; the download's own
                // work runs later on another thread and is not caught here.
                AppUtils.showMessage(this, getString(R.string.save_image_unsuccess), Toast.LENGTH_LONG, 0);
                AppLogger.logException("saveImage", "profileDetail", e);
            }
        }
    }

    private void readArguments() {
        Bundle args = this.getIntent().getExtras();
        // Without extras the field defaults stay in place.
        if (args != null) {
            this.studentId = args.getString(studentIdExtra);
            this.isStudent = args.getBoolean(isStudentExtra);
            this.defaultImageRes = args.getInt(defaultImageExtra);
        }
    }
    //endregion

    //region Implement ImageDetailCallback
    @Override
    public void showImageDetail(ImageDetailModel data) {
        // Called by the presenter with the looked-up result, whose getData() is the image URL.
        imageUrl = data.getData();
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(imgContent);
        } else {
            // An empty URL is stored as null, so saveImage later takes the fallback branch.
            imageUrl = null;
            imgContent.setImageResource(defaultImageRes);
        }
    }
    //endregion

    //region Static method
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable already holds a bitmap, which is returned without drawing.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Other drawables are drawn at their intrinsic size: one reporting 48×48 pixels gives an
        // ARGB_8888 bitmap of 48×48×4 = 9216 bytes. A drawable with no intrinsic size reports -1,
        // and createBitmap then throws.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // Create canvas
        Canvas canvas = new Canvas(bitmap);
        // The bounds must cover the canvas, since a drawable draws only inside its bounds, which
        // start empty.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }
    //endregion

    //region Inner class
    @SuppressLint("StaticFieldLeak")
    class ImageDownloadTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... ps) {
            Context appContext = getApplicationContext();
            // Each download-complete broadcast adds one permit, and a semaphore counts permits, so
            // a broadcast arriving between the status query and acquire is not lost.
            final Semaphore finished = new Semaphore(0);
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    finished.release();
                }
            };
            // Registered on the application context before enqueueing, so no completion can arrive
            // before the receiver exists; the finally block unregisters it on every exit path. The
            // filter is not limited to this download, so any completed download wakes the loop,
            // which then reads the status again.
            appContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            try {
                DownloadManager downloadManager;
                downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(ps[0]);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setTitle("My File");
                request.setDescription("Downloading");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The destination is a file URI built from the absolute path chosen in saveImage.
                request.setDestinationUri(Uri.parse("file://" + ps[1]));
                long downloadId = downloadManager.enqueue(request);
                DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
                while (true) {
                    int downloadStatus;
                    Cursor cursor = downloadManager.query(query);
                    // A null or empty cursor means the download entry no longer exists, which ends
                    // the wait with null.
                    if (cursor == null) {
                        return null;
                    }
                    try {
                        if (!cursor.moveToFirst()) {
                            return null;
                        }
                        // getColumnIndexOrThrow throws if the status column is absent, and the
                        // catch below turns that into a null result.
                        downloadStatus = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    } finally {
                        cursor.close();
                    }
                    if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                        return ps[1];
                    }
                    if (downloadStatus == DownloadManager.STATUS_FAILED) {
                        return null;
                    }
                    // Pending, running and paused states fall through to here; the thread blocks
                    // until the next completion broadcast and then queries the status again.
                    finished.acquire();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                appContext.unregisterReceiver(receiver);
            }

            // Returns null when enqueueing threw or the download did not succeed.
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground starts.
            ImageDetailActivity.this.dismissDialog2();

            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String savedFilePath) {
            // Null means the download failed or could not be started; closeScreen runs in this
            // branch as in the success branch.
            if (savedFilePath == null) {
                ImageDetailActivity.this.closeScreen();
                AppUtils.showMessage(ImageDetailActivity.this, getString(R.string.save_image_unsuccess), Toast.LENGTH_LONG, 0);
                return;
            }
            // Same media-scan announcement as the fallback branch of saveImage, this time for the
            // downloaded file.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(new File(savedFilePath));
            mediaScanIntent.setData(contentUri);
            ImageDetailActivity.this.sendBroadcast(mediaScanIntent);
            CapturePhotoActivity.deleteImageFile();
            ImageDetailActivity.this.closeScreen();
            AppUtils.showMessage(ImageDetailActivity.this, getString(R.string.save_image_success), Toast.LENGTH_SHORT, 0);
        }
    }
    //endregion
}
