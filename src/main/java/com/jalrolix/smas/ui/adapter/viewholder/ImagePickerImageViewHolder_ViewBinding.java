/*
 * Populates ImagePickerImageViewHolder's seven views from a grid cell layout and clears them on
 * unbind. The root, camera and image layouts are fetched as plain Views because the holder only
 * resizes them or toggles their visibility, while the image views and the index label are
 * type-checked.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ImagePickerImageViewHolder_ViewBinding implements Unbinder {
    private ImagePickerImageViewHolder target;

    /**
     * Every id is required; a missing one, or a wrong view type, throws an exception naming the
     * field during construction.
     */
    public ImagePickerImageViewHolder_ViewBinding(ImagePickerImageViewHolder target, View source) {
        this.target = target;

        target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.imgToggle = Utils.findRequiredViewAsType(source, R.id.imgToggle, "field 'imgToggle'", ImageView.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
        target.imgMarkSelected = Utils.findRequiredViewAsType(source, R.id.imgMarkSelected, "field 'imgMarkSelected'", ImageView.class);
        target.layoutCamera = Utils.findRequiredView(source, R.id.layoutCamera, "field 'layoutCamera'");
        target.layoutImage = Utils.findRequiredView(source, R.id.layoutImage, "field 'layoutImage'");
    }

    @Override
    public void unbind() {
        ImagePickerImageViewHolder target = this.target;
        // target is nulled before the fields, so a second unbind throws rather than repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.img = null;
        target.imgToggle = null;
        target.tvIndex = null;
        target.imgMarkSelected = null;
        target.layoutCamera = null;
        target.layoutImage = null;
    }
}
