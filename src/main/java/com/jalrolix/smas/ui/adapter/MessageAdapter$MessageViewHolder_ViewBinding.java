/*
 * Connects each MessageAdapter.MessageViewHolder field to its view in the row layout and later
 * releases those links. The constructor looks up four required views by id in the given source
 * view and casts them to TextView or ImageView, and unbind clears them.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class MessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessageViewHolder target;

  public MessageAdapter$MessageViewHolder_ViewBinding(MessageAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvConversationTitle, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvConversationContent, "field 'mTvContent'", TextView.class);
    target.mTvSentDate = Utils.findRequiredViewAsType(source, R.id.tvConversationSent, "field 'mTvSentDate'", TextView.class);
    target.mIvGroup = Utils.findRequiredViewAsType(source, R.id.ivGroup, "field 'mIvGroup'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.MessageViewHolder target = this.target;
    // A second unbind is rejected: target is null after the first call, so this throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvSentDate = null;
    target.mIvGroup = null;
  }
}
