/*
 * Binds MessageItemFragment's mRecyclerView to the rcvMessageIncome view, throwing if that view is
 * missing or is not a RecyclerView. unbind clears the field and throws on a second call.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class MessageItemFragment_ViewBinding implements Unbinder {
  private MessageItemFragment target;

  public MessageItemFragment_ViewBinding(MessageItemFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcvMessageIncome, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Held in a local so the field can be nulled first, which marks the binding as cleared.
    MessageItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
