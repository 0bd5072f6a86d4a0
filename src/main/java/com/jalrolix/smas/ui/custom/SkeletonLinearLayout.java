/*
 * LinearLayout that attaches the same alpha animation set to itself when inflated from XML, so it
 * and its children fade together.
 */
package com.jalrolix.smas.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

public class SkeletonLinearLayout extends LinearLayout {
    public SkeletonLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAnimation();
    }

    private void setupAnimation() {
        // Alpha rises from 0 to 1 in the first 1000 ms. After a 1000 ms offset it falls back to 0
        // over another 1000 ms, with the fall set to repeat indefinitely and to keep its end
        // value.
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
        // The set is attached to this view here without an explicit start call.
        this.setAnimation(animation);
    }
}
