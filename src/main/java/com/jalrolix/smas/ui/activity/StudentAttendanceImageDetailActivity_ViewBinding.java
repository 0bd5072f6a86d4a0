/*
 * Wires the re-capture image screen to StudentAttendanceImageDetailActivity. The constructor finds
 * the required image view and the close, delete and re-capture buttons, and stores the image in
 * the activity's imgContent field. Clicks on all three buttons go to onClickAction, which tells
 * them apart by view id. unbind clears each listener and reference once.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StudentAttendanceImageDetailActivity_ViewBinding implements Unbinder {
    private StudentAttendanceImageDetailActivity target;
    private View btnDeleteView;
    private View btnReCaptureView;
    private View btnCloseView;

    public StudentAttendanceImageDetailActivity_ViewBinding(final StudentAttendanceImageDetailActivity target, View source) {
        this.target = target;
        // Throws if imgContent is missing from the layout or is not an ImageView.
        target.imgContent = Utils.findRequiredViewAsType(source, R.id.imgContent, "field 'imgContent'", ImageView.class);
        this.btnCloseView = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickAction'");
        this.btnCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        this.btnDeleteView = Utils.findRequiredView(source, R.id.btnDelete, "method 'onClickAction'");
        this.btnDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
        // Re-capture gets its own debouncing listener like the other two; onClickAction maps its
        // id to startCapture.
        this.btnReCaptureView = Utils.findRequiredView(source, R.id.btnReCapture, "method 'onClickAction'");
        this.btnReCaptureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
    }

    @Override
    public void unbind() {
        StudentAttendanceImageDetailActivity studentAttendanceImageDetailActivity = this.target;
        if (studentAttendanceImageDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the rest makes any repeat unbind throw at the check above.
        this.target = null;
        studentAttendanceImageDetailActivity.imgContent = null;
        this.btnCloseView.setOnClickListener(null);
        this.btnCloseView = null;
        this.btnDeleteView.setOnClickListener(null);
        this.btnDeleteView = null;
        this.btnReCaptureView.setOnClickListener(null);
        this.btnReCaptureView = null;
    }
}
