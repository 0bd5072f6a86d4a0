/*
 * Wires the activity's views: the constructor runs the base toolbar bindings, assigns each bound
 * field from the source view by id, and sends clicks on lowerHeader through a debouncing listener
 * to goToFilter. unbind undoes this. It clears the target reference, nulls every bound field,
 * removes the click listener and then unbinds the base class. A second unbind finds the target
 * already cleared and throws.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.jalrolix.smasplus.R;

public class GoodKidStatisticsActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Non-null only while bound; unbind uses it both as the target and as its already-cleared
     * check.
     */
    private GoodKidStatisticsActivity target13;

    /**
     * Kept so unbind can remove the click listener installed on it.
     */
    private View filterHeader;

    public GoodKidStatisticsActivity_ViewBinding(final GoodKidStatisticsActivity target, View source) {
        // Base bindings run first, mirroring super.unbind() at the end of unbind.
        super(target, source);
        target13 = target;

        // Each lookup throws, naming the field, when the id is missing or the view has a different
        // type, so layout ids and field types must stay in step.
        target.tvTitle = Utils.findRequiredViewAsType(source,R.id.messageView, "field 'tvTitle'", TextView.class);
        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.lowerTitle, "field 'tvFilter'", TextView.class);
        target.tvTotalStudent = Utils.findRequiredViewAsType(source, R.id.tvTotalStudent, "field 'tvTotalStudent'", TextView.class);
        target.tvMaleStudent = Utils.findRequiredViewAsType(source, R.id.tvMaleStudent, "field 'tvMaleStudent'", TextView.class);
        target.tvFemaleStudent = Utils.findRequiredViewAsType(source, R.id.tvFemaleStudent, "field 'tvFemaleStudent'", TextView.class);
        target.emptyBlock = Utils.findRequiredView(source, R.id.ctlEmpty, "field 'emptyBlock'");
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'pieChart'", com.github.mikephil.charting.charts.PieChart.class);
        target.boxGoodKid = Utils.findRequiredViewAsType(source, R.id.pieChartBoxGoodKid, "field 'boxGoodKid'", AppCompatImageView.class);
        target.boxEmpty = Utils.findRequiredViewAsType(source, R.id.pieChartBoxEmpty, "field 'boxEmpty'", AppCompatImageView.class);
        target.tvGoodKid = Utils.findRequiredViewAsType(source, R.id.pieChartGoodKidLabel, "field 'tvGoodKid'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.pieChartEmptyLabel, "field 'tvEmpty'", TextView.class);
        target.tvGoodKidPercent = Utils.findRequiredViewAsType(source, R.id.pieChartGoodKidPercent, "field 'tvGoodKidPercent'", TextView.class);
        target.tvEmptyPercent = Utils.findRequiredViewAsType(source, R.id.pieChartEmptyPercent, "field 'tvEmptyPercent'", TextView.class);
        target.statsArea = Utils.findRequiredViewAsType(source, R.id.statsArea, "field 'statsArea'", LinearLayout.class);
        target.chartArea = Utils.findRequiredViewAsType(source, R.id.chartArea, "field 'chartArea'", LinearLayout.class);
        target.ctlAllSchool = Utils.findRequiredViewAsType(source, R.id.ctlAllSchool, "field 'ctlAllSchool'", ConstraintLayout.class);
        target.contentBlock = Utils.findRequiredViewAsType(source, R.id.contentBlock, "field 'contentBlock'", LinearLayout.class);
        target.tvStudentCount = Utils.findRequiredViewAsType(source, R.id.tvStudentCount, "field 'tvStudentCount'", TextView.class);
        target.llAllSchool = Utils.findRequiredViewAsType(source, R.id.llAllSchool, "field 'llAllSchool'", LinearLayout.class);
        target.nsvAllSchool = Utils.findRequiredViewAsType(source, R.id.nsvAllSchool, "field 'nsvAllSchool'", NestedScrollView.class);

        View view;

        // The click target is looked up as a plain View, since only its listener is needed.
        view = Utils.findRequiredView(source, R.id.lowerHeader, "method 'goToFilter'");
        filterHeader = view;
        // The debouncing listener suppresses repeated clicks in quick succession, so the filter
        // screen is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToFilter();
            }
        });

    }

    @Override
    public void unbind() {
        GoodKidStatisticsActivity target = target13;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call fails fast.
        target13 = null;

        // Nulling every field drops the activity's references to its views after unbind.
        target.tvTitle = null;
        target.tvFilter = null;
        target.tvTotalStudent = null;
        target.tvMaleStudent = null;
        target.tvFemaleStudent = null;
        target.emptyBlock = null;
        target.pieChart = null;
        target.boxGoodKid = null;
        target.boxEmpty = null;
        target.tvGoodKid = null;
        target.tvEmpty = null;
        target.tvGoodKidPercent = null;
        target.tvEmptyPercent = null;
        target.statsArea = null;
        target.chartArea = null;
        target.ctlAllSchool = null;
        target.contentBlock = null;
        target.tvStudentCount = null;
        target.llAllSchool = null;
        target.nsvAllSchool = null;

        // The listener is removed before the reference is dropped.
        filterHeader.setOnClickListener(null);
        filterHeader = null;
        super.unbind();
    }
}
