/*
 * Connects TimeTableSelectionActivity to its layout. It assigns the tab layout, view pager and
 * title fields, and sends debounced back-button clicks to onImageBackClicked. unbind clears those
 * fields and the click listener, and throws if it runs a second time.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.jalrolix.smas.ui.custom.CustomViewPager;
import com.jalrolix.smas.ui.widget.CustomTabLayout;
import com.jalrolix.smasplus.R;

public class TimeTableSelectionActivity_ViewBinding implements Unbinder {
  private TimeTableSelectionActivity target;

  private View viewBack;

  /**
   * Each lookup throws if its id is absent or the view has another type, so the activity never
   * receives a null or wrongly typed field.
   */
  public TimeTableSelectionActivity_ViewBinding(final TimeTableSelectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", CustomTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onImageBackClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageBackClicked();
      }
    });
  }

  /**
   * The target reference is nulled before the fields, so a second unbind throws instead of
   * touching a released activity.
   */
  @Override
  public void unbind() {
    TimeTableSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvTitle = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
