/*
 * Binds the group label, image and background layout of StudentLessonHeaderViewHolder by id, and
 * releases them in unbind.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StudentLessonHeaderViewHolder_ViewBinding implements Unbinder {
    private StudentLessonHeaderViewHolder target;

    public StudentLessonHeaderViewHolder_ViewBinding(StudentLessonHeaderViewHolder target, View source) {
        this.target = target;

        // The field names differ from the ids (textGroup for text_group), and the quoted text
        // names the field, so errors report textGroup.
        target.textGroup = Utils.findRequiredViewAsType(source, R.id.text_group, "field 'textGroup'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
    }

    /**
     * A second call throws. After the first call, all three holder fields are null.
     */
    @Override
    public void unbind() {
        StudentLessonHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textGroup = null;
        target.image = null;
        target.background = null;
    }
}
