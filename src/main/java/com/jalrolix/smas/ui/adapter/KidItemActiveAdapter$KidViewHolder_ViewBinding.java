/*
 * Binds KidItemActiveAdapter.KidViewHolder's name text and comment field to the views found in
 * source, under ButterKnife's Unbinder contract. unbind nulls both fields and releases the holder.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class KidItemActiveAdapter$KidViewHolder_ViewBinding implements Unbinder {
  private KidItemActiveAdapter.KidViewHolder target;

  public KidItemActiveAdapter$KidViewHolder_ViewBinding(KidItemActiveAdapter.KidViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_kid_tv_name, "field 'tvName'", AppCompatTextView.class);
    // Fails with an exception if item_kid_edit_comment is missing or is not an AppCompatEditText,
    // so the inflated layout must supply both ids.
    target.editComment = Utils.findRequiredViewAsType(source, R.id.item_kid_edit_comment, "field 'editComment'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    KidItemActiveAdapter.KidViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.editComment = null;
  }
}
