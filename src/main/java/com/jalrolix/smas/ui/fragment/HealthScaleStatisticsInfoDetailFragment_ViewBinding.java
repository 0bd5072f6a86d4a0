/*
 * Binds the detail fragment's views. The constructor looks up each id in the source view and
 * writes the result into the fragment's package-private fields, and unbind clears those fields
 * again. findRequiredViewAsType and findRequiredView throw when an id is missing or the view has
 * the wrong type, and the quoted field text appears in the message.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.jalrolix.smasplus.R;

public class HealthScaleStatisticsInfoDetailFragment_ViewBinding implements Unbinder {
  private HealthScaleStatisticsInfoDetailFragment target;

  public HealthScaleStatisticsInfoDetailFragment_ViewBinding(HealthScaleStatisticsInfoDetailFragment target,
      View source) {
    this.target = target;

    target.tvTotalStudent = Utils.findRequiredViewAsType(source, R.id.tvTotalStudent, "field 'tvTotalStudent'", TextView.class);
    target.tvMaleStudent = Utils.findRequiredViewAsType(source, R.id.tvMaleStudent, "field 'tvMaleStudent'", TextView.class);
    target.tvFemaleStudent = Utils.findRequiredViewAsType(source, R.id.tvFemaleStudent, "field 'tvFemaleStudent'", TextView.class);
    // These two are bound as plain View, with no cast.
    target.contentBlock = Utils.findRequiredView(source, R.id.contentBlock, "field 'contentBlock'");
    target.emptyBlock = Utils.findRequiredView(source, R.id.ctlEmpty, "field 'emptyBlock'");
    target.legendArea = Utils.findRequiredViewAsType(source, R.id.legendArea, "field 'legendArea'", LinearLayout.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'pieChart'", PieChart.class);
  }

  @Override
  public void unbind() {
    HealthScaleStatisticsInfoDetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.tvTotalStudent = null;
    target.tvMaleStudent = null;
    target.tvFemaleStudent = null;
    target.contentBlock = null;
    target.emptyBlock = null;
    target.legendArea = null;
    target.pieChart = null;
  }
}
