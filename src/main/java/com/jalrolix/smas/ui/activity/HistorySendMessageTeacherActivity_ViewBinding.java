/*
 * Binds the sent-message history screen's title, empty view and list to the activity and sends
 * back-button clicks to pressBackButton. It implements Unbinder directly, with no base binding.
 * unbind clears those three fields and the listener, and calls no super method.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class HistorySendMessageTeacherActivity_ViewBinding implements Unbinder {
  private HistorySendMessageTeacherActivity target;

  private View viewImgBack;

  public HistorySendMessageTeacherActivity_ViewBinding(final HistorySendMessageTeacherActivity target, View source
      ) {
    this.target = target;

    target.messageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageView'", TextView.class);
    target.llEmptyGroup = Utils.findRequiredViewAsType(source, R.id.llEmptyGroup, "field 'llEmptyGroup'", LinearLayoutCompat.class);
    target.rcvHistorySendTeacherMessage = Utils.findRequiredViewAsType(source, R.id.rcvHistorySendTeacherMessage, "field 'rcvHistorySendTeacherMessage'", RecyclerView.class);
    // Kept in a field so that unbind can remove the listener afterwards.
    viewImgBack = Utils.findRequiredView(source, R.id.imgBack, "method 'pressBackButton'");
    // The debouncing listener drops rapid repeat clicks in addition to the isFastClick check
    // inside pressBackButton.
    viewImgBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pressBackButton();
      }
    });
  }

  @Override
  public void unbind() {
    HistorySendMessageTeacherActivity target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;
    target.llEmptyGroup = null;
    target.rcvHistorySendTeacherMessage = null;

    viewImgBack.setOnClickListener(null);
    // Only this binding's own references are released here, since it has no parent binding to
    // unbind.
    viewImgBack = null;

  }
}
