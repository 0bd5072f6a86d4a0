/*
 * Binds ChooseContactGroupTeacherActivity's views and two click handlers from a source view.
 * actionMore is both a field and a click target that passes the clicked view to actionMore(View),
 * and imgBack only triggers pressBackButton. Both listeners extend DebouncingOnClickListener, so
 * rapid repeat clicks are dropped. unbind nulls each bound field, detaches both listeners and
 * clears its own references, and calling it twice throws.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ChooseContactGroupTeacherActivity_ViewBinding implements Unbinder {
  private ChooseContactGroupTeacherActivity target;

  /**
   * Held so that unbind can remove the click listener from the actionMore view.
   */
  private View viewActionMore;

  /**
   * Held for the same reason, because imgBack has no matching field in the activity.
   */
  private View viewImgBack;

  public ChooseContactGroupTeacherActivity_ViewBinding(
      final ChooseContactGroupTeacherActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the method binding. The view is cast to
    // AppCompatImageView for the field, while the listener uses the raw view.
    view = Utils.findRequiredView(source, R.id.actionMore, "field 'actionMore' and method 'actionMore'");
    target.actionMore = Utils.castView(view, R.id.actionMore, "field 'actionMore'", AppCompatImageView.class);
    viewActionMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, and the activity uses it as the anchor for the popup
        // drop-down.
        target.actionMore(v);
      }
    });
    target.messageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageView'", TextView.class);
    target.llEmptyGroup = Utils.findRequiredViewAsType(source, R.id.llEmptyGroup, "field 'llEmptyGroup'", LinearLayoutCompat.class);
    target.layoutGroupMessage = Utils.findRequiredViewAsType(source, R.id.layoutGroupMessage, "field 'layoutGroupMessage'", RelativeLayout.class);
    target.rcvGroupMessage = Utils.findRequiredViewAsType(source, R.id.rcvGroupMessage, "field 'rcvGroupMessage'", RecyclerView.class);
    // Bound as a plain View, because the activity only needs it as the root that the blur is shown
    // on.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'pressBackButton'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pressBackButton();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseContactGroupTeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above rather than touching
    // views that are already released.
    this.target = null;

    target.actionMore = null;
    target.messageView = null;
    target.llEmptyGroup = null;
    target.layoutGroupMessage = null;
    target.rcvGroupMessage = null;
    target.rootView = null;

    // Listeners are removed before the references are nulled, so the views no longer point back at
    // the activity.
    viewActionMore.setOnClickListener(null);
    viewActionMore = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
