/*
 * Binds the empty-data panel, class list and title views of the class chooser and sends
 * back-button clicks to its onClick, releasing all of them on unbind. Every lookup is required, so
 * a missing id fails at construction, naming the field or method that needed it. Only one unbind
 * call is allowed per binding.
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

public class ScoreListChooseClassActivity_ViewBinding implements Unbinder {
  private ScoreListChooseClassActivity target;

  /**
   * imgBack is bound only for its click method, so this reference is kept just to detach its
   * listener.
   */
  private View imgBackView;

  public ScoreListChooseClassActivity_ViewBinding(final ScoreListChooseClassActivity target,
      View source) {
    this.target = target;

    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.llEmptyData, "field 'llEmptyData'", LinearLayout.class);
    target.mRcvClass = Utils.findRequiredViewAsType(source, R.id.rcvClass, "field 'mRcvClass'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
    View viewById = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = viewById;
    viewById.setOnClickListener(new DebouncingOnClickListener(){

      @Override
      public void doClick(View view) {
        // Debouncing drops clicks that come too soon after another one, so a fast double tap does
        // not call onBackPressed twice.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ScoreListChooseClassActivity target = this.target;
    // A null target means unbind already ran; a second call ends at the exception below.
    if(target != null) {
      this.target = null;
      target.llEmptyData = null;
      target.mRcvClass = null;
      target.tvTitle = null;

      // Removing the listener drops the anonymous class that captures the final target, so the
      // view stops keeping the activity reachable.
      imgBackView.setOnClickListener(null);
      imgBackView = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
