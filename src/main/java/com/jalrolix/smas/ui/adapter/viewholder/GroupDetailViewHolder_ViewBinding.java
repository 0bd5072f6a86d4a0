/*
 * Butter Knife binding that assigns mTvName and tvGroupName from source and clears both on unbind.
 * Either lookup throws IllegalStateException naming the field if its id is absent or the view is
 * not a TextView, and clearing target makes a repeated unbind throw.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class GroupDetailViewHolder_ViewBinding implements Unbinder {
  private GroupDetailViewHolder target;

  public GroupDetailViewHolder_ViewBinding(GroupDetailViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.tvGroupName = null;
  }
}
