/*
 * Binds OverviewDepartmentFragment's layout views to its fields; it has no click listeners and no
 * base binding. The constructor looks up every view, and unbind sets each field back to null.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.jalrolix.smasplus.R;

public class OverviewDepartmentFragment_ViewBinding implements Unbinder {
    private OverviewDepartmentFragment target;

    public OverviewDepartmentFragment_ViewBinding(OverviewDepartmentFragment target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field if the id is missing or
        // the view is not of the given type.
        target.tvDistrictValue = Utils.findRequiredViewAsType(source, R.id.tvDistrictValue, "field 'tvDistrictValue'", AppCompatTextView.class);
        target.tvDistrictLabel = Utils.findRequiredViewAsType(source, R.id.tvDistrictLabel, "field 'tvDistrictLabel'", AppCompatTextView.class);
        target.tvSchoolValue = Utils.findRequiredViewAsType(source, R.id.tvSchoolValue, "field 'tvSchoolValue'", AppCompatTextView.class);
        target.tvNumMale = Utils.findRequiredViewAsType(source, R.id.tvNumMale, "field 'tvNumMale'", TextView.class);
        target.tvNumFemale = Utils.findRequiredViewAsType(source, R.id.tvNumFemale, "field 'tvNumFemale'", TextView.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.overviewDepartmentPieChart, "field 'chart'", PieChart.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.llChartData = Utils.findRequiredViewAsType(source, R.id.llChartData, "field 'llChartData'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        OverviewDepartmentFragment target = this.target;
        // unbind may run only once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDistrictValue = null;
        target.tvDistrictLabel = null;
        target.tvSchoolValue = null;
        target.tvNumMale = null;
        target.tvNumFemale = null;
        target.chart = null;
        target.tvType = null;
        target.llChartData = null;
    }
}
