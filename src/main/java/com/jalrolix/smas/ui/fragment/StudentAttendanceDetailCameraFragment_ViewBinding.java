/*
 * Binds the camera fragment's frame, shutter button and switch icon by id, and wires the shutter
 * and back buttons to takePhoto and turnBack through debouncing listeners. unbind clears the
 * fields and listeners, and throws if it runs twice.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StudentAttendanceDetailCameraFragment_ViewBinding implements Unbinder {
  private StudentAttendanceDetailCameraFragment target;

  /**
   * Kept so that unbind can detach the listener from the same view it was attached to.
   */
  private View viewTakePhoto;

  private View viewBack;

  public StudentAttendanceDetailCameraFragment_ViewBinding(
      final StudentAttendanceDetailCameraFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks the id, naming the field in the message.
    target.fmLayout = Utils.findRequiredViewAsType(source, R.id.fmLayout, "field 'fmLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnTakePhoto, "field 'btnTakePhoto' and method 'takePhoto'");
    target.btnTakePhoto = Utils.castView(view, R.id.btnTakePhoto, "field 'btnTakePhoto'", Button.class);
    viewTakePhoto = view;
    // The debouncing listener ignores rapid repeat clicks before takePhoto runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    target.ivFrontCamera = Utils.findRequiredViewAsType(source, R.id.ivFrontCamera, "field 'ivFrontCamera'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'turnBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turnBack();
      }
    });
  }

  @Override
  public void unbind() {
    StudentAttendanceDetailCameraFragment target = this.target;
    // A cleared target marks these bindings as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fmLayout = null;
    target.btnTakePhoto = null;
    target.ivFrontCamera = null;

    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

  }
}
