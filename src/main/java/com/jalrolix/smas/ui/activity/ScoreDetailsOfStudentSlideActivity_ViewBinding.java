/*
 * Binds the three views used by the slide activity, after the toolbar base class binds its own
 * views, and clears them on unbind.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ScoreDetailsOfStudentSlideActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ScoreDetailsOfStudentSlideActivity target;

  public ScoreDetailsOfStudentSlideActivity_ViewBinding(ScoreDetailsOfStudentSlideActivity target,
      View source) {
    // The base binding runs first so the toolbar views exist before this class's views are looked
    // up.
    super(target, source);

    this.target = target;

    target.mTextSubjectValue = Utils.findRequiredViewAsType(source, R.id.text_option_value, "field 'mTextSubjectValue'", TextView.class);
    target.mTextSemester = Utils.findRequiredViewAsType(source, R.id.text_semester, "field 'mTextSemester'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ScoreDetailsOfStudentSlideActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextSubjectValue = null;
    target.mTextSemester = null;
    target.mViewPager = null;

    // Own fields are cleared before the base class clears its bindings.
    super.unbind();
  }
}
