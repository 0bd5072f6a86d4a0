package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c1.b_2;
import c1.c_2;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

/**
 * Connects the layout views to the activity's fields and routes the back, done and class row
 * clicks to its handlers.
 */
public class EvaluationSelectionActivity_ViewBinding implements Unbinder {
    private EvaluationSelectionActivity target;

    private View backView;
    private View doneView;
    private View classView;

    /**
     * Every id looked up here must exist in the activity's layout. Back and done share onClick,
     * which tells them apart by view id.
     */
    public EvaluationSelectionActivity_ViewBinding(final EvaluationSelectionActivity target, View source) {
        this.target = target;

        View view;
        target.tvClassName = c_2.e(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        target.tvTitle = c_2.e(source, R.id.messageView, "field 'tvTitle'", TextView.class);
        target.spnEvaluationAspect = c_2.e(source, R.id.spnEvaluationAspect, "field 'spnEvaluationAspect'", CustomSpinner.class);
        target.spnSemester = c_2.e(source, R.id.spnSemester, "field 'spnSemester'", CustomSpinner.class);
        target.spnSubject = c_2.e(source, R.id.spnSubject, "field 'spnSubject'", CustomSpinner.class);
        target.spnEvaluationType = c_2.e(source, R.id.spnEvaluationType, "field 'spnEvaluationType'", CustomSpinner.class);
        view = c_2.d(source, R.id.imgBack, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
        view = c_2.d(source, R.id.btnDone, "method 'onClick'");
        doneView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
        view = c_2.d(source, R.id.rltClass, "method 'onClassClick'");
        classView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClassClick();
            }
        });
    }

    /**
     * A second call throws. Listeners are removed and fields cleared so the views no longer point
     * at the activity.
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
