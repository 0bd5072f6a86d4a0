/*
 * Binds ConductStatisticsActivity's title views, ViewPager and tab layout by id. It wires
 * lowerHeader to lowerHeaderClick and imgBack to pressBackButton through debouncing click
 * listeners. The parent binding runs first in the constructor, so the base toolbar fields are set
 * before these. unbind clears this class's fields and listeners and only then calls super.unbind,
 * reversing that order.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomTabLayout;
import com.jalrolix.smasplus.R;

public class ConductStatisticsActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ConductStatisticsActivity target;

  private View lowerHeaderView;

  private View imgBackView;

  public ConductStatisticsActivity_ViewBinding(ConductStatisticsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.lowerTitle = Utils.findRequiredViewAsType(source, R.id.lowerTitle, "field 'lowerTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", CustomTabLayout.class);
    view = Utils.findRequiredView(source, R.id.lowerHeader, "method 'lowerHeaderClick'");
    lowerHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lowerHeaderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'pressBackButton'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pressBackButton();
      }
    });
  }

  @Override
  public void unbind() {
    ConductStatisticsActivity target = this.target;
    // A second unbind throws because the target is already cleared, and it stops before
    // super.unbind could run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lowerTitle = null;
    target.tvTitle = null;
    target.mViewpager = null;
    target.tabLayout = null;

    // The header and back views are held in fields only so that their listeners can be removed
    // here.
    lowerHeaderView.setOnClickListener(null);
    lowerHeaderView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    super.unbind();
  }
}
