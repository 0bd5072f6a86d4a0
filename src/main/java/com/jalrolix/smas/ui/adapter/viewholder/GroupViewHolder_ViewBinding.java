package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.jalrolix.smasplus.R;

public class GroupViewHolder_ViewBinding implements Unbinder {
  /**
   * Looks up R.id.tvClassName under source, but keeps neither the view nor the target.
   */
  public GroupViewHolder_ViewBinding(GroupViewHolder target, View source) {
    TextView tvClassName = ViewFinder.findViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    // The holder has no field to take this view.
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
