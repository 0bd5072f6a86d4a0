/*
 * Binds the NoCheckPermissionsActivity back button and message text to the activity's fields and
 * sends clicks on btnBack and imgBack to goBack. The constructor throws if any id is missing.
 * unbind clears the fields, then removes both listeners, and throws if called twice.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class NoCheckPermissionsActivity_ViewBinding implements Unbinder {
  private NoCheckPermissionsActivity target;

  private View btnBackView;

  private View imgBackView;

  /**
   * imgBack has no activity field, so imgBackView is the only handle unbind can use to remove its
   * listener.
   */
  public NoCheckPermissionsActivity_ViewBinding(final NoCheckPermissionsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'goBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    target.messageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'goBack'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoCheckPermissionsActivity target = this.target;
    // Reached on a second call, because target is nulled right after the first check passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.messageView = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
