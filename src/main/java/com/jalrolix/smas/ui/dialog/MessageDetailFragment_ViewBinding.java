/*
 * Binds MessageDetailFragment. The constructor stores btnCancel into btnClose and gives blurFilter
 * a debounced listener that calls dismissDialog. It keeps that view so that unbind can later clear
 * its listener.
 */
package com.jalrolix.smas.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class MessageDetailFragment_ViewBinding implements Unbinder {
    private MessageDetailFragment target;

    private View blurFilterView;

    public MessageDetailFragment_ViewBinding(final MessageDetailFragment target, View source) {
        this.target = target;

        View view;
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnClose'", TextView.class);
        // findRequiredView throws, quoting this description, if blurFilter is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.blurFilter, "method 'dismissDialog'");
        blurFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismissDialog();
            }
        });
    }


    @Override
    public void unbind() {
        MessageDetailFragment target = this.target;
        // Clearing target first makes a second unbind throw before any view is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnClose = null;

        blurFilterView.setOnClickListener(null);
        blurFilterView = null;
    }
}
