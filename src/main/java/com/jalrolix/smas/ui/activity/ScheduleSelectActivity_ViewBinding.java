/*
 * Connects ScheduleSelectActivity's spinner and two text views, plus its done, teacher and back
 * click handlers, to the views found under source. Missing views throw at bind time, and clicks
 * pass through ButterKnife's debouncing listener. unbind nulls the fields and detaches the three
 * listeners.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

public class ScheduleSelectActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, and checked there to reject a second call.
     */
    private ScheduleSelectActivity target;

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View viewDone;
    private View viewTeacher;
    private View viewBack;

    public ScheduleSelectActivity_ViewBinding(final ScheduleSelectActivity target, View source) {
        this.target = target;

        View view;
        target.mSpnTime = Utils.findRequiredViewAsType(source, R.id.spnWeek, "field 'mSpnTime'", CustomSpinner.class);
        target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tvTeacherName, "field 'mTvTeacherName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
        // Done, teacher and back each map to their own activity method. The clicked view is not
        // passed on, since those methods take no arguments.
        view = Utils.findRequiredView(source, R.id.btnDone, "method 'onFinish'");
        viewDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFinish();
            }
        });
        view = Utils.findRequiredView(source, R.id.rltTeacher, "method 'onClickSelectionTeacher'");
        viewTeacher = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSelectionTeacher();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        ScheduleSelectActivity target = this.target;
        // A second unbind call throws instead of touching already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpnTime = null;
        target.mTvTeacherName = null;
        target.tvTitle = null;

        // Detaching the listeners keeps the views from calling into the activity after unbinding.
        viewDone.setOnClickListener(null);
        viewDone = null;
        viewTeacher.setOnClickListener(null);
        viewTeacher = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
