/*
 * Binds the selection dialog's layout to an EvaluationDetailSelectionEditDialogFragment. It fills
 * the title and flow-layout fields and routes the done and close views to onImageDoneClick() and
 * exit() through debouncing click listeners. The choice buttons are not wired here, because the
 * fragment attaches its own listener to them as it creates them. unbind() clears the two fields
 * and both listeners.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.jalrolix.smasplus.R;

public class EvaluationDetailSelectionEditDialogFragment_ViewBinding implements Unbinder {
    private EvaluationDetailSelectionEditDialogFragment target;

    /**
     * Kept only so unbind() can remove this view's listener.
     */
    private View imageDone;

    private View imageClose;

    public EvaluationDetailSelectionEditDialogFragment_ViewBinding(
            final EvaluationDetailSelectionEditDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mTextTitle = Utils
                .findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mLayoutContent =
                Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.image_done, "method 'onImageDoneClick'");
        imageDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageDoneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_close, "method 'exit'");
        imageClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exit();
            }
        });
    }

    @Override
    public void unbind() {
        // The target field is set to null before anything else, so a repeated unbind() throws
        // IllegalStateException.
        EvaluationDetailSelectionEditDialogFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextTitle = null;
        target.mLayoutContent = null;

        this.imageDone.setOnClickListener(null);
        this.imageDone = null;
        this.imageClose.setOnClickListener(null);
        this.imageClose = null;
    }
}
