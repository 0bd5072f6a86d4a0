/*
 * Fills the four fields of a MessageDepartmentViewHolder from its row view and nulls them on
 * unbind, which may be called only once.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class MessageDepartmentViewHolder_ViewBinding implements Unbinder {
  private MessageDepartmentViewHolder target;

  public MessageDepartmentViewHolder_ViewBinding(MessageDepartmentViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvConversationTitle, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvConversationContent, "field 'mTvContent'", TextView.class);
    target.mTvSentDate = Utils.findRequiredViewAsType(source, R.id.tvConversationSent, "field 'mTvSentDate'", TextView.class);
    // findRequiredView checks only that the id exists and does no cast, which matches the
    // View-typed field. A missing id still throws IllegalStateException.
    target.btnImageGroup = Utils.findRequiredView(source, R.id.btnImageGroup, "field 'btnImageGroup'");
  }

  @Override
  public void unbind() {
    MessageDepartmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind fails at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvSentDate = null;
    target.btnImageGroup = null;
  }
}
