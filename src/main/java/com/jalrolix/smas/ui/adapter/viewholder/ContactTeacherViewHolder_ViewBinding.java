/*
 * Butter Knife binding for ContactTeacherViewHolder: the constructor checks that source holds a
 * tvName TextView and then throws, so no binding is ever returned, and unbind always throws
 * IllegalStateException.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ContactTeacherViewHolder_ViewBinding implements Unbinder {
  public ContactTeacherViewHolder_ViewBinding(ContactTeacherViewHolder target, View source) {
    // The lookup throws first, naming mTvName, if the id is absent or the view is not a TextView.
    TextView tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    // The holder has no field to take this view.
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
