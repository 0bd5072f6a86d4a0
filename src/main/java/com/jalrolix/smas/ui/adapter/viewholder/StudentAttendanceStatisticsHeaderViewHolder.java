/*
 * Fills the summary header of the attendance statistics list from one
 * StudentAttendanceStatisticsGeneral. bindGeneral writes the class name and total. Then, for each
 * of the present, excused and unexcused rows, it finds the matching detail with
 * findDetailByFieldType and shows its count in the detail's color. It also moves a guideline to
 * size a bar against general.getMaxValue(), and tints both the bar and its zero marker using
 * createTintedLineDrawable. The views are bound once in the constructor and reused on every
 * bindGeneral call.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.StudentAttendanceStatisticsDetail;
import com.jalrolix.smas.model.StudentAttendanceStatisticsGeneral;
import com.jalrolix.smasplus.R;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * The fields stay package-private because the binding class in this package assigns them directly;
 * ButterKnife cannot inject private fields.
 */
public class StudentAttendanceStatisticsHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvTotalStudent)
    TextView tvTotalStudent;

    /**
     * Each row has a guideline, a count, a bar and a zero marker. The guideline's percent sets
     * where the bar ends, and after a row is bound exactly one of its bar or zero marker is
     * visible.
     */
    @BindView(R.id.guideLinePresent)
    Guideline guideLinePresent;
    @BindView(R.id.tvPresent)
    TextView tvPresent;
    /**
     * The bar shown for a non-zero count.
     */
    @BindView(R.id.linePresent)
    View linePresent;
    /**
     * The marker shown in place of the bar when the count rounds to nothing.
     */
    @BindView(R.id.linePresentZero)
    View linePresentZero;

    @BindView(R.id.guideLineExcusedAbsence)
    Guideline guideLineExcusedAbsence;
    @BindView(R.id.tvExcusedAbsence)
    TextView tvExcusedAbsence;
    @BindView(R.id.lineExcusedAbsence)
    View lineExcusedAbsence;
    @BindView(R.id.lineExcusedAbsenceZero)
    View lineExcusedAbsenceZero;

    @BindView(R.id.guideLineUnexcusedAbsence)
    Guideline guideLineUnexcusedAbsence;
    @BindView(R.id.tvUnexcusedAbsence)
    TextView tvUnexcusedAbsence;
    @BindView(R.id.lineUnexcusedAbsence)
    View lineUnexcusedAbsence;
    @BindView(R.id.lineUnexcusedAbsenceZero)
    View lineUnexcusedAbsenceZero;

    public StudentAttendanceStatisticsHeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * context supplies the localized labels that detail field types are matched against, and it
     * loads the line drawable. If getDetails() is null, or a row finds no matching detail, only
     * the name and total change and those rows keep their earlier state.
     */
    public void bindGeneral(final Context context, StudentAttendanceStatisticsGeneral general) {
        tvClassName.setText(general.getName());
        tvTotalStudent.setText(String.valueOf(general.getTotal()));

        // This one denominator is shared by all three bars. When it is zero the ternaries below
        // give a percent of 0, so every found row shows its zero marker instead of dividing by
        // zero.
        int maxValue = general.getMaxValue();
        if (general.getDetails() != null) {

            // A detail is matched by comparing its field type with a string resource, so the
            // data's field types must equal the localized label exactly.
            StudentAttendanceStatisticsDetail present = findDetailByFieldType(general, context.getString(R.string.student_attendance_present));
            // Falls back to the study_full label when no detail carries the present label. If both
            // labels exist, the present label wins.
            if (present == null) {
                present = findDetailByFieldType(general, context.getString(R.string.student_attendance_study_full));
            }
            if (present != null) {
                tvPresent.setText(String.valueOf(present.getFieldValue()));
                // getFieldColor must be a string Color.parseColor accepts, such as #RRGGBB;
                // otherwise the call throws IllegalArgumentException.
                tvPresent.setTextColor(Color.parseColor(present.getFieldColor()));
                // Example: a value of 12 with maxValue 40 gives 0.3, so the guideline lands at
                // 0.255 of the width. A value of 0 gives 0 and takes the zero-marker branch.
                float percent = maxValue != 0 ? (float) present.getFieldValue() * 1.0f / maxValue : 0;

                // A value too small to draw shows the zero marker instead of the bar;
                // bars take up at most 85% of the width
                if (percent < 0.00001f) {
                    guideLinePresent.setGuidelinePercent(0);
                    linePresent.setVisibility(View.GONE);
                    linePresentZero.setVisibility(View.VISIBLE);
                } else {
                    guideLinePresent.setGuidelinePercent(percent * 0.85f);
                    linePresent.setVisibility(View.VISIBLE);
                    linePresentZero.setVisibility(View.GONE);
                }

                // A fresh tinted drawable is built for each row. One instance backs both the bar
                // and the zero marker, so they share the row's color. setBackgroundDrawable is the
                // older name of setBackground.
                Drawable drawableLine = createTintedLineDrawable(context, present.getFieldColor());
                if (drawableLine != null) {
                    linePresent.setBackgroundDrawable(drawableLine);
                    linePresentZero.setBackgroundDrawable(drawableLine);
                }
            }

            // Same steps as the present row, but with no fallback label.
            StudentAttendanceStatisticsDetail excused = findDetailByFieldType(general, context.getString(R.string.student_attendance_excused_absence));
            if (excused != null) {
                tvExcusedAbsence.setText(String.valueOf(excused.getFieldValue()));
                tvExcusedAbsence.setTextColor(Color.parseColor(excused.getFieldColor()));
                float percent = maxValue != 0 ? (float) excused.getFieldValue() * 1.0f / maxValue : 0;

                if (percent < 0.00001f) {
                    guideLineExcusedAbsence.setGuidelinePercent(0);
                    lineExcusedAbsence.setVisibility(View.GONE);
                    lineExcusedAbsenceZero.setVisibility(View.VISIBLE);
                } else {
                    guideLineExcusedAbsence.setGuidelinePercent(percent * 0.85f);
                    lineExcusedAbsence.setVisibility(View.VISIBLE);
                    lineExcusedAbsenceZero.setVisibility(View.GONE);
                }

                Drawable drawableLine = createTintedLineDrawable(context, excused.getFieldColor());
                if (drawableLine != null) {
                    lineExcusedAbsence.setBackgroundDrawable(drawableLine);
                    lineExcusedAbsenceZero.setBackgroundDrawable(drawableLine);
                }
            }

            // Same steps again for the unexcused row, matched on the unexcused_absence_full label.
            StudentAttendanceStatisticsDetail unExcused = findDetailByFieldType(general, context.getString(R.string.student_attendance_unexcused_absence_full));
            if (unExcused != null) {
                tvUnexcusedAbsence.setText(String.valueOf(unExcused.getFieldValue()));
                tvUnexcusedAbsence.setTextColor(Color.parseColor(unExcused.getFieldColor()));
                float percent = maxValue != 0 ? (float) unExcused.getFieldValue() * 1.0f / maxValue : 0;

                if (percent < 0.00001f) {
                    guideLineUnexcusedAbsence.setGuidelinePercent(0);
                    lineUnexcusedAbsence.setVisibility(View.GONE);
                    lineUnexcusedAbsenceZero.setVisibility(View.VISIBLE);
                } else {
                    guideLineUnexcusedAbsence.setGuidelinePercent(percent * 0.85f);
                    lineUnexcusedAbsence.setVisibility(View.VISIBLE);
                    lineUnexcusedAbsenceZero.setVisibility(View.GONE);
                }

                Drawable drawableLine = createTintedLineDrawable(context, unExcused.getFieldColor());
                if (drawableLine != null) {
                    lineUnexcusedAbsence.setBackgroundDrawable(drawableLine);
                    lineUnexcusedAbsenceZero.setBackgroundDrawable(drawableLine);
                }
            }
        }
    }

    /**
     * Scans the list linearly and returns the first detail whose field type equals fieldType, or
     * null when none match; later duplicates are ignored. Callers must already have checked that
     * getDetails() is non-null.
     */
    private StudentAttendanceStatisticsDetail findDetailByFieldType(StudentAttendanceStatisticsGeneral general, String fieldType) {
        for (int i = 0; i < general.getDetails().size(); i++) {
            if (general.getDetails().get(i).getFieldType().equals(fieldType)) {
                return general.getDetails().get(i);
            }
        }
        return null;
    }

    /**
     * Loads the line drawable and tints it with color. It returns null only when the resource
     * cannot be loaded, and callers then keep the current backgrounds.
     */
    private Drawable createTintedLineDrawable(Context context, String color) {
        Drawable drawableLine = ContextCompat.getDrawable(context, R.drawable.line_student_attendance_none);
        if (drawableLine != null) {
            // mutate gives this drawable its own state, so tinting it does not recolor other views
            // that use the same resource. wrap lets DrawableCompat apply the tint on older
            // platform versions.
            drawableLine = DrawableCompat.wrap(drawableLine.mutate());
            DrawableCompat.setTint(drawableLine, Color.parseColor(color));
            return drawableLine;
        }
        return null;
    }
}
