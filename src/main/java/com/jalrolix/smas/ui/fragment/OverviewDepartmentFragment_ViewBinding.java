package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.github.mikephil.charting.charts.PieChart;
import com.jalrolix.smasplus.R;

/**
 * Binds the chart fragment's views. It registers no click listeners, so unbind only clears fields.
 */
public class OverviewDepartmentFragment_ViewBinding implements Unbinder {
    private OverviewDepartmentFragment target;

    public OverviewDepartmentFragment_ViewBinding(OverviewDepartmentFragment target, View source) {
        this.target = target;

        target.tvDistrictValue = ViewFinder.findViewAsType(source, R.id.tvDistrictValue, "field 'tvDistrictValue'", AppCompatTextView.class);
        target.tvDistrictLabel = ViewFinder.findViewAsType(source, R.id.tvDistrictLabel, "field 'tvDistrictLabel'", AppCompatTextView.class);
        target.tvSchoolValue = ViewFinder.findViewAsType(source, R.id.tvSchoolValue, "field 'tvSchoolValue'", AppCompatTextView.class);
        target.tvNumMale = ViewFinder.findViewAsType(source, R.id.tvNumMale, "field 'tvNumMale'", TextView.class);
        target.tvNumFemale = ViewFinder.findViewAsType(source, R.id.tvNumFemale, "field 'tvNumFemale'", TextView.class);
        target.chart = ViewFinder.findViewAsType(source, R.id.overviewDepartmentPieChart, "field 'chart'", PieChart.class);
        target.tvType = ViewFinder.findViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.llChartData = ViewFinder.findViewAsType(source, R.id.llChartData, "field 'llChartData'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        OverviewDepartmentFragment target = this.target;
        // A second unbind throws because target is nulled on the first.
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
