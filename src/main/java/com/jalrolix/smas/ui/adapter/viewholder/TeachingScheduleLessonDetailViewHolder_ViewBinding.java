/*
 * Injects the eight views of a TeachingScheduleLessonDetailViewHolder by id. rootLayout and
 * layoutContent are taken as plain views, and the rest are checked as ImageView or TextView. A
 * missing id or a view of the wrong type makes the constructor throw. unbind drops the reference
 * to the holder and nulls each of its bound fields.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TeachingScheduleLessonDetailViewHolder_ViewBinding implements Unbinder {
  private TeachingScheduleLessonDetailViewHolder target;

  public TeachingScheduleLessonDetailViewHolder_ViewBinding(
      TeachingScheduleLessonDetailViewHolder target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
    target.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.imgMorning = Utils.findRequiredViewAsType(source, R.id.imgMorning, "field 'imgMorning'", ImageView.class);
    target.imgAfternoon = Utils.findRequiredViewAsType(source, R.id.imgAfternoon, "field 'imgAfternoon'", ImageView.class);
    target.imgEvening = Utils.findRequiredViewAsType(source, R.id.imgEvening, "field 'imgEvening'", ImageView.class);
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tvSection, "field 'tvSection'", TextView.class);
    target.tvLessonNumber = Utils.findRequiredViewAsType(source, R.id.tvLessonNumber, "field 'tvLessonNumber'", TextView.class);
    target.imgScheduled = Utils.findRequiredViewAsType(source, R.id.imgScheduled, "field 'imgScheduled'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeachingScheduleLessonDetailViewHolder target = this.target;
    // The target is nulled first, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.layoutContent = null;
    target.imgMorning = null;
    target.imgAfternoon = null;
    target.imgEvening = null;
    target.tvSection = null;
    target.tvLessonNumber = null;
    target.imgScheduled = null;
  }
}
