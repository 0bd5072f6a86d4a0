package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import viewbinding.ViewFinder;

import com.jalrolix.smas.ui.widget.EllipsisTextView;
import com.jalrolix.smasplus.R;

public class TeachingScheduleDayAdapter$ScheduleChildViewHolder_ViewBinding implements Unbinder {
    private TeachingScheduleDayAdapter.ScheduleChildViewHolder target;

    public TeachingScheduleDayAdapter$ScheduleChildViewHolder_ViewBinding(TeachingScheduleDayAdapter.ScheduleChildViewHolder target, View source) {
        this.target = target;

        target.textSection = ViewFinder.find(source, R.id.text_section, "field 'textSection'", TextView.class);
        target.textSubjectOrder = ViewFinder.find(source, R.id.text_subject_order, "field 'textSubjectOrder'", TextView.class);
        target.textClassName = ViewFinder.find(source, R.id.text_class_name, "field 'textClassName'", TextView.class);
        target.textSubjectName = ViewFinder.find(source, R.id.text_subject_name, "field 'textSubjectName'", TextView.class);
        target.textDistributeProgramName = ViewFinder.find(source, R.id.text_distribute_program_name, "field 'textDistributeProgramName'", EllipsisTextView.class);
        target.imgNext = ViewFinder.find(source, R.id.img_next, "field 'imgNext'", ImageView.class);
    }

    /**
     * Clears the stored target before nulling the fields, so a second unbind throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        TeachingScheduleDayAdapter.ScheduleChildViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textSection = null;
        target.textSubjectOrder = null;
        target.textClassName = null;
        target.textSubjectName = null;
        target.textDistributeProgramName = null;
        target.imgNext = null;
    }
}
