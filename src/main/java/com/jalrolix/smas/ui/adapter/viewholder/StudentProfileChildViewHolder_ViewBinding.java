/*
 * Binding class for StudentProfileChildViewHolder. It looks up the TextView with id
 * text_field_name in the source view.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StudentProfileChildViewHolder_ViewBinding implements Unbinder {
    public StudentProfileChildViewHolder_ViewBinding(StudentProfileChildViewHolder target, View source) {
        // The lookup fails if source has no view with this id, or if that view is not a TextView.
        TextView textFieldName = Utils.findRequiredViewAsType(source, R.id.text_field_name, "field 'textFieldName'", TextView.class);
        // The holder has no field to receive this view.
        throw null;
    }

    @Override
    public void unbind() {
        // This binding keeps no target, so every unbind call throws.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
