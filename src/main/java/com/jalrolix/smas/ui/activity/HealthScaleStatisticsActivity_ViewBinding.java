/*
 * Binds the statistics screen's views to the activity's fields and connects two click handlers. It
 * extends the toolbar base binding, so the base class binds its own views first in the super
 * constructor. The constructor looks up each required view in the source hierarchy, casts it to
 * the declared type and assigns it to the target. unbind reverses this: it clears the fields and
 * listeners, then hands off to the base unbind.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomTabLayout;
import com.jalrolix.smasplus.R;

public class HealthScaleStatisticsActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private HealthScaleStatisticsActivity target;

  private View viewLowerHeader;

  private View viewImgBack;

  public HealthScaleStatisticsActivity_ViewBinding(final HealthScaleStatisticsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.lowerTitle = Utils.findRequiredViewAsType(source, R.id.lowerTitle, "field 'lowerTitle'", TextView.class);
    // The tvTitle field is filled from the messageView id, not from a view with a matching id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", CustomTabLayout.class);
    // The view is kept in a field so that unbind can detach its listener later.
    viewLowerHeader = Utils.findRequiredView(source, R.id.lowerHeader, "method 'lowerHeaderClick'");
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not call
    // lowerHeaderClick twice.
    viewLowerHeader.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lowerHeaderClick();
      }
    });
    viewImgBack = Utils.findRequiredView(source, R.id.imgBack, "method 'pressBackButton'");
    viewImgBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pressBackButton();
      }
    });
  }

  @Override
  public void unbind() {
    HealthScaleStatisticsActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of touching stale
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lowerTitle = null;
    target.tvTitle = null;
    target.mViewpager = null;
    target.tabLayout = null;

    viewLowerHeader.setOnClickListener(null);
    viewLowerHeader = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    // The base binding is released last, after this subclass has cleared its own views.
    super.unbind();
  }
}
