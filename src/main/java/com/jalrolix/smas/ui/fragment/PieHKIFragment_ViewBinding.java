/*
 * Connects PieHKIFragment's four view fields to the views with the matching ids in the given root
 * view, and clears them again on unbind.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.jalrolix.smasplus.R;

public class PieHKIFragment_ViewBinding implements Unbinder {
  private PieHKIFragment target;

  public PieHKIFragment_ViewBinding(PieHKIFragment target, View source) {
    this.target = target;

    // A missing view, or a view of the wrong type, makes this lookup throw, so the layout must
    // contain all four ids.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'mChart'", PieChart.class);
    target.mSpinnerSummaryType = Utils.findRequiredViewAsType(source, R.id.spinnerKQHK, "field 'mSpinnerSummaryType'", Spinner.class);
    target.mSpinnerSubject = Utils.findRequiredViewAsType(source, R.id.spinnerMon, "field 'mSpinnerSubject'", Spinner.class);
    target.mLayoutSpinnerSubject = Utils.findRequiredViewAsType(source, R.id.lncontainerspinnermonhoc, "field 'mLayoutSpinnerSubject'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PieHKIFragment target = this.target;
    // target is cleared first, so a second unbind call fails here instead of clearing the fields
    // again.
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    target.mChart = null;
    target.mSpinnerSummaryType = null;
    target.mSpinnerSubject = null;
    target.mLayoutSpinnerSubject = null;
  }
}
