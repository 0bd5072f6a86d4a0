/*
 * Butter Knife binding for ScoreInputDetailActivity. The constructor first runs the base toolbar
 * bindings, then finds the four annotated views in the source view and assigns them to the
 * activity's fields; unbind clears them again.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class ScoreInputDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ScoreInputDetailActivity target;

  public ScoreInputDetailActivity_ViewBinding(ScoreInputDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when an id is missing or of another view type, so the layout
    // must contain all four views.
    target.vViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.vViewPagerIndicator, "field 'vViewPagerIndicator'", ScrollingPagerIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvViewTitle = Utils.findRequiredViewAsType(source, R.id.tvViewTitle, "field 'tvViewTitle'", AppCompatTextView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ScoreInputDetailActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vViewPagerIndicator = null;
    target.viewPager = null;
    target.tvViewTitle = null;
    target.tvStudentName = null;

    super.unbind();
  }
}
