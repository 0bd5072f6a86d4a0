/*
 * Looks up the four views of StudentAttendanceViewHolder in the row root and stores them in its
 * public fields. unbind clears them again and may run only once.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StudentAttendanceViewHolder_ViewBinding implements Unbinder {
    private StudentAttendanceViewHolder target;

    public StudentAttendanceViewHolder_ViewBinding(StudentAttendanceViewHolder target, View source) {
        this.target = target;

        // The icon and both labels are type-checked, while btnAttendance is taken as any View. A
        // missing id throws in each case.
        target.imgAttendance = Utils.findRequiredViewAsType(source, R.id.imgAttendance, "field 'imgAttendance'", ImageView.class);
        target.tvAttendance = Utils.findRequiredViewAsType(source, R.id.tvAttendance, "field 'tvAttendance'", TextView.class);
        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
        target.btnAttendance = Utils.findRequiredView(source, R.id.btnAttendance, "field 'btnAttendance'");
    }

    /**
     * Throws IllegalStateException if the binding was already released. Otherwise it nulls all
     * four fields.
     */
    @Override
    public void unbind() {
        StudentAttendanceViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAttendance = null;
        target.tvAttendance = null;
        target.tvStudentName = null;
        target.btnAttendance = null;
    }
}
