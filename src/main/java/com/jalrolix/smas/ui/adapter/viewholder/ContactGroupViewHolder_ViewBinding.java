/*
 * Binds ContactGroupViewHolder's name text and two images from the item view by id, and nulls all
 * three on unbind. The binder keeps a reference to the holder only until unbind runs, and allows
 * unbind once.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ContactGroupViewHolder_ViewBinding implements Unbinder {
  private ContactGroupViewHolder target;

  public ContactGroupViewHolder_ViewBinding(ContactGroupViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the expected view type, otherwise it
    // raises an exception carrying the quoted field description.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mImgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'mImgView'", ImageView.class);
    target.mImgMessage = Utils.findRequiredViewAsType(source, R.id.imgMessage, "field 'mImgMessage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactGroupViewHolder target = this.target;
    // Clearing this.target first means a second unbind reaches this null check and throws instead
    // of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mImgView = null;
    target.mImgMessage = null;
  }
}
