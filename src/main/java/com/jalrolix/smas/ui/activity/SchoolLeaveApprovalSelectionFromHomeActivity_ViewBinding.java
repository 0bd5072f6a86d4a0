/*
 * Connects SchoolLeaveApprovalSelectionFromHomeActivity to its layout. The constructor looks up
 * each view by id in source, stores it in the activity's package-private fields, and installs
 * debouncing click listeners that call dateClick for the two date rows and onClick for back and
 * done. unbind reverses this by nulling the fields and detaching the listeners. It throws if
 * called a second time.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

public class SchoolLeaveApprovalSelectionFromHomeActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private SchoolLeaveApprovalSelectionFromHomeActivity target;
    /**
     * The clickable views are kept here so unbind can still detach their listeners after the
     * activity's fields are cleared.
     */
    private View fromDateView;
    private View toDateView;

    private View backView;
    private View doneView;

    public SchoolLeaveApprovalSelectionFromHomeActivity_ViewBinding(SchoolLeaveApprovalSelectionFromHomeActivity target, View source) {

        this.target = target;
        View view;
        // Butter Knife's findRequired helpers throw when an id is absent from the layout, so a
        // layout change that drops one of these ids fails here rather than later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", AppCompatEditText.class);
        target.btnClear = Utils.findRequiredView(source, R.id.btnClearText, "field 'btnClear'");
        target.spnStatus = Utils.findRequiredViewAsType(source, R.id.spnStatus, "field 'spnStatus'", CustomSpinner.class);
        target.spnGrade = Utils.findRequiredViewAsType(source, R.id.spnGrade, "field 'spnGrade'", CustomSpinner.class);
        target.spnClass = Utils.findRequiredViewAsType(source, R.id.spnClass, "field 'spnClass'", CustomSpinner.class);
        // One lookup serves both the rltFromDate field and the dateClick listener, which tells the
        // two rows apart by view id.
        view = Utils.findRequiredView(source, R.id.rltFromDate, "field 'rltFromDate' and method 'dateClick'");
        target.rltFromDate = Utils.castView(view, R.id.rltFromDate, "field 'rltFromDate'", RelativeLayout.class);
        fromDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.dateClick(view);
            }
        });
        target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tvFromDate, "field 'tvFromDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rltToDate, "field 'rltToDate' and method 'dateClick'");
        target.rltToDate = Utils.castView(view, R.id.rltToDate, "field 'rltToDate'", RelativeLayout.class);
        toDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.dateClick(view);
            }
        });
        target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tvToDate, "field 'tvToDate'", TextView.class);
        target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");

        // Back and done are not stored on the activity; they are looked up only to attach the
        // onClick forwarder.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnDone, "method 'onClick'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {

        SchoolLeaveApprovalSelectionFromHomeActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.edtSearch = null;
        target.btnClear = null;
        target.spnStatus = null;
        target.spnGrade = null;
        target.spnClass = null;
        target.rltFromDate = null;
        target.tvFromDate = null;
        target.rltToDate = null;
        target.tvToDate = null;
        target.parent = null;

        // Removing the listeners stops these views from keeping a reference to the activity
        // through the anonymous classes.
        fromDateView.setOnClickListener(null);
        fromDateView = null;
        toDateView.setOnClickListener(null);
        toDateView = null;

        backView.setOnClickListener(null);
        backView = null;
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
