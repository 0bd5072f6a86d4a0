package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c1.b_2;
import c1.c_2;

import com.jalrolix.smasplus.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View btnChangePassView;

  private View imgBackView;

  private View showHideOldPassView;

  private View showHideNewPassView;

  private View showHideConfirmPassView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.edtOldPass = c_2.e(source, R.id.edtOldPass, "field 'edtOldPass'", TextView.class);
    target.edtNewPass = c_2.e(source, R.id.edtNewPass, "field 'edtNewPass'", TextView.class);
    target.tvTitle = c_2.e(source, R.id.messageView, "field 'tvTitle'", TextView.class);
    target.edtNewPassConfirm = c_2.e(source, R.id.edtNewPassConfirm, "field 'edtNewPassConfirm'", TextView.class);
    target.oldPassRevealImv = c_2.e(source, R.id.oldPassRevealImv, "field 'oldPassRevealImv'", ImageView.class);
    target.newPassRevealImv = c_2.e(source, R.id.newPassRevealImv, "field 'newPassRevealImv'", ImageView.class);
    target.confirmPassRevealImv = c_2.e(source, R.id.confirmPassRevealImv, "field 'confirmPassRevealImv'", ImageView.class);
    target.tvAccount = c_2.e(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.deleteOldPass = c_2.d(source, R.id.deleteOldPass, "field 'deleteOldPass'");
    target.deleteNewPass = c_2.d(source, R.id.deleteNewPass, "field 'deleteNewPass'");
    target.deleteNewPassConfirm = c_2.d(source, R.id.deleteNewPassConfirm, "field 'deleteNewPassConfirm'");
    target.parent = c_2.d(source, R.id.parent, "field 'parent'");
    view = c_2.d(source, R.id.btnChangePass, "field 'btnChangePass' and method 'btnChangePassClick'");
    target.btnChangePass = c_2.b(view, R.id.btnChangePass, "field 'btnChangePass'", Button.class);
    btnChangePassView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.btnChangePassClick();
      }
    });
    view = c_2.d(source, R.id.imgBack, "method 'pressBackButton'");
    imgBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.pressBackButton();
      }
    });
    view = c_2.d(source, R.id.showHideOldPassBtn, "method 'showHideOldPassword'");
    showHideOldPassView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.showHideOldPassword();
      }
    });
    view = c_2.d(source, R.id.showHideNewPassBtn, "method 'showHidePassword'");
    showHideNewPassView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.showHidePassword();
      }
    });
    view = c_2.d(source, R.id.showHideConfirmPassBtn, "method 'showHideConfirmPassword'");
    showHideConfirmPassView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.showHideConfirmPassword();
      }
    });
  }

  @Override
  public void a() {
    ChangePasswordActivity target = this.target;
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
