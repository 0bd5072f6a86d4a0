/*
 * Binds GoodKidSelectionActivity's views and clicks. The constructor looks up five views by id
 * into the activity's fields, and attaches click listeners to three more views that call
 * onDoneSelection, onClickBack and onSelectionClass. The clicked views are kept so that unbind can
 * detach their listeners. unbind clears every field it set and may run only once.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

public class GoodKidSelectionActivity_ViewBinding implements Unbinder {
    private GoodKidSelectionActivity target;

    private View btnDoneView;

    private View imgBackView;

    private View rltClassView;

    /**
     * Each lookup gets a description naming the field or method it serves. That description is
     * used in the error raised when the id is missing from source.
     */
    public GoodKidSelectionActivity_ViewBinding(final GoodKidSelectionActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        target.spnMonth = Utils.findRequiredViewAsType(source, R.id.spnMonth, "field 'spnMonth'", CustomSpinner.class);
        target.spnLstWeek = Utils.findRequiredViewAsType(source, R.id.spnLstWeek, "field 'spnLstWeek'", CustomSpinner.class);
        target.spnWeek = Utils.findRequiredViewAsType(source, R.id.spnWeek, "field 'spnWeek'", CustomSpinner.class);
        view = Utils.findRequiredView(source, R.id.btnDone, "method 'onDoneSelection'");
        btnDoneView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls the
        // target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoneSelection();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClickBack'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.rltClass, "method 'onSelectionClass'");
        rltClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectionClass();
            }
        });
    }

    @Override
    public void unbind() {
        GoodKidSelectionActivity target = this.target;
        // target is set to null right after this check, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvClassName = null;
        target.spnMonth = null;
        target.spnLstWeek = null;
        target.spnWeek = null;

        // The kept click views drop their listeners so they no longer call into the activity.
        btnDoneView.setOnClickListener(null);
        btnDoneView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        rltClassView.setOnClickListener(null);
        rltClassView = null;
    }
}
