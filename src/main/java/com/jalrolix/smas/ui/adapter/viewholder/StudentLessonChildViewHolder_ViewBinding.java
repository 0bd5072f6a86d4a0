/*
 * Fills the three TextView fields of StudentLessonChildViewHolder from the row root, and nulls
 * them on unbind.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StudentLessonChildViewHolder_ViewBinding implements Unbinder {
    private StudentLessonChildViewHolder target;

    public StudentLessonChildViewHolder_ViewBinding(StudentLessonChildViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view found is not a TextView.
        target.tvLesson = Utils.findRequiredViewAsType(source, R.id.tvLesson, "field 'tvLesson'", TextView.class);
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
        target.tvSection = Utils.findRequiredViewAsType(source, R.id.tvSection, "field 'tvSection'", TextView.class);
    }

    /**
     * Only one call is allowed; the cleared target makes a repeat call throw.
     */
    @Override
    public void unbind() {
        StudentLessonChildViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLesson = null;
        target.tvSubject = null;
        target.tvSection = null;
    }
}
