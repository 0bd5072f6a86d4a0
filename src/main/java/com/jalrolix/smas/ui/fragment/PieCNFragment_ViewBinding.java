/*
 * Binds the fragment's chart, both spinners and the subject container by id from the root view,
 * and clears them again on unbind. The constructor fails if any of these views is missing or has
 * the wrong type.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.jalrolix.smasplus.R;

public class PieCNFragment_ViewBinding implements Unbinder {

    private PieCNFragment target;

    public PieCNFragment_ViewBinding(PieCNFragment target, View source) {
        this.target = target;

        target.mChart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'mChart'", PieChart.class);
        target.mSpinnerSummaryType = Utils.findRequiredViewAsType(source, R.id.spinnerKQHK, "field 'mSpinnerSummaryType'", Spinner.class);
        target.mSpinnerSubject = Utils.findRequiredViewAsType(source, R.id.spinnerMon, "field 'mSpinnerSubject'", Spinner.class);
        target.mLayoutSpinnerSubject = Utils.findRequiredViewAsType(source, R.id.lncontainerspinnermonhoc, "field 'mLayoutSpinnerSubject'", LinearLayout.class);

    }

    @Override

    public void unbind() {
        // Unbinding works only once: target is cleared first, so a second call throws
        // IllegalStateException, and the fragment's view fields become null.
        PieCNFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mChart = null;
        target.mSpinnerSummaryType = null;
        target.mSpinnerSubject = null;
        target.mLayoutSpinnerSubject = null;
    }

}
