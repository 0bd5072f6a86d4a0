/*
 * Wires StudentAttendanceSelectionActivity's views. The constructor finds each required view in
 * source and stores the title, class name, date row, date label, section spinner, no-data panel
 * and not-found label in the activity's fields. It attaches debouncing listeners that send
 * date-row clicks to dateClick, and back, done and class clicks to onClick, which tells those
 * three apart by id. unbind clears all of these once and throws on a second call.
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

public class StudentAttendanceSelectionActivity_ViewBinding implements Unbinder {
    private StudentAttendanceSelectionActivity target;
    private View layoutDateView;
    private View btnDoneView;
    private View imgBackView;
    private View rltClassView;

    public StudentAttendanceSelectionActivity_ViewBinding(final StudentAttendanceSelectionActivity target, View source) {
        this.target = target;
        // The title field binds to the view with id messageView, not to an id named after the
        // field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        // The date row is both a field and a click target, so it is found once as a plain View for
        // the listener and then cast to RelativeLayout for the field.
        this.layoutDateView = Utils.findRequiredView(source, R.id.layoutDate, "field 'layoutDate' and method 'dateClick'");
        target.layoutDate = Utils.castView(this.layoutDateView, R.id.layoutDate, "field 'layoutDate'", RelativeLayout.class);
        this.layoutDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dateClick(v);
            }
        });
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.spnSection = Utils.findRequiredViewAsType(source, R.id.spnSection, "field 'spnSection'", CustomSpinner.class);
        // layoutNoData is only shown or hidden, so it is bound as a plain View with no type check.
        target.layoutNoData = Utils.findRequiredView(source, R.id.layoutNoData, "field 'layoutNoData'");
        target.tvNotFoundPupil = Utils.findRequiredViewAsType(source, R.id.tvNotFoundPupil, "field 'tvNotFoundPupil'", TextView.class);
        // The back, done and class views are kept only in this object for their listeners and are
        // never assigned to the activity.
        this.imgBackView = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        this.imgBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        this.btnDoneView = Utils.findRequiredView(source, R.id.btnDone, "method 'onClick'");
        this.btnDoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        this.rltClassView = Utils.findRequiredView(source, R.id.rltClass, "method 'onClick'");
        this.rltClassView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        StudentAttendanceSelectionActivity studentAttendanceSelectionActivity = this.target;
        if (studentAttendanceSelectionActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeat unbind throw at the null check instead of acting on
        // nulled views.
        this.target = null;
        studentAttendanceSelectionActivity.tvTitle = null;
        studentAttendanceSelectionActivity.tvClassName = null;
        studentAttendanceSelectionActivity.layoutDate = null;
        studentAttendanceSelectionActivity.tvDate = null;
        studentAttendanceSelectionActivity.spnSection = null;
        studentAttendanceSelectionActivity.layoutNoData = null;
        studentAttendanceSelectionActivity.tvNotFoundPupil = null;
        // Listeners are removed before the references are dropped, so these views no longer call
        // into the activity.
        this.layoutDateView.setOnClickListener(null);
        this.layoutDateView = null;
        this.imgBackView.setOnClickListener(null);
        this.imgBackView = null;
        this.btnDoneView.setOnClickListener(null);
        this.btnDoneView = null;
        this.rltClassView.setOnClickListener(null);
        this.rltClassView = null;
    }
}
