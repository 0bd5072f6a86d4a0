package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.github.mikephil.charting.charts.PieChart;
import com.jalrolix.smasplus.R;

/**
 * Binds seven required views into the fragment's fields by id, and fails if any id is missing.
 * emptyBlock is read from R.id.ctlEmpty.
 */
public class ConductStatisticsInfoDetailFragment_ViewBinding implements Unbinder {
    private ConductStatisticsInfoDetailFragment target;

    public ConductStatisticsInfoDetailFragment_ViewBinding(ConductStatisticsInfoDetailFragment target, View view) {
        this.target = target;

        target.tvTotalStudent = ViewFinder.findRequiredViewAsType(view, R.id.tvTotalStudent, "field 'tvTotalStudent'", TextView.class);
        target.tvMaleStudent = ViewFinder.findRequiredViewAsType(view, R.id.tvMaleStudent, "field 'tvMaleStudent'", TextView.class);
        target.tvFemaleStudent = ViewFinder.findRequiredViewAsType(view, R.id.tvFemaleStudent, "field 'tvFemaleStudent'", TextView.class);
        target.contentBlock = ViewFinder.findRequiredView(view, R.id.contentBlock, "field 'contentBlock'");
        target.emptyBlock = ViewFinder.findRequiredView(view, R.id.ctlEmpty, "field 'emptyBlock'");
        target.legendArea = ViewFinder.findRequiredViewAsType(view, R.id.legendArea, "field 'legendArea'", LinearLayout.class);
        target.pieChart = ViewFinder.findRequiredViewAsType(view, R.id.piechart, "field 'pieChart'", PieChart.class);
    }

    @Override
    public void unbind() {
        final ConductStatisticsInfoDetailFragment fragment = target;
        // A second unbind throws. After this the fragment's view fields are null, so code touching
        // them must run before unbind.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        fragment.tvTotalStudent = null;
        fragment.tvMaleStudent = null;
        fragment.tvFemaleStudent = null;
        fragment.contentBlock = null;
        fragment.emptyBlock = null;
        fragment.legendArea = null;
        fragment.pieChart = null;
    }
}
