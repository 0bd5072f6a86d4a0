/*
 * Assigns a group row's title and image views and nulls them on unbind.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ClassGroupViewHolder_ViewBinding implements Unbinder {
    private ClassGroupViewHolder target;

    public ClassGroupViewHolder_ViewBinding(ClassGroupViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view is not of the
        // declared type.
        target.textGroup = Utils.findRequiredViewAsType(source, R.id.text_group, "field 'textGroup'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        ClassGroupViewHolder target = this.target;
        // Unbind runs once; a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textGroup = null;
        target.image = null;
    }
}
