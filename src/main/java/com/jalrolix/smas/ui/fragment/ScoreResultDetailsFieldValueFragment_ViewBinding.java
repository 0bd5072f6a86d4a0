/*
 * Binds the student name text and the detail list of ScoreResultDetailsFieldValueFragment from its
 * inflated layout; unbind clears them.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ScoreResultDetailsFieldValueFragment_ViewBinding implements Unbinder {

    private  ScoreResultDetailsFieldValueFragment target;

    public ScoreResultDetailsFieldValueFragment_ViewBinding(ScoreResultDetailsFieldValueFragment target, View source) {
        this.target = target;

        target.mTextStudentName = Utils.findRequiredViewAsType(source, R.id.text_student_name, "field 'mTextStudentName'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_detail, "field 'mRecycler'", RecyclerView.class);
    }

    /**
     * Works only once; a second call throws. Both view fields are set back to null.
     */
    @Override
    public void unbind() {
        ScoreResultDetailsFieldValueFragment _target = this.target;
        if(_target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        _target.mTextStudentName = null;
        _target.mRecycler = null;
    }
}
