/*
 * Looks up the three required views of a class row and assigns them to the holder; unbind nulls
 * them so the holder stops referencing the views.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ClassChildViewHolder_ViewBinding implements Unbinder {
    private ClassChildViewHolder target;

    public ClassChildViewHolder_ViewBinding(ClassChildViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has a
        // different type.
        target.title = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'title'", TextView.class);
        target.imvCheck = Utils.findRequiredViewAsType(source, R.id.imvCheck, "field 'imvCheck'", ImageView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tvTeacherName, "field 'tvTeacherName'", TextView.class);
    }

    @Override
    public void unbind() {
        ClassChildViewHolder target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.imvCheck = null;
        target.tvTeacherName = null;
    }
}
