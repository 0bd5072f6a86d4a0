/*
 * After every layout pass, onLayout asks isEllipsized and passes the answer to the listener, if
 * one is set. The answer is sent on every pass, not only when it changes, so the listener can
 * receive the same value repeatedly. Only the last shown line is checked, because that is where an
 * end ellipsis appears when maxLines cuts the text.
 */
package com.jalrolix.smas.ui.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that reports after each layout whether its text was cut off with an ellipsis.
 */
public class EllipsisTextView extends AppCompatTextView {

    private EllipsesListener ellipsesListener;

    public EllipsisTextView(Context context) {
        super(context);
    }

    public EllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsisTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEllipsesListener(EllipsesListener ellipsesListener) {
        this.ellipsesListener = ellipsesListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout, even when nothing changed.
        if (ellipsesListener != null) {
            ellipsesListener.onEllipsesChanged(isEllipsized());
        }
    }

    /**
     * The text is ellipsized when its last shown line has characters cut off.
     */
    private boolean isEllipsized() {
        Layout layout = getLayout();
        // Before the first layout there is no Layout, so the result is false until one exists.
        if (layout == null || layout.getLineCount() == 0) {
            return false;
        }
        // getEllipsisCount gives the number of characters hidden on that line; for example, 12
        // hidden characters means the text is cut.
        return layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
    }

    public interface EllipsesListener {
        void onEllipsesChanged(boolean isEllipses);
    }
}
