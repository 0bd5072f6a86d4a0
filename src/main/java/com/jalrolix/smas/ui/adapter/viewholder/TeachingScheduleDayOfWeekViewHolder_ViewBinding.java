/*
 * Looks up four views of a TeachingScheduleDayOfWeekViewHolder's item layout by id, stores them in
 * its fields, and clears those fields again on unbind. Every lookup is required: a missing id, or
 * a view that is not a TextView for the three text fields, makes the constructor throw.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TeachingScheduleDayOfWeekViewHolder_ViewBinding implements Unbinder {
  private TeachingScheduleDayOfWeekViewHolder target;

  public TeachingScheduleDayOfWeekViewHolder_ViewBinding(
      TeachingScheduleDayOfWeekViewHolder target, View source) {
    this.target = target;

    target.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvDayOfWeek = Utils.findRequiredViewAsType(source, R.id.tvDayOfWeek, "field 'tvDayOfWeek'", TextView.class);
    target.tvScheduledCount = Utils.findRequiredViewAsType(source, R.id.tvScheduledCount, "field 'tvScheduledCount'", TextView.class);
  }

  @Override
  public void unbind() {
    TeachingScheduleDayOfWeekViewHolder target = this.target;
    // The target reference is nulled before the fields, so a second unbind call fails here instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.tvDate = null;
    target.tvDayOfWeek = null;
    target.tvScheduledCount = null;
  }
}
