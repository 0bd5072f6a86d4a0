package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.jalrolix.smasplus.R;

public class CustomTimeLineBGViewHolder_ViewBinding implements Unbinder {
  private CustomTimeLineBGViewHolder target;

  public CustomTimeLineBGViewHolder_ViewBinding(CustomTimeLineBGViewHolder target, View source) {
    this.target = target;

    target.tvLessonNo = ViewFinder.findViewAsType(source, R.id.tvLessonNo, "field 'tvLessonNo'", TextView.class);
    target.tvClassName = ViewFinder.findViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvLessonName = ViewFinder.findViewAsType(source, R.id.tvLessonName, "field 'tvLessonName'", TextView.class);
    target.tvSubjectName = ViewFinder.findViewAsType(source, R.id.tvSubjectName, "field 'tvSubjectName'", TextView.class);
    target.tvMessage = ViewFinder.findViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.layoutLesson = ViewFinder.findViewAsType(source, R.id.layoutLesson, "field 'layoutLesson'", ConstraintLayout.class);
    // dottedLine is declared as a plain View, so no type is passed for it.
    target.dottedLine = ViewFinder.findView(source, R.id.dottedLine, "field 'dottedLine'");
    target.tvSectionName = ViewFinder.findViewAsType(source, R.id.tvSectionName, "field 'tvSectionName'", TextView.class);
    target.imgStatus = ViewFinder.findViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomTimeLineBGViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
