/*
 * Assigns the tab strip, pager and root container of ScheduleTabLayoutChildFragment from its root
 * view, failing at the first id that is missing or has the wrong type. unbind clears these three
 * fields and throws if it is run twice.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalrolix.smasplus.R;

public class ScheduleTabLayoutChildFragment_ViewBinding implements Unbinder {
  private ScheduleTabLayoutChildFragment fragment;

  /**
   * No listeners are set here, so unbind only has fields to clear.
   */
  public ScheduleTabLayoutChildFragment_ViewBinding(ScheduleTabLayoutChildFragment fragment,
      View source) {
    this.fragment = fragment;

    fragment.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    fragment.mRootContainer = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before its fields, so a repeated unbind is caught by the null check.
    ScheduleTabLayoutChildFragment target = this.fragment;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRootContainer = null;
  }
}
