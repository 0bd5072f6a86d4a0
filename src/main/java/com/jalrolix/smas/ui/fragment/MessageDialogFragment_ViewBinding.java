/*
 * Binds MessageDialogFragment's mImageClose field to the image_close view, throwing if the layout
 * lacks it. unbind clears the field and throws if called twice.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class MessageDialogFragment_ViewBinding implements Unbinder {
  private MessageDialogFragment target;

  public MessageDialogFragment_ViewBinding(MessageDialogFragment target, View source) {
    this.target = target;

    // Also fails with a named message if the view is not an ImageView.
    target.mImageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'mImageClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageClose = null;
  }
}
