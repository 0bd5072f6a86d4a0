/*
 * Connects the activity's annotated fields and its back-button handler to the inflated views. The
 * constructor finds each required view under source, assigns it to the target, and routes imgBack
 * clicks to target.onClick through a debouncing listener. unbind undoes all of this.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StoryViewLikeActivity_ViewBinding implements Unbinder {
  private StoryViewLikeActivity target;

  private View backView;

  public StoryViewLikeActivity_ViewBinding(final StoryViewLikeActivity target, View source) {
    this.target = target;

    View view;
    target.messageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageView'", TextView.class);
    target.rcvLike = Utils.findRequiredViewAsType(source, R.id.rcvLike, "field 'rcvLike'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    StoryViewLikeActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;
    target.rcvLike = null;

    // Removing the listener drops the reference it holds to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
