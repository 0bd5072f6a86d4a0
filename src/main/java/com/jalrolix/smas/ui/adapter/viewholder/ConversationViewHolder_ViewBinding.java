/*
 * Assigns each ConversationViewHolder view field from the row layout and clears them again on
 * unbind. The holder is kept in target only so that unbind can reach it later.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationViewHolder_ViewBinding implements Unbinder {
  private ConversationViewHolder target;

  public ConversationViewHolder_ViewBinding(ConversationViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException naming the field if its id is absent or the
    // view has another type; fields assigned before the failing one stay set.
    target.ciAvatar = Utils.findRequiredViewAsType(source, R.id.ciAvatar, "field 'ciAvatar'", CircleImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvConversationTitle, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvConversationContent, "field 'mTvContent'", TextView.class);
    target.mTvSentDate = Utils.findRequiredViewAsType(source, R.id.tvConversationSent, "field 'mTvSentDate'", TextView.class);
    // vLine only has to exist, so the untyped lookup is used and it is stored as a plain View.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
  }

  @Override
  public void unbind() {
    ConversationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the null check above and throw.
    this.target = null;

    target.ciAvatar = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvSentDate = null;
    target.vLine = null;
  }
}
