/*
 * Binds ChooseClassForStudentProfileActivity's empty-state layout, class recycler and title text,
 * and routes imgBack clicks to its onClick. It implements Unbinder directly, with no superclass
 * bindings. The listener extends DebouncingOnClickListener, which drops rapid repeat clicks.
 * unbind nulls the activity's fields and detaches the click listener, and a second unbind throws.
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

public class ChooseClassForStudentProfileActivity_ViewBinding implements Unbinder {
  private ChooseClassForStudentProfileActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the same view.
   */
  private View viewImgBack;

  public ChooseClassForStudentProfileActivity_ViewBinding(final ChooseClassForStudentProfileActivity target,
      View source) {
    this.target = target;

    View view;
    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.llEmptyData, "field 'llEmptyData'", LinearLayout.class);
    target.mRcvClass = Utils.findRequiredViewAsType(source, R.id.rcvClass, "field 'mRcvClass'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
    // Only the click is bound here; imgBack is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseClassForStudentProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail at the check above.
    this.target = null;

    target.llEmptyData = null;
    target.mRcvClass = null;
    target.tvTitle = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
