/*
 * Connects a HomeClassViewHolder to its item layout: the constructor finds nine child views by id
 * in the source view and stores them in the holder, and unbind drops those references so the
 * holder no longer keeps the views alive. ButterKnife.bind uses this class for that holder, which
 * is why the assignments go straight to the holder's public fields.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.jalrolix.smasplus.R;

public class HomeClassViewHolder_ViewBinding implements Unbinder {
    private HomeClassViewHolder target;

    /**
     * Every lookup is required and type-checked: a missing id, or a view that is not the stated
     * ConstraintLayout, TextView or PieChart, throws with the quoted field name.
     */
    public HomeClassViewHolder_ViewBinding(HomeClassViewHolder target, View source) {
        this.target = target;
        target.contain = Utils.findRequiredViewAsType(source, R.id.contain, "field 'contain'", ConstraintLayout.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        target.tvClassTeacherName = Utils.findRequiredViewAsType(source, R.id.tvClassTeacherName, "field 'tvClassTeacherName'", TextView.class);
        target.tvClassTeacherName2 = Utils.findRequiredViewAsType(source, R.id.tvClassTeacherName2, "field 'tvClassTeacherName2'", TextView.class);
        target.pieChartSex = Utils.findRequiredViewAsType(source, R.id.piechartSex, "field 'pieChartSex'", PieChart.class);
        target.tvFemaleNum = Utils.findRequiredViewAsType(source, R.id.tvFemaleNum, "field 'tvFemaleNum'", TextView.class);
        target.tvPercentFemale = Utils.findRequiredViewAsType(source, R.id.tvPercentFemale, "field 'tvPercentFemale'", TextView.class);
        target.tvMaleNum = Utils.findRequiredViewAsType(source, R.id.tvMaleNum, "field 'tvMaleNum'", TextView.class);
        target.tvPercentMale = Utils.findRequiredViewAsType(source, R.id.tvPercentMale, "field 'tvPercentMale'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeClassViewHolder target = this.target;
        // A second call throws, since the first one set target to null before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.contain = null;
        target.tvClassName = null;
        target.tvClassTeacherName = null;
        target.tvClassTeacherName2 = null;
        target.pieChartSex = null;
        target.tvFemaleNum = null;
        target.tvPercentFemale = null;
        target.tvMaleNum = null;
        target.tvPercentMale = null;
    }
}
