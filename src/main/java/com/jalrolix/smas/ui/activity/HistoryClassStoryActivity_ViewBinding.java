/*
 * Binds the class-story history screen's title and list to the activity and sends back-button
 * clicks to its onClick. It implements Unbinder directly instead of extending a base binding.
 * unbind clears the two fields and the listener; with no base binding, there is no super.unbind to
 * call.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class HistoryClassStoryActivity_ViewBinding implements Unbinder {
  private HistoryClassStoryActivity target;

  private View viewImgBack;

  public HistoryClassStoryActivity_ViewBinding(final HistoryClassStoryActivity target, View source) {
    this.target = target;

    target.messageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageView'", TextView.class);
    target.rcvHistoryClassStory = Utils.findRequiredViewAsType(source, R.id.rcvHistoryClassStory, "field 'rcvHistoryClassStory'", RecyclerView.class);
    // Kept in a field so that unbind can detach the listener.
    viewImgBack = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on because onClick switches on its id.
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryClassStoryActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;
    target.rcvHistoryClassStory = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
