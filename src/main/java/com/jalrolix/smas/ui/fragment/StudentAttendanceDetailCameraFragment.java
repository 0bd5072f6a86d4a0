/*
 * Shows a live camera preview inside a frame, lets the user flip between back and front cameras,
 * and takes one photo that is handed back to the detail fragment. The camera opens when the page
 * resumes or becomes visible to the user, and is released when it pauses or is hidden.
 * CameraPreview's surfaceCreated configures and starts the preview, then enables the shutter
 * button. A captured frame is rotated, centre-cropped and compressed, then written to the file
 * from CapturePhotoActivity.getImageFile(). That file is copied into the public Pictures folder
 * and Base64-encoded for onImageCaptured. The fields camera, preview and cameraId are shared by
 * every step.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.BaseFragment2;
import kotlin.Unit;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.ImageUtil;
import com.jakewharton.rxbinding3.view.RxView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.ui.activity.BaseActivity;
import com.jalrolix.smas.ui.activity.CapturePhotoActivity;
import com.jalrolix.smas.ui.activity.StudentAttendanceActivity;
import com.jalrolix.smasplus.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Suppresses the lint warning raised because the page has a constructor that takes an argument.
 */
@SuppressLint("ValidFragment")
public class StudentAttendanceDetailCameraFragment extends BaseFragment2 {
    @BindView(R.id.fmLayout)
    FrameLayout fmLayout;

    @BindView(R.id.btnTakePhoto)
    Button btnTakePhoto;

    @BindView(R.id.ivFrontCamera)
    ImageView ivFrontCamera;
    /**
     * Receives the result through onImageCaptured, with an empty string when no photo is returned.
     */
    private StudentAttendanceDetailFragment detailFragment;
    /**
     * Null whenever no camera is open, which makes takePhoto and switchCamera do nothing.
     */
    private Camera camera;
    private CameraPreview preview;
    /**
     * Doubles as the facing constant passed to findCameraIndex: 0 matches CAMERA_FACING_BACK and 1
     * matches CAMERA_FACING_FRONT.
     */
    private int cameraId = 0;

    /**
     * The system makes the page anew with this (after a rotation), with no detail fragment to
     * answer: onCreate then closes it, and the detail's camera button opens it again.
     */
    public StudentAttendanceDetailCameraFragment() {
        this(null);
    }

    public StudentAttendanceDetailCameraFragment(StudentAttendanceDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (detailFragment == null) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }


    /**
     * Releases any earlier preview first so the frame holds only one. Camera.open() with no index
     * opens the first back-facing camera, hence cameraId 0. On failure the error is only logged
     * and camera stays null.
     */
    private void initCamera() {
        releaseCamera();
        try {
            camera = Camera.open();
            cameraId = 0;
            preview = new CameraPreview(getContext(), camera);
            fmLayout.addView(preview);

        } catch (Exception e) {
            AppLogger.logException("Camera1Fragment", "initCamera", e);
        }
    }

    /**
     * preview.camera is still set only while its surface has not yet been destroyed, so the
     * hardware is stopped and released once, here or by the surface callback.
     */
    private void releaseCamera() {
        isReady = false;
        if (preview != null) {
            if (preview.camera != null) {
                preview.surfaceDestroyed(preview.getHolder());
            }
            fmLayout.removeAllViews();
            preview = null;
        }
        camera = null;
    }

    /**
     * Returns the first camera index whose facing matches, or -1. For example, with the back
     * camera at 0 and the front at 1, asking for facing 1 returns 1.
     */
    private int findCameraIndex(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int camIdx = 0; camIdx < Camera.getNumberOfCameras(); camIdx++) {
            Camera.getCameraInfo(camIdx, info);
            if (info.facing == facing) {
                return camIdx;
            }
        }
        return -1;
    }

    /**
     * throttleFirst passes the first tap and drops any further taps for 1.2 seconds, so a burst of
     * taps causes a single switch.
     */
    private void subscribeFrontCameraClicks() {
        disposables.add(RxView.clicks(ivFrontCamera)
                .throttleFirst(1200L, TimeUnit.MILLISECONDS)
                .subscribe(
                        this::switchCamera,
                        StudentAttendanceDetailCameraFragment::onSwitchError
                ));
    }


    /**
     * Tears down the current preview, then opens the first camera facing the other way. For
     * example, with cameraId 0 the loop skips back-facing cameras, sets cameraId to 1 at the first
     * front-facing one and opens it.
     */
    private void switchCamera(Unit event) throws Exception {
        if (camera != null) {
            isReady = false;

            // Destroy current Camera
            preview.surfaceDestroyed(preview.getHolder());
            fmLayout.removeAllViews();
            camera = null;
            //open correct Camera

            int cameraCount = 0;
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            cameraCount = Camera.getNumberOfCameras();
            for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
                Camera.getCameraInfo(camIdx, cameraInfo);
                if (cameraId == 0) {
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        cameraId = 1;
                    } else {
                        continue;
                    }
                } else {
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        cameraId = 0;
                    } else {
                        continue;
                    }
                }
                camera = Camera.open(camIdx);
                break;
            }
            // When no camera faces the other way, cameraId keeps its value and the camera with the
            // same facing is opened again.
            if (camera == null) {
                camera = Camera.open(findCameraIndex(cameraId));
            }

            preview = new CameraPreview(getContext(), camera);
            fmLayout.addView(preview);
        }
    }

    /**
     * Logs only the message of an error raised while switching.
     */
    private static void onSwitchError(Throwable e) throws Exception {
        AppLogger.logInfo(Camera1Fragment.class.getSimpleName(), "onViewCreated()", e.getMessage());
    }

    /**
     * Runs only after startPreview succeeds, so the shutter becomes usable only once frames are
     * showing.
     */
    protected void onCameraReady() {
        isReady = true;
        btnTakePhoto.setEnabled(true);
    }

    /**
     * Inflates only on the first call, because initialized is set in onViewCreated; later calls
     * return the same rootView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (initialized == false) {
            inflateRootView(inflater, R.layout.fragment_student_attendance_detail_camera, container);
        }
        return rootView;

    }

    /**
     * Owns its own reference to the camera. Its surfaceCreated configures the camera and starts
     * the preview, and surfaceDestroyed stops and releases it.
     */
    public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
        Camera camera;

        public CameraPreview(Context context, Camera camera) {
            super(context);
            this.camera = camera;
            getHolder().addCallback(this);
        }


        /**
         * Works out how far the preview must turn to look upright on the current display rotation.
         * A front camera is also mirrored, so its angle is taken from 360. For example, with a
         * back sensor at 90 and the display at 0, the result is (90-0+360)%360 = 90. With a front
         * sensor at 270 and the display at 90, the sum is 360%360 = 0, which stays 0.
         */
        public void setCameraOrientation(Activity activity, int camIndex, Camera camera) {
            int result = 0;
            android.hardware.Camera.CameraInfo info = new Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(camIndex, info);
            int rotation = activity.getWindowManager().getDefaultDisplay()
                    .getRotation();
            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }

            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;
            } else {
                result = (info.orientation - degrees + 360) % 360;
            }
            camera.setDisplayOrientation(result);
            android.hardware.Camera.Parameters parameters = camera
                    .getParameters();
            parameters.setRotation(result);
        }

        /**
         * Sizes the frame to the screen width minus two 16dp margins. Its height uses the preview
         * size's width-to-height ratio swapped, for a portrait display. For example, a width of
         * 1000 and a 1920x1080 preview give a height of 1000*1920/1080 = 1777 in integer division.
         */
        public void surfaceCreated(final SurfaceHolder holder) {
            try {
                final int margin = getResources().getDimensionPixelSize(R.dimen.margin_16dp);
                // screen width minus the horizontal margins
                final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels - margin * 2;
                camera.reconnect();
                Camera.Parameters parameters = camera.getParameters();
                List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
                // Takes the first size the camera lists rather than searching for the closest fit.
                Camera.Size optimalSize = sizes.get(0);
                if (optimalSize != null) {
                    parameters.setPreviewSize(optimalSize.width, optimalSize.height);
                    ViewGroup.LayoutParams cameraLayoutParams = fmLayout.getLayoutParams();
                    cameraLayoutParams.width = screenWidth;
                    cameraLayoutParams.height = screenWidth * optimalSize.width / optimalSize.height;
                    fmLayout.setLayoutParams(cameraLayoutParams);
                }

                // Asks for full-quality JPEG output from takePicture.
                parameters.set("jpeg-quality", 100);
                parameters.setPictureFormat(PixelFormat.JPEG);

                camera.setParameters(parameters);
                // cameraId is used as the facing to find the index of the open camera.
                setCameraOrientation(getActivity(), findCameraIndex(cameraId), camera);
                camera.setPreviewDisplay(holder);

                camera.startPreview();
                onCameraReady();

            } catch (Exception e) {
                AppLogger.logException("Camera1Fragment", "surfaceCreated", e);
            }
        }

        /**
         * Size changes are ignored; the preview is set up once in surfaceCreated.
         */
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        }

        /**
         * Clearing camera marks this preview as released, so releaseCamera does not release it a
         * second time.
         */
        public void surfaceDestroyed(SurfaceHolder holder) {
            camera.stopPreview();
            camera.release();
            camera = null;
            holder.removeCallback(this);
        }

    }


    @Override
    public void onPause() {
        // Frees the camera before the base pause so that other apps can open it while this page is
        // in the background.
        releaseCamera();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the camera only when the page is visible to the user. A hidden page keeps the
        // camera closed until onUserVisibilityChanged.
        if (isVisibleToUser == true) {
            btnTakePhoto.setVisibility(View.VISIBLE);
            initCamera();
        }
    }

    /**
     * Disables the shutter until onPictureTaken runs, and deletes the previous image file before a
     * new one is written.
     */
    @OnClick(R.id.btnTakePhoto)
    public void takePhoto() {
        if (((BaseActivity) getActivity()).isFastClick()) {
            return;
        }

        if (camera != null) {
            btnTakePhoto.setEnabled(false);
            CapturePhotoActivity.deleteImageFile();
            camera.takePicture(null, null, pictureCallback);
        }
    }

    @OnClick(R.id.btnBack)
    public void turnBack() {
        // An empty string tells the detail fragment that no photo was taken.
        detailFragment.onImageCaptured("");
    }


    android.hardware.Camera.PictureCallback pictureCallback = (data, camera) -> onPictureTaken(data, camera);

    /**
     * Sizes the buffer from the file length and reads it in one call, then encodes it without line
     * breaks, giving one continuous Base64 string.
     */
    private String encodeFileToBase64(File fileName) {
        byte[] bytes = new byte[(int) fileName.length()];
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(fileName));
            bufferedInputStream.read(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logException(StudentAttendanceActivity.class.getSimpleName(), "encodeFileToBase64Binary", e);
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    AppLogger.logException(StudentAttendanceActivity.class.getName(), "encodeFileToBase64Binary", e);
                }
            }
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }


    /**
     * Rotates the frame by the sensor orientation of the current camera, crops it to the centre,
     * and compresses it toward 150 * 1024 = 153600 bytes before writing it.
     */
    private void onPictureTaken(byte[] pData, Camera camera) {
        File pictureFile = CapturePhotoActivity.getImageFile();
        if (pictureFile != null) {
            try {
                FileOutputStream fos = new FileOutputStream(pictureFile);
                try {
                    Camera.CameraInfo info =
                            new android.hardware.Camera.CameraInfo();
                    android.hardware.Camera.getCameraInfo(findCameraIndex(cameraId), info);
                    byte[] dataPicture = ImageUtil.rotateImageIfRequired(pData, info.orientation);
                    dataPicture = ImageUtil.cropCenterPng(dataPicture);
                    dataPicture = ImageUtil.compressToSize(dataPicture, 150 * 1024);

                    fos.write(dataPicture);
                    // takePicture stops the preview, so it is restarted to keep the live view
                    // running for the next shot.
                    camera.startPreview();

                    CapturePhotoActivity.logImageInfo();
                    handleSavedPicture(pictureFile);

                } finally {
                    fos.close();
                }
            } catch (Exception e) {
                AppLogger.logException("Camera1Fragment", "pictureCallBack", e);
            }

        }

        // Re-enables the shutter whether or not saving succeeded, including when there is no
        // target file.
        btnTakePhoto.setEnabled(true);
    }

    /**
     * The file is encoded before saveImageToGallery deletes it. If the file does not exist, the
     * detail fragment gets no callback.
     */
    private void handleSavedPicture(File pictureFile) {
        if (pictureFile != null) {
            if (pictureFile.exists()) {
                String filedata = encodeFileToBase64(pictureFile);
                List<String> ret = new ArrayList<>();
                int mn_index = 7; //7 (Kb)
                // About one chunk per 7 KB of encoded text, plus one. For example, 20000
                // characters give 20000/1024 = 19, then 19/7 = 2, then 2+1 = 3 chunks.
                int chunkcount = (filedata.length() / 1024 / mn_index) + 1;
                splitIntoChunks(filedata, ret, chunkcount);
                //write to gallery before getting back
                saveImageToGallery();
                detailFragment.onImageCaptured(filedata);
            }
        } else {
            detailFragment.onImageCaptured("");
        }
    }

    /**
     * Copies the captured file into a folder under the public Pictures directory, named by the
     * time to the second. It then broadcasts a media scan so gallery apps list the copy, and
     * deletes the working file.
     */
    private void saveImageToGallery() {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(folder, "SMAS+");
        boolean success = true;
        if (!file.exists()) {
            success = file.mkdirs();
        }

        if (success) {
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String filename = timeStampFormat.format(new Date()) + ".jpg";
            String fileClone = file.getPath() + File.separator + filename;
            File form = new File(fileClone);
            try {
                FileOutputStream fos = new FileOutputStream(form);
                try {
                    File pictureFile = CapturePhotoActivity.getImageFile();
                    if (pictureFile != null) {
                        fos.write(AppUtils.readFileBytes(pictureFile.getAbsolutePath()));
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(form));
                        getActivity().sendBroadcast(intent);

                        CapturePhotoActivity.deleteImageFile();
                    }
                } finally {
                    fos.close();
                }
            } catch (Exception e) {
                AppLogger.logException("saveImage", "profileDetail", e);
            }
        }
    }

    /**
     * Expects chunkcount to be at least 1, or the division fails. Every chunk is length/chunkcount
     * characters, and the last one also takes the remainder. For example, 20000 characters in 3
     * chunks give 6666, 6666 and 6668.
     */
    public void splitIntoChunks(String filedata, List<String> ret, int chunkcount) {
        int chunkSize = filedata.length() / chunkcount;
        for (int i = 0; i < chunkcount; i++) {
            String chunk = "";
            if (i != chunkcount - 1) {
                chunk = filedata.substring(i * chunkSize, (i * chunkSize) + (chunkSize));
            } else {
                chunk = filedata.substring(i * chunkSize);
            }
            ret.add(chunk);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribes once per fragment, because the root view and its switch icon are reused
        // across view recreations.
        if (!initialized) {
            subscribeFrontCameraClicks();
            initialized = true;
        }
    }

    /**
     * Hiding the page hides the shutter and frees the camera, and showing it again reopens the
     * camera from the back-facing one.
     */
    @Override
    protected void onUserVisibilityChanged() {
        if (isVisibleToUser == false) {
            btnTakePhoto.setVisibility(View.GONE);
            releaseCamera();
        } else {
            btnTakePhoto.setVisibility(View.VISIBLE);
            isVisibleToUser = true;
            initCamera();
        }
    }
}
