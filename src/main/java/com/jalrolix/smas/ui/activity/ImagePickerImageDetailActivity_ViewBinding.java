/*
 * Connects ImagePickerImageDetailActivity to its layout. The constructor finds imgPreview and
 * rcvImage and makes taps on layoutBack call back(); unbind clears both fields and the listener.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ImagePickerImageDetailActivity_ViewBinding implements Unbinder {
    private ImagePickerImageDetailActivity target;

    private View layoutBackView;

    public ImagePickerImageDetailActivity_ViewBinding(final ImagePickerImageDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the view is missing from source or has another type.
        target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
        target.rcvImage = Utils.findRequiredViewAsType(source, R.id.rcvImage, "field 'rcvImage'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.layoutBack, "method 'back'");
        layoutBackView = view;
        // Debouncing drops repeat taps that arrive before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        ImagePickerImageDetailActivity target = this.target;
        // A second unbind call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPreview = null;
        target.rcvImage = null;

        layoutBackView.setOnClickListener(null);
        layoutBackView = null;
    }
}
