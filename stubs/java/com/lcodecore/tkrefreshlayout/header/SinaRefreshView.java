// Stand-in for lcodecore TwinklingRefreshLayout's SinaRefreshView (com.lcodecore.tkrefreshlayout.header), which no
// registry serves: a header with an arrow that turns as the content is pulled and spins while it refreshes.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lcodecore.tkrefreshlayout.IHeaderView;

public class SinaRefreshView extends FrameLayout implements IHeaderView {

    private final ImageView arrow;

    /**
     * Only an arrow here; the real header also shows a text hint beside it for pulling, releasing
     * and refreshing.
     */
    public SinaRefreshView(Context context) {
        super(context);
        arrow = new ImageView(context);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(arrow, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setArrowResource(int resId) {
        arrow.setImageResource(resId);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction) {
        arrow.setRotation(Math.min(fraction, 1f) * 180f);
    }

    @Override
    public void startAnim() {
        RotateAnimation spin = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(800);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        arrow.startAnimation(spin);
    }

    @Override
    public void reset() {
        arrow.clearAnimation();
        arrow.setRotation(0f);
    }
}
