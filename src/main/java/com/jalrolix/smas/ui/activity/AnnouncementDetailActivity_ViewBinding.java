/*
 * Binds messageView of AnnouncementDetailActivity and sends taps on imgBack to its back(). unbind
 * clears the field and the listener once, and throws if it is called again.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class AnnouncementDetailActivity_ViewBinding implements Unbinder {
  private AnnouncementDetailActivity target;

  private View backButtonView;

  public AnnouncementDetailActivity_ViewBinding(final AnnouncementDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.messageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageView'", TextView.class);
    // imgBack has no field on the target, only a click handler, so just the listener reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    AnnouncementDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;

    // Detaching the listener drops the anonymous class that still holds the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
