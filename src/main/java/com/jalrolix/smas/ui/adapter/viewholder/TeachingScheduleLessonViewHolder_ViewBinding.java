/*
 * Injects the nine views of a TeachingScheduleLessonViewHolder from its item layout by id. card is
 * typed as RelativeLayout, layoutLesson as ConstraintLayout, dottedLine as a plain View and the
 * rest as TextView. A missing id or a view of another type makes the constructor throw. unbind
 * nulls the target reference and then every field, so the holder no longer refers to the released
 * views.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TeachingScheduleLessonViewHolder_ViewBinding implements Unbinder {
  private TeachingScheduleLessonViewHolder target;

  public TeachingScheduleLessonViewHolder_ViewBinding(TeachingScheduleLessonViewHolder target,
                                                      View source) {
    this.target = target;

    // Each lookup searches source's hierarchy by id. The string argument names the field in the
    // exception message when the view is absent or has the wrong type.
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", RelativeLayout.class);
    target.tvLessonNo = Utils.findRequiredViewAsType(source, R.id.tvLessonNo, "field 'tvLessonNo'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tvLessonName, "field 'tvLessonName'", TextView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tvSubjectName, "field 'tvSubjectName'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.layoutLesson = Utils.findRequiredViewAsType(source, R.id.layoutLesson, "field 'layoutLesson'", ConstraintLayout.class);
    target.dottedLine = Utils.findRequiredView(source, R.id.dottedLine, "field 'dottedLine'");
    target.tvSectionName = Utils.findRequiredViewAsType(source, R.id.tvSectionName, "field 'tvSectionName'", TextView.class);
  }

  @Override
  public void unbind() {
    TeachingScheduleLessonViewHolder target = this.target;
    // The target reference doubles as the bound flag: null means unbind has already run, and
    // calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card = null;
    target.tvLessonNo = null;
    target.tvClassName = null;
    target.tvLessonName = null;
    target.tvSubjectName = null;
    target.tvMessage = null;
    target.layoutLesson = null;
    target.dottedLine = null;
    target.tvSectionName = null;
  }
}
