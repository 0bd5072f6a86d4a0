/*
 * Binding class for TeacherScheduleViewHolder. It looks up the TextView with id tvSubject in the
 * source view.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TeacherScheduleViewHolder_ViewBinding implements Unbinder {
    public TeacherScheduleViewHolder_ViewBinding(TeacherScheduleViewHolder target, View source) {
        // Fails when source holds no TextView with id tvSubject.
        TextView tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
        // The holder has no field to receive this view.
        throw null;
    }

    @Override
    public void unbind() {
        // No target is stored here, so every unbind call throws.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
