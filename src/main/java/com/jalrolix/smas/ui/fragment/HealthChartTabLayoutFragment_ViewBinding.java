/*
 * Extends the base fragment's binding with this fragment's tab bar, pager and title view. The base
 * class binds its own fields first, and unbind clears these three before handing off to the base
 * class.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalrolix.smasplus.R;

public class HealthChartTabLayoutFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HealthChartTabLayoutFragment target;

  public HealthChartTabLayoutFragment_ViewBinding(HealthChartTabLayoutFragment target, View source) {
    // The base class binds its fields before this class binds its own.
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'textViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthChartTabLayoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.textViewTitle = null;

    // The base class is unbound last, after this class's fields are cleared.
    super.unbind();
  }
}
