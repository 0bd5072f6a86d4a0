package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

/**
 * Binds rlLimit and rcvLimit, and makes a click on blurFilter call dismissDialog.
 */
public class NotificationManagementNewsLimitFragment_ViewBinding implements Unbinder {
  private NotificationManagementNewsLimitFragment target;

  private View viewSource;

  public NotificationManagementNewsLimitFragment_ViewBinding(
      final NotificationManagementNewsLimitFragment target, View source) {
    this.target = target;

    View view;
    target.rlLimit = Utils.findRequiredViewAsType(source, R.id.rlLimit, "field 'rlLimit'", RelativeLayout.class);
    target.rcvLimit = Utils.findRequiredViewAsType(source, R.id.rcvLimit, "field 'rcvLimit'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.blurFilter, "method 'dismissDialog'");
    // blurFilter has no field on the fragment, so viewSource keeps it for removing its listener.
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissDialog();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationManagementNewsLimitFragment target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLimit = null;
    target.rcvLimit = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
