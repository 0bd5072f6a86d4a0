/*
 * Binds the tab layout and view pager of ScheduleAndTimetableTabLayoutFragment by id and clears
 * them on unbind. Both lookups are required, so a missing view, or one of another type, makes the
 * constructor throw.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.jalrolix.smas.ui.custom.CustomViewPager;
import com.jalrolix.smas.ui.widget.CustomTabLayout;
import com.jalrolix.smasplus.R;

public class ScheduleAndTimetableTabLayoutFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ScheduleAndTimetableTabLayoutFragment target;

  public ScheduleAndTimetableTabLayoutFragment_ViewBinding(ScheduleAndTimetableTabLayoutFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", CustomTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    ScheduleAndTimetableTabLayoutFragment target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
