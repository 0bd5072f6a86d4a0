/*
 * Shows a live preview with android.hardware.Camera and takes one still photo. onResume opens the
 * camera and adds a new SurfaceView, and surfaceCreated attaches the preview before enabling the
 * button. takePhoto's JPEG reaches onPictureTaken, which writes it to disk and starts the crop.
 * onPause removes the preview and releases the camera, so each resume starts from a closed camera.
 */
package com.jalrolix.smas.ui.fragment;

import android.app.Activity;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.jalrolix.smas.ui.activity.CapturePhotoActivity;
import com.jalrolix.smasplus.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;

import app.util.AppLogger;
import base.BaseFragment2;

/**
 * Takes a photo with the legacy camera API (API 21 and below) into CapturePhotoActivity's image
 * file and hands it to uCrop; the crop result (request code 69) goes back to the host activity.
 */
@SuppressWarnings("deprecation")
public class Camera1Fragment extends BaseFragment2 implements SurfaceHolder.Callback {
    private FrameLayout fmLayout;
    private Button btnTakePhoto;
    /**
     * Non-null only between a successful open in onResume and the release in onPause. Every use
     * checks it first.
     */
    private Camera camera;

    public static Camera1Fragment newInstance() {
        return new Camera1Fragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_camera1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fmLayout = view.findViewById(R.id.fmLayout);
        btnTakePhoto = view.findViewById(R.id.btnTakePhoto);
        btnTakePhoto.setOnClickListener(v -> takePhoto());
        view.findViewById(R.id.btnBack).setOnClickListener(v -> turnBack());
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Camera.open returns null on a device without a back-facing camera and throws if the
            // camera is busy. Either way camera stays null and no preview is added.
            camera = Camera.open();
        } catch (Exception e) {
            AppLogger.logException("Camera1Fragment", "onResume", e);
        }
        // Disabled until surfaceCreated has started the preview, so a tap cannot reach takePicture
        // too early.
        btnTakePhoto.setEnabled(false);
        if (camera != null) {
            // A new surface is made on each resume because onPause removed the previous one with
            // removeAllViews.
            SurfaceView preview = new SurfaceView(getContext());
            preview.getHolder().addCallback(this);
            fmLayout.addView(preview);
        }
    }

    @Override
    public void onPause() {
        // The preview view is removed before the camera is stopped and released.
        fmLayout.removeAllViews();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
                // Enabled only after the preview starts; if setPreviewDisplay throws, the button
                // stays disabled.
                btnTakePhoto.setEnabled(true);
            }
        } catch (Exception e) {
            AppLogger.logException("Camera1Fragment", "surfaceCreated", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    private void takePhoto() {
        if (camera == null) {
            return;
        }
        // Disabled during capture and saving, so a second tap cannot start another takePicture.
        btnTakePhoto.setEnabled(false);
        // The previous image is removed before the new JPEG is written to the same path.
        CapturePhotoActivity.deleteImageFile();
        // Only the JPEG callback is given; the shutter and raw callbacks are null.
        camera.takePicture(null, null, (data, cam) -> onPictureTaken(data));
    }

    private void turnBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void onPictureTaken(byte[] data) {
        Activity activity = getActivity();
        File file = CapturePhotoActivity.getImageFile();
        if (activity == null || file == null) {
            return;
        }
        try (FileOutputStream output = new FileOutputStream(file)) {
            output.write(data);
        } catch (Exception e) {
            AppLogger.logException("Camera1Fragment", "onPictureTaken", e);
            // A failed write re-enables the button so another shot can be taken.
            btnTakePhoto.setEnabled(true);
            return;
        }
        // The crop output goes to the cache directory under the same name with a crop_ prefix, so
        // photo.jpg becomes crop_photo.jpg.
        File cropped = new File(activity.getCacheDir(), "crop_" + file.getName());
        UCrop.of(Uri.fromFile(file), Uri.fromFile(cropped)).start(activity);
    }
}
