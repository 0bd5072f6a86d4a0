// Stand-in for lcodecore's TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), which no registry serves:
// pull-to-refresh around one content view. Pulling the content down while it is at its top moves it and shows
// the header; releasing past the header's height starts a refresh (onRefresh), and finishRefreshing() puts the
// content back.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private final int touchSlop;
    private final float headerHeight;
    private IHeaderView headerView;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private float downY;
    private float offset;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setHeaderView(IHeaderView header) {
        if (headerView != null) {
            removeView(headerView.getView());
        }
        headerView = header;
        View view = header.getView();
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, (int) headerHeight));
        view.setTranslationY(-headerHeight);
    }

    public void setEnableLoadmore(boolean enable) {
        // Stored only: this stub never pulls up or calls onLoadMore, while the real layout starts
        // a load-more when the content is pulled up at its bottom with this enabled.
        this.enableLoadmore = enable;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /** Ends a refresh: the header is hidden and the content goes back to its place. */
    public void finishRefreshing() {
        refreshing = false;
        // Jumps straight back, while the real layout animates the content back up.
        moveTo(0f);
        if (headerView != null) {
            headerView.reset();
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (headerView == null || child != headerView.getView()) {
                return child;
            }
        }
        return null;
    }

    private void moveTo(float y) {
        offset = y;
        View content = content();
        if (content != null) {
            content.setTranslationY(y);
        }
        if (headerView != null) {
            headerView.getView().setTranslationY(y - headerHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                if (ev.getY() - downY > touchSlop && content != null && !content.canScrollVertically(-1)) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float pulled = Math.max(0f, Math.min((event.getY() - downY) / 2f, headerHeight * 2f));
                moveTo(pulled);
                float fraction = pulled / headerHeight;
                if (headerView != null) {
                    headerView.onPullingDown(fraction);
                }
                if (listener != null) {
                    listener.onPullingDown(this, fraction);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset >= headerHeight) {
                    startRefresh();
                } else {
                    moveTo(0f);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startRefresh() {
        refreshing = true;
        moveTo(headerHeight);
        if (headerView != null) {
            headerView.startAnim();
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }
}
