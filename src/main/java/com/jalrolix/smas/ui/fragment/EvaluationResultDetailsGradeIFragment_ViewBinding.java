/*
 * Generated ButterKnife binding for EvaluationResultDetailsGradeIFragment. The constructor finds
 * each required view by id in the given root, checks its type and stores it in the fragment's
 * field. It also routes clicks on lowerHeader to lowerHeaderClick. unbind clears those fields and
 * the click listener, and it may run only once.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvaluationResultDetailsGradeIFragment_ViewBinding implements Unbinder {
    private EvaluationResultDetailsGradeIFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View lowerHeaderView;

    public EvaluationResultDetailsGradeIFragment_ViewBinding(final EvaluationResultDetailsGradeIFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field in its message, when the id is not in the
        // layout.
        target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
        view = Utils.findRequiredView(source, R.id.lowerHeader, "field 'lowerHeader' and method 'lowerHeaderClick'");
        target.lowerHeader = Utils.castView(view, R.id.lowerHeader, "field 'lowerHeader'", ConstraintLayout.class);
        lowerHeaderView = view;
        // ButterKnife's debouncing listener ignores further clicks that arrive before the first
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lowerHeaderClick();
            }
        });
        // The typed lookups also throw if the view found is not of the expected class.
        target.lowerTitle = Utils.findRequiredViewAsType(source, R.id.lowerTitle, "field 'lowerTitle'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'editTextSearch'", AppCompatEditText.class);
        target.skeletonLayer = Utils.findRequiredViewAsType(source, R.id.skeletonLayer, "field 'skeletonLayer'", ScrollView.class);
        target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
        target.ctlEmpty = Utils.findRequiredView(source, R.id.ctlEmpty, "field 'ctlEmpty'");
        target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClearText, "field 'btnClear'", ImageButton.class);
    }

    @Override
    public void unbind() {
        EvaluationResultDetailsGradeIFragment target = this.target;
        // A second unbind throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parent = null;
        target.lowerHeader = null;
        target.lowerTitle = null;
        target.mRecycler = null;
        target.editTextSearch = null;
        target.skeletonLayer = null;
        target.contentLayout = null;
        target.ctlEmpty = null;
        target.btnClear = null;

        // Removing the listener stops it from keeping a reference to the fragment after unbinding.
        lowerHeaderView.setOnClickListener(null);
        lowerHeaderView = null;
    }
}
