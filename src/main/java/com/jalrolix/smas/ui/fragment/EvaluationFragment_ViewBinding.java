/*
 * Binds the evaluation screen's layout to an EvaluationFragment. It fills the title, the
 * RecyclerView, the score keyboard and the ctlEmpty container, and it wires two views to fragment
 * methods: vEmpty to emptyViewClick() and ctlTop to onSortClicked(). Both click listeners debounce
 * rapid repeats. unbind() undoes these steps and can succeed only once.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

public class EvaluationFragment_ViewBinding implements Unbinder {
    private EvaluationFragment target;

    private View viewEmpty;

    private View viewTop;

    public EvaluationFragment_ViewBinding(final EvaluationFragment target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
        target.rvListData = Utils.findRequiredViewAsType(source, R.id.rvListData, "field 'rvListData'", RecyclerView.class);
        target.customScoreInput = Utils.findRequiredViewAsType(source, R.id.customScoreInput, "field 'customScoreInput'",
                CustomNewScoreInputKeyboard.class);
        // ctlEmpty uses the untyped lookup, so it is stored as a plain View with no cast.
        target.ctlEmpty = Utils.findRequiredView(source, R.id.ctlEmpty, "field 'ctlEmpty'");
        // vEmpty and ctlEmpty are separate ids. Only vEmpty gets a listener, and it is kept in
        // viewEmpty, not in a fragment field.
        view = Utils.findRequiredView(source, R.id.vEmpty, "method 'emptyViewClick'");
        viewEmpty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.emptyViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ctlTop, "method 'onSortClicked'");
        viewTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EvaluationFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call fail at the null check above.
        this.target = null;

        target.txtTitle = null;
        target.rvListData = null;
        target.customScoreInput = null;
        target.ctlEmpty = null;

        // The listeners are removed because each anonymous listener holds the fragment.
        this.viewEmpty.setOnClickListener(null);
        this.viewEmpty = null;
        this.viewTop.setOnClickListener(null);
        this.viewTop = null;
    }
}
