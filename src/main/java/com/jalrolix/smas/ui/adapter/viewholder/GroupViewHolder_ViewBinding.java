/*
 * Butter Knife binding for GroupViewHolder: the constructor looks up the required tvClassName
 * TextView in source and then throws, so it never returns an instance, and unbind throws
 * IllegalStateException on every call.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class GroupViewHolder_ViewBinding implements Unbinder {
  public GroupViewHolder_ViewBinding(GroupViewHolder target, View source) {
    TextView tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    // The holder has no field to take this view.
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
