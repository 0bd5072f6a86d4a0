/*
 * Unbinder for ContactParentViewHolder that sets no fields. The constructor looks up a TextView
 * with id tvName, keeps it only in a local, and then throws. unbind consists only of throwing
 * IllegalStateException.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ContactParentViewHolder_ViewBinding implements Unbinder {
  public ContactParentViewHolder_ViewBinding(ContactParentViewHolder target, View source) {
    TextView textGroup = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
