/*
 * Connects ImageDetailActivity to its layout. The constructor finds imgContent and gives closeBtn
 * and saveImageBtn click listeners that both pass the clicked view to onClickAction, which
 * branches on its id; unbind clears the field and both listeners.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ImageDetailActivity_ViewBinding implements Unbinder {
    private ImageDetailActivity target;

    private View closeBtnView;
    private View saveImageBtnView;

    public ImageDetailActivity_ViewBinding(final ImageDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws when imgContent is missing from source or is not an ImageView.
        target.imgContent = Utils.findRequiredViewAsType(source, R.id.imgContent, "field 'imgContent'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onClickAction'");
        // Each button view is kept so unbind can remove its listener later.
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on unchanged, since onClickAction tells the two
                // buttons apart only by id.
                target.onClickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.saveImageBtn, "method 'onClickAction'");
        saveImageBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction(v);
            }
        });
    }

    @Override
    public void unbind() {
        ImageDetailActivity target = this.target;
        // The target is cleared before the views, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgContent = null;

        // Both listeners are removed, because each anonymous handler keeps the activity reachable.
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
        saveImageBtnView.setOnClickListener(null);
        saveImageBtnView = null;
    }
}
