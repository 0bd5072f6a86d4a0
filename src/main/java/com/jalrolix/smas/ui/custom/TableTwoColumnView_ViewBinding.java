/*
 * Binds TableTwoColumnView's ten view fields to the children with matching ids in the source view,
 * and unbind clears them again. Construction looks up every id with ButterKnife's
 * findRequiredViewAsType, which throws if a view is missing or has another type, so the layout
 * must contain all ten. unbind may run only once per binding.
 */
package com.jalrolix.smas.ui.custom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TableTwoColumnView_ViewBinding implements Unbinder {
  private TableTwoColumnView target;

  public TableTwoColumnView_ViewBinding(TableTwoColumnView target, View source) {
    this.target = target;

    // Every lookup is required; the quoted field description appears in the error message if the
    // id is absent.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvHeader1 = Utils.findRequiredViewAsType(source, R.id.tvHeader1, "field 'tvHeader1'", TextView.class);
    target.tvHeader2 = Utils.findRequiredViewAsType(source, R.id.tvHeader2, "field 'tvHeader2'", TextView.class);
    target.lnHeader = Utils.findRequiredViewAsType(source, R.id.lnHeader, "field 'lnHeader'", LinearLayout.class);
    target.insertPoint = Utils.findRequiredViewAsType(source, R.id.insertPoint, "field 'insertPoint'", LinearLayout.class);
    target.lnTable = Utils.findRequiredViewAsType(source, R.id.lnTable, "field 'lnTable'", LinearLayout.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.breakLine = Utils.findRequiredViewAsType(source, R.id.breakLine, "field 'breakLine'", FrameLayout.class);
    target.lnTitle = Utils.findRequiredViewAsType(source, R.id.lnTitle, "field 'lnTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TableTwoColumnView target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any call on the view that touches these fields fails with a
    // NullPointerException.
    target.tvTitle = null;
    target.ivArrow = null;
    target.tvHeader1 = null;
    target.tvHeader2 = null;
    target.lnHeader = null;
    target.insertPoint = null;
    target.lnTable = null;
    target.tvSubTitle = null;
    target.breakLine = null;
    target.lnTitle = null;
  }
}
