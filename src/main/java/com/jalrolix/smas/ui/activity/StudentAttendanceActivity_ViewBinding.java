/*
 * Binds the attendance screen's layout to a StudentAttendanceActivity. The constructor looks up
 * each required view by id, stores it in the activity's fields, and attaches debounced click
 * listeners that forward to the activity's handler methods. Views that carry a listener are also
 * kept in this binding's own fields, because unbind must detach those listeners after the
 * activity's fields are cleared. The parent binding is constructed first and unbound last, so the
 * views it binds stay bound for as long as this subclass's bindings. A second unbind call throws
 * instead of clearing again.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StudentAttendanceActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private StudentAttendanceActivity target;

    /**
     * Each of these keeps a clicked view so unbind can remove its listener; ctlTop has no activity
     * field, so its field here is the only reference to it.
     */
    private View actionMoreView;
    private View imgAttendanceImageClassView;
    private View btnDoneView;
    private View llMarkAllView;
    private View ctlTopView;

    public StudentAttendanceActivity_ViewBinding(final StudentAttendanceActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each required lookup throws, with a message naming the field, when the id is absent or
        // the view has a different type, so a layout change breaks binding at creation rather than
        // later.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRcvStudent, "field 'mRecyclerView'", RecyclerView.class);
        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvFilter'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.actionMore, "field 'actionMore' and method 'actionMore'");
        target.actionMore = Utils.castView(view, R.id.actionMore, "field 'actionMore'", AppCompatImageView.class);
        actionMoreView = view;
        // The debouncing listener drops clicks that arrive while an earlier click is still being
        // dispatched, so a double tap runs actionMore once; the clicked view is passed through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.actionMore(clickedView);
            }
        });

        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        view = Utils.findRequiredView(source, R.id.imgAttendanceImageClass, "field 'imgAttendanceImageClass' and method 'onImgAttendanceImageClassClick'");
        target.imgAttendanceImageClass = Utils.castView(view, R.id.imgAttendanceImageClass, "field 'imgAttendanceImageClass'", ImageView.class);
        imgAttendanceImageClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onImgAttendanceImageClassClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'saveAttendance'");
        target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", TextView.class);
        btnDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.saveAttendance();
            }
        });

        view = Utils.findRequiredView(source, R.id.llMarkAll, "field 'llMarkAll' and method 'markAll'");
        target.llMarkAll = Utils.castView(view, R.id.llMarkAll, "field 'llMarkAll'", LinearLayout.class);
        llMarkAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.markAll();
            }
        });

        target.tvMarkAll = Utils.findRequiredViewAsType(source, R.id.tvMarkAll, "field 'tvMarkAll'", TextView.class);
        target.imgMarkAll = Utils.findRequiredViewAsType(source, R.id.imgMarkAll, "field 'imgMarkAll'", ImageView.class);
        target.tvNumOfStudent = Utils.findRequiredViewAsType(source, R.id.tvNumOfStudent, "field 'tvNumOfStudent'", TextView.class);
        target.tvNumOfExcusedAbsence = Utils.findRequiredViewAsType(source, R.id.tvNumOfExcusedAbsence, "field 'tvNumOfExcusedAbsence'", TextView.class);
        target.tvNumOfUnExcusedAbsence = Utils.findRequiredViewAsType(source, R.id.tvNumOfUnExcusedAbsence, "field 'tvNumOfUnExcusedAbsence'", TextView.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
        target.layoutNoStudent = Utils.findRequiredViewAsType(source, R.id.layoutNoStudent, "field 'layoutNoStudent'", LinearLayout.class);
        target.skeletonLayer = Utils.findRequiredViewAsType(source, R.id.skeletonLayer, "field 'skeletonLayer'", ScrollView.class);

        // ctlTop is bound only for its click handler, which opens the selection screen; no
        // activity field receives it.
        view = Utils.findRequiredView(source, R.id.ctlTop, "method 'gotoSelectionScreen'");
        ctlTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.gotoSelectionScreen();

            }
        });
    }

    @Override
    public void unbind() {
        StudentAttendanceActivity target = this.target;
        // Target is copied to a local and the field cleared first, so the remaining steps run at
        // most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tvFilter = null;
        target.actionMore = null;
        target.rootView = null;
        target.imgAttendanceImageClass = null;
        target.btnDone = null;
        target.llMarkAll = null;
        target.tvMarkAll = null;
        target.imgMarkAll = null;
        target.tvNumOfStudent = null;
        target.tvNumOfExcusedAbsence = null;
        target.tvNumOfUnExcusedAbsence = null;
        target.layoutContent = null;
        target.layoutNoStudent = null;
        target.skeletonLayer = null;

        // Detaching listeners drops the anonymous classes' references to the activity, so a view
        // that outlives the activity no longer calls into it.
        actionMoreView.setOnClickListener(null);
        actionMoreView = null;
        imgAttendanceImageClassView.setOnClickListener(null);
        imgAttendanceImageClassView = null;
        btnDoneView.setOnClickListener(null);
        btnDoneView = null;
        llMarkAllView.setOnClickListener(null);
        llMarkAllView = null;
        ctlTopView.setOnClickListener(null);
        ctlTopView = null;

        // Runs last so the parent clears its own fields after this subclass has cleared its own.
        super.unbind();
    }
}
