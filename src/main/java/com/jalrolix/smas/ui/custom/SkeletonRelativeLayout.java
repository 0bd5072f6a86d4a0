/*
 * RelativeLayout that attaches the same alpha animation set to itself when inflated from XML, so
 * it and its children fade together.
 */
package com.jalrolix.smas.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

public class SkeletonRelativeLayout extends RelativeLayout {
    public SkeletonRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAnimation();
    }

    private void setupAnimation() {
        // The fade-in spans 0 to 1000 ms. The fade-out begins at 1000 ms, lasts 1000 ms, is set to
        // repeat without end, and through fillAfter holds alpha 0 when it finishes.
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f );
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(1000);
        AlphaAnimation fadeOut = new AlphaAnimation( 1.0f , 0.0f );
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setStartOffset(1000);
        fadeOut.setDuration(1000);
        fadeOut.setFillAfter(true);
        fadeOut.setRepeatCount(Animation.INFINITE);
        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(fadeIn);
        animation.addAnimation(fadeOut);
        // The set is only attached here; nothing in this class starts it explicitly.
        this.setAnimation(animation);
    }
}
