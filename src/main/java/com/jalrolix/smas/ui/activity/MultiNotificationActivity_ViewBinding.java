/*
 * Binds the four view fields of MultiNotificationActivity and routes clicks on the back image to
 * its goBack method, then undoes both in unbind. It implements Unbinder directly, so unbind has no
 * base bindings to chain to.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class MultiNotificationActivity_ViewBinding implements Unbinder {

    private MultiNotificationActivity target;

    /**
     * Kept so unbind can detach the click listener from the back image.
     */
    private View backView;

    public MultiNotificationActivity_ViewBinding(MultiNotificationActivity target, View source) {
        this.target = target;
        View view;

        target.messageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageView'", TextView.class);
        target.tvNotificationOff = Utils.findRequiredViewAsType(source, R.id.tvNotificationOff, "field 'tvNotificationOff'", TextView.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcvMultiNotification, "field 'mRcv'", RecyclerView.class);
        target.llEmptyGroup = Utils.findRequiredViewAsType(source, R.id.llEmptyGroup, "field 'llEmptyGroup'", LinearLayoutCompat.class);

        // The back image is required; a layout without it throws here.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'goBack'");
        backView = view;
        // The debouncing listener ignores extra clicks that arrive in quick succession, so a
        // double tap calls goBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind() {
        MultiNotificationActivity target = this.target;
        if (target == null) {
            // Calling unbind a second time throws.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.messageView = null;
            target.tvNotificationOff = null;
            target.mRcv = null;
            target.llEmptyGroup = null;

            // Detaching the listener drops its reference to the activity.
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
