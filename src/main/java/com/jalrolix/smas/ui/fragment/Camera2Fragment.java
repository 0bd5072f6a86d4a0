/*
 * Runs a camera2 capture screen whose work is split between the main thread and a handler thread,
 * which onResume starts and onPause stops. openCamera checks the permission, picks the camera by
 * facing, sizes the preview and an ImageReader, and then opens the device. stateCallback's
 * onOpened stores the device, and createPreviewSession starts a repeating preview in a session
 * that also holds the reader's surface. takePhoto sends one still request to that reader;
 * onImageAvailable writes the JPEG bytes to CapturePhotoActivity's file and posts onPictureSaved,
 * which swaps the live view for the still. closeCamera and onOpened both lock the fragment, so a
 * pause and a late open cannot interleave.
 */
package com.jalrolix.smas.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalrolix.smas.ui.activity.CapturePhotoActivity;
import com.jalrolix.smas.ui.widget.AutoFitTextureView;
import com.jalrolix.smasplus.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import app.util.AppLogger;
import base.BaseFragment2;

/**
 * Takes a photo with the camera2 API into CapturePhotoActivity's image file. The shot is shown in
 * ivPreview; OK hands it to uCrop, whose result (request code 69) goes back to the host activity,
 * and Back returns to the camera. A device without a camera leaves the take-photo button disabled.
 */
public class Camera2Fragment extends BaseFragment2 {
    AutoFitTextureView mTextureView;
    Button btnTakePhoto;
    ImageView ivFrontCamera;
    ImageView ivPreview;
    TextView btnBack;
    Button btnOkie;
    ImageButton btnFlash;

    private static final int REQUEST_CAMERA_PERMISSION = 1201;

    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private ImageReader imageReader;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    /**
     * Carries work from camera callbacks, which run on backgroundHandler, back to the main thread,
     * where views may be touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * openCamera and switchCamera set previewSize, sensorOrientation and frontFacing; flashOn is
     * read only when a still is requested, so toggling it leaves the live preview unchanged.
     */
    private Size previewSize;
    private int sensorOrientation;
    private boolean frontFacing;
    private boolean flashOn;

    public static Camera2Fragment newInstance() {
        return new Camera2Fragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_camera2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivFrontCamera.setOnClickListener(v -> switchCamera());
        // This runs before any session exists, so the take-photo button starts disabled until
        // onConfigured enables it.
        showCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The thread must exist before openCamera, which hands backgroundHandler both to the
        // reader's listener and to CameraManager.openCamera.
        startBackgroundThread();
        if (mTextureView.isAvailable()) {
            openCamera();
        } else {
            // While there is no surface yet, opening waits for onSurfaceTextureAvailable.
            mTextureView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    @Override
    public void onPause() {
        // Session, device and reader are released while the thread that their callbacks use is
        // still running.
        closeCamera();
        stopBackgroundThread();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An answer that comes while the fragment is paused leaves the opening to onResume.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && isResumed()) {
                openCamera();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void takePhoto() {
        // There is nothing to capture into until onConfigured has stored the session.
        if (cameraDevice == null || captureSession == null) {
            return;
        }
        // Disabled so that a second tap cannot queue another still; after a success the button
        // stays disabled and hidden until showCamera enables it again.
        btnTakePhoto.setEnabled(false);
        // Clears any previous capture before the new one is written.
        CapturePhotoActivity.deleteImageFile();
        try {
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // The still goes only to the reader, whose listener writes the file.
            builder.addTarget(imageReader.getSurface());
            builder.set(CaptureRequest.CONTROL_AE_MODE, flashOn
                    ? CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH : CaptureRequest.CONTROL_AE_MODE_ON);
            // The sensor's mounting angle is written as the JPEG orientation.
            builder.set(CaptureRequest.JPEG_ORIENTATION, sensorOrientation);
            // No capture callback is given, so completion shows up only through onImageAvailable.
            captureSession.capture(builder.build(), null, backgroundHandler);
        } catch (CameraAccessException e) {
            AppLogger.logException("Camera2Fragment", "takePhoto", e);
            // The button is restored because no image will arrive to move the screen on.
            btnTakePhoto.setEnabled(true);
        }
    }

    /**
     * From the preview, Back returns to the camera; from the camera it leaves the screen.
     */
    public void turnBack() {
        if (ivPreview.getVisibility() == View.VISIBLE) {
            showCamera();
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Accepts the shot and opens the crop screen; the crop result reaches the host activity.
     */
    public void goBack() {
        Activity activity = getActivity();
        File file = CapturePhotoActivity.getImageFile();
        // Without a host or a written shot there is nothing to crop.
        if (activity == null || file == null || !file.exists()) {
            return;
        }
        // The crop goes to the cache directory under a prefixed name, so a shot named photo.jpg is
        // cropped into crop_photo.jpg.
        File cropped = new File(activity.getCacheDir(), "crop_" + file.getName());
        // UCrop is started for result from the host activity, so its result reaches the host's
        // onActivityResult and not this fragment.
        UCrop.of(Uri.fromFile(file), Uri.fromFile(cropped)).start(activity);
    }

    public void turnOnFlash() {
        // Only the flag and the button's selected state change here; the next takePhoto applies
        // the flag.
        flashOn = !flashOn;
        if (btnFlash != null) {
            btnFlash.setSelected(flashOn);
        }
    }

    /**
     * Called on the main thread once the shot is written to file.
     */
    protected void onPictureSaved(File file) {
        // Decodes the full-size file on the main thread.
        ivPreview.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        ivPreview.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the texture view's space in the layout.
        mTextureView.setVisibility(View.INVISIBLE);
        btnTakePhoto.setVisibility(View.GONE);
        if (btnOkie != null) {
            btnOkie.setVisibility(View.VISIBLE);
        }
    }

    private void showCamera() {
        ivPreview.setVisibility(View.GONE);
        mTextureView.setVisibility(View.VISIBLE);
        btnTakePhoto.setVisibility(View.VISIBLE);
        // Enabled only while a configured session exists, so coming back from the preview before
        // the camera has reopened leaves the button off.
        btnTakePhoto.setEnabled(captureSession != null);
        if (btnOkie != null) {
            btnOkie.setVisibility(View.GONE);
        }
    }

    private void switchCamera() {
        // The flag flips before the reopen so that findCamera looks for the other lens; if the
        // device has none, openCamera returns with no camera open, and the next switch flips back.
        frontFacing = !frontFacing;
        closeCamera();
        openCamera();
    }

    private void openCamera() {
        Activity activity = getActivity();
        // Both the host and the texture surface are needed; a missing surface is handled by the
        // listener that onResume installs.
        if (activity == null || !mTextureView.isAvailable()) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Returns without opening; onRequestPermissionsResult opens the camera if the grant
            // arrives while the fragment is resumed.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = findCamera(manager);
            if (cameraId == null) {
                // No camera faces the wanted way, so the screen stays without a camera.
                return;
            }
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            sensorOrientation = orientation != null ? orientation : 0;
            // The largest JPEG size is captured; the first texture size is previewed.
            Size largest = null;
            for (Size size : map.getOutputSizes(ImageFormat.JPEG)) {
                // Areas are compared as long so that large sizes cannot overflow int; for example
                // 4000x3000 (12,000,000) wins over 3840x2160 (8,294,400).
                if (largest == null || (long) size.getWidth() * size.getHeight() > (long) largest.getWidth() * largest.getHeight()) {
                    largest = size;
                }
            }
            previewSize = map.getOutputSizes(SurfaceTexture.class)[0];
            // Height goes first, so a 1920x1080 preview size gives the view a 1080:1920 ratio.
            mTextureView.setAspectRatio(previewSize.getHeight(), previewSize.getWidth());
            // With one buffer, the next image can be acquired only after onImageAvailable has
            // closed the previous one.
            imageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.JPEG, 1);
            imageReader.setOnImageAvailableListener(this::onImageAvailable, backgroundHandler);
            manager.openCamera(cameraId, stateCallback, backgroundHandler);
        } catch (CameraAccessException | SecurityException | NullPointerException e) {
            AppLogger.logException("Camera2Fragment", "openCamera", e);
        }
    }

    /**
     * Returns the first id whose lens faces the wanted way, or null when none does; ids that
     * report no facing are skipped.
     */
    private String findCamera(CameraManager manager) throws CameraAccessException {
        int facing = frontFacing ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        for (String id : manager.getCameraIdList()) {
            Integer lensFacing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (lensFacing != null && lensFacing == facing) {
                return id;
            }
        }
        return null;
    }

    private void createPreviewSession() {
        try {
            SurfaceTexture texture = mTextureView.getSurfaceTexture();
            // The texture's buffer is sized to the chosen preview size, not to the view.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface surface = new Surface(texture);
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(surface);
            // The reader's surface belongs to the session from the start, so takePhoto can target
            // it without reconfiguring.
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // If the device was closed while the session was being configured, the
                            // session is not stored.
                            if (cameraDevice == null) {
                                return;
                            }
                            captureSession = session;
                            try {
                                // Continuous-picture autofocus is set on the repeating preview
                                // request only.
                                builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                session.setRepeatingRequest(builder.build(), null, backgroundHandler);
                            } catch (CameraAccessException e) {
                                AppLogger.logException("Camera2Fragment", "onConfigured", e);
                            }
                            // This callback runs on backgroundHandler, so the button is touched
                            // through the main thread.
                            mainHandler.post(() -> btnTakePhoto.setEnabled(true));
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                        }
                    }, backgroundHandler);
        } catch (CameraAccessException e) {
            AppLogger.logException("Camera2Fragment", "createPreviewSession", e);
        }
    }

    private void onImageAvailable(ImageReader reader) {
        // Runs on backgroundHandler's thread.
        File file = CapturePhotoActivity.getImageFile();
        // The image is acquired and closed even when there is no file, which frees the reader's
        // only slot.
        try (Image image = reader.acquireNextImage()) {
            if (file == null) {
                return;
            }
            // A JPEG image carries its compressed bytes in its first plane.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            try (FileOutputStream output = new FileOutputStream(file)) {
                output.write(bytes);
            }
            // Skipped if the view is gone by the time the post runs, for example after
            // onDestroyView.
            mainHandler.post(() -> {
                if (getView() != null) {
                    onPictureSaved(file);
                }
            });
        } catch (Exception e) {
            AppLogger.logException("Camera2Fragment", "onImageAvailable", e);
        }
    }

    /**
     * Locks the same monitor as onOpened. It releases the session, then the device, then the
     * reader, and nulls each one so that a repeated call finds nothing to close.
     */
    private synchronized void closeCamera() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    private void startBackgroundThread() {
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        if (backgroundThread != null) {
            // quitSafely lets messages that are already due run before the looper stops.
            backgroundThread.quitSafely();
            backgroundThread = null;
            backgroundHandler = null;
        }
    }

    /**
     * Its callbacks run on backgroundHandler, as passed to openCamera.
     */
    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            // A camera that opens once the fragment has paused (and closeCamera has run) is closed.
            synchronized (Camera2Fragment.this) {
                if (!isResumed()) {
                    camera.close();
                    return;
                }
                cameraDevice = camera;
                createPreviewSession();
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            // Closes and clears the device; takePhoto then returns early.
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            camera.close();
            cameraDevice = null;
        }
    };

    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    };
}
