/*
 * Connects a noon attendance-statistics view holder to its row layout. The constructor finds each
 * required view in the inflated source by resource ID and stores it in a field of the target, and
 * unbind later clears those same fields. One binding object serves one target and can be unbound
 * only once.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StudentAttendanceStatisticOfNoonViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder being bound; unbind sets it to null so that a second call can be detected.
     */
    private StudentAttendanceStatisticOfNoonViewHolder target;

    public StudentAttendanceStatisticOfNoonViewHolder_ViewBinding(StudentAttendanceStatisticOfNoonViewHolder target, View source) {
        this.target = target;

        // Each lookup must find a view with this ID under source and, for the typed calls, of the
        // given class. Otherwise ButterKnife throws, and the quoted text names the field in its
        // message.
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tvTeacherName, "field 'tvTeacherName'", TextView.class);
        target.tvTotalStudent = Utils.findRequiredViewAsType(source, R.id.tvTotalStudent, "field 'tvTotalStudent'", TextView.class);
        target.glBetweenExcusedAbsence = Utils.findRequiredViewAsType(source, R.id.glBetweenExcusedAbsence, "field 'glBetweenExcusedAbsence'", Guideline.class);
        target.tvExcusedAbsence = Utils.findRequiredViewAsType(source, R.id.tvExcusedAbsence, "field 'tvExcusedAbsence'", TextView.class);
        // This and the other plain View fields use the untyped lookup, since any view type is
        // accepted for them.
        target.viewExcusedAbsence = Utils.findRequiredView(source, R.id.viewExcusedAbsence, "field 'viewExcusedAbsence'");
        target.viewExcusedAbsenceZero = Utils.findRequiredView(source, R.id.viewExcusedAbsenceZero, "field 'viewExcusedAbsenceZero'");
        target.glBetweenUnexcusedAbsence = Utils.findRequiredViewAsType(source, R.id.glBetweenUnexcusedAbsence, "field 'glBetweenUnexcusedAbsence'", Guideline.class);
        target.tvUnexcusedAbsence = Utils.findRequiredViewAsType(source, R.id.tvUnexcusedAbsence, "field 'tvUnexcusedAbsence'", TextView.class);
        target.viewUnexcusedAbsence = Utils.findRequiredView(source, R.id.viewUnexcusedAbsence, "field 'viewUnexcusedAbsence'");
        target.viewUnexcusedAbsenceZero = Utils.findRequiredView(source, R.id.viewUnexcusedAbsenceZero, "field 'viewUnexcusedAbsenceZero'");
        target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layoutDetail, "field 'layoutDetail'", RelativeLayout.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.tvAttendanceNotFull = Utils.findRequiredViewAsType(source, R.id.tvAttendanceNotFull, "field 'tvAttendanceNotFull'", TextView.class);
    }

    @Override
    public void unbind() {
        StudentAttendanceStatisticOfNoonViewHolder target = this.target;
        // A second unbind on the same binding fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the fields assigned in the constructor, so the holder keeps no view
        // references after unbinding.
        target.tvClassName = null;
        target.tvTeacherName = null;
        target.tvTotalStudent = null;
        target.glBetweenExcusedAbsence = null;
        target.tvExcusedAbsence = null;
        target.viewExcusedAbsence = null;
        target.viewExcusedAbsenceZero = null;
        target.glBetweenUnexcusedAbsence = null;
        target.tvUnexcusedAbsence = null;
        target.viewUnexcusedAbsence = null;
        target.viewUnexcusedAbsenceZero = null;
        target.layoutDetail = null;
        target.tvMessage = null;
        target.tvAttendanceNotFull = null;
    }
}
