/*
 * Connects HistorySendMessageTeacherDetailActivity to its layout. The constructor looks up the
 * three bound views by id, stores them in the activity's fields and makes taps on imgBack call
 * pressBackButton; unbind reverses all of this.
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

public class HistorySendMessageTeacherDetailActivity_ViewBinding implements Unbinder {
    private HistorySendMessageTeacherDetailActivity target;

    private View imgBackView;

    public HistorySendMessageTeacherDetailActivity_ViewBinding(final HistorySendMessageTeacherDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from source or the view has another
        // type, naming the field in the message.
        target.messageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageView'", TextView.class);
        target.llEmptyGroup = Utils.findRequiredViewAsType(source, R.id.llEmptyGroup, "field 'llEmptyGroup'", LinearLayoutCompat.class);
        target.rcvHistorySendTeacherMessage = Utils.findRequiredViewAsType(source, R.id.rcvHistorySendTeacherMessage, "field 'rcvHistorySendTeacherMessage'", RecyclerView.class);
        // The back image is kept only so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'pressBackButton'");
        imgBackView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pressBackButton();
            }
        });
    }

    @Override
    public void unbind() {
        HistorySendMessageTeacherDetailActivity target = this.target;
        // target is cleared first, so a second unbind call throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageView = null;
        target.llEmptyGroup = null;
        target.rcvHistorySendTeacherMessage = null;

        // Removing the listener drops the anonymous click handler, which holds a reference to the
        // activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
