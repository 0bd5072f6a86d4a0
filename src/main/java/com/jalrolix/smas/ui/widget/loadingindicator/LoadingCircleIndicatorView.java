/*
 * Shows a ring of twelve dots and runs a fading highlight around it while its window is visible.
 * On VISIBLE, layoutView sizes the view to a square of side 2 times radius, builds the dots, pins
 * each at top centre, adds them, turns dot i by i times 30 degrees about the ring's middle, then
 * calls start. start runs scheduleFrame every 80 ms through a Handler; each frame sets every dot
 * to alpha 0.5 and lifts the current step's dot and the three behind it. Any other visibility
 * calls stop, which clears running, hides the view and removes the dots.
 */
package com.jalrolix.smas.ui.widget.loadingindicator;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import widget.IndicatorDot;

public class LoadingCircleIndicatorView extends RelativeLayout {

    // Degrees between neighbouring dots
    private static final int ANGLE = 30 * 1;
    /**
     * Replaced by createDots; dot i sits at i times 30 degrees, so twelve dots close 360 degrees.
     */
    public ArrayList<IndicatorDot> dots;
    /**
     * Half the view's side; dot sizes and the rotation pivot are fractions of it.
     */
    public float radius = AppUtils.dpToPixels(50) / 2.0f;
    private int dotCount = 12;
    private final Handler handler = new Handler();
    /**
     * The brightest dot for the next frame, kept in 0 to 11 by advanceFrame.
     */
    private int currentStep;
    private Runnable animationTask;
    /**
     * Cleared by stop so a callback already posted returns without reposting.
     */
    private boolean running;

    public LoadingCircleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    // The dot at the given position followed by the three dots trailing behind it.
    private int[] getFadeIndices(int position) {
        // Returns p, p-1, p-2, p-3 wrapped modulo 12: position 0 gives 0, 11, 10, 9, and any value
        // outside 0 to 10 falls through to the set for 11.
        if (position == 0)
            return buildIndices(0, 11, 10, 9); // step 0
        if (position == 1)
            return buildIndices(1, 0, 11, 10);
        if (position == 2)
            return buildIndices(2, 1, 0, 11);
        if (position == 3)
            return buildIndices(3, 2, 1, 0);
        if (position == 4)
            return buildIndices(4, 3, 2, 1);
        if (position == 5)
            return buildIndices(5, 4, 3, 2);
        if (position == 6)
            return buildIndices(6, 5, 4, 3);
        if (position == 7)
            return buildIndices(7, 6, 5, 4);
        if (position == 8)
            return buildIndices(8, 7, 6, 5);
        if (position == 9)
            return buildIndices(9, 8, 7, 6);
        if (position == 10)
            return buildIndices(10, 9, 8, 7);
        return buildIndices(11, 10, 9, 8); // step 11
    }

    private void fadeDots(int[] indices) {
        float alpha = 1.0f;

        // With four indices the step is 1/8, giving alphas 1.0, 0.875, 0.75 and 0.625, all above
        // the 0.5 that dimAllDots sets.
        for (int idx : indices) {
            dots.get(idx).setAlpha(alpha);
            alpha -= (1.0f / (float) (indices.length * 2));
        }

        invalidate();
    }

    private int[] buildIndices(int first, int second, int third, int fourth) {
        return new int[]{first, second, third, fourth};
    }

    private void layoutView() {
        ViewGroup.LayoutParams p = getLayoutParams();

        int dim = (int) (radius * 2);

        if (p == null) {
            p = new ViewGroup.LayoutParams(dim, dim);
        } else {
            p.height = dim;
            p.width = dim;
        }

        setLayoutParams(p);

        // layoutDots, addDotViews and startRotations read the list createDots builds, so it must
        // come first; start comes last so the first frame finds the dots attached.
        createDots();
        layoutDots();
        addDotViews();
        startRotations();
        start();
    }

    private final static AtomicInteger nextViewId = new AtomicInteger(1);

    public static int generateViewId() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // If another thread moves the counter between get and compareAndSet, the set fails and
            // the loop retries; the value before the increment is returned.
            for (; ; ) {
                final int result = nextViewId.get();
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                if (nextViewId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }

    private void scheduleFrame() {
        if (!running) {
            return;
        }

        dimAllDots();
        advanceFrame();

        // Twelve steps at 80 ms make one lap every 960 ms.
        handler.postDelayed(animationTask, 80);
    }

    private void dimAllDots() {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setAlpha(0.5f);
        }
    }

    private void rotateDot(IndicatorDot view, float toDegrees) {

        // The pivot is in the dot's own pixels: radius/10 is half its width of radius/5, and
        // radius reaches from the parent's top, where the dot sits, to the parent's centre.
        RotateAnimation anim = new RotateAnimation(0f, toDegrees, radius / 10, radius);
        // Zero duration with fillAfter puts the dot at its final angle at once and keeps it there.
        anim.setDuration(0);
        anim.setFillAfter(true);
        view.setAnimation(anim);
        anim.start();
    }

    private void fadeStep(int position) {
        int[] indices = getFadeIndices(position);
        fadeDots(indices);
    }

    private void advanceFrame() {
        if (!running) {
            return;
        }

        fadeStep(currentStep);

        currentStep++;

        if (currentStep > dotCount - 1) {
            currentStep = 0;
        }
    }

    public void addDotViews() {
        for (int i = 0; i < dotCount; i++) {
            addView(dots.get(i));
        }
    }

    public void layoutDots() {

        for (int i = 0; i < dotCount; i++) {
            IndicatorDot dot = dots.get(i);
            dot.setId(generateViewId());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (radius / 5), (int) (radius / 2));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            dot.setLayoutParams(layoutParams);
        }
    }


    public void createDots() {
        dots = new ArrayList<>();
        for (int i = 0; i < dotCount; i++) {
            IndicatorDot indicatorView = new IndicatorDot(getContext(), radius / 10);
            dots.add(indicatorView);
        }
    }

    public void startRotations() {
        int offset = 0;

        for (int i = 0; i < dots.size(); i++) {
            rotateDot(dots.get(i), offset);
            offset += ANGLE;
        }
    }

    public void start() {
        setAlpha(1.0f);
        running = true;
        // Set before the first scheduleFrame call, which posts this runnable.
        animationTask = this::scheduleFrame;
        scheduleFrame();
    }

    public void stop() {
        running = false;
        setAlpha(0f);
        invalidate();

        this.animationTask = null;

        removeAllViews();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Each return to VISIBLE rebuilds the dots and restarts the loop.
        if (visibility == View.VISIBLE) layoutView();
        else stop();
    }
}
