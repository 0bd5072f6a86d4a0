/*
 * Assigns ContactGroupMessageTeacherViewHolder's two TextViews from the item view by id and nulls
 * them on unbind. unbind throws when called after the target was already released.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ContactGroupMessageTeacherViewHolder_ViewBinding implements Unbinder {
  private ContactGroupMessageTeacherViewHolder target;

  public ContactGroupMessageTeacherViewHolder_ViewBinding(
      ContactGroupMessageTeacherViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, raises an exception whose message carries
    // the quoted field description.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvContactGroupName, "field 'mTvName'", TextView.class);
    target.mIvQuantity = Utils.findRequiredViewAsType(source, R.id.tvContactGroupQuantity, "field 'mIvQuantity'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactGroupMessageTeacherViewHolder target = this.target;
    // this.target is cleared before the fields, so any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvQuantity = null;
  }
}
