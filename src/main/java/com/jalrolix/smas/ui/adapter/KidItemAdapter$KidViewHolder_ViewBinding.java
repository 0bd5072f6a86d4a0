/*
 * Binds KidItemAdapter.KidViewHolder's three row views from source under ButterKnife's Unbinder
 * contract: the name text, the evaluation icon and the comment field. The constructor fills the
 * holder's package-private fields in place. unbind nulls the same three fields and then refuses
 * any second call.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class KidItemAdapter$KidViewHolder_ViewBinding implements Unbinder {
  private KidItemAdapter.KidViewHolder target;

  public KidItemAdapter$KidViewHolder_ViewBinding(KidItemAdapter.KidViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_kid_tv_name, "field 'tvName'", AppCompatTextView.class);
    // Fails with an exception unless item_kid_iv_evaluate exists in source and is an
    // AppCompatImageView.
    target.ivEvaluate = Utils.findRequiredViewAsType(source, R.id.item_kid_iv_evaluate, "field 'ivEvaluate'", AppCompatImageView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.item_kid_edit_comment, "field 'editComment'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    KidItemAdapter.KidViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes a repeated unbind fail the check
    // above.
    this.target = null;

    target.tvName = null;
    target.ivEvaluate = null;
    target.editComment = null;
  }
}
