// Part of the ethanhua Skeleton stand-in (com.ethanhua.skeleton), which no registry serves: the shimmer of a
// placeholder, drawn as a slow fade in and out.
package com.ethanhua.skeleton;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class ShimmerAnimations {

    private ShimmerAnimations() {
    }

    static void start(View view, int duration) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.4f);
        animation.setDuration(Math.max(duration / 2, 1));
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }
}
