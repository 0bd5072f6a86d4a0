/*
 * Copies the four views that EvaluationResultAggregateFragment uses from an inflated layout into
 * its fields, and clears them again on unbind. Utils.findRequiredViewAsType looks up each id in
 * source and checks its type, so the layout must hold all four views with matching types.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvaluationResultAggregateFragment_ViewBinding implements Unbinder {
    private EvaluationResultAggregateFragment fragment;

    public EvaluationResultAggregateFragment_ViewBinding(EvaluationResultAggregateFragment fragment, View source) {
        this.fragment = fragment;

        fragment.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler,
            "field 'mRecycler'", RecyclerView.class);

        fragment.mEditTextSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditTextSearch'", EditText.class);
        fragment.mSpinnerHK = Utils.findRequiredViewAsType(source, R.id.spinnerHK, "field 'mSpinnerHK'", Spinner.class);
        fragment.mLayoutHK = Utils.findRequiredViewAsType(source, R.id.lnHK, "field 'mLayoutHK'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EvaluationResultAggregateFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Dropping the fragment reference first makes a second unbind throw IllegalStateException;
        // after this the fragment's view fields are null.
        this.fragment = null;

        fragment.mRecycler = null;
        fragment.mEditTextSearch = null;
        fragment.mSpinnerHK = null;
        fragment.mLayoutHK = null;
    }
}
