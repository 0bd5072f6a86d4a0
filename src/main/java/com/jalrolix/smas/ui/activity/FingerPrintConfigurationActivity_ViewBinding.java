/*
 * Binds FingerPrintConfigurationActivity's title and switch fields and sends clicks on the back
 * image to pressBackButton. unbind is allowed once: it nulls the fields and removes the click
 * listener.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.jalrolix.smasplus.R;

public class FingerPrintConfigurationActivity_ViewBinding implements Unbinder {
    private FingerPrintConfigurationActivity target;

    /**
     * Holds the back image so unbind can remove its click listener.
     */
    private View sourceView;

    public FingerPrintConfigurationActivity_ViewBinding(FingerPrintConfigurationActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
        target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", SwitchButton.class);
        View view = Utils.findRequiredView(source, R.id.imgBack, "method 'pressBackButton'");
        sourceView = view;
        // The debouncing listener drops clicks that follow too closely on a previous one, on top
        // of the activity's own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pressBackButton();
            }
        });
    }

    @Override
    public void unbind() {
        FingerPrintConfigurationActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.switchBtn = null;

        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
