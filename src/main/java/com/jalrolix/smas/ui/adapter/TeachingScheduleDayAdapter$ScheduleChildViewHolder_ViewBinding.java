/*
 * Connects a schedule child holder's six view fields to the views inside its row. The constructor
 * looks each one up by id in the given root and stores it, and unbind later sets them all back to
 * null.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.EllipsisTextView;
import com.jalrolix.smasplus.R;

public class TeachingScheduleDayAdapter$ScheduleChildViewHolder_ViewBinding implements Unbinder {
    private TeachingScheduleDayAdapter.ScheduleChildViewHolder target;

    public TeachingScheduleDayAdapter$ScheduleChildViewHolder_ViewBinding(TeachingScheduleDayAdapter.ScheduleChildViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class, and the quoted text names the field in that message.
        target.textSection = Utils.findRequiredViewAsType(source, R.id.text_section, "field 'textSection'", TextView.class);
        target.textSubjectOrder = Utils.findRequiredViewAsType(source, R.id.text_subject_order, "field 'textSubjectOrder'", TextView.class);
        target.textClassName = Utils.findRequiredViewAsType(source, R.id.text_class_name, "field 'textClassName'", TextView.class);
        target.textSubjectName = Utils.findRequiredViewAsType(source, R.id.text_subject_name, "field 'textSubjectName'", TextView.class);
        target.textDistributeProgramName = Utils.findRequiredViewAsType(source, R.id.text_distribute_program_name, "field 'textDistributeProgramName'", EllipsisTextView.class);
        target.imgNext = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'imgNext'", ImageView.class);
    }

    @Override
    public void unbind() {
        TeachingScheduleDayAdapter.ScheduleChildViewHolder target = this.target;
        // Only one unbind is allowed: target is set to null first, so a second call reaches this
        // throw.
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
