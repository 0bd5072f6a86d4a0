/*
 * Wires the image detail screen's views to its activity. The constructor looks up the required
 * image view and the close and delete buttons in source, and stores the image in the activity's
 * imgContent field. Clicks on both buttons go through debouncing listeners to the activity's
 * single onClickAction handler. unbind undoes this once, detaching the listeners and dropping the
 * references.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StudentAttendanceDetailImageDetailActivity_ViewBinding implements Unbinder {
    private StudentAttendanceDetailImageDetailActivity target;
    private View btnDeleteView;
    private View btnCloseView;

    public StudentAttendanceDetailImageDetailActivity_ViewBinding(final StudentAttendanceDetailImageDetailActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails at once when the id is absent or the view is not an
        // ImageView, and the quoted label names this binding in that error.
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
    }

    @Override
    public void unbind() {
        StudentAttendanceDetailImageDetailActivity studentAttendanceDetailImageDetailActivity = this.target;
        if (studentAttendanceDetailImageDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind call hits the null check above and throws,
        // instead of touching views that were already cleared.
        this.target = null;
        studentAttendanceDetailImageDetailActivity.imgContent = null;
        this.btnCloseView.setOnClickListener(null);
        this.btnCloseView = null;
        this.btnDeleteView.setOnClickListener(null);
        this.btnDeleteView = null;
    }
}
