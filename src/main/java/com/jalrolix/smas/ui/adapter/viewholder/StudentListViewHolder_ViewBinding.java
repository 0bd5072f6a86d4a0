/*
 * Fills and later clears the view fields of StudentListViewHolder. The constructor looks up each
 * view in the source by id and expected type and stores it on the target. unbind nulls the same
 * fields and drops the target, so it can succeed only once per binding.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentListViewHolder_ViewBinding implements Unbinder {
    private StudentListViewHolder target;

    /**
     * Each lookup fails with an error naming the field when the id is absent from source or the
     * view is not of the requested type.
     */
    public StudentListViewHolder_ViewBinding(StudentListViewHolder target, View source) {
        this.target = target;

        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
        target.tvStudentStatus = Utils.findRequiredViewAsType(source, R.id.tvStudentStatus, "field 'tvStudentStatus'", TextView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        StudentListViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStudentName = null;
        target.tvStudentStatus = null;
        target.imgAvatar = null;
    }
}
