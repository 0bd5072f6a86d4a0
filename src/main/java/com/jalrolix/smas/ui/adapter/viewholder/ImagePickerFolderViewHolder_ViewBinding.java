/*
 * Wires ImagePickerFolderViewHolder to its row layout: the root layout, folder name, image count
 * and preview views are found by id and stored in the holder's package-private fields, which this
 * class can assign because it shares the package.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ImagePickerFolderViewHolder_ViewBinding implements Unbinder {
    private ImagePickerFolderViewHolder target;

    public ImagePickerFolderViewHolder_ViewBinding(ImagePickerFolderViewHolder target, View source) {
        this.target = target;

        // rootLayout is fetched as a plain View since only its background is changed; the other
        // three are type-checked.
        target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
        target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tvFolderName, "field 'tvFolderName'", TextView.class);
        target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tvImageCount, "field 'tvImageCount'", TextView.class);
        target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    }

    @Override
    public void unbind() {
        ImagePickerFolderViewHolder target = this.target;
        // Repeat unbind calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.tvFolderName = null;
        target.tvImageCount = null;
        target.imgPreview = null;
    }
}
