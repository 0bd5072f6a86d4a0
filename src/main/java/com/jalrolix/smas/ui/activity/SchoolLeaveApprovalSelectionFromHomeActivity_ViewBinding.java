package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import c1.b_2;
import c1.c_2;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

/**
 * Binds the activity's views and click handlers. unbind nulls them, which is why the activity
 * callbacks check for null views.
 */
public class SchoolLeaveApprovalSelectionFromHomeActivity_ViewBinding implements Unbinder {

    private SchoolLeaveApprovalSelectionFromHomeActivity target;
    private View fromDateView;
    private View toDateView;

    private View backView;
    private View doneView;

    public SchoolLeaveApprovalSelectionFromHomeActivity_ViewBinding(SchoolLeaveApprovalSelectionFromHomeActivity target, View source) {

        this.target = target;
        View view;
        target.tvTitle = c_2.e(source, R.id.messageView, "field 'tvTitle'", TextView.class);
        target.edtSearch = c_2.e(source, R.id.edtSearch, "field 'edtSearch'", AppCompatEditText.class);
        target.btnClear = c_2.d(source, R.id.btnClearText, "field 'btnClear'");
        target.spnStatus = c_2.e(source, R.id.spnStatus, "field 'spnStatus'", CustomSpinner.class);
        target.spnGrade = c_2.e(source, R.id.spnGrade, "field 'spnGrade'", CustomSpinner.class);
        target.spnClass = c_2.e(source, R.id.spnClass, "field 'spnClass'", CustomSpinner.class);
        // Each date row is both a field and a click target. The view is kept so unbind can remove
        // its listener.
        view = c_2.d(source, R.id.rltFromDate, "field 'rltFromDate' and method 'dateClick'");
        target.rltFromDate = c_2.b(view, R.id.rltFromDate, "field 'rltFromDate'", RelativeLayout.class);
        fromDateView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.dateClick(view);
            }
        });
        target.tvFromDate = c_2.e(source, R.id.tvFromDate, "field 'tvFromDate'", TextView.class);
        view = c_2.d(source, R.id.rltToDate, "field 'rltToDate' and method 'dateClick'");
        target.rltToDate = c_2.b(view, R.id.rltToDate, "field 'rltToDate'", RelativeLayout.class);
        toDateView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.dateClick(view);
            }
        });
        target.tvToDate = c_2.e(source, R.id.tvToDate, "field 'tvToDate'", TextView.class);
        target.parent = c_2.d(source, R.id.parent, "field 'parent'");

        // Back and Done share onClick, which tells them apart by view id.
        view = c_2.d(source, R.id.imgBack, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });

        view = c_2.d(source, R.id.btnDone, "method 'onClick'");
        doneView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {

        SchoolLeaveApprovalSelectionFromHomeActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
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
