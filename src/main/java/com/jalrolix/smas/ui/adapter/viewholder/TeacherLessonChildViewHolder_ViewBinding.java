/*
 * Fills and clears the four text fields of TeacherLessonChildViewHolder. The constructor resolves
 * subject, class, lesson and section views from the source by id, each as a TextView. unbind sets
 * them to null and allows only one call.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TeacherLessonChildViewHolder_ViewBinding implements Unbinder {
    private TeacherLessonChildViewHolder target;

    /**
     * The views are looked up in field declaration order. The first id missing from source stops
     * the constructor with an error that names that field.
     */
    public TeacherLessonChildViewHolder_ViewBinding(TeacherLessonChildViewHolder target, View source) {
        this.target = target;

        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
        target.tvLesson = Utils.findRequiredViewAsType(source, R.id.tvLesson, "field 'tvLesson'", TextView.class);
        target.tvSection = Utils.findRequiredViewAsType(source, R.id.tvSection, "field 'tvSection'", TextView.class);
    }

    @Override
    public void unbind() {
        TeacherLessonChildViewHolder target = this.target;
        // A null target signals an earlier unbind, so this call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSubject = null;
        target.tvClass = null;
        target.tvLesson = null;
        target.tvSection = null;
    }
}
