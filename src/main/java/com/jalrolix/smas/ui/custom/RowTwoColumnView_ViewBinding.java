/*
 * Connects RowTwoColumnView's five annotated fields to views in source by id, and nulls them in
 * unbind. Every lookup is required, so all five ids must exist in the inflated layout.
 */
package com.jalrolix.smas.ui.custom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class RowTwoColumnView_ViewBinding implements Unbinder {
  private RowTwoColumnView target;

  public RowTwoColumnView_ViewBinding(RowTwoColumnView target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.breakLine = Utils.findRequiredViewAsType(source, R.id.breakLine, "field 'breakLine'", FrameLayout.class);
    // lnRoot and myLayout must have exactly these types, because the row's setters add params and
    // children that depend on them.
    target.lnRoot = Utils.findRequiredViewAsType(source, R.id.lnRoot, "field 'lnRoot'", LinearLayout.class);
    target.myLayout = Utils.findRequiredViewAsType(source, R.id.myLayout, "field 'myLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RowTwoColumnView target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvValue = null;
    target.breakLine = null;
    target.lnRoot = null;
    target.myLayout = null;
  }
}
