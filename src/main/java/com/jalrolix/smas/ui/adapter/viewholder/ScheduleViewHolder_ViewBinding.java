package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

/**
 * Keeps no target, so unbind has no state to clear and always throws.
 */
public class ScheduleViewHolder_ViewBinding implements Unbinder {
  public ScheduleViewHolder_ViewBinding(ScheduleViewHolder target, View source) {
    RelativeLayout card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", RelativeLayout.class);
    // The holder has no field to receive the view, so binding always fails here.
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
