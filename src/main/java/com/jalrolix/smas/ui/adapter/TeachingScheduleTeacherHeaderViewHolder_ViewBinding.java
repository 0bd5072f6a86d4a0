/*
 * Finds a teacher header holder's textGroup and image views in its row by id and stores them, then
 * clears both on unbind.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TeachingScheduleTeacherHeaderViewHolder_ViewBinding implements Unbinder {
    private TeachingScheduleTeacherHeaderViewHolder target;

    public TeachingScheduleTeacherHeaderViewHolder_ViewBinding(TeachingScheduleTeacherHeaderViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another class makes this throw when the holder is created.
        target.textGroup = Utils.findRequiredViewAsType(source, R.id.text_group, "field 'textGroup'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        TeachingScheduleTeacherHeaderViewHolder target = this.target;
        // Unbind may run once; a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textGroup = null;
        target.image = null;
    }
}
