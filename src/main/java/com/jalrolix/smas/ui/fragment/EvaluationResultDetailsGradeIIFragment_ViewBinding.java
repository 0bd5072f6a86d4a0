/*
 * Binds the fragment's five annotated view fields to the views with matching ids and fails if any
 * view is missing or of the wrong type. unbind clears them again.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvaluationResultDetailsGradeIIFragment_ViewBinding implements Unbinder {

    private EvaluationResultDetailsGradeIIFragment target;

    public EvaluationResultDetailsGradeIIFragment_ViewBinding(EvaluationResultDetailsGradeIIFragment target, View source) {
        this.target = target;

        // spinnerMonth is looked up under the spinnerNotable id, as its annotation declares.
        target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinnerNotable, "field 'spinnerMonth'", Spinner.class);
        target.spinnerHKII = Utils.findRequiredViewAsType(source, R.id.spinnerHKII, "field 'spinnerHKII'", Spinner.class);

        target.spinnerMonGradeII = Utils.findRequiredViewAsType(source, R.id.spinnerMonGradeII, "field 'spinnerMonGradeII'", Spinner.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);

        target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editTextSearch'", EditText.class);
    }

    @Override
    public void unbind() {
        EvaluationResultDetailsGradeIIFragment target = this.target;
        // A second unbind throws because the first one clears the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the fragment's references to the views after unbind.
        target.spinnerMonth = null;
        target.spinnerHKII = null;

        target.spinnerMonGradeII = null;
        target.mRecycler = null;

        target.editTextSearch = null;
    }
}
