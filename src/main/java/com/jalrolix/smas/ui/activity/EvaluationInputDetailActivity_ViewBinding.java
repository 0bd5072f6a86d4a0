/*
 * Binds EvaluationInputDetailActivity's page indicator, ViewPager, title and student-name views
 * after the base toolbar binding has run, with no click listeners. unbind clears those four fields
 * once and then calls the base unbind.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class EvaluationInputDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private EvaluationInputDetailActivity target;

  public EvaluationInputDetailActivity_ViewBinding(EvaluationInputDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.vViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.vViewPagerIndicator, "field 'vViewPagerIndicator'", ScrollingPagerIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvViewTitle = Utils.findRequiredViewAsType(source, R.id.tvViewTitle, "field 'tvViewTitle'", AppCompatTextView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    EvaluationInputDetailActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vViewPagerIndicator = null;
    target.viewPager = null;
    target.tvViewTitle = null;
    target.tvStudentName = null;

    super.unbind();
  }
}
