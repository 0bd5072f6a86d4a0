/*
 * Binds an EvaluationInputDetailVNENFragment's layout. It fills the student list, the score
 * keyboard and the ctlEmpty container, and it routes clicks on vEmpty to onEmptyClicked() through
 * a debouncing listener. unbind() clears those fields and the listener, and it throws
 * IllegalStateException when called after the bindings are already cleared.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

public class EvaluationInputDetailVNENFragment_ViewBinding implements Unbinder {
    private EvaluationInputDetailVNENFragment target;

    private View viewEmpty;

    public EvaluationInputDetailVNENFragment_ViewBinding(final EvaluationInputDetailVNENFragment target,
            View source) {
        this.target = target;

        View view;
        target.rcvStudent =
                Utils.findRequiredViewAsType(source, R.id.rcvStudent, "field 'rcvStudent'", RecyclerView.class);
        target.customScoreInput = Utils.findRequiredViewAsType(source, R.id.customScoreInput, "field 'customScoreInput'",
                CustomNewScoreInputKeyboard.class);
        // ctlEmpty is found without a type, so it stays a plain View.
        target.ctlEmpty = Utils.findRequiredView(source, R.id.ctlEmpty, "field 'ctlEmpty'");
        view = Utils.findRequiredView(source, R.id.vEmpty, "method 'onEmptyClicked'");
        viewEmpty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmptyClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EvaluationInputDetailVNENFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvStudent = null;
        target.customScoreInput = null;
        target.ctlEmpty = null;

        // The listener is removed because it holds the fragment, and the field is then set to
        // null.
        this.viewEmpty.setOnClickListener(null);
        this.viewEmpty = null;
    }
}
