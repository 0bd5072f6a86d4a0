/*
 * Shows live audio as mirrored vertical bars around the view's horizontal center. startVisualizer
 * attaches an android Visualizer to an audio session, and its waveform callback stores the latest
 * bytes and invalidates the view. onDraw then samples density evenly spaced bytes, one per bar.
 * capturing gates drawing: stop only halts drawing, and the Visualizer is released on the next
 * start or on detach.
 */
package com.jalrolix.smas.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

import com.jalrolix.smas.SMASApp;

import app.util.AppUtils;

public class VisualizerView extends View {

    private byte[] waveform;
    private Visualizer visualizer;
    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private float density;
    private int stepWidth;
    private boolean capturing;

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        init();
    }

    private void init() {
        waveform = null;
        // Tablets get 150 bars and other devices 100.
        if(SMASApp.getInstance() != null)
        setDensity(AppUtils.isTablet(SMASApp.getInstance()) ? 150 : 100);
        paint.setStrokeWidth(3f);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#50555C"));
    }

    private void updateSize() {
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    public void stop() {
        capturing = false;
    }

    public void startVisualizer(int audioSession) {
        // Releasing any earlier instance first keeps one Visualizer per view.
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
        capturing = true;
        visualizer = new Visualizer(audioSession);

        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        // Waveform data is captured at half the maximum rate, with the waveform on and FFT off.
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int i) {
                waveform = bytes;
                invalidate();
            }

            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int i) {

            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
            waveform = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (waveform != null && capturing) {

            // The size is read after layout through post, so frames before that draw nothing.
            if (viewHeight <= 0 || viewWidth <= 0) {
                post(() -> updateSize());
            }
            if (viewHeight > 0 && viewWidth > 0) {

                // Each bar gets an equal slot. A width of 1000 at density 100 gives 10 px slots,
                // and 1024 bytes give one sample every 10.24 bytes.
                float spaceWidth = viewWidth / density;
                float waveByte = waveform.length / density;

                // The stroke is the slot minus stepWidth, so 10 - 4 = 6 px bars.
                paint.setStrokeWidth(spaceWidth - stepWidth);

                for (int i = 0; i < density; i++) {
                    // For i=3, ceil(30.72) picks byte 31.
                    int index = (int) Math.ceil(i * waveByte);
                    // Visualizer bytes are unsigned 8-bit samples centred on 128. Read as a Java
                    // byte, silence is -128, which gives amplitude 0.
                    int amplitudes = 128 - Math.abs(waveform[index]);
                    // Integer division comes first: height 200 and amplitude 64 give 6400/128 =
                    // 50, times 0.3 = 15 px each way.
                    int rate = (int) ((amplitudes * (viewHeight / 2)) / 128 * 0.3);
                    int topH = viewHeight / 2 + rate;
                    int bottomH = viewHeight / 2 - rate;

                    float spaceStart = i * spaceWidth + spaceWidth / 2;

                    canvas.drawLine(spaceStart, bottomH, spaceStart, viewHeight / 2f, paint);
                    canvas.drawLine(spaceStart, topH, spaceStart, viewHeight / 2f, paint);
                }
            }
        }
    }

    /**
     * A density above 256 becomes 250 and one of 10 or below becomes 10. Above 180, stepWidth is
     * 1, otherwise 4.
     */
    public void setDensity(float density) {
        this.density = density;
        if (this.density > 256) {
            this.density = 250;
            stepWidth = 1;
        } else if (this.density <= 10) {
            this.density = 10;
        }

        if (this.density > 180) {
            paint.setStrokeWidth(1);
            stepWidth = 1;
        } else {
            stepWidth = 4;
        }
    }
}
