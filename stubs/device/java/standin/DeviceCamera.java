/*
 * Stand-in for a part of the device: its cameras, which the JVM host lacks and the camera page
 * (Camera2Fragment) needs. The device has one back and one front camera; a still
 * capture hands a JPEG picture, a plain scene drawn when the shot is taken, to the ImageReader that
 * the request targets; a preview view's surface becomes available once the view is laid out, as a
 * phone's first frame makes it. The host installs it at each start (AppRun.start(), which StartHost
 * runs too); its shadows are registered in robolectric.properties.
 */
package standin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.WeakHashMap;

public final class DeviceCamera {
    /** The picture each ImageReader was last handed. */
    static final Map<ImageReader, byte[]> PICTURES = new WeakHashMap<>();

    private DeviceCamera() {
    }

    /** Fits the device with its two cameras: "0" at the back, "1" at the front. */
    public static void install() {
        ShadowCameraManager.reset();
        ShadowCameraManager cameras = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE));
        // Ids, facings and sensor orientations are fixed here: every run sees a back camera at 90
        // degrees and a front one at 270, whatever a real phone would report.
        cameras.addCamera("0", camera(CameraCharacteristics.LENS_FACING_BACK, 90));
        cameras.addCamera("1", camera(CameraCharacteristics.LENS_FACING_FRONT, 270));
    }

    private static CameraCharacteristics camera(int facing, int orientation) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, orientation);
        // Each camera offers only 640x480, once for JPEG and once more without a format, where a
        // real camera lists the sizes its sensor supports.
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21, new Size(640, 480)) // HAL_PIXEL_FORMAT_BLOB, the map's format of JPEG
                .addOutputSize(new Size(640, 480))
                .build());
        return characteristics;
    }

    /** A capture session: a still capture takes a picture into each ImageReader it targets. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @Override
        @Implementation
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler)
                throws CameraAccessException {
            for (Surface target : request.getTargets()) {
                Object reader = ReflectionHelpers.getField(target, "this$0");
                if (reader instanceof ShadowImageReader) {
                    ImageReader imageReader = ReflectionHelpers.getField(reader, "imageReader");
                    Bitmap scene = Bitmap.createBitmap(imageReader.getWidth(), imageReader.getHeight(), Bitmap.Config.ARGB_8888);
                    // Every shot is one flat colour at the reader's size, where a real capture
                    // holds what the lens sees.
                    scene.eraseColor(Color.rgb(70, 130, 180));
                    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                    scene.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                    synchronized (PICTURES) {
                        PICTURES.put(imageReader, jpeg.toByteArray());
                    }
                    target.unlockCanvasAndPost(target.lockCanvas(null));
                }
            }
            return super.capture(request, callback, handler);
        }
    }

    /** An image from an ImageReader: its one plane holds the picture its reader was handed. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class Picture extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject
        Object image;

        @Implementation
        protected Object nativeCreatePlanes(int numPlanes, int format, long usage) throws ClassNotFoundException {
            ImageReader reader = ReflectionHelpers.getField(image, "this$0");
            byte[] picture;
            synchronized (PICTURES) {
                picture = PICTURES.get(reader);
            }
            Class<?> planeClass = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane", false, image.getClass().getClassLoader());
            Object planes = Array.newInstance(planeClass, 1);
            Array.set(planes, 0, ReflectionHelpers.callConstructor(planeClass,
                    ClassParameter.from(image.getClass(), image), ClassParameter.from(int.class, 0),
                    ClassParameter.from(int.class, 0), ClassParameter.from(ByteBuffer.class, ByteBuffer.wrap(picture))));
            return planes;
        }
    }

    /** A camera preview view: laid out, it gets its surface and tells its listener, as a phone's first frame does. */
    @Implements(TextureView.class)
    public static class Preview extends ShadowTextureView {
        @RealObject
        TextureView view;

        @Implementation
        protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
            SurfaceTexture texture = view.getSurfaceTexture();
            boolean first = texture == null;
            if (first) {
                texture = new SurfaceTexture(false);
                view.setSurfaceTexture(texture);
            }
            texture.setDefaultBufferSize(width, height);
            TextureView.SurfaceTextureListener listener = view.getSurfaceTextureListener();
            if (listener != null && first) {
                listener.onSurfaceTextureAvailable(texture, width, height);
            } else if (listener != null) {
                listener.onSurfaceTextureSizeChanged(texture, width, height);
            }
        }
    }
}
