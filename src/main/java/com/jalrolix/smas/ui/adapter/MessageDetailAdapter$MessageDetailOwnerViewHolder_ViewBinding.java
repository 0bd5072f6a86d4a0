package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c1.c_2;

import com.jalrolix.smasplus.R;

/**
 * Same pattern for the five views of a message detail row. Field order does not matter because
 * each view is looked up by its own id.
 */
public class MessageDetailAdapter$MessageDetailOwnerViewHolder_ViewBinding implements Unbinder {
  private MessageDetailAdapter.MessageDetailOwnerViewHolder target;

  public MessageDetailAdapter$MessageDetailOwnerViewHolder_ViewBinding(
      MessageDetailAdapter.MessageDetailOwnerViewHolder target, View source) {
    this.target = target;

    target.tvTime = c_2.e(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvMsgContent = c_2.e(source, R.id.tvMsgContent, "field 'tvMsgContent'", TextView.class);
    target.tvStatus = c_2.e(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.ivAvatar = c_2.e(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvInfoSend = c_2.e(source, R.id.tvInfoSend, "field 'tvInfoSend'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailAdapter.MessageDetailOwnerViewHolder target = this.target;
    // target is set to null just below, so any second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvMsgContent = null;
    target.tvStatus = null;
    target.ivAvatar = null;
    target.tvInfoSend = null;
  }
}
