/*
 * ButterKnife binder that finds the row's five views in the source view, checks their types, and
 * assigns them to its fields; unbind clears them once.
 */
package com.jalrolix.smas.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvaluationDetailChildItem_ViewBinding implements Unbinder {
    private EvaluationDetailChildItem target;

    public EvaluationDetailChildItem_ViewBinding(EvaluationDetailChildItem target, View source) {
        this.target = target;

        target.evaluationIcon = Utils.findRequiredViewAsType(source, R.id.evaluationIcon, "field 'evaluationIcon'", ImageView.class);
        target.evaluationTitle = Utils.findRequiredViewAsType(source, R.id.evaluationTitle, "field 'evaluationTitle'", TextView.class);
        target.evaluationContent = Utils.findRequiredViewAsType(source, R.id.evaluationContent, "field 'evaluationContent'", TextView.class);
        target.nxText = Utils.findRequiredViewAsType(source, R.id.nxText, "field 'nxText'", TextView.class);
        // underline is a plain View, so no type check is needed.
        target.underline = Utils.findRequiredView(source, R.id.underLine, "field 'underline'");
    }

    @Override
    public void unbind() {
        EvaluationDetailChildItem target = this.target;
        // A second unbind throws, because target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.evaluationIcon = null;
        target.evaluationTitle = null;
        target.evaluationContent = null;
        target.nxText = null;
        target.underline = null;
    }
}
