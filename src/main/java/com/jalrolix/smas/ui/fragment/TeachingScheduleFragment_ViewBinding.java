/*
 * Butter Knife view binding for TeachingScheduleFragment: the constructor looks up the spinner,
 * teacher label and schedule list in the given view and wires the select button to the fragment's
 * onClick. unbind clears those fields and the listener, and can run only once.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TeachingScheduleFragment_ViewBinding implements Unbinder {
  private TeachingScheduleFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View selectButton;

  public TeachingScheduleFragment_ViewBinding(final TeachingScheduleFragment target, View source) {
    this.target = target;

    View view;
    target.mSpnTime = Utils.findRequiredViewAsType(source, R.id.spnTime, "field 'mSpnTime'", Spinner.class);
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tvTeacherName, "field 'mTvTeacherName'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rcvSchedule, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSelect, "method 'onClick'");
    selectButton = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TeachingScheduleFragment target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpnTime = null;
    target.mTvTeacherName = null;
    target.mRecycler = null;

    selectButton.setOnClickListener(null);
    selectButton = null;
  }
}
