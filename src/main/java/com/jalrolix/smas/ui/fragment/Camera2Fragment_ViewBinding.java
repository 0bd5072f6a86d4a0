/*
 * Connects a Camera2Fragment to the views in its layout and routes four button clicks to fragment
 * methods, then undoes both in unbind. The constructor looks up each view by id in source, casts
 * it and stores it on target. For the four clickable buttons it also keeps the view in a private
 * field so unbind can later clear that view's click listener. The binding can be cleared only
 * once, because unbind nulls target first and throws if it is already null.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.AutoFitTextureView;
import com.jalrolix.smasplus.R;

public class Camera2Fragment_ViewBinding implements Unbinder {
    private Camera2Fragment target;
    /**
     * These four views are kept here, apart from target's fields, only so unbind can remove their
     * click listeners after those fields are nulled.
     */
    private View takePhotoView;
    private View backView;
    private View okieView;
    private View flashView;

    public Camera2Fragment_ViewBinding(final Camera2Fragment target, View source) {
        this.target = target;

        View view;
        target.mTextureView = Utils.findRequiredViewAsType(source, R.id.aftvPicture, "field 'mTextureView'", AutoFitTextureView.class);

        // The view is looked up once and used for both the field and the click handler.
        // ButterKnife puts the description string into the exception it throws when the id is not
        // in source.
        view = Utils.findRequiredView(source, R.id.btnTakePhoto, "field 'btnTakePhoto' and method 'takePhoto'");
        target.btnTakePhoto = Utils.castView(view, R.id.btnTakePhoto, "field 'btnTakePhoto'", Button.class);
        takePhotoView = view;
        // ButterKnife's debouncing listener drops a tap that arrives while a previous bound click
        // is still being handled, so a quick double tap does not call takePhoto twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takePhoto();
            }
        });
        target.ivFrontCamera = Utils.findRequiredViewAsType(source, R.id.ivFrontCamera, "field 'ivFrontCamera'", ImageView.class);
        target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'turnBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.turnBack();
            }
        });

        view = Utils.findRequiredView(source, R.id.btnOkie, "field 'btnOkie' and method 'goBack'");
        target.btnOkie = Utils.castView(view, R.id.btnOkie, "field 'btnOkie'", Button.class);
        okieView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });

        view = Utils.findRequiredView(source, R.id.btnFlash, "field 'btnFlash' and method 'turnOnFlash'");
        target.btnFlash = Utils.castView(view, R.id.btnFlash, "field 'btnFlash'", ImageButton.class);
        flashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.turnOnFlash();
            }
        });

    }

    @Override
    public void unbind() {
        Camera2Fragment target = this.target;
        // The check runs before anything is cleared, so a second unbind fails here instead of
        // dereferencing the views nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTextureView = null;
        target.btnTakePhoto = null;
        target.ivFrontCamera = null;
        target.ivPreview = null;
        target.btnBack = null;
        target.btnOkie = null;
        target.btnFlash = null;

        // Listeners are removed through the kept views rather than target's fields, because those
        // fields were set to null just above.
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        backView.setOnClickListener(null);
        backView = null;
        okieView.setOnClickListener(null);
        okieView = null;
        flashView.setOnClickListener(null);
        flashView = null;
    }
}
