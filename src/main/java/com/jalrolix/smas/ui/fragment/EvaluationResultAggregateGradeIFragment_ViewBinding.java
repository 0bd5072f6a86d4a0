/*
 * Butter Knife binding for the fragment. The constructor finds each bound view in source by id and
 * casts it to the field's type; a missing view throws with the quoted field name in the message.
 * It also sends lowerHeader clicks to lowerHeaderClick. unbind may run only once: it nulls every
 * bound field and removes the click listener, and a second call throws.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvaluationResultAggregateGradeIFragment_ViewBinding implements Unbinder {
    private EvaluationResultAggregateGradeIFragment target;
    private View lowerHeaderView;

    public EvaluationResultAggregateGradeIFragment_ViewBinding(final EvaluationResultAggregateGradeIFragment target, View source) {
        this.target = target;

        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ViewGroup.class);
        target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
        target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClearText, "field 'btnClear'", ImageButton.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mEditTextSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'mEditTextSearch'", EditText.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.ctlEmpty = Utils.findRequiredView(source, R.id.ctlEmpty, "field 'ctlEmpty'");
        View view;
        // The header is looked up once as a plain View, so the same instance gets the listener and
        // is then cast for the field.
        view = Utils.findRequiredView(source, R.id.lowerHeader, "field 'lowerHeader' and method 'lowerHeaderClick'");
        target.lowerHeader = Utils.castView(view, R.id.lowerHeader, "field 'lowerHeader'", ConstraintLayout.class);
        this.lowerHeaderView = view;
        // This listener drops a second click that arrives before the first one's re-enable step
        // has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lowerHeaderClick();
            }
        });
        target.skeletonLayer = Utils.findRequiredViewAsType(source, R.id.skeletonLayer, "field 'skeletonLayer'", ScrollView.class);
    }

    @Override
    public void unbind() {
        EvaluationResultAggregateGradeIFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind hits the check above and throws.
        this.target = null;

        target.parent = null;
        target.contentLayout = null;
        target.btnClear = null;
        target.mRecycler = null;
        target.mEditTextSearch = null;
        target.title = null;
        target.ctlEmpty = null;
        target.lowerHeader = null;
        target.skeletonLayer = null;

        // The view is kept in its own field so its listener can still be removed after
        // target.lowerHeader has been nulled.
        this.lowerHeaderView.setOnClickListener(null);
        this.lowerHeaderView = null;
    }
}
