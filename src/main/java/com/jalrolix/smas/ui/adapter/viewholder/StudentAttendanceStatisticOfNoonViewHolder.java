/*
 * Renders one class's attendance statistics row: the class and teacher header, a student total,
 * and then either a fixed status message or two horizontal bars for two absence types. bindData
 * picks the branch from the first detail's message and the sum of the first two detail values.
 * findDetail locates each absence entry by its exact type string. tintDrawable colours a shared
 * line drawable with that entry's colour string, and that drawable becomes the background of both
 * the bar view and its zero-value view.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.StudentAttendanceStatisticsClass;
import com.jalrolix.smas.model.StudentAttendanceStatisticsDetail;
import com.jalrolix.smasplus.R;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.content.ContextCompat;

public class StudentAttendanceStatisticOfNoonViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvClassName)
    public TextView tvClassName;
    @BindView(R.id.tvTeacherName)
    public TextView tvTeacherName;
    @BindView(R.id.tvTotalStudent)
    public TextView tvTotalStudent;
    @BindView(R.id.tvExcusedAbsence)
    public TextView tvExcusedAbsence;
    @BindView(R.id.tvUnexcusedAbsence)
    public TextView tvUnexcusedAbsence;

    @BindView(R.id.tvMessage)
    TextView tvMessage;

    @BindView(R.id.layoutDetail)
    RelativeLayout layoutDetail;

    @BindView(R.id.viewExcusedAbsence)
    View viewExcusedAbsence;
    @BindView(R.id.viewUnexcusedAbsence)
    View viewUnexcusedAbsence;

    @BindView(R.id.viewExcusedAbsenceZero)
    View viewExcusedAbsenceZero;
    @BindView(R.id.viewUnexcusedAbsenceZero)
    View viewUnexcusedAbsenceZero;

    @BindView(R.id.glBetweenExcusedAbsence)
    public Guideline glBetweenExcusedAbsence;
    @BindView(R.id.glBetweenUnexcusedAbsence)
    public Guideline glBetweenUnexcusedAbsence;

    @BindView(R.id.tvAttendanceNotFull)
    TextView tvAttendanceNotFull;


    public StudentAttendanceStatisticOfNoonViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * totalStudent is only the denominator for the bar widths. The number shown comes from
     * classItem.getTotal() instead.
     */
    public void bindData(Context context, StudentAttendanceStatisticsClass classItem, int totalStudent) {
        // With a teacher, the text is split across two views as "name - " and the teacher's name.
        // Without one, the teacher view is emptied so a recycled row shows no stale name.
        if (classItem.getTeacher() != null && !classItem.getTeacher().isEmpty()) {
            tvClassName.setText(String.format("%s - ", classItem.getName()));
            tvTeacherName.setText(classItem.getTeacher());
        } else {
            tvClassName.setText(classItem.getName());
            tvTeacherName.setText("");
        }
        tvTotalStudent.setText(String.valueOf(classItem.getTotal()));

        int totalAttendance = 0;
        String note = null;
        // When details is non-empty, the first two entries are read, so the list must then hold at
        // least two or get(1) throws. An empty list leaves the note null and the sum 0.
        if (classItem.getDetails().size() != 0 && !classItem.getDetails().isEmpty()) {
            note = classItem.getDetails().get(0).getFieldMessage();
            // The sum of the first two values must be 0 for the message branch below. With 2 and
            // 1, the sum is 3 and the details branch is used even if the note matches.
            totalAttendance =
                    classItem.getDetails().get(0).getFieldValue() + classItem.getDetails().get(1).getFieldValue();
        }

        // Without any attendance entered, show the message instead of the details
        if (note != null && !note.isEmpty() && note.equals("Ch\u01b0a nh\u1eadp \u0111i\u1ec3m danh") && totalAttendance == 0) {
            // The message branch needs the first detail's message to equal the fixed text exactly
            // and the sum to be 0. In that case the total gets the no-attendance colour and
            // background, and the detail layout is hidden.
            tvTotalStudent.setTextColor(ContextCompat.getColor(context, R.color.attendance_text_color));
            tvTotalStudent.setBackgroundResource(R.drawable.ic_component_statistic_class_of_noon_no_attendance);
            tvMessage.setText(note);
            tvMessage.setVisibility(View.VISIBLE);
            layoutDetail.setVisibility(View.GONE);
        } else {
            tvTotalStudent.setTextColor(ContextCompat.getColor(context, R.color.black));
            tvTotalStudent.setBackgroundResource(R.drawable.ic_component_statistic_class_of_noon);
            // An entry is matched by its exact type string. When none matches, this bar's views
            // and text are left as an earlier bind set them.
            StudentAttendanceStatisticsDetail excusedAbsence = findDetail(classItem, "V\u1eafng c\u00f3 ph\u00e9p");
            float excusedAbsencePercent = 0.0f;
            if (excusedAbsence != null) {
                // With a totalStudent of 0, the percent stays 0, which avoids the division and
                // shows the zero-value view.
                if (totalStudent != 0) {
                    // For example, 3 absences out of 30 students gives 0.1, and the guideline
                    // below is set to 0.08.
                    excusedAbsencePercent = ((float) excusedAbsence.getFieldValue() * 1) / totalStudent;
                }
                // Any fraction under 0.00001 is treated as zero: the guideline goes to 0 and the
                // zero-value view replaces the bar.
                if (excusedAbsencePercent < 0.00001f) {
                    glBetweenExcusedAbsence.setGuidelinePercent(0.0f);
                    viewExcusedAbsence.setVisibility(View.GONE);
                    viewExcusedAbsenceZero.setVisibility(View.VISIBLE);
                } else {
                    // The fraction is scaled by 0.8, so a full class reaches 0.8 of the parent. A
                    // value above totalStudent pushes the guideline past that point.
                    glBetweenExcusedAbsence.setGuidelinePercent(excusedAbsencePercent * 0.8f);
                    viewExcusedAbsence.setVisibility(View.VISIBLE);
                    viewExcusedAbsenceZero.setVisibility(View.GONE);
                }
                tvExcusedAbsence.setText(String.valueOf(excusedAbsence.getFieldValue()));
                // getFieldColor must be a string that Color.parseColor accepts, such as #RRGGBB,
                // or this call throws.
                tvExcusedAbsence.setTextColor(Color.parseColor(excusedAbsence.getFieldColor()));
                // One tinted drawable instance becomes the background of both the bar and its
                // zero-value view.
                Drawable drawable = tintDrawable(context, excusedAbsence.getFieldColor());
                if (drawable != null) {
                    viewExcusedAbsence.setBackgroundDrawable(drawable);
                    viewExcusedAbsenceZero.setBackgroundDrawable(drawable);
                }
            }

            // The same steps as for the first absence type, applied to the second type's entry,
            // guideline and views.
            StudentAttendanceStatisticsDetail unexcusedAbsence = findDetail(classItem, "V\u1eafng kh\u00f4ng ph\u00e9p");
            float unexcusedAbsencePercent = 0.0f;
            if (unexcusedAbsence != null) {
                if (totalStudent != 0) {
                    unexcusedAbsencePercent = ((float) unexcusedAbsence.getFieldValue() * 1) / totalStudent;
                }
                if (unexcusedAbsencePercent < 0.00001f) {
                    glBetweenUnexcusedAbsence.setGuidelinePercent(0.0f);
                    viewUnexcusedAbsence.setVisibility(View.GONE);
                    viewUnexcusedAbsenceZero.setVisibility(View.VISIBLE);
                } else {
                    glBetweenUnexcusedAbsence.setGuidelinePercent(unexcusedAbsencePercent * 0.8f);
                    viewUnexcusedAbsence.setVisibility(View.VISIBLE);
                    viewUnexcusedAbsenceZero.setVisibility(View.GONE);
                }
                tvUnexcusedAbsence.setText(String.valueOf(unexcusedAbsence.getFieldValue()));
                tvUnexcusedAbsence.setTextColor(Color.parseColor(unexcusedAbsence.getFieldColor()));
                Drawable drawable = tintDrawable(context, unexcusedAbsence.getFieldColor());
                if (drawable != null) {
                    viewUnexcusedAbsence.setBackgroundDrawable(drawable);
                    viewUnexcusedAbsenceZero.setBackgroundDrawable(drawable);
                }
            }

            // Both visibilities are set on every bind, so a recycled row that last showed the
            // message switches back to the details.
            layoutDetail.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Scans the details in order and returns the first entry whose type equals the given string,
     * or null if none does.
     */
    private StudentAttendanceStatisticsDetail findDetail(StudentAttendanceStatisticsClass classItem, String type) {
        for (int i = 0; i < classItem.getDetails().size(); i++) {
            if (classItem.getDetails().get(i).getFieldType().equals(type)) {
                return classItem.getDetails().get(i);
            }
        }
        return null;
    }

    /**
     * Loads the line drawable, wraps it so DrawableCompat can tint it, and tints it with the
     * parsed colour string. It returns null only when the resource cannot be loaded, and callers
     * then keep the existing backgrounds.
     */
    private Drawable tintDrawable(Context context, String color) {
        Drawable drawable = null;
        int icon = R.drawable.line_student_attendance_none;
        Drawable unwrappedDrawable = ContextCompat.getDrawable(context, icon);
        if (unwrappedDrawable != null) {
            Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
            DrawableCompat.setTint(wrappedDrawable, Color.parseColor(color));
            drawable = wrappedDrawable;
        }

        return drawable;
    }
}
