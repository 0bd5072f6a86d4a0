/*
 * Connects the activity's fields and click handlers to its layout. The constructor looks up each
 * required view by id, assigns it to the activity, and routes btnDone, imgBack and rltClass to the
 * activity's single onClick through DebouncingOnClickListener. unbind reverses all of this.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

public class ScoreListChooseEnterScoreActivity_ViewBinding implements Unbinder {
    private ScoreListChooseEnterScoreActivity target;

    /**
     * Kept so unbind can detach the click listeners.
     */
    private View btnDoneView;
    private View imgBackView;
    private View rltClassView;

    public ScoreListChooseEnterScoreActivity_ViewBinding(final ScoreListChooseEnterScoreActivity target,
                                                         View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        target.spnSemester = Utils.findRequiredViewAsType(source, R.id.spnSemester, "field 'spnSemester'", CustomSpinner.class);
        target.spnSubjects = Utils.findRequiredViewAsType(source, R.id.spnSubjects, "field 'spnSubjects'", CustomSpinner.class);
        target.spnColumnScore = Utils.findRequiredViewAsType(source, R.id.spnColumnScore, "field 'spnColumnScore'", CustomSpinner.class);
        view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onClick'");
        target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", TextView.class);
        btnDoneView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltClass, "method 'onClick'");
        rltClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ScoreListChooseEnterScoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvClassName = null;
        target.spnSemester = null;
        target.spnSubjects = null;
        target.spnColumnScore = null;
        target.btnDone = null;

        btnDoneView.setOnClickListener(null);
        btnDoneView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        rltClassView.setOnClickListener(null);
        rltClassView = null;
    }
}
