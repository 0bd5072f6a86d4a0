/*
 * Fills HomeMenuViewHolder's icon, label and root view from the item view and clears them on
 * unbind; rootView is looked up untyped since the holder only needs a plain View.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class HomeMenuViewHolder_ViewBinding implements Unbinder {
    private HomeMenuViewHolder target;

    /**
     * All three ids must exist in the item layout, otherwise construction throws naming the field.
     */
    public HomeMenuViewHolder_ViewBinding(HomeMenuViewHolder target, View source) {
        this.target = target;

        target.mImageMenu = Utils.findRequiredViewAsType(source, R.id.imgMenu, "field 'mImageMenu'", ImageView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'mTvMenu'", TextView.class);
        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    }

    @Override
    public void unbind() {
        HomeMenuViewHolder target = this.target;
        // Throws on a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageMenu = null;
        target.mTvMenu = null;
        target.rootView = null;
    }
}
