/*
 * Binds the camera attendance fragment's texture view, two image views and two buttons from the
 * source view by id. It routes the buttons' clicks to the fragment's takePhoto and turnBack
 * through debouncing listeners. The two clickable views are kept here, so unbind can detach their
 * listeners as well as null the fragment's fields.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.AutoFitTextureView;
import com.jalrolix.smasplus.R;

public class StudentAttendanceDetailCamera2Fragment_ViewBinding implements Unbinder {
    private StudentAttendanceDetailCamera2Fragment target;

    /**
     * Kept only so unbind can remove the click listeners; the fragment's own fields are nulled
     * separately.
     */
    private View takePhotoView;
    private View backView;

    public StudentAttendanceDetailCamera2Fragment_ViewBinding(final StudentAttendanceDetailCamera2Fragment target, View source) {
        this.target = target;

        target.mTextureView = Utils.findRequiredViewAsType(source, R.id.aftvPicture, "field 'mTextureView'", AutoFitTextureView.class);
        View view;
        // The view is looked up once and then cast. The same object is both stored in the field
        // and given the click listener.
        view = Utils.findRequiredView(source, R.id.btnTakePhoto, "field 'btnTakePhoto' and method 'takePhoto'");
        target.btnTakePhoto = Utils.castView(view, R.id.btnTakePhoto, "field 'btnTakePhoto'", Button.class);
        takePhotoView = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double tap does not call
        // takePhoto twice.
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
    }

    @Override
    public void unbind() {
        StudentAttendanceDetailCamera2Fragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextureView = null;
        target.btnTakePhoto = null;
        target.ivFrontCamera = null;
        target.ivPreview = null;
        target.btnBack = null;

        // Removing the listeners drops their references to the fragment, which the anonymous
        // listeners hold through the captured target.
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
