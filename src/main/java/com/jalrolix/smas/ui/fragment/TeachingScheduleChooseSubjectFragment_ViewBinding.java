/*
 * Binds TeachingScheduleChooseSubjectFragment's subject RecyclerView from source by id and nulls
 * it on unbind, which may run only once; a second call throws because target is already null.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TeachingScheduleChooseSubjectFragment_ViewBinding implements Unbinder {
    private TeachingScheduleChooseSubjectFragment target;

    public TeachingScheduleChooseSubjectFragment_ViewBinding(TeachingScheduleChooseSubjectFragment target, View source) {
        this.target = target;


        // Throws if source has no RecyclerView with this id.
        target.rcvSubject = Utils.findRequiredViewAsType(source, R.id.rcvSubject, "field 'rcvSubject'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TeachingScheduleChooseSubjectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rcvSubject = null;
    }
}
