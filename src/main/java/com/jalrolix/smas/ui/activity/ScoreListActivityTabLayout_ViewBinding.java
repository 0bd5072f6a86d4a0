/*
 * Binds the tab-layout score list activity's views and click handlers from an inflated layout, and
 * releases them on unbind. The constructor first lets the toolbar base binding bind its own views.
 * It then looks up each required view by id; the quoted description names the field or method that
 * needed the view when the lookup fails. Each view is stored on the target, and the actionMore and
 * lnTopBar views get debouncing listeners that forward to target.actionMore(view) and
 * target.onLayoutTopClick(). Only one unbind call is allowed per binding.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.custom.CustomReadingTextView;
import com.jalrolix.smas.ui.widget.CustomTabLayout;
import com.jalrolix.smasplus.R;

public class ScoreListActivityTabLayout_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ScoreListActivityTabLayout target;

  /**
   * Kept so unbind can remove the listener from this exact view after the target's field is
   * cleared.
   */
  private View actionMoreView;

  /**
   * lnTopBar has no field on the target because it is bound only for its click method, so this
   * reference is the only way to detach its listener later.
   */
  private View lnTopBarView;

  public ScoreListActivityTabLayout_ViewBinding(final ScoreListActivityTabLayout target,
      View source) {
    // The base class binds the toolbar views first, so the target can rely on them as well as on
    // the fields set below.
    super(target, source);
    this.target = target;

    target.crtvReadingText = Utils.findRequiredViewAsType(source, R.id.crtvReadingText, "field 'crtvReadingText'", CustomReadingTextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    View viewactionMore = Utils.findRequiredView(source, R.id.actionMore, "field 'actionMore' and method 'actionMore'");
    target.actionMore = viewactionMore;
    actionMoreView = viewactionMore;
    viewactionMore.setOnClickListener(new DebouncingOnClickListener(){

      @Override
      public void doClick(View view) {
        target.actionMore(view);
      }
    });
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", CustomTabLayout.class);
    View viewById = Utils.findRequiredView(source, R.id.lnTopBar, "method 'onLayoutTopClick'");
    lnTopBarView = viewById;
    viewById.setOnClickListener(new DebouncingOnClickListener(){

      @Override
      public void doClick(View view) {
        target.onLayoutTopClick();
      }
    });
  }

  @Override
  public void unbind() {
    ScoreListActivityTabLayout target = this.target;
    // A null target means unbind already ran, which falls through to the exception below.
    if(target != null) {
      this.target = null;
      target.crtvReadingText = null;
      target.rootView = null;
      target.actionMore = null;
      target.mViewpager = null;
      target.tabLayout = null;

      // Detaching the listeners drops the anonymous classes that capture the final target, so the
      // views no longer keep the activity reachable.
      actionMoreView.setOnClickListener(null);
      actionMoreView = null;
      lnTopBarView.setOnClickListener(null);
      lnTopBarView = null;

      // The base binding is released last, after this class has cleared its own fields.
      super.unbind();
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
