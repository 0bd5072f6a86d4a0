/*
 * Assigns the title, content and date texts of a MessageViewHolder from its row view, plus the
 * item layout when present. Unbind clears all four.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class MessageViewHolder_ViewBinding implements Unbinder {
  private MessageViewHolder target;

  public MessageViewHolder_ViewBinding(MessageViewHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvConversationTitle, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvConversationContent, "field 'mTvContent'", TextView.class);
    target.mTvSentDate = Utils.findRequiredViewAsType(source, R.id.tvConversationSent, "field 'mTvSentDate'", TextView.class);
    // findOptionalViewAsType returns null instead of throwing when the id is absent, so code
    // reading mLnItemMessage must handle null. A view of another class still throws.
    target.mLnItemMessage = Utils.findOptionalViewAsType(source, R.id.lnItemMessage, "field 'mLnItemMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvSentDate = null;
    target.mLnItemMessage = null;
  }
}
