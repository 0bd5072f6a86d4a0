/*
 * Displays one attendance photo handed over by the caller and returns a path result to it.
 * onCreate reads the image string from the ARG_IMAGE_DATA extra and then loads it, either through
 * Glide as a URL or as a decoded Base64 bitmap. Close finishes without setting a result, and
 * delete returns RESULT_OK with an empty path. Re-capture opens the capture screen with request
 * code 1 and forwards the path it gets back.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalrolix.smasplus.R;

public class StudentAttendanceImageDetailActivity extends BaseActivity {
    @BindView(R.id.imgContent)
    ImageView imgContent;
    private String imageData = "";

    // Image data is either a URL or a Base64-encoded bitmap
    private void loadImage() {
        RequestBuilder request;
        if (!TextUtils.isEmpty(this.imageData)) {
            // Any string containing "http" anywhere is treated as a URL; everything else must be
            // Base64 text.
            if (this.imageData.contains("http")) {
                request = Glide.with(this).load(this.imageData);
            } else {
                // Flag 0 is Base64.DEFAULT.
                byte[] decode = Base64.decode(this.imageData, 0);
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                request = Glide.with(this).asBitmap().load(decodeByteArray);
            }
            request.into(this.imgContent);
        }
    }

    private void startCapture() {
        CapturePhotoActivity.startForActivity(this, 1);
    }

    /**
     * context is cast to Activity, so passing any other kind of Context throws ClassCastException.
     */
    public static void start(Context context, String imageData, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("ARG_IMAGE_DATA", imageData);
        Intent intent = new Intent(context, StudentAttendanceImageDetailActivity.class);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_student_attendance_image_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new capture path is passed straight back to this screen's caller.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finishWithPath(data.getStringExtra("path"));
        }
    }

    @OnClick({R.id.btnClose, R.id.btnDelete, R.id.btnReCapture})
    public void onClickAction(View view) {
        if (view.getId() == R.id.btnClose) {
            finish();
        } else if (view.getId() == R.id.btnDelete) {
            finishWithPath("");
        } else if (view.getId() == R.id.btnReCapture) {
            startCapture();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        readArguments();
        loadImage();
    }

    private void readArguments() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key yields null here, which the isEmpty check in loadImage treats like an
            // empty string, so nothing is loaded.
            this.imageData = extras.getString("ARG_IMAGE_DATA");
        }
    }

    private void finishWithPath(String imagePath) {
        Intent intent = new Intent();
        intent.putExtra("path", imagePath);
        setResult(RESULT_OK, intent);
        finish();
    }
}
