package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c1.b_2;
import c1.c_2;

import com.jalrolix.smasplus.R;

/**
 * Fills the fragment's bound fields from the inflated view and wires the lowerHeader click. unbind
 * reverses both.
 */
public class EvaluationResultDetailsGradeIFragment_ViewBinding implements Unbinder {
    private EvaluationResultDetailsGradeIFragment target;

    private View lowerHeaderView;

    public EvaluationResultDetailsGradeIFragment_ViewBinding(final EvaluationResultDetailsGradeIFragment target, View source) {
        this.target = target;

        View view;
        target.parent = c_2.d(source, R.id.parent, "field 'parent'");
        // lowerHeader is both a field and a click target. Its view is kept in lowerHeaderView so
        // unbind can remove the listener.
        view = c_2.d(source, R.id.lowerHeader, "field 'lowerHeader' and method 'lowerHeaderClick'");
        target.lowerHeader = c_2.b(view, R.id.lowerHeader, "field 'lowerHeader'", ConstraintLayout.class);
        lowerHeaderView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.lowerHeaderClick();
            }
        });
        target.lowerTitle = c_2.e(source, R.id.lowerTitle, "field 'lowerTitle'", TextView.class);
        target.mRecycler = c_2.e(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.editTextSearch = c_2.e(source, R.id.edtSearch, "field 'editTextSearch'", AppCompatEditText.class);
        target.skeletonLayer = c_2.e(source, R.id.skeletonLayer, "field 'skeletonLayer'", ScrollView.class);
        target.contentLayout = c_2.d(source, R.id.contentLayout, "field 'contentLayout'");
        target.ctlEmpty = c_2.d(source, R.id.ctlEmpty, "field 'ctlEmpty'");
        target.btnClear = c_2.e(source, R.id.btnClearText, "field 'btnClear'", ImageButton.class);
    }

    @Override
    public void unbind() {
        EvaluationResultDetailsGradeIFragment target = this.target;
        // Unbinding twice throws. target is cleared first, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's bound fields are null, which is why its callbacks check
        // editTextSearch and btnClear before use.
        target.parent = null;
        target.lowerHeader = null;
        target.lowerTitle = null;
        target.mRecycler = null;
        target.editTextSearch = null;
        target.skeletonLayer = null;
        target.contentLayout = null;
        target.ctlEmpty = null;
        target.btnClear = null;

        lowerHeaderView.setOnClickListener(null);
        lowerHeaderView = null;
    }
}
