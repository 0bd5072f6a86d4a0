/*
 * Binds the selection activity's seven view fields to views found under the given root view and
 * wires four clickable views. The date row goes to dateClick, while the back icon, the Done button
 * and the class row all go to the shared onClick, which switches on the view id. unbind clears the
 * fields and listeners in reverse, and a second call throws because the target is already null.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

public class StudentStudentAttendanceStatisticsSelectionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a second call.
     */
    private StudentStudentAttendanceStatisticsSelectionActivity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners even when the activity
     * has no field for them.
     */
    private View layoutDateView;
    private View imgBackView;
    private View btnDoneView;
    private View rltClassView;

    public StudentStudentAttendanceStatisticsSelectionActivity_ViewBinding(StudentStudentAttendanceStatisticsSelectionActivity target, View source) {
        this.target = target;

        // The view with id messageView is the one bound to the tvTitle field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        target.spnAttendanceType = Utils.findRequiredViewAsType(source, R.id.spnAttendanceType, "field 'spnAttendanceType'", CustomSpinner.class);
        target.spnAttendanceTime = Utils.findRequiredViewAsType(source, R.id.spnAttendanceTime, "field 'spnAttendanceTime'", CustomSpinner.class);
        View view;
        // The date row is both bound to a field and made clickable, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.layoutDate, "field 'layoutDate' and method 'dateClick'");
        target.layoutDate = Utils.castView(view, R.id.layoutDate, "field 'layoutDate'", RelativeLayout.class);
        layoutDateView = view;
        // The debouncing listener ignores a click that comes right after another one, so a quick
        // double tap opens only one date picker.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p2) {
                target.dateClick(p2);
            }
        });

        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.spnAttendanceNoon = Utils.findRequiredViewAsType(source, R.id.spnAttendanceNoon, "field 'spnAttendanceNoon'", CustomSpinner.class);
        // The back icon, Done button and class row have no fields; they are looked up only to
        // attach click listeners.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p2) {
                // Passing the clicked view on lets onClick tell the three views apart by id.
                target.onClick(p2);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnDone, "method 'onClick'");
        btnDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p2) {
                target.onClick(p2);
            }
        });

        view = Utils.findRequiredView(source, R.id.rltClass, "method 'onClick'");
        rltClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p2) {
                target.onClick(p2);
            }
        });

    }

    /**
     * Clears the activity's fields first and then detaches each listener, so that no click reaches
     * the activity after unbinding.
     */
    @Override
    public void unbind() {
        StudentStudentAttendanceStatisticsSelectionActivity t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.tvTitle = null;
        t.tvClassName = null;
        t.spnAttendanceType = null;
        t.spnAttendanceTime = null;
        t.layoutDate = null;
        t.tvDate = null;
        t.spnAttendanceNoon = null;

        layoutDateView.setOnClickListener(null);
        layoutDateView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        btnDoneView.setOnClickListener(null);
        btnDoneView = null;
        rltClassView.setOnClickListener(null);
        rltClassView = null;
    }
}
