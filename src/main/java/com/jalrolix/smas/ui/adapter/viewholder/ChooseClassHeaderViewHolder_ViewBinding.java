/*
 * Fills the header holder's three view fields from a source view and clears them again on unbind,
 * which may run only once per instance.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ChooseClassHeaderViewHolder_ViewBinding implements Unbinder {
    private ChooseClassHeaderViewHolder target;

    public ChooseClassHeaderViewHolder_ViewBinding(ChooseClassHeaderViewHolder target, View source) {
        this.target = target;

        // Optional lookups leave a field null instead of throwing when the id is absent from the
        // layout, so users of textGroup, image or rlGroup must allow for null.
        target.textGroup = Utils.findOptionalViewAsType(source, R.id.text_group, "field 'textGroup'", TextView.class);
        target.image = Utils.findOptionalViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.rlGroup = Utils.findOptionalViewAsType(source, R.id.rlGroup, "field 'rlGroup'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ChooseClassHeaderViewHolder target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textGroup = null;
        target.image = null;
        target.rlGroup = null;
    }
}
