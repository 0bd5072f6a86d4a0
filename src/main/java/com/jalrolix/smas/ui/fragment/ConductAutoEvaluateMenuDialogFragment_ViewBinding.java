/*
 * Connects the auto-evaluate dialog's layout to its click handlers with ButterKnife. A tap on the
 * blurFilter view calls dismissDialog and a tap on btnEvaluate calls onEvaluateClick. Both go
 * through debouncing listeners, which ignore a second tap that arrives right after the first.
 * unbind removes both listeners and releases the fragment.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ConductAutoEvaluateMenuDialogFragment_ViewBinding implements Unbinder {
    private ConductAutoEvaluateMenuDialogFragment target;

    private View blurFilterView;
    private View evaluateButton;

    public ConductAutoEvaluateMenuDialogFragment_ViewBinding(ConductAutoEvaluateMenuDialogFragment target,
                                                             View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the layout lacks either id, so the layout must contain both
        // blurFilter and btnEvaluate.
        view = Utils.findRequiredView(source, R.id.blurFilter, "method 'dismissDialog'");
        blurFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.dismissDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnEvaluate, "method 'onEvaluateClick'");
        evaluateButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEvaluateClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners keeps the views from holding a reference to the fragment after
        // unbinding.
        blurFilterView.setOnClickListener(null);
        blurFilterView = null;
        evaluateButton.setOnClickListener(null);
        evaluateButton = null;
    }
}
