/*
 * Sets the statistics activity's fields to views looked up by id under the given root view. It
 * also hooks two clicks through ButterKnife's debouncing listener: the lower header calls
 * lowerHeaderClick and the back image calls pressBackButton. It implements Unbinder directly
 * instead of extending a parent binding. unbind reverses all of this and may run only once.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.jalrolix.smas.ui.custom.customchart.custombarchart.CustomBarChart;
import com.jalrolix.smasplus.R;

public class EvaluationPrimaryStatisticsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private EvaluationPrimaryStatisticsActivity target;
    /**
     * Kept so unbind can remove the click listener; the matching field on the activity is cleared
     * separately.
     */
    private View lowerHeaderView;
    /**
     * The back image has no field on the activity, so this is the only reference to it.
     */
    private View backButtonView;

    public EvaluationPrimaryStatisticsActivity_ViewBinding(EvaluationPrimaryStatisticsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has another
        // type. The quoted text names the field in that error message.
        target.lowerTitle = Utils.findRequiredViewAsType(source, R.id.lowerTitle, "field 'lowerTitle'", TextView.class);
        // The lower header is looked up once and used both as the lowerHeader field and as the
        // click target, so the description names both.
        View view = Utils.findRequiredView(source, R.id.lowerHeader, "field 'lowerHeader' and method 'lowerHeaderClick'");
        target.lowerHeader = Utils.castView(view, R.id.lowerHeader, "field 'lowerHeader'", ConstraintLayout.class);
        lowerHeaderView = view;
        // The debouncing listener drops repeated clicks in quick succession before calling into
        // the activity. The activity also runs its own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lowerHeaderClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
        target.tvTotalStudent = Utils.findRequiredViewAsType(source, R.id.tvTotalStudent, "field 'tvTotalStudent'", TextView.class);
        target.tvMaleStudent = Utils.findRequiredViewAsType(source, R.id.tvMaleStudent, "field 'tvMaleStudent'", TextView.class);
        target.tvFemaleStudent = Utils.findRequiredViewAsType(source, R.id.tvFemaleStudent, "field 'tvFemaleStudent'", TextView.class);
        target.contentBlock = Utils.findRequiredView(source, R.id.contentBlock, "field 'contentBlock'");
        target.emptyBlock = Utils.findRequiredView(source, R.id.ctlEmpty, "field 'emptyBlock'");

        target.chartDArea = Utils.findRequiredViewAsType(source, R.id.chartDArea, "field 'chartDArea'", ConstraintLayout.class);
        target.dBarChart = Utils.findRequiredViewAsType(source, R.id.DBarChart, "field 'dBarChart'", CustomBarChart.class);
        target.DBlock1 = Utils.findRequiredViewAsType(source, R.id.DBlock1, "field 'DBlock1'", LinearLayout.class);
        target.DBlock2 = Utils.findRequiredViewAsType(source, R.id.DBlock2, "field 'DBlock2'", LinearLayout.class);
        target.DBlockEmpty = Utils.findRequiredViewAsType(source, R.id.DBlockEmpty, "field 'DBlockEmpty'", LinearLayout.class);

        target.chartNArea = Utils.findRequiredViewAsType(source, R.id.chartNArea, "field 'chartNArea'", ConstraintLayout.class);
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'pieChart'", PieChart.class);
        target.statsContent1 = Utils.findRequiredViewAsType(source, R.id.statsContent1, "field 'statsContent1'", TextView.class);
        target.statsPercent1 = Utils.findRequiredViewAsType(source, R.id.statsPercent1, "field 'statsPercent1'", TextView.class);
        target.statsContent2 = Utils.findRequiredViewAsType(source, R.id.statsContent2, "field 'statsContent2'", TextView.class);
        target.statsPercent2 = Utils.findRequiredViewAsType(source, R.id.statsPercent2, "field 'statsPercent2'", TextView.class);
        target.statsContent3 = Utils.findRequiredViewAsType(source, R.id.statsContent3, "field 'statsContent3'", TextView.class);
        target.statsPercent3 = Utils.findRequiredViewAsType(source, R.id.statsPercent3, "field 'statsPercent3'", TextView.class);
        target.statsContent4 = Utils.findRequiredViewAsType(source, R.id.statsContent4, "field 'statsContent4'", TextView.class);
        target.statsPercent4 = Utils.findRequiredViewAsType(source, R.id.statsPercent4, "field 'statsPercent4'", TextView.class);
        target.legendArea = Utils.findRequiredView(source, R.id.legendArea, "field 'legendArea'");
        // The local view is reused for the back image, which is bound only for its click.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'pressBackButton'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pressBackButton();
            }
        });
    }

    @Override
    public void unbind() {
        EvaluationPrimaryStatisticsActivity target = this.target;
        // A second call throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lowerTitle = null;
        target.lowerHeader = null;
        target.tvTitle = null;
        target.tvTotalStudent = null;
        target.tvMaleStudent = null;
        target.tvFemaleStudent = null;
        target.contentBlock = null;
        target.emptyBlock = null;

        target.chartDArea = null;
        target.dBarChart = null;
        target.DBlock1 = null;
        target.DBlock2 = null;
        target.DBlockEmpty = null;

        target.chartNArea = null;
        target.pieChart = null;
        target.statsContent1 = null;
        target.statsPercent1 = null;
        target.statsContent2 = null;
        target.statsPercent2 = null;
        target.statsContent3 = null;
        target.statsPercent3 = null;
        target.statsContent4 = null;
        target.statsPercent4 = null;
        target.legendArea = null;

        // Listeners are detached so these views no longer call into the activity after unbinding.
        lowerHeaderView.setOnClickListener(null);
        lowerHeaderView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
