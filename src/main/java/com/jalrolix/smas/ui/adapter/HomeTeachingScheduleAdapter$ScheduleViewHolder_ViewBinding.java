/*
 * Connects a HomeTeachingScheduleAdapter.ScheduleViewHolder to its row views through ButterKnife's
 * Unbinder contract. The constructor looks up five views by id inside source and assigns them to
 * the holder's public fields. unbind later drops the holder and nulls those same fields, so the
 * two lists must name the same fields.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.EllipsisTextView;
import com.jalrolix.smasplus.R;

public class HomeTeachingScheduleAdapter$ScheduleViewHolder_ViewBinding implements Unbinder {
  private HomeTeachingScheduleAdapter.ScheduleViewHolder target;

  public HomeTeachingScheduleAdapter$ScheduleViewHolder_ViewBinding(
      HomeTeachingScheduleAdapter.ScheduleViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from source or the view is not of
    // the given class; the quoted field name only labels that error.
    target.textSection = Utils.findRequiredViewAsType(source, R.id.text_section, "field 'textSection'", TextView.class);
    target.textSubjectOrder = Utils.findRequiredViewAsType(source, R.id.text_subject_order, "field 'textSubjectOrder'", TextView.class);
    target.textClassName = Utils.findRequiredViewAsType(source, R.id.text_class_name, "field 'textClassName'", TextView.class);
    target.textSubjectName = Utils.findRequiredViewAsType(source, R.id.text_subject_name, "field 'textSubjectName'", TextView.class);
    target.textDistributeProgramName = Utils.findRequiredViewAsType(source, R.id.text_distribute_program_name, "field 'textDistributeProgramName'", EllipsisTextView.class);
  }

  @Override
  public void unbind() {
    HomeTeachingScheduleAdapter.ScheduleViewHolder target = this.target;
    // Because target is cleared first, a second unbind call fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSection = null;
    target.textSubjectOrder = null;
    target.textClassName = null;
    target.textSubjectName = null;
    target.textDistributeProgramName = null;
  }
}
