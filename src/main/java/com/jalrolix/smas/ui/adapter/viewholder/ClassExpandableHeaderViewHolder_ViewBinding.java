/*
 * Assigns the header's title and image views from the source view and nulls them on unbind, which
 * may run only once per instance.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ClassExpandableHeaderViewHolder_ViewBinding implements Unbinder {
    private ClassExpandableHeaderViewHolder target;

    public ClassExpandableHeaderViewHolder_ViewBinding(ClassExpandableHeaderViewHolder target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing or the view is of another type.
        target.textGroup = Utils.findRequiredViewAsType(source, R.id.text_group, "field 'textGroup'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        ClassExpandableHeaderViewHolder target = this.target;
        // A second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textGroup = null;
        target.image = null;
    }
}
