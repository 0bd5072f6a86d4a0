/*
 * Subclass of Camera2Fragment whose two exits each end in one call to the detail fragment's
 * onImageCaptured: onPictureSaved sends the picture's bytes as Base64 text without line breaks,
 * and turnBack sends an empty string. The detail fragment is fixed at construction. An instance
 * built without one takes itself out of the parent fragment manager in onCreate, before any
 * capture can happen.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Base64;

import com.jalrolix.smas.ui.activity.CapturePhotoActivity;
import com.jalrolix.smasplus.R;

import java.io.File;

import app.util.AppUtils;

/**
 * The camera2 capture page of an attendance detail. The shot goes straight back to the detail
 * fragment as Base64, and Back closes the camera with no image; the detail fragment then removes
 * this page.
 */
@SuppressLint("ValidFragment")
public class StudentAttendanceDetailCamera2Fragment extends Camera2Fragment {
    /**
     * Null only after the no-argument construction. turnBack and onPictureSaved call it without a
     * null check.
     */
    private final StudentAttendanceDetailFragment detailFragment;

    /**
     * The system makes the page anew with this (after a rotation), with no detail fragment to
     * answer: onCreate then closes it, and the detail's camera button opens it again.
     */
    public StudentAttendanceDetailCamera2Fragment() {
        this(null);
    }

    public StudentAttendanceDetailCamera2Fragment(StudentAttendanceDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (detailFragment == null) {
            // commit() only schedules the removal, so the page leaves when the manager runs its
            // pending transactions, not at this line.
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_student_attendance_detail_camera2;
    }

    @Override
    public void turnBack() {
        // An empty string is the "no image" result.
        detailFragment.onImageCaptured("");
    }

    @Override
    protected void onPictureSaved(File file) {
        byte[] bytes = AppUtils.readFileBytes(file.getAbsolutePath());
        // If readFileBytes returns null, the result is the empty string, the same value turnBack
        // sends, so the detail fragment sees a failed read as no image.
        String data = bytes != null ? Base64.encodeToString(bytes, Base64.NO_WRAP) : "";
        // The bytes are already in memory at this point, so the file can be deleted before the
        // result is handed over.
        CapturePhotoActivity.deleteImageFile();
        detailFragment.onImageCaptured(data);
    }
}
