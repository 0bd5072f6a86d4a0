/*
 * Looks up the five required views of the expandable class row, including the custom chart view,
 * and assigns them to the holder; unbind clears them.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smas.ui.custom.MaleFemaleHorizontalChart;
import com.jalrolix.smasplus.R;

public class ClassExpandableChildViewHolder_ViewBinding implements Unbinder {
    private ClassExpandableChildViewHolder target;

    public ClassExpandableChildViewHolder_ViewBinding(ClassExpandableChildViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'title'", TextView.class);
        target.tvMainTeacherName = Utils.findRequiredViewAsType(source, R.id.tvMainTeacherName, "field 'tvMainTeacherName'", TextView.class);
        target.tvSubTeacherName = Utils.findRequiredViewAsType(source, R.id.tvSubTeacherName, "field 'tvSubTeacherName'", TextView.class);
        target.tvStudentNum = Utils.findRequiredViewAsType(source, R.id.tvStudentNum, "field 'tvStudentNum'", TextView.class);
        // The chart lookup also checks that the view is a MaleFemaleHorizontalChart, so the layout
        // must use that class for this id, or the lookup throws.
        target.horizontalChart = Utils.findRequiredViewAsType(source, R.id.horizontalChart, "field 'horizontalChart'", MaleFemaleHorizontalChart.class);
    }

    @Override
    public void unbind() {
        ClassExpandableChildViewHolder target = this.target;
        // Throws on a second unbind, since the first one set target to null. The holder fields are
        // nulled through the local copy taken just before.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tvMainTeacherName = null;
        target.tvSubTeacherName = null;
        target.tvStudentNum = null;
        target.horizontalChart = null;
    }
}
