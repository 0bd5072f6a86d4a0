/*
 * Connects ChangePasswordActivity's fields and click handlers to views found by id under a given
 * root. The constructor stores each view in the activity, and unbind reverses that. Each required
 * lookup fails with its descriptive string when the id is missing from the layout, so a layout
 * mismatch shows up at construction. Clickable views are also kept in this object's own fields, so
 * unbind can still remove their listeners after the activity's references are nulled.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it as the marker that bindings are still
   * in place.
   */
  private ChangePasswordActivity target;

  private View btnChangePassView;

  private View imgBackView;

  private View showHideOldPassView;

  private View showHideNewPassView;

  private View showHideConfirmPassView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // The password inputs are looked up as TextView, matching the declared field types in the
    // activity.
    target.edtOldPass = Utils.findRequiredViewAsType(source, R.id.edtOldPass, "field 'edtOldPass'", TextView.class);
    target.edtNewPass = Utils.findRequiredViewAsType(source, R.id.edtNewPass, "field 'edtNewPass'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
    target.edtNewPassConfirm = Utils.findRequiredViewAsType(source, R.id.edtNewPassConfirm, "field 'edtNewPassConfirm'", TextView.class);
    target.oldPassRevealImv = Utils.findRequiredViewAsType(source, R.id.oldPassRevealImv, "field 'oldPassRevealImv'", ImageView.class);
    target.newPassRevealImv = Utils.findRequiredViewAsType(source, R.id.newPassRevealImv, "field 'newPassRevealImv'", ImageView.class);
    target.confirmPassRevealImv = Utils.findRequiredViewAsType(source, R.id.confirmPassRevealImv, "field 'confirmPassRevealImv'", ImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.deleteOldPass = Utils.findRequiredView(source, R.id.deleteOldPass, "field 'deleteOldPass'");
    target.deleteNewPass = Utils.findRequiredView(source, R.id.deleteNewPass, "field 'deleteNewPass'");
    target.deleteNewPassConfirm = Utils.findRequiredView(source, R.id.deleteNewPassConfirm, "field 'deleteNewPassConfirm'");
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    // One lookup serves both the field and the click handler. castView then checks that the found
    // view really is a Button.
    view = Utils.findRequiredView(source, R.id.btnChangePass, "field 'btnChangePass' and method 'btnChangePassClick'");
    target.btnChangePass = Utils.castView(view, R.id.btnChangePass, "field 'btnChangePass'", Button.class);
    btnChangePassView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before it calls
    // doClick. The activity's isFastClick adds its own guard on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnChangePassClick();
      }
    });
    // imgBack has no field in the activity, only a handler, so there is no type cast here.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'pressBackButton'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressBackButton();
      }
    });
    // The three show/hide buttons follow the same pattern: find by id, keep the view, and forward
    // clicks to their handlers.
    view = Utils.findRequiredView(source, R.id.showHideOldPassBtn, "method 'showHideOldPassword'");
    showHideOldPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideOldPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.showHideNewPassBtn, "method 'showHidePassword'");
    showHideNewPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHidePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.showHideConfirmPassBtn, "method 'showHideConfirmPassword'");
    showHideConfirmPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideConfirmPassword();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtOldPass = null;
    target.edtNewPass = null;
    target.tvTitle = null;
    target.edtNewPassConfirm = null;
    target.oldPassRevealImv = null;
    target.newPassRevealImv = null;
    target.confirmPassRevealImv = null;
    target.tvAccount = null;
    target.deleteOldPass = null;
    target.deleteNewPass = null;
    target.deleteNewPassConfirm = null;
    target.parent = null;
    target.btnChangePass = null;

    // Listeners are removed through the views kept in this object, since the activity's fields
    // were just cleared.
    btnChangePassView.setOnClickListener(null);
    btnChangePassView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    showHideOldPassView.setOnClickListener(null);
    showHideOldPassView = null;
    showHideNewPassView.setOnClickListener(null);
    showHideNewPassView = null;
    showHideConfirmPassView.setOnClickListener(null);
    showHideConfirmPassView = null;
  }
}
