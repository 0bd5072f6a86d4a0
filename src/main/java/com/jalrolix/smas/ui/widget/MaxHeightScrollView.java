/*
 * Scroll view whose height is capped at maxHeight pixels, read from a styleable dimension
 * attribute or passed to setMaxHeight. While the cap is positive, onMeasure replaces the height
 * spec with an AT_MOST spec of that cap; at zero, measuring is left unchanged.
 */
package com.jalrolix.smas.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import app.res.StyleableAttrs;

public class MaxHeightScrollView extends NestedScrollView {
    private int maxHeight = 0;

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are not read in the layout editor, so maxHeight stays 0 there and no cap
        // applies.
        if (!isInEditMode()) {
            readAttributes(context, attrs);
        }
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray a = context.obtainStyledAttributes(attributeSet, StyleableAttrs.ATTRS_7F04022C_1);
            maxHeight = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (maxHeight > 0) {
            // With AT_MOST, content may be shorter than the cap. With a 400 px cap, 250 px of
            // content measures 250, while 900 px measures 400 and scrolls. The parent's own height
            // spec is discarded.
            int hSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, hSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // requestLayout makes the next measure pass use the new cap, and a value of 0 or less
        // removes it.
        requestLayout();
    }
}
