/*
 * Fills and clears the two view fields of TeacherChildViewHolder. The constructor resolves
 * tvContent and imvCheck from the source by id and type, and unbind nulls them. unbind may be
 * called only once.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TeacherChildViewHolder_ViewBinding implements Unbinder {
    private TeacherChildViewHolder target;

    /**
     * Each lookup throws with a message naming the field when the id is missing from source or the
     * view has a different type.
     */
    public TeacherChildViewHolder_ViewBinding(TeacherChildViewHolder target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.imvCheck = Utils.findRequiredViewAsType(source, R.id.imvCheck, "field 'imvCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
        TeacherChildViewHolder target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.imvCheck = null;
    }
}
