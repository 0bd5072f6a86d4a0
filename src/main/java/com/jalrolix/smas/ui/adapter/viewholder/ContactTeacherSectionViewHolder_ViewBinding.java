/*
 * Butter Knife binding for ContactTeacherSectionViewHolder: the constructor looks up the required
 * tvName TextView and then throws, so it never returns an instance, and unbind throws
 * IllegalStateException on every call.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ContactTeacherSectionViewHolder_ViewBinding implements Unbinder {
  public ContactTeacherSectionViewHolder_ViewBinding(ContactTeacherSectionViewHolder target,
      View source) {
    // Fails with an IllegalStateException naming mTvName if source has no tvName view or that view
    // is not a TextView.
    TextView tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    // The holder has no field to take this view.
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
