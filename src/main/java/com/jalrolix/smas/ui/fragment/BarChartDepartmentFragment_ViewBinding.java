/*
 * Finds every view field of BarChartDepartmentFragment in the given root and assigns it, then sets
 * them back to null on unbind.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

public class BarChartDepartmentFragment_ViewBinding implements Unbinder {
  private BarChartDepartmentFragment target;

  /**
   * Each lookup uses findRequiredViewAsType, which throws an exception naming the field if the id
   * is absent from the layout or the view has another type. The layout must therefore contain all
   * nine ids.
   */
  public BarChartDepartmentFragment_ViewBinding(BarChartDepartmentFragment target, View source) {
    this.target = target;

    target.llChartData = Utils.findRequiredViewAsType(source, R.id.llChartData, "field 'llChartData'", LinearLayoutCompat.class);
    target.llChartDescribe = Utils.findRequiredViewAsType(source, R.id.llChartDescribe, "field 'llChartDescribe'", LinearLayoutCompat.class);
    target.spinnerSort = Utils.findRequiredViewAsType(source, R.id.spinnerSort, "field 'spinnerSort'", CustomSpinner.class);
    target.tvRangeStart = Utils.findRequiredViewAsType(source, R.id.tvRangeStart, "field 'tvRangeStart'", AppCompatTextView.class);
    target.tvRangeCenter = Utils.findRequiredViewAsType(source, R.id.tvRangeCenter, "field 'tvRangeCenter'", AppCompatTextView.class);
    target.tvRangeEnd = Utils.findRequiredViewAsType(source, R.id.tvRangeEnd, "field 'tvRangeEnd'", AppCompatTextView.class);
    target.cbStatisticalPercent = Utils.findRequiredViewAsType(source, R.id.cb_statistical_percent, "field 'cbStatisticalPercent'", CheckBox.class);
    target.ctlCharBar = Utils.findRequiredViewAsType(source, R.id.ctlCharBar, "field 'ctlCharBar'", ViewGroup.class);
    target.llEmptyChar = Utils.findRequiredViewAsType(source, R.id.llEmptyChar, "field 'llEmptyChar'", ViewGroup.class);
  }

  /**
   * The target is cleared first, so a second unbind throws IllegalStateException instead of
   * clearing twice. After this the fragment's view fields are all null and must not be used until
   * they are bound again.
   */
  @Override
  public void unbind() {
    BarChartDepartmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llChartData = null;
    target.llChartDescribe = null;
    target.spinnerSort = null;
    target.tvRangeStart = null;
    target.tvRangeCenter = null;
    target.tvRangeEnd = null;
    target.cbStatisticalPercent = null;
    target.ctlCharBar = null;
    target.llEmptyChar = null;
  }
}
