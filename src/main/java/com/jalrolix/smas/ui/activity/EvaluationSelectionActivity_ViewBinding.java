/*
 * Connects EvaluationSelectionActivity to its layout: it fills the activity's view fields from a
 * source view and routes clicks on the back image and the Done button to onClick, and clicks on
 * the class row to onClassClick. unbind reverses this, clearing the fields and listeners, and may
 * be called once.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

public class EvaluationSelectionActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null and so marks the binding as cleared.
     */
    private EvaluationSelectionActivity target;

    private View backView;
    private View doneView;
    private View classView;

    /**
     * Each lookup throws if the layout lacks the id or the view has the wrong type, so the layout
     * must contain every one of these views.
     */
    public EvaluationSelectionActivity_ViewBinding(final EvaluationSelectionActivity target, View source) {
        this.target = target;

        View view;
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
        target.spnEvaluationAspect = Utils.findRequiredViewAsType(source, R.id.spnEvaluationAspect, "field 'spnEvaluationAspect'", CustomSpinner.class);
        target.spnSemester = Utils.findRequiredViewAsType(source, R.id.spnSemester, "field 'spnSemester'", CustomSpinner.class);
        target.spnSubject = Utils.findRequiredViewAsType(source, R.id.spnSubject, "field 'spnSubject'", CustomSpinner.class);
        target.spnEvaluationType = Utils.findRequiredViewAsType(source, R.id.spnEvaluationType, "field 'spnEvaluationType'", CustomSpinner.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        backView = view;
        // The debouncing listener ignores a click that arrives while an earlier click is still
        // being handled within the same frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDone, "method 'onClick'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltClass, "method 'onClassClick'");
        classView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClassClick();
            }
        });
    }

    /**
     * A second call throws IllegalStateException; the first call nulls the activity's fields and
     * removes the three click listeners.
     */
    @Override
    public void unbind() {
        EvaluationSelectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClassName = null;
        target.tvTitle = null;
        target.spnEvaluationAspect = null;
        target.spnSemester = null;
        target.spnSubject = null;
        target.spnEvaluationType = null;

        backView.setOnClickListener(null);
        backView = null;
        doneView.setOnClickListener(null);
        doneView = null;
        classView.setOnClickListener(null);
        classView = null;
    }
}
