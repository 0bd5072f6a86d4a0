/*
 * ConstraintLayout that attaches an alpha animation set to itself when inflated from XML, so it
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

import androidx.constraintlayout.widget.ConstraintLayout;

public class SkeletonConstraintLayout extends ConstraintLayout {
    public SkeletonConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAnimation();
    }

    private void setupAnimation() {
        // The fade-in goes from 0 to 1 over the first 1000 ms. The fade-out waits 1000 ms, then
        // goes from 1 to 0 over the next 1000 ms; it is set to repeat without end and, through
        // fillAfter, keeps its final alpha.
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
        // The set is only attached to this view here and is not started explicitly.
        this.setAnimation(animation);
    }
}
