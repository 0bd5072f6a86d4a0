/*
 * Binds the information activity's title field and routes taps on imgBack to its onClick through a
 * debouncing listener; unbind reverses both and may run only once.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TeachingScheduleLecturesInformationActivity_ViewBinding implements Unbinder {
  private TeachingScheduleLecturesInformationActivity target;

  private View viewBack;

  public TeachingScheduleLecturesInformationActivity_ViewBinding(
      TeachingScheduleLecturesInformationActivity target, View source) {
    this.target = target;

    target.tvTittleName = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTittleName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    // Held here because imgBack has no activity field, yet unbind must still remove its listener.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeachingScheduleLecturesInformationActivity target = this.target;
    // target is set to null by the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTittleName = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
