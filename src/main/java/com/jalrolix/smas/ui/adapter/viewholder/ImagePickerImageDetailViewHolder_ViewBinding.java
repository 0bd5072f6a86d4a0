/*
 * Finds the image and selection-mark views of a picker detail item and stores them in the holder;
 * unbind releases both and throws if called twice.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ImagePickerImageDetailViewHolder_ViewBinding implements Unbinder {
    private ImagePickerImageDetailViewHolder target;

    /**
     * Both ids must exist and be ImageViews, else construction throws naming the field.
     */
    public ImagePickerImageDetailViewHolder_ViewBinding(ImagePickerImageDetailViewHolder target, View source) {
        this.target = target;

        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.imgMarkSelected = Utils.findRequiredViewAsType(source, R.id.imgMarkSelected, "field 'imgMarkSelected'", ImageView.class);
    }

    @Override
    public void unbind() {
        ImagePickerImageDetailViewHolder target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.imgMarkSelected = null;
    }
}
