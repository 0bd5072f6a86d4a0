/*
 * Looks up the four view fields of PieHKIIFragment by id in a root view and assigns them, then
 * sets them back to null on unbind.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.jalrolix.smasplus.R;

public class PieHKIIFragment_ViewBinding implements Unbinder {
    private PieHKIIFragment target;

    /**
     * findRequiredViewAsType throws if an id is missing from source or the view has the wrong
     * type; the quoted field name identifies the field in that error.
     */
    public PieHKIIFragment_ViewBinding(PieHKIIFragment target, View source) {
        this.target = target;

        target.mChart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'mChart'", PieChart.class);
        target.mSpinnerSummaryType = Utils.findRequiredViewAsType(source, R.id.spinnerKQHK, "field 'mSpinnerSummaryType'", Spinner.class);
        target.mSpinnerSubject = Utils.findRequiredViewAsType(source, R.id.spinnerMon, "field 'mSpinnerSubject'", Spinner.class);
        target.mLayoutSpinnerSubject = Utils.findRequiredViewAsType(source, R.id.lncontainerspinnermonhoc, "field 'mLayoutSpinnerSubject'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PieHKIIFragment target = this.target;
        // target is cleared first, so a second unbind call throws; the fields are then nulled so
        // the fragment keeps no views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mChart = null;
        target.mSpinnerSummaryType = null;
        target.mSpinnerSubject = null;
        target.mLayoutSpinnerSubject = null;
    }
}
