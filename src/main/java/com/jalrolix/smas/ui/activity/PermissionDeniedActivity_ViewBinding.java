/*
 * Binds PermissionDeniedActivity's two text fields and sends clicks on btnBack and imgBack to
 * onClickButton, which takes no view argument. Each click goes through a
 * DebouncingOnClickListener. unbind clears the fields and the listeners, and throws if called a
 * second time.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class PermissionDeniedActivity_ViewBinding implements Unbinder {
  private PermissionDeniedActivity target;

  /**
   * Kept only so unbind can detach the listeners; the activity has no fields for these two views.
   */
  private View viewBtnBack;

  private View viewImgBack;

  /**
   * Lookups are required: a missing or mistyped view throws at once, naming the field or method.
   */
  public PermissionDeniedActivity_ViewBinding(final PermissionDeniedActivity target, View source) {
    this.target = target;

    View view;
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvErrorMessage, "field 'tvError'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClickButton'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClickButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClickButton'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClickButton();
      }
    });
  }

  @Override
  public void unbind() {
    PermissionDeniedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvError = null;
    target.tvMessage = null;

    // Detaching the listeners stops clicks from reaching the released activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
