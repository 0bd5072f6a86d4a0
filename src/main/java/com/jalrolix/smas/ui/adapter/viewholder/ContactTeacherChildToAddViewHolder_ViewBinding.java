/*
 * Binds ContactTeacherChildToAddViewHolder's name and check views from the item view by id, and
 * nulls both on unbind. The binder keeps the holder reference until that single allowed unbind.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ContactTeacherChildToAddViewHolder_ViewBinding implements Unbinder {
  private ContactTeacherChildToAddViewHolder target;

  public ContactTeacherChildToAddViewHolder_ViewBinding(
      ContactTeacherChildToAddViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view not of the requested class, raises an exception carrying the quoted
    // field description.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.imgCheck, "field 'imgCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactTeacherChildToAddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields is what lets the check above reject repeat unbind
    // calls.
    this.target = null;

    target.tvName = null;
    target.imgCheck = null;
  }
}
