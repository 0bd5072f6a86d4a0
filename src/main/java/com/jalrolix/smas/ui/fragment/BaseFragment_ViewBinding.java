/*
 * Binds BaseFragment's four header views and routes clicks on the back icon to backPressed,
 * undoing both on unbind.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  /**
   * Kept so that unbind can remove the click listener from the back icon.
   */
  private View view;

  public BaseFragment_ViewBinding(final BaseFragment target, View source) {
    this.target = target;

    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'mMessageView'", TextView.class);
    target.mLnTopBar = Utils.findRequiredViewAsType(source, R.id.lnTopBar, "field 'mLnTopBar'", ViewGroup.class);

    view = Utils.findRequiredView(source, R.id.imgBack, "field 'mImgBack' and method 'backPressed'");
    target.mImgBack = Utils.castView(view, R.id.imgBack, "field 'mImgBack'", ImageView.class);

    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls backPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed();
      }
    });

    target.mImgExt = Utils.findRequiredViewAsType(source, R.id.imgExt, "field 'mImgExt'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageView = null;
    target.mLnTopBar = null;
    target.mImgBack = null;
    target.mImgExt = null;

    view.setOnClickListener(null);
    view = null;
  }
}
