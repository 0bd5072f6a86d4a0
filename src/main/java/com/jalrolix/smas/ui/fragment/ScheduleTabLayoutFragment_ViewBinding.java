/*
 * Extends the BaseFragment binding: the superclass binds its own views first, then the tab strip,
 * pager and root container are assigned to ScheduleTabLayoutFragment. unbind clears these three
 * fields before handing over to the superclass unbind. It throws if this binding has already been
 * cleared.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalrolix.smasplus.R;

public class ScheduleTabLayoutFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Separate from any reference the superclass holds; unbind nulls it and uses null to detect a
   * repeated call.
   */
  private ScheduleTabLayoutFragment fragment;

  public ScheduleTabLayoutFragment_ViewBinding(ScheduleTabLayoutFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;

    fragment.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    fragment.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    fragment.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScheduleTabLayoutFragment target = this.fragment;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.root = null;

    // Runs last, after this class's fields are cleared, so bindings are released in the reverse
    // order of the constructor.
    super.unbind();
  }
}
