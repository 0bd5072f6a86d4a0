/*
 * Attaches the fourteen views of StudentAttendanceStatisticsHeaderViewHolder by id from the item
 * root, and later detaches them. The constructor does the lookups that the holder's
 * ButterKnife.bind call leads to. unbind clears the same fields and may be called only once.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StudentAttendanceStatisticsHeaderViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the binding has been released.
     */
    private StudentAttendanceStatisticsHeaderViewHolder target;

    /**
     * Every lookup below is required, so this constructor throws if the header layout lacks any of
     * the fourteen ids.
     */
    public StudentAttendanceStatisticsHeaderViewHolder_ViewBinding(StudentAttendanceStatisticsHeaderViewHolder target, View source) {
        this.target = target;

        // A missing id or a wrong view class throws, and the quoted text names the field in the
        // error.
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        target.tvTotalStudent = Utils.findRequiredViewAsType(source, R.id.tvTotalStudent, "field 'tvTotalStudent'", TextView.class);
        target.guideLinePresent = Utils.findRequiredViewAsType(source, R.id.guideLinePresent, "field 'guideLinePresent'", Guideline.class);
        target.tvPresent = Utils.findRequiredViewAsType(source, R.id.tvPresent, "field 'tvPresent'", TextView.class);
        // Bars and zero markers are taken as plain View, so only their presence is checked.
        target.linePresent = Utils.findRequiredView(source, R.id.linePresent, "field 'linePresent'");
        target.linePresentZero = Utils.findRequiredView(source, R.id.linePresentZero, "field 'linePresentZero'");
        target.guideLineExcusedAbsence = Utils.findRequiredViewAsType(source, R.id.guideLineExcusedAbsence, "field 'guideLineExcusedAbsence'", Guideline.class);
        target.tvExcusedAbsence = Utils.findRequiredViewAsType(source, R.id.tvExcusedAbsence, "field 'tvExcusedAbsence'", TextView.class);
        target.lineExcusedAbsence = Utils.findRequiredView(source, R.id.lineExcusedAbsence, "field 'lineExcusedAbsence'");
        target.lineExcusedAbsenceZero = Utils.findRequiredView(source, R.id.lineExcusedAbsenceZero, "field 'lineExcusedAbsenceZero'");
        target.guideLineUnexcusedAbsence = Utils.findRequiredViewAsType(source, R.id.guideLineUnexcusedAbsence, "field 'guideLineUnexcusedAbsence'", Guideline.class);
        target.tvUnexcusedAbsence = Utils.findRequiredViewAsType(source, R.id.tvUnexcusedAbsence, "field 'tvUnexcusedAbsence'", TextView.class);
        target.lineUnexcusedAbsence = Utils.findRequiredView(source, R.id.lineUnexcusedAbsence, "field 'lineUnexcusedAbsence'");
        target.lineUnexcusedAbsenceZero = Utils.findRequiredView(source, R.id.lineUnexcusedAbsenceZero, "field 'lineUnexcusedAbsenceZero'");
    }

    /**
     * A second call throws IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        StudentAttendanceStatisticsHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the check above catches any repeat call.
        this.target = null;

        // Clears all fourteen fields the constructor set, so the holder no longer references the
        // header's views.
        target.tvClassName = null;
        target.tvTotalStudent = null;
        target.guideLinePresent = null;
        target.tvPresent = null;
        target.linePresent = null;
        target.linePresentZero = null;
        target.guideLineExcusedAbsence = null;
        target.tvExcusedAbsence = null;
        target.lineExcusedAbsence = null;
        target.lineExcusedAbsenceZero = null;
        target.guideLineUnexcusedAbsence = null;
        target.tvUnexcusedAbsence = null;
        target.lineUnexcusedAbsence = null;
        target.lineUnexcusedAbsenceZero = null;
    }
}
