package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class AdminTeacherListViewHolder_ViewBinding implements Unbinder {

    /**
     * Nothing is ever bound here, so unbinding always reports the bindings as already cleared.
     */
    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }

    public AdminTeacherListViewHolder_ViewBinding(AdminTeacherListViewHolder target, View source) {
        TextView tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        // The holder has no field to receive this view, so binding always fails
        throw null;
    }

}
