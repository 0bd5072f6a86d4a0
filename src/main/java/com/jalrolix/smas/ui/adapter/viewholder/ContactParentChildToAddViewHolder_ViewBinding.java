/*
 * Fills ContactParentChildToAddViewHolder's name, phone and message views from the item view by
 * id, and clears them on unbind. The binder holds the holder reference until unbind, which may run
 * only once.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ContactParentChildToAddViewHolder_ViewBinding implements Unbinder {
  private ContactParentChildToAddViewHolder target;

  public ContactParentChildToAddViewHolder_ViewBinding(ContactParentChildToAddViewHolder target,
      View source) {
    this.target = target;

    // The quoted field descriptions appear in the exception raised when an id is missing from
    // source or the found view is not of the requested class.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mImgPhone = Utils.findRequiredViewAsType(source, R.id.imgPhone, "field 'mImgPhone'", ImageView.class);
    target.mImgMessage = Utils.findRequiredViewAsType(source, R.id.imgMessage, "field 'mImgMessage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactParentChildToAddViewHolder target = this.target;
    // this.target is nulled before the fields, so the check above rejects every unbind after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mImgPhone = null;
    target.mImgMessage = null;
  }
}
