/*
 * Looks up each view that NotificationAdapter.NotificationViewHolder needs in the row view, stores
 * it in the holder's fields, and clears those fields again on unbind. All seven lookups are
 * required, so a row layout missing any of these ids fails as soon as the holder is built, not
 * later when onBindViewHolder writes to the view.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class NotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings were already cleared.
   */
  private NotificationAdapter.NotificationViewHolder target;

  public NotificationAdapter$NotificationViewHolder_ViewBinding(NotificationAdapter.NotificationViewHolder target,
          View source) {
    this.target = target;

    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", ViewGroup.class);
    target.vHeader = Utils.findRequiredView(source, R.id.vHeader, "field 'vHeader'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tvScope, "field 'tvScope'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tvCreatedBy, "field 'tvCreatedBy'", TextView.class);
    target.layoutRemove = Utils.findRequiredView(source, R.id.layoutRemove, "field 'layoutRemove'");
  }

  @Override
  public void unbind() {
    NotificationAdapter.NotificationViewHolder target = this.target;
    // Each binding may be unbound only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.vHeader = null;
    target.tvTitle = null;
    target.tvScope = null;
    target.tvDate = null;
    target.tvCreatedBy = null;
    target.layoutRemove = null;
  }
}
