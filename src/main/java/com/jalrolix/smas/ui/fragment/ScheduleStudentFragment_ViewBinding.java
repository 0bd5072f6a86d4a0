/*
 * Binds ScheduleStudentFragment's select button, class label and schedule list from its root view,
 * and routes button clicks to onClick. unbind nulls those fields and removes the listener, and it
 * throws if called a second time.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.jalrolix.smasplus.R;

public class ScheduleStudentFragment_ViewBinding implements Unbinder {
  private ScheduleStudentFragment fragment;

  /**
   * Kept so unbind can remove the click listener, which holds a reference to the fragment.
   */
  private View btnSelectView;

  public ScheduleStudentFragment_ViewBinding(final ScheduleStudentFragment fragment, View source) {
    this.fragment = fragment;

    // One lookup serves both the btnSelect field and the click handler, so the view must be a
    // RoundRelativeLayout for the cast to succeed.
    View view = Utils.findRequiredView(source, R.id.btnSelect, "field 'btnSelect' and method 'onClick'");
    fragment.btnSelect = Utils.castView(view, R.id.btnSelect, "field 'btnSelect'", RoundRelativeLayout.class);
    btnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick();
      }
    });
    fragment.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    fragment.mRecycler = Utils.findRequiredViewAsType(source, R.id.rcvSchedule, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScheduleStudentFragment target = this.fragment;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    target.btnSelect = null;
    target.tvClassName = null;
    target.mRecycler = null;

    // Removing the listener stops the view from keeping the fragment reachable.
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
  }
}
