/*
 * Connects the statistics screen's fields to views in its layout and sends back-button and top-bar
 * clicks to its onClick. Each lookup is required, so a missing view fails during binding. unbind
 * clears the fields and listeners and rejects a second call.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StudentAttendanceStatisticsActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private StudentAttendanceStatisticsActivity target;

    /**
     * The clicked views are kept so that unbind can detach their listeners later.
     */
    private View imgBackView;
    private View ctlTopView;

    public StudentAttendanceStatisticsActivity_ViewBinding(final StudentAttendanceStatisticsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.rcvAllDay = Utils.findRequiredViewAsType(source, R.id.rcvAllDay, "field 'rcvAllDay'", RecyclerView.class);
        target.mRecyclerViewClassOfNoon = Utils.findRequiredViewAsType(source, R.id.rcvClassOfNoon, "field 'mRecyclerViewClassOfNoon'", RecyclerView.class);
        target.layoutNoStudent = Utils.findRequiredViewAsType(source, R.id.layoutNoStudent, "field 'layoutNoStudent'", LinearLayout.class);
        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvFilter'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        imgBackView = view;
        // DebouncingOnClickListener drops clicks that follow one another too closely, so only the
        // first of a quick burst reaches onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ctlTop, "method 'onClick'");
        ctlTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        StudentAttendanceStatisticsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.rcvAllDay = null;
        target.mRecyclerViewClassOfNoon = null;
        target.layoutNoStudent = null;
        target.tvFilter = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;

        ctlTopView.setOnClickListener(null);
        ctlTopView = null;

        // Super runs last, after this class's own fields have been cleared.
        super.unbind();
    }
}
