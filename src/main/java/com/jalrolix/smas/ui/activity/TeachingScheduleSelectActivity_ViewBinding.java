/*
 * Butter Knife binder for TeachingScheduleSelectActivity. The constructor looks up each required
 * view in the given source, casts it, and assigns it to the activity's matching field. The
 * clickable views get debounced listeners that forward to onClickSelectionTeacher or to the shared
 * onClick(View), which tells them apart by view id. Those clickable views are also kept in fields
 * here so unbind can detach their listeners after it has nulled the activity's fields.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

public class TeachingScheduleSelectActivity_ViewBinding implements Unbinder {
    private TeachingScheduleSelectActivity target;

    /**
     * These references exist only so unbind can remove the listeners. The activity itself keeps no
     * reference to imgBack.
     */
    private View rltTeacherView;
    private View btnDoneView;
    private View btnApprovalView;
    private View btnScheduleView;
    private View imgBackView;

    public TeachingScheduleSelectActivity_ViewBinding(final TeachingScheduleSelectActivity activity,
                                                      View source) {
        this.target = activity;

        // findRequiredView throws if the id is absent from the layout. The description string
        // names the field and method in that error.
        View rltTeacher = Utils.findRequiredView(source, R.id.rltTeacher,
                "field 'rltTeacher' and method 'onClickSelectionTeacher'");
        activity.rltTeacher = Utils.castView(rltTeacher, R.id.rltTeacher,
                "field 'rltTeacher'", RelativeLayout.class);
        rltTeacherView = rltTeacher;
        // Butter Knife's debouncing listener drops a click that comes right after another one,
        // before forwarding it.
        rltTeacher.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClickSelectionTeacher();
            }
        });

        activity.tvTeacherName = Utils.findRequiredViewAsType(source,
                R.id.tvTeacherName, "field 'tvTeacherName'", TextView.class);

        activity.iconTeacher = Utils.findRequiredViewAsType(source,
                R.id.icon, "field 'iconTeacher'", ImageView.class);

        activity.mSpnTime = Utils.findRequiredViewAsType(source,
                R.id.spnTime, "field 'mSpnTime'", CustomSpinner.class);

        activity.mSpnSection = Utils.findRequiredViewAsType(source,
                R.id.spnSection, "field 'mSpnSection'", CustomSpinner.class);

        View btnDone = Utils.findRequiredView(source, R.id.btnDone,
                "field 'btnDone' and method 'onClick'");
        activity.btnDone = Utils.castView(btnDone, R.id.btnDone, "field 'btnDone'",
                TextView.class);
        btnDoneView = btnDone;
        btnDone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through so onClick can switch on its id. btnApproval,
                // btnSchedule and imgBack all share this handler.
                activity.onClick(v);
            }
        });

        activity.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.messageView, "field 'tvTitle'", TextView.class);

        activity.lnLeader = Utils.findRequiredViewAsType(source,
                R.id.lnLeader, "field 'lnLeader'", LinearLayout.class);

        View btnApproval = Utils.findRequiredView(source, R.id.btnApproval,
                "field 'btnApproval' and method 'onClick'");
        activity.btnApproval = Utils.castView(btnApproval, R.id.btnApproval,
                "field 'btnApproval'", TextView.class);
        btnApprovalView = btnApproval;
        btnApproval.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        // The view found for btnSchedule is held in a local named btnBtnSchedule, then stored as
        // the activity's btnSchedule field and in btnScheduleView.
        View btnBtnSchedule = Utils.findRequiredView(source, R.id.btnSchedule,
                "field 'btnSchedule' and method 'onClick'");
        activity.btnSchedule = Utils.castView(btnBtnSchedule, R.id.btnSchedule,
                "field 'btnSchedule'", TextView.class);
        btnScheduleView = btnBtnSchedule;
        btnBtnSchedule.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        activity.lnTeachingScheduleSelect = Utils.findRequiredViewAsType(source,
                R.id.lnTeachingScheduleSelect, "field 'lnTeachingScheduleSelect'", LinearLayout.class);

        activity.layoutEmpty = Utils.findRequiredViewAsType(source,
                R.id.layoutEmpty, "field 'layoutEmpty'", LinearLayout.class);

        activity.tvNotFoundPupil = Utils.findRequiredViewAsType(source,
                R.id.tvNotFoundPupil, "field 'tvNotFoundPupil'", TextView.class);

        // imgBack is bound only to the click handler and not to any activity field.
        View imgBack = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        imgBackView = imgBack;
        imgBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TeachingScheduleSelectActivity activity = target;
        // A second unbind finds target already null and throws.
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so the guard above trips on any later
        // call.
        target = null;

        activity.rltTeacher = null;

        activity.tvTeacherName = null;

        activity.iconTeacher = null;

        activity.mSpnTime = null;

        activity.mSpnSection = null;

        activity.btnDone = null;

        activity.tvTitle = null;

        activity.lnLeader = null;

        activity.btnApproval = null;

        activity.btnSchedule = null;

        activity.lnTeachingScheduleSelect = null;

        activity.layoutEmpty = null;

        activity.tvNotFoundPupil = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold a listener that refers to the activity.
        rltTeacherView.setOnClickListener(null);
        rltTeacherView = null;
        btnDoneView.setOnClickListener(null);
        btnDoneView = null;
        btnApprovalView.setOnClickListener(null);
        btnApprovalView = null;
        btnScheduleView.setOnClickListener(null);
        btnScheduleView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
