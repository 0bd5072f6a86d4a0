/*
 * Connects GoodKidSelectionFromHomeActivity to its layout: it looks up the views by id, assigns
 * them to the activity's fields, and routes the three clickable views to the activity's handler
 * methods. unbind undoes all of this and may run only once.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

public class GoodKidSelectionFromHomeActivity_ViewBinding implements Unbinder {
    private GoodKidSelectionFromHomeActivity target;
    private View btnDoneView;
    private View imgBackView;
    private View rltClassView;

    /**
     * Each required lookup fails with an exception naming the field or method when the view is
     * absent from source or, for typed lookups, has a different type.
     */
    public GoodKidSelectionFromHomeActivity_ViewBinding(final GoodKidSelectionFromHomeActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        target.spnMonth = Utils.findRequiredViewAsType(source, R.id.spnMonth, "field 'spnMonth'", CustomSpinner.class);
        target.spnLstWeek = Utils.findRequiredViewAsType(source, R.id.spnLstWeek, "field 'spnLstWeek'", CustomSpinner.class);
        target.spnWeek = Utils.findRequiredViewAsType(source, R.id.spnWeek, "field 'spnWeek'", CustomSpinner.class);
        target.llContent = Utils.findRequiredView(source, R.id.llContent, "field 'llContent'");
        target.llEmpty = Utils.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        btnDoneView = Utils.findRequiredView(source, R.id.btnDone, "method 'onDoneSelection'");
        // DebouncingOnClickListener drops a click that arrives right after another, so a handler
        // is not run twice by a double tap.
        btnDoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoneSelection();
            }
        });
        // The back button simply calls onClickBack, which goes back.
        imgBackView = Utils.findRequiredView(source, R.id.imgBack, "method 'onClickBack'");
        imgBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        // Tapping the class row opens the class picker through onSelectionClass.
        rltClassView = Utils.findRequiredView(source, R.id.rltClass, "method 'onSelectionClass'");
        rltClassView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectionClass();
            }
        });
    }

    @Override
    public void unbind() {
        GoodKidSelectionFromHomeActivity target = this.target;
        // A second call finds target already null and throws, so bindings cannot be cleared twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the activity's fields and the listeners drops the references between the
            // views and the activity.
            this.target = null;
            target.tvTitle = null;
            target.tvClassName = null;
            target.spnMonth = null;
            target.spnLstWeek = null;
            target.spnWeek = null;
            target.llContent = null;
            target.llEmpty = null;
            btnDoneView.setOnClickListener(null);
            btnDoneView = null;
            imgBackView.setOnClickListener(null);
            imgBackView = null;
            rltClassView.setOnClickListener(null);
            rltClassView = null;
        }
    }
}
