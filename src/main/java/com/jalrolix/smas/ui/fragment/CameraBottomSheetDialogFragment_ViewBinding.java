/*
 * Connects the four buttons of the picture-action sheet to the fragment's single onSelectPaperSize
 * handler. Each listener passes the tapped view along, so the handler can tell the buttons apart
 * by id. No fields on target are set. The four views are kept only so unbind can clear their
 * listeners. A missing id in source makes the constructor throw.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class CameraBottomSheetDialogFragment_ViewBinding implements Unbinder {
    private CameraBottomSheetDialogFragment target;
    /**
     * References kept only for unbind. Clearing target does not reach these views, so their
     * listeners would otherwise stay attached.
     */
    private View takePictureView;
    private View selectPictureView;
    private View cancelView;
    private View viewPictureView;

    public CameraBottomSheetDialogFragment_ViewBinding(final CameraBottomSheetDialogFragment target, View source) {
        this.target = target;

        View view;
        // All four ids route to the same method, so the order of these lookups has no effect on
        // behaviour.
        view = Utils.findRequiredView(source, R.id.btnTakePicture, "method 'onSelectPaperSize'");
        takePictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectPaperSize(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSelectPicture, "method 'onSelectPaperSize'");
        selectPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectPaperSize(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onSelectPaperSize'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectPaperSize(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnViewPicture, "method 'onSelectPaperSize'");
        viewPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectPaperSize(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        takePictureView.setOnClickListener(null);
        takePictureView = null;
        selectPictureView.setOnClickListener(null);
        selectPictureView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        viewPictureView.setOnClickListener(null);
        viewPictureView = null;
    }
}
