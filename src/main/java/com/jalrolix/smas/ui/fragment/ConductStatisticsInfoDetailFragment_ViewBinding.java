/*
 * Binds the conduct statistics fragment's view fields to their layout views with ButterKnife. The
 * constructor looks up the text views for the totals, the content and empty blocks, the legend
 * container and the pie chart, and fails if any id is missing from the layout. unbind sets every
 * field back to null, so the fragment no longer holds the destroyed views, and a second call
 * throws IllegalStateException.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.jalrolix.smasplus.R;

public class ConductStatisticsInfoDetailFragment_ViewBinding implements Unbinder {
    private ConductStatisticsInfoDetailFragment target;

    public ConductStatisticsInfoDetailFragment_ViewBinding(ConductStatisticsInfoDetailFragment target, View view) {
        this.target = target;

        // findRequiredViewAsType also checks each view's type, so a view of the wrong class fails
        // at bind time rather than later when it is used.
        target.tvTotalStudent = Utils.findRequiredViewAsType(view, R.id.tvTotalStudent, "field 'tvTotalStudent'", TextView.class);
        target.tvMaleStudent = Utils.findRequiredViewAsType(view, R.id.tvMaleStudent, "field 'tvMaleStudent'", TextView.class);
        target.tvFemaleStudent = Utils.findRequiredViewAsType(view, R.id.tvFemaleStudent, "field 'tvFemaleStudent'", TextView.class);
        target.contentBlock = Utils.findRequiredView(view, R.id.contentBlock, "field 'contentBlock'");
        target.emptyBlock = Utils.findRequiredView(view, R.id.ctlEmpty, "field 'emptyBlock'");
        target.legendArea = Utils.findRequiredViewAsType(view, R.id.legendArea, "field 'legendArea'", LinearLayout.class);
        target.pieChart = Utils.findRequiredViewAsType(view, R.id.piechart, "field 'pieChart'", PieChart.class);
    }

    @Override
    public void unbind() {
        final ConductStatisticsInfoDetailFragment fragment = target;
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
