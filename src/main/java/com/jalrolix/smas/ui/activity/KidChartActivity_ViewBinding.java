/*
 * Binds the activity's two filter spinners and its pie chart from the source view on construction,
 * failing if any required view is missing or of the wrong type, and sets those fields back to null
 * on unbind.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.Spinner;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.jalrolix.smasplus.R;

public class KidChartActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private KidChartActivity target;

  public KidChartActivity_ViewBinding(KidChartActivity target, View source) {
    super(target, source);
    this.target = target;
    target.mSpinFilter1 = Utils.findRequiredViewAsType(source, R.id.spinFilter1, "field 'mSpinFilter1'", Spinner.class);
    target.mSpinFilter2 = Utils.findRequiredViewAsType(source, R.id.spinFilter2, "field 'mSpinFilter2'", Spinner.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.act_kid_chart_pie_chart, "field 'chart'", PieChart.class);
  }

  @Override
  public void unbind() {
    KidChartActivity target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mSpinFilter1 = null;
    target.mSpinFilter2 = null;
    target.chart = null;
    super.unbind();
  }
}
