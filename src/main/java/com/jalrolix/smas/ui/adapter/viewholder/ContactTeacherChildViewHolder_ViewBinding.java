/*
 * Fills ContactTeacherChildViewHolder's name, message and phone views from the item view by id,
 * and nulls them on unbind. These are the views bind later uses for the text and the two click
 * listeners.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ContactTeacherChildViewHolder_ViewBinding implements Unbinder {
  private ContactTeacherChildViewHolder target;

  public ContactTeacherChildViewHolder_ViewBinding(ContactTeacherChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup raises an exception carrying the quoted field description when the id is missing
    // from source or the view is not of the requested class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.imgMessage, "field 'imgMessage'", ImageView.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.imgPhone, "field 'imgPhone'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactTeacherChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is nulled before the fields, so every unbind after the first throws at the check
    // above.
    this.target = null;

    target.tvName = null;
    target.imgMessage = null;
    target.imgPhone = null;
  }
}
