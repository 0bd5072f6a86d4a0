/*
 * Binds the RecyclerView with id rcvChatBox to ChatBoxFragment.mRecyclerView and throws if the id
 * is absent from source. unbind clears the field and refuses a second call.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ChatBoxFragment_ViewBinding implements Unbinder {
  private ChatBoxFragment target;

  public ChatBoxFragment_ViewBinding(ChatBoxFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcvChatBox, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatBoxFragment target = this.target;
    // The check runs before target is nulled, so a repeated unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;
  }
}
