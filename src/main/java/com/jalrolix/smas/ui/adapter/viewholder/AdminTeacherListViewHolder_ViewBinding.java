/*
 * Links an AdminTeacherListViewHolder to its item view: the constructor looks up tvName and stores
 * it on the holder, and unbind drops that reference again.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class AdminTeacherListViewHolder_ViewBinding implements Unbinder {
    private AdminTeacherListViewHolder target;

    /**
     * Clears the name view from the holder. A second unbind reports the bindings as already cleared.
     */
    @Override
    public void unbind() {
        AdminTeacherListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvName = null;
    }

    public AdminTeacherListViewHolder_ViewBinding(AdminTeacherListViewHolder target, View source) {
        this.target = target;
        // Fails with an exception naming field 'tvName' if the source has no tvName view or that
        // view is not a TextView.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    }

}
