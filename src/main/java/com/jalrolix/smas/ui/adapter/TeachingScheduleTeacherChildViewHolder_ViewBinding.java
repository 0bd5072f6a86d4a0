/*
 * Looks up the teacher child holder's tvContent and imvCheck in the row view by id and stores
 * them, then clears both again on unbind.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TeachingScheduleTeacherChildViewHolder_ViewBinding implements Unbinder {
    private TeachingScheduleTeacherChildViewHolder target;

    public TeachingScheduleTeacherChildViewHolder_ViewBinding(TeachingScheduleTeacherChildViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is of another class.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.imvCheck = Utils.findRequiredViewAsType(source, R.id.imvCheck, "field 'imvCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
        TeachingScheduleTeacherChildViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.imvCheck = null;
    }
}
