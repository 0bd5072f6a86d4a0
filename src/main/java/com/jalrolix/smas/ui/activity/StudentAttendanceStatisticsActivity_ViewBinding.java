package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c1.b_2;
import c1.c_2;

import com.jalrolix.smasplus.R;

public class StudentAttendanceStatisticsActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private StudentAttendanceStatisticsActivity target;

    private View imgBackView;
    private View ctlTopView;

    /**
     * Fields are assigned after super so the base bindings exist first. Both click targets go to
     * the same onClick, which switches on the view id.
     */
    public StudentAttendanceStatisticsActivity_ViewBinding(final StudentAttendanceStatisticsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.rcvAllDay = c_2.e(source, R.id.rcvAllDay, "field 'rcvAllDay'", RecyclerView.class);
        target.mRecyclerViewClassOfNoon = c_2.e(source, R.id.rcvClassOfNoon, "field 'mRecyclerViewClassOfNoon'", RecyclerView.class);
        target.layoutNoStudent = c_2.e(source, R.id.layoutNoStudent, "field 'layoutNoStudent'", LinearLayout.class);
        target.tvFilter = c_2.e(source, R.id.title, "field 'tvFilter'", TextView.class);

        View view;
        view = c_2.d(source, R.id.imgBack, "method 'onClick'");
        imgBackView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });

        view = c_2.d(source, R.id.ctlTop, "method 'onClick'");
        ctlTopView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * A second unbind throws instead of passing silently.
     */
    @Override
    public void unbind() {
        StudentAttendanceStatisticsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.rcvAllDay = null;
        target.mRecyclerViewClassOfNoon = null;
        target.layoutNoStudent = null;
        target.tvFilter = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer refer to the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;

        ctlTopView.setOnClickListener(null);
        ctlTopView = null;

        // The base bindings are cleared last, after this class's own.
        super.unbind();
    }
}
