package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c1.b_2;
import c1.c_2;

import com.jalrolix.smasplus.R;

/**
 * Binds the spinner, name label and list by id, and routes the select button to onClick.
 */
public class TeachingScheduleFragment_ViewBinding implements Unbinder {
  private TeachingScheduleFragment target;

  private View selectButton;

  public TeachingScheduleFragment_ViewBinding(final TeachingScheduleFragment target, View source) {
    this.target = target;

    View view;
    target.mSpnTime = c_2.e(source, R.id.spnTime, "field 'mSpnTime'", Spinner.class);
    target.mTvTeacherName = c_2.e(source, R.id.tvTeacherName, "field 'mTvTeacherName'", TextView.class);
    target.mRecycler = c_2.e(source, R.id.rcvSchedule, "field 'mRecycler'", RecyclerView.class);
    view = c_2.d(source, R.id.btnSelect, "method 'onClick'");
    selectButton = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TeachingScheduleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpnTime = null;
    target.mTvTeacherName = null;
    target.mRecycler = null;

    selectButton.setOnClickListener(null);
    selectButton = null;
  }
}
