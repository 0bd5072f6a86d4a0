/*
 * Looks up nine views in MainActivity's layout by id and assigns them to its fields. Each lookup
 * throws an exception naming the field if the view is absent or of the wrong type. unbind clears
 * the same fields and drops the activity reference.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalrolix.smasplus.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bottom_navigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottom_navigation'", BottomNavigationView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'mFlContainer'", FrameLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.splashScreen = Utils.findRequiredViewAsType(source, R.id.splashScreen, "field 'splashScreen'", ConstraintLayout.class);
    target.ctlSplashContent = Utils.findRequiredViewAsType(source, R.id.ctlSplashContent, "field 'ctlSplashContent'", ConstraintLayout.class);
    // Both are plain View fields, so no type check is applied.
    target.lineBottomNavigation = Utils.findRequiredView(source, R.id.lineBottomNavigation, "field 'lineBottomNavigation'");
    target.myStatusBar = Utils.findRequiredView(source, R.id.myStatusBar, "field 'myStatusBar'");
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_navigation = null;
    target.mFlContainer = null;
    target.tvTime = null;
    target.tvDate = null;
    target.splashScreen = null;
    target.ctlSplashContent = null;
    target.lineBottomNavigation = null;
    target.myStatusBar = null;
    target.rootLayout = null;
  }
}
