/*
 * Shows one attendance image full screen and lets the user close it or delete it. onCreate reads
 * the image string from the launch extras and, when it is non-empty, loads it with Glide either as
 * a URL or by decoding Base64 into a bitmap. Deleting returns RESULT_OK with an empty path;
 * closing finishes with no result set.
 */
package com.jalrolix.smas.ui.activity;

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

import com.jalrolix.smasplus.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class StudentAttendanceDetailImageDetailActivity extends BaseActivity {
    @BindView(R.id.imgContent)
    ImageView imgContent;
    /**
     * Starts empty; becomes null when extras exist but lack ARG_IMAGE_DATA, and loadImage's
     * emptiness check treats both cases alike.
     */
    private String imageData = "";
    
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_student_attendance_detail_image_detail;
    }
    
    @OnClick({R.id.btnClose, R.id.btnDelete})
    public void onClickAction(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnDelete:
                // an empty path tells the caller that the image was removed
                Intent intent = new Intent();
                intent.putExtra("path", "");
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readImageData();
        loadImage();
    }
    
    private void loadImage() {
        if (!TextUtils.isEmpty(imageData)) {
            RequestBuilder imageRequestBuilder;
            // image data is either a URL or a Base64-encoded bitmap
            if (imageData.contains("http")) {
                // Any string containing http anywhere takes the URL branch, and Glide fetches it.
                imageRequestBuilder = Glide.with(this)
                        .load(imageData);
            } else {
                // Other strings are decoded from Base64 on the main thread, and Glide receives the
                // resulting bitmap.
                byte[] decodedString = Base64.decode(imageData, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                imageRequestBuilder = Glide.with(this).asBitmap()
                        .load(decodedByte);
            }
            imageRequestBuilder.into(imgContent);
        }
    }
    
    private void readImageData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imageData = bundle.getString("ARG_IMAGE_DATA");
        }
    }
    
}
