/*
 * FrameLayout subclass whose one protected constructor hands a null Context to FrameLayout.
 */
package com.jalrolix.smas.ui.custom.smastimeline;

import android.widget.FrameLayout;

public class CustomTimeLine extends FrameLayout {
    protected CustomTimeLine() {
        super(null);
    }
}
