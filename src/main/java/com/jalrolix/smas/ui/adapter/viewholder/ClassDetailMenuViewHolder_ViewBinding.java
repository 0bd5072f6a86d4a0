/*
 * Assigns the menu tile's icon and label views from the item view and clears them on unbind, which
 * may run only once.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ClassDetailMenuViewHolder_ViewBinding implements Unbinder {
    private ClassDetailMenuViewHolder target;

    public ClassDetailMenuViewHolder_ViewBinding(ClassDetailMenuViewHolder target, View source) {
        this.target = target;

        // Required lookups throw if either id is missing or the view has another type.
        target.mImageMenu = Utils.findRequiredViewAsType(source, R.id.imgMenu, "field 'mImageMenu'", ImageView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'mTvMenu'", TextView.class);
    }

    @Override
    public void unbind() {
        ClassDetailMenuViewHolder target = this.target;
        // Guards against unbinding twice, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageMenu = null;
        target.mTvMenu = null;
    }
}
