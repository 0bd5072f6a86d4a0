/*
 * Connects ScheduleTeacherFragment's three bound views and its click handler to the inflated
 * layout, as a ButterKnife Unbinder. The constructor looks up btnSelect, tvTeacherName and
 * rcvSchedule and fails if any is missing. Debounced clicks on btnSelect are sent to
 * target.onClick(). unbind clears the fields and the listener.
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

public class ScheduleTeacherFragment_ViewBinding implements Unbinder {
  private ScheduleTeacherFragment target;

  private View viewBtnSelect;

  public ScheduleTeacherFragment_ViewBinding(final ScheduleTeacherFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnSelect, "field 'btnSelect' and method 'onClick'");
    target.btnSelect = Utils.castView(view, R.id.btnSelect, "field 'btnSelect'", RoundRelativeLayout.class);
    // The button is kept here so unbind can remove its listener after the target's field is
    // nulled.
    viewBtnSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tvTeacherName, "field 'tvTeacherName'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rcvSchedule, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScheduleTeacherFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSelect = null;
    target.tvTeacherName = null;
    target.mRecycler = null;

    viewBtnSelect.setOnClickListener(null);
    viewBtnSelect = null;
  }
}
