/*
 * Connects RowFourColumnView's five annotated fields to views in source by id, and nulls them
 * again in unbind. All five are required, so every one of the ids must exist in the inflated
 * layout.
 */
package com.jalrolix.smas.ui.custom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class RowFourColumnView_ViewBinding implements Unbinder {
  private RowFourColumnView target;

  public RowFourColumnView_ViewBinding(RowFourColumnView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvValueColum1 = Utils.findRequiredViewAsType(source, R.id.tvValueColum1, "field 'tvValueColum1'", TextView.class);
    target.tvValueColum2 = Utils.findRequiredViewAsType(source, R.id.tvValueColum2, "field 'tvValueColum2'", TextView.class);
    target.tvValueColum3 = Utils.findRequiredViewAsType(source, R.id.tvValueColum3, "field 'tvValueColum3'", TextView.class);
    target.breakLine = Utils.findRequiredViewAsType(source, R.id.breakLine, "field 'breakLine'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RowFourColumnView target = this.target;
    // Because target is cleared first, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvValueColum1 = null;
    target.tvValueColum2 = null;
    target.tvValueColum3 = null;
    target.breakLine = null;
  }
}
