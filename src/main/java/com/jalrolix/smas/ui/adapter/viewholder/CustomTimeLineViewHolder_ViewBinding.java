/*
 * Butter Knife binding that assigns the nine public view fields of CustomTimeLineViewHolder from
 * its row layout and nulls them on unbind. The holder is kept in target only so unbind can reach
 * it, and clearing it makes a second unbind throw.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class CustomTimeLineViewHolder_ViewBinding implements Unbinder {
  private CustomTimeLineViewHolder target;

  public CustomTimeLineViewHolder_ViewBinding(CustomTimeLineViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException naming the field if the id is missing or the
    // view has another type; fields set before that point stay assigned.
    target.tvLessonNo = Utils.findRequiredViewAsType(source, R.id.tvLessonNo, "field 'tvLessonNo'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tvLessonName, "field 'tvLessonName'", TextView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tvSubjectName, "field 'tvSubjectName'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.layoutLesson = Utils.findRequiredViewAsType(source, R.id.layoutLesson, "field 'layoutLesson'", ConstraintLayout.class);
    // Only its existence is checked, so it is kept as a plain View.
    target.dottedLine = Utils.findRequiredView(source, R.id.dottedLine, "field 'dottedLine'");
    target.tvSectionName = Utils.findRequiredViewAsType(source, R.id.tvSectionName, "field 'tvSectionName'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomTimeLineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails on the null check.
    this.target = null;

    target.tvLessonNo = null;
    target.tvClassName = null;
    target.tvLessonName = null;
    target.tvSubjectName = null;
    target.tvMessage = null;
    target.layoutLesson = null;
    target.dottedLine = null;
    target.tvSectionName = null;
    target.imgStatus = null;
  }
}
