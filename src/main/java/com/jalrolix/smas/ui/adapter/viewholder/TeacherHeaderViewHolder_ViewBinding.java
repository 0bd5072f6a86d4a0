/*
 * Fills and clears the two view fields of TeacherHeaderViewHolder. The constructor resolves
 * text_group and image from the source by id and type, and unbind nulls them. A binding instance
 * can be unbound only once.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TeacherHeaderViewHolder_ViewBinding implements Unbinder {
    private TeacherHeaderViewHolder target;

    public TeacherHeaderViewHolder_ViewBinding(TeacherHeaderViewHolder target, View source) {
        this.target = target;

        target.textGroup = Utils.findRequiredViewAsType(source, R.id.text_group, "field 'textGroup'", TextView.class);
        // The lookup throws if source lacks a view with id image or that view is not an ImageView.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        TeacherHeaderViewHolder target = this.target;
        // After the first unbind the target is null, so a second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textGroup = null;
        target.image = null;
    }
}
