/*
 * Connects the attendance history holder's icon, text and divider fields to views found by ID in a
 * root view, and releases them on unbind. The icon and text are type-checked, while the divider is
 * fetched as a plain View. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StudentAttendanceHistoryAdapter$StudentAttendanceHistoryViewHolder_ViewBinding implements Unbinder {
  private StudentAttendanceHistoryAdapter.StudentAttendanceHistoryViewHolder target;

  public StudentAttendanceHistoryAdapter$StudentAttendanceHistoryViewHolder_ViewBinding(StudentAttendanceHistoryAdapter.StudentAttendanceHistoryViewHolder target, View source) {
    super();
    this.target = target;
    target.imgAttendance = Utils.findRequiredViewAsType(source, R.id.imgAttendance, "field \'imgAttendance\'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field \'tvText\'", TextView.class);
    // Fetched untyped because the adapter only sets a background color on it.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field \'divider\'");
  }

  @Override
  public void unbind() {
    StudentAttendanceHistoryAdapter.StudentAttendanceHistoryViewHolder target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
    target.imgAttendance = null;
    target.tvText = null;
    target.divider = null;
  }
}
