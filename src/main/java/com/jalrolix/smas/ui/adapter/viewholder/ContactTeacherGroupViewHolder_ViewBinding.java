/*
 * Binds ContactTeacherGroupViewHolder's title text and image from the item view by id, and nulls
 * both on unbind. unbind is allowed once, since it releases the target reference before clearing
 * fields.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ContactTeacherGroupViewHolder_ViewBinding implements Unbinder {
  private ContactTeacherGroupViewHolder target;

  public ContactTeacherGroupViewHolder_ViewBinding(ContactTeacherGroupViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, raises an exception whose message includes the
    // quoted field description.
    target.textGroup = Utils.findRequiredViewAsType(source, R.id.text_group, "field 'textGroup'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactTeacherGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textGroup = null;
    target.image = null;
  }
}
