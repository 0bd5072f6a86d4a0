/*
 * Binds the empty-data panel, class list and title views of the VNEN class chooser and sends
 * back-button clicks to its onClick. Each lookup is required, so a missing id fails when the
 * binding is built, naming the field or method that needed it. unbind clears those fields,
 * detaches the click listener and throws if called again.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ScoreListChooseClassVNENActivity_ViewBinding implements Unbinder {
  private ScoreListChooseClassVNENActivity target;

  /**
   * imgBack is bound only for its click method, so this reference is the only handle for removing
   * its listener.
   */
  private View imgBackView;

  public ScoreListChooseClassVNENActivity_ViewBinding(
      final ScoreListChooseClassVNENActivity target, View source) {
    this.target = target;

    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.llEmptyData, "field 'llEmptyData'", LinearLayout.class);
    target.mRcvClass = Utils.findRequiredViewAsType(source, R.id.rcvClass, "field 'mRcvClass'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
    View viewById = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = viewById;
    // The debouncing listener ignores clicks that come too soon after another, so one quick double
    // tap leads to a single onBackPressed call.
    viewById.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ScoreListChooseClassVNENActivity target = this.target;
    // A null target means unbind already ran; a second call falls through to the exception.
    if(target != null) {
      this.target = null;
      target.llEmptyData = null;
      target.mRcvClass = null;
      target.tvTitle = null;

      // Detaching drops the anonymous listener that captures the final target, so the view stops
      // keeping the activity reachable.
      imgBackView.setOnClickListener(null);
      imgBackView = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
