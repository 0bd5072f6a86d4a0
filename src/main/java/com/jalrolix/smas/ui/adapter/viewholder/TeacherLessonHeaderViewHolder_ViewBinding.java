/*
 * Fills and clears the three view fields of TeacherLessonHeaderViewHolder. The constructor
 * resolves text_group, image and background by id and expected type, and unbind nulls them again.
 * unbind works once per binding.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TeacherLessonHeaderViewHolder_ViewBinding implements Unbinder {
    private TeacherLessonHeaderViewHolder target;

    /**
     * The target is stored first. A failing lookup leaves the fields bound before it in place.
     */
    public TeacherLessonHeaderViewHolder_ViewBinding(TeacherLessonHeaderViewHolder target, View source) {
        this.target = target;

        target.textGroup = Utils.findRequiredViewAsType(source, R.id.text_group, "field 'textGroup'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TeacherLessonHeaderViewHolder target = this.target;
        // A second unbind sees the null target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textGroup = null;
        target.image = null;
        target.background = null;
    }
}
