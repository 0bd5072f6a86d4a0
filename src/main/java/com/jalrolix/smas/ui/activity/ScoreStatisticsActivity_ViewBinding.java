/*
 * Connects a score statistics layout to a ScoreStatisticsActivity and later undoes that
 * connection. The constructor looks up each view by resource id inside the given source view,
 * casts it to the field's declared type and stores it on the activity. The back image and the
 * lower header also get click listeners that call methods on the activity. unbind() may run only
 * once after construction: it nulls every bound field, removes both listeners and clears the
 * stored target, so a second call throws.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.jalrolix.smasplus.R;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps this object and calls unbind() to release
 * the views.
 */
public class ScoreStatisticsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value is how a repeated unbind is
     * detected.
     */
    private ScoreStatisticsActivity target;

    /**
     * Held apart from target.imgBack so unbind() can still reach this view to remove its listener
     * after the activity's field has been nulled; lowerHeaderView below serves the same purpose.
     */
    private View imgBackView;
    private View lowerHeaderView;

    /**
     * Every lookup is a required one: if an id is absent from source, the lookup throws, and the
     * quoted description names the field in that error. Views bound to fields are therefore never
     * null while the binding is active.
     */
    public ScoreStatisticsActivity_ViewBinding(ScoreStatisticsActivity target, View source) {
        this.target = target;

        target.filterBtn = Utils.findRequiredViewAsType(source, R.id.filterBtn, "field 'filterBtn'", ImageView.class);
        target.lowerTitle = Utils.findRequiredViewAsType(source, R.id.lowerTitle, "field 'lowerTitle'", TextView.class);
        target.detailBtn = Utils.findRequiredViewAsType(source, R.id.detailBtn, "field 'detailBtn'", ImageView.class);
        // The field tvTitle is bound to the id messageView, so a rename on either side must keep
        // this pairing.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'pieChart'", PieChart.class);
        View view;
        // Looked up as a plain View first because the same view feeds both a field and a click
        // method, and the error text names both; the cast to ImageView happens separately on the
        // next line.
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'pressBackButton'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener suppresses extra taps that arrive before the first click is
        // handled, so a quick double tap does not run pressBackButton more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This calls the constructor parameter captured by the listener, not the field, so
                // the call still reaches the activity after this.target is cleared; unbind() also
                // removes this listener.
                target.pressBackButton();
            }
        });
        target.tvTotalStudent = Utils.findRequiredViewAsType(source, R.id.tvTotalStudent, "field 'tvTotalStudent'", TextView.class);
        target.tvMaleStudent = Utils.findRequiredViewAsType(source, R.id.tvMaleStudent, "field 'tvMaleStudent'", TextView.class);
        target.tvFemaleStudent = Utils.findRequiredViewAsType(source, R.id.tvFemaleStudent, "field 'tvFemaleStudent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lowerHeader, "field 'lowerHeader' and method 'lowerHeaderClick'");
        target.lowerHeader = Utils.castView(view, R.id.lowerHeader, "field 'lowerHeader'", ConstraintLayout.class);
        lowerHeaderView = view;
        // Same pattern as the back button: the tap is debounced and forwarded to lowerHeaderClick
        // on the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lowerHeaderClick();
            }
        });
        target.pieChartGioiLabel = Utils.findRequiredViewAsType(source, R.id.pieChartGioiLabel, "field 'pieChartGioiLabel'", TextView.class);
        target.pieChartGioiPercent = Utils.findRequiredViewAsType(source, R.id.pieChartGioiPercent, "field 'pieChartGioiPercent'", TextView.class);
        target.pieChartKhaLabel = Utils.findRequiredViewAsType(source, R.id.pieChartKhaLabel, "field 'pieChartKhaLabel'", TextView.class);
        target.pieChartKhaPercent = Utils.findRequiredViewAsType(source, R.id.pieChartKhaPercent, "field 'pieChartKhaPercent'", TextView.class);
        target.pieChartTbLabel = Utils.findRequiredViewAsType(source, R.id.pieChartTbLabel, "field 'pieChartTbLabel'", TextView.class);
        target.pieChartTbPercent = Utils.findRequiredViewAsType(source, R.id.pieChartTbPercent, "field 'pieChartTbPercent'", TextView.class);
        target.pieChartYeuLabel = Utils.findRequiredViewAsType(source, R.id.pieChartYeuLabel, "field 'pieChartYeuLabel'", TextView.class);
        target.pieChartYeuPercent = Utils.findRequiredViewAsType(source, R.id.pieChartYeuPercent, "field 'pieChartYeuPercent'", TextView.class);
        target.pieChartKemLabel = Utils.findRequiredViewAsType(source, R.id.pieChartKemLabel, "field 'pieChartKemLabel'", TextView.class);
        target.pieChartKemPercent = Utils.findRequiredViewAsType(source, R.id.pieChartKemPercent, "field 'pieChartKemPercent'", TextView.class);
        target.pieChartTrongLabel = Utils.findRequiredViewAsType(source, R.id.pieChartTrongLabel, "field 'pieChartTrongLabel'", TextView.class);
        target.pieChartTrongPercent = Utils.findRequiredViewAsType(source, R.id.pieChartTrongPercent, "field 'pieChartTrongPercent'", TextView.class);
        target.legendNormalSubject = Utils.findRequiredViewAsType(source, R.id.legendNormalSubject, "field 'legendNormalSubject'", LinearLayout.class);
        target.pieChartDatLabel = Utils.findRequiredViewAsType(source, R.id.pieChartDatLabel, "field 'pieChartDatLabel'", TextView.class);
        target.pieChartDatPercent = Utils.findRequiredViewAsType(source, R.id.pieChartDatPercent, "field 'pieChartDatPercent'", TextView.class);
        target.pieChartKhongDatLabel = Utils.findRequiredViewAsType(source, R.id.pieChartKhongDatLabel, "field 'pieChartKhongDatLabel'", TextView.class);
        target.pieChartKhongDatPercent = Utils.findRequiredViewAsType(source, R.id.pieChartKhongDatPercent, "field 'pieChartKhongDatPercent'", TextView.class);
        target.pieChartTrongEvalutionLabel = Utils.findRequiredViewAsType(source, R.id.pieChartTrongEvalutionLabel, "field 'pieChartTrongEvalutionLabel'", TextView.class);
        target.pieChartTrongEvaluationPercent = Utils.findRequiredViewAsType(source, R.id.pieChartTrongEvaluationPercent, "field 'pieChartTrongEvaluationPercent'", TextView.class);
        target.legendEvaluationSubject = Utils.findRequiredViewAsType(source, R.id.legendEvaluationSubject, "field 'legendEvaluationSubject'", LinearLayout.class);
        target.ctlEmpty = Utils.findRequiredViewAsType(source, R.id.ctlEmpty, "field 'ctlEmpty'", ConstraintLayout.class);
        target.chartArea = Utils.findRequiredViewAsType(source, R.id.chartArea, "field 'chartArea'", LinearLayout.class);
        target.statsArea = Utils.findRequiredViewAsType(source, R.id.statsArea, "field 'statsArea'", LinearLayout.class);
        target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied into a local so the field can be cleared before the views are released while the
        // rest of the method still works on the activity.
        ScoreStatisticsActivity target = this.target;
        // A second unbind() finds target already null and fails here instead of touching cleared
        // state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields read null, so any code that touches them after
        // unbind must check for null first.
        target.filterBtn = null;
        target.lowerTitle = null;
        target.detailBtn = null;
        target.tvTitle = null;
        target.pieChart = null;
        target.imgBack = null;
        target.tvTotalStudent = null;
        target.tvMaleStudent = null;
        target.tvFemaleStudent = null;
        target.lowerHeader = null;
        target.pieChartGioiLabel = null;
        target.pieChartGioiPercent = null;
        target.pieChartKhaLabel = null;
        target.pieChartKhaPercent = null;
        target.pieChartTbLabel = null;
        target.pieChartTbPercent = null;
        target.pieChartYeuLabel = null;
        target.pieChartYeuPercent = null;
        target.pieChartKemLabel = null;
        target.pieChartKemPercent = null;
        target.pieChartTrongLabel = null;
        target.pieChartTrongPercent = null;
        target.legendNormalSubject = null;
        target.pieChartDatLabel = null;
        target.pieChartDatPercent = null;
        target.pieChartKhongDatLabel = null;
        target.pieChartKhongDatPercent = null;
        target.pieChartTrongEvalutionLabel = null;
        target.pieChartTrongEvaluationPercent = null;
        target.legendEvaluationSubject = null;
        target.ctlEmpty = null;
        target.chartArea = null;
        target.statsArea = null;
        target.tvEmptyTitle = null;

        // Listeners are removed through the views kept in this object, because the matching
        // activity fields were nulled above. Each anonymous listener captures the activity, so
        // leaving it in place would keep the activity reachable from the view.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        lowerHeaderView.setOnClickListener(null);
        lowerHeaderView = null;
    }
}
