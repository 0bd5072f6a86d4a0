/*
 * Connects the five view fields of MessageDetailAdapter.MessageDetailOwnerViewHolder to their
 * views in the detail row layout. The constructor finds each required view by id in the source
 * view and casts it. unbind clears every field and the stored target, so the holder no longer
 * references those views.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class MessageDetailAdapter$MessageDetailOwnerViewHolder_ViewBinding implements Unbinder {
  private MessageDetailAdapter.MessageDetailOwnerViewHolder target;

  public MessageDetailAdapter$MessageDetailOwnerViewHolder_ViewBinding(
      MessageDetailAdapter.MessageDetailOwnerViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tvMsgContent, "field 'tvMsgContent'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvInfoSend = Utils.findRequiredViewAsType(source, R.id.tvInfoSend, "field 'tvInfoSend'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailAdapter.MessageDetailOwnerViewHolder target = this.target;
    // Only one unbind is allowed; after the first, target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvMsgContent = null;
    target.tvStatus = null;
    target.ivAvatar = null;
    target.tvInfoSend = null;
  }
}
