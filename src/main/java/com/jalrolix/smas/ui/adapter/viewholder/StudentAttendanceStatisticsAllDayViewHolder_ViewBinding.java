/*
 * Connects a StudentAttendanceStatisticsAllDayViewHolder to the views of its item layout, and
 * later lets go of them. The constructor looks up each view by its resource id inside the given
 * root. It writes each one straight into a holder field. The views cover a header with class,
 * teacher and total, and three matching blocks for morning, afternoon and evening. Each block has
 * a message, two guidelines, two counts, two lines, a container and a no-data layout, and the
 * afternoon and evening blocks also get a divider. unbind must follow the constructor and may run
 * only once: it nulls the same fields so the holder stops referencing the views.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

/**
 * Assigns the holder's fields directly, so those fields must stay non-private and live in this
 * same package for these assignments to compile.
 */
public class StudentAttendanceStatisticsAllDayViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It stays set from the constructor until unbind, and a null value
     * afterwards marks the binding as already released.
     */
    private StudentAttendanceStatisticsAllDayViewHolder target;

    /**
     * source must be the inflated item root. Every lookup is required, so if any id is missing
     * from the layout, or a view of another class sits under a typed id, the library throws here
     * and leaves the holder only partly filled.
     */
    public StudentAttendanceStatisticsAllDayViewHolder_ViewBinding(StudentAttendanceStatisticsAllDayViewHolder target, View source) {
        this.target = target;

        // The quoted description only feeds the library's error message so it names the missing
        // field; it plays no part in the lookup itself.
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tvTeacherName, "field 'tvTeacherName'", TextView.class);
        target.tvTotalStudent = Utils.findRequiredViewAsType(source, R.id.tvTotalStudent, "field 'tvTotalStudent'", TextView.class);
        target.tvMorningMessage = Utils.findRequiredViewAsType(source, R.id.tvMorningMessage, "field 'tvMorningMessage'", TextView.class);
        // This is a checked cast: a view of another class under this id throws instead of being
        // stored, while a Guideline subclass would be accepted.
        target.guideLineMorningExcusedAbsence = Utils.findRequiredViewAsType(source, R.id.guideLineMorningExcusedAbsence, "field 'guideLineMorningExcusedAbsence'", Guideline.class);
        target.guideLineMorningUnexcusedAbsence = Utils.findRequiredViewAsType(source, R.id.guideLineMorningUnexcusedAbsence, "field 'guideLineMorningUnexcusedAbsence'", Guideline.class);
        target.tvMorningExcusedAbsence = Utils.findRequiredViewAsType(source, R.id.tvMorningExcusedAbsence, "field 'tvMorningExcusedAbsence'", TextView.class);
        target.tvMorningUnexcusedAbsence = Utils.findRequiredViewAsType(source, R.id.tvMorningUnexcusedAbsence, "field 'tvMorningUnexcusedAbsence'", TextView.class);
        // The line views are fetched as plain View, so any view class under this id is accepted
        // and only its presence is checked.
        target.lineMorningExcusedAbsence = Utils.findRequiredView(source, R.id.lineMorningExcusedAbsence, "field 'lineMorningExcusedAbsence'");
        target.lineMorningUnexcusedAbsence = Utils.findRequiredView(source, R.id.lineMorningUnexcusedAbsence, "field 'lineMorningUnexcusedAbsence'");
        target.tvAfternoonMessage = Utils.findRequiredViewAsType(source, R.id.tvAfternoonMessage, "field 'tvAfternoonMessage'", TextView.class);
        target.guideLineAfternoonExcusedAbsence = Utils.findRequiredViewAsType(source, R.id.guideLineAfternoonExcusedAbsence, "field 'guideLineAfternoonExcusedAbsence'", Guideline.class);
        target.guideLineAfternoonUnexcusedAbsence = Utils.findRequiredViewAsType(source, R.id.guideLineAfternoonUnexcusedAbsence, "field 'guideLineAfternoonUnexcusedAbsence'", Guideline.class);
        target.tvAfternoonExcusedAbsence = Utils.findRequiredViewAsType(source, R.id.tvAfternoonExcusedAbsence, "field 'tvAfternoonExcusedAbsence'", TextView.class);
        target.tvAfternoonUnexcusedAbsence = Utils.findRequiredViewAsType(source, R.id.tvAfternoonUnexcusedAbsence, "field 'tvAfternoonUnexcusedAbsence'", TextView.class);
        target.lineAfternoonExcusedAbsence = Utils.findRequiredView(source, R.id.lineAfternoonExcusedAbsence, "field 'lineAfternoonExcusedAbsence'");
        target.lineAfternoonUnexcusedAbsence = Utils.findRequiredView(source, R.id.lineAfternoonUnexcusedAbsence, "field 'lineAfternoonUnexcusedAbsence'");
        target.tvEveningMessage = Utils.findRequiredViewAsType(source, R.id.tvEveningMessage, "field 'tvEveningMessage'", TextView.class);
        target.guideLineEveningExcusedAbsence = Utils.findRequiredViewAsType(source, R.id.guideLineEveningExcusedAbsence, "field 'guideLineEveningExcusedAbsence'", Guideline.class);
        target.guideLineEveningUnexcusedAbsence = Utils.findRequiredViewAsType(source, R.id.guideLineEveningUnexcusedAbsence, "field 'guideLineEveningUnexcusedAbsence'", Guideline.class);
        target.tvEveningExcusedAbsence = Utils.findRequiredViewAsType(source, R.id.tvEveningExcusedAbsence, "field 'tvEveningExcusedAbsence'", TextView.class);
        target.tvEveningUnexcusedAbsence = Utils.findRequiredViewAsType(source, R.id.tvEveningUnexcusedAbsence, "field 'tvEveningUnexcusedAbsence'", TextView.class);
        target.lineEveningExcusedAbsence = Utils.findRequiredView(source, R.id.lineEveningExcusedAbsence, "field 'lineEveningExcusedAbsence'");
        target.lineEveningUnexcusedAbsence = Utils.findRequiredView(source, R.id.lineEveningUnexcusedAbsence, "field 'lineEveningUnexcusedAbsence'");
        // The containers and no-data layouts must be LinearLayout or a subclass of it, or the
        // typed lookup throws.
        target.containerMorning = Utils.findRequiredViewAsType(source, R.id.containerMorning, "field 'containerMorning'", LinearLayout.class);
        target.containerAfternoon = Utils.findRequiredViewAsType(source, R.id.containerAfternoon, "field 'containerAfternoon'", LinearLayout.class);
        target.containerEvening = Utils.findRequiredViewAsType(source, R.id.containerEvening, "field 'containerEvening'", LinearLayout.class);
        // Only the afternoon and evening blocks have a divider field; the morning block has none.
        target.dividerAfternoon = Utils.findRequiredView(source, R.id.dividerAfternoon, "field 'dividerAfternoon'");
        target.dividerEvening = Utils.findRequiredView(source, R.id.dividerEvening, "field 'dividerEvening'");
        target.layoutMorningNoData = Utils.findRequiredViewAsType(source, R.id.layoutMorningNoData, "field 'layoutMorningNoData'", LinearLayout.class);
        target.layoutAfternoonNoData = Utils.findRequiredViewAsType(source, R.id.layoutAfternoonNoData, "field 'layoutAfternoonNoData'", LinearLayout.class);
        target.layoutEveningNoData = Utils.findRequiredViewAsType(source, R.id.layoutEveningNoData, "field 'layoutEveningNoData'", LinearLayout.class);
    }

    /**
     * Releases the views. A second call throws IllegalStateException, because the first call
     * already cleared target.
     */
    @Override
    public void unbind() {
        StudentAttendanceStatisticsAllDayViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind on this object fails the check
        // above.
        this.target = null;

        // Nulls the same 32 fields the constructor set, so the holder keeps no reference to the
        // old view tree once it is released.
        target.tvClassName = null;
        target.tvTeacherName = null;
        target.tvTotalStudent = null;
        target.tvMorningMessage = null;
        target.guideLineMorningExcusedAbsence = null;
        target.guideLineMorningUnexcusedAbsence = null;
        target.tvMorningExcusedAbsence = null;
        target.tvMorningUnexcusedAbsence = null;
        target.lineMorningExcusedAbsence = null;
        target.lineMorningUnexcusedAbsence = null;
        target.tvAfternoonMessage = null;
        target.guideLineAfternoonExcusedAbsence = null;
        target.guideLineAfternoonUnexcusedAbsence = null;
        target.tvAfternoonExcusedAbsence = null;
        target.tvAfternoonUnexcusedAbsence = null;
        target.lineAfternoonExcusedAbsence = null;
        target.lineAfternoonUnexcusedAbsence = null;
        target.tvEveningMessage = null;
        target.guideLineEveningExcusedAbsence = null;
        target.guideLineEveningUnexcusedAbsence = null;
        target.tvEveningExcusedAbsence = null;
        target.tvEveningUnexcusedAbsence = null;
        target.lineEveningExcusedAbsence = null;
        target.lineEveningUnexcusedAbsence = null;
        target.containerMorning = null;
        target.containerAfternoon = null;
        target.containerEvening = null;
        target.dividerAfternoon = null;
        target.dividerEvening = null;
        target.layoutMorningNoData = null;
        target.layoutAfternoonNoData = null;
        target.layoutEveningNoData = null;
    }
}
