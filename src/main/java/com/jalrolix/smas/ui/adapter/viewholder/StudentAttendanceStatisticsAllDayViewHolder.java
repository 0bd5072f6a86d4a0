/*
 * Fills one list row that summarizes a class's absences for a day, split into three sections
 * identified by fieldSection 1, 2 and 3. The name, teacher and total are set separately.
 * bindAttendanceStatistics scans the detail list once per section: a section with no details is
 * hidden, and a section whose not-entered message appears exactly twice shows only that message.
 * Otherwise the excused and unexcused counts are drawn as two tinted bars, whose ends are
 * guidelines placed at fractions of the class size. The dividers are chosen last, from the
 * container visibilities that the three passes left behind.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.StudentAttendanceStatisticsDetail;
import com.jalrolix.smasplus.R;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.List;

public class StudentAttendanceStatisticsAllDayViewHolder extends RecyclerView.ViewHolder {
    /**
     * Header views, filled by bindClassName or bindClassInfo.
     */
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvTeacherName)
    TextView tvTeacherName;
    @BindView(R.id.tvTotalStudent)
    TextView tvTotalStudent;

    /**
     * These are the morning views, and the afternoon and evening groups below follow the same
     * pattern. The container is shown or hidden as a whole. The two guidelines mark where the
     * excused bar and the cumulative unexcused bar end, and the lines are those tinted bars. The
     * no-data layout appears when the section counts zero absences, and the message view carries
     * the not-entered text.
     */
    @BindView(R.id.containerMorning)
    LinearLayout containerMorning;
    @BindView(R.id.guideLineMorningExcusedAbsence)
    Guideline guideLineMorningExcusedAbsence;
    @BindView(R.id.tvMorningExcusedAbsence)
    TextView tvMorningExcusedAbsence;
    @BindView(R.id.lineMorningExcusedAbsence)
    View lineMorningExcusedAbsence;
    @BindView(R.id.guideLineMorningUnexcusedAbsence)
    Guideline guideLineMorningUnexcusedAbsence;
    @BindView(R.id.tvMorningUnexcusedAbsence)
    TextView tvMorningUnexcusedAbsence;
    @BindView(R.id.lineMorningUnexcusedAbsence)
    View lineMorningUnexcusedAbsence;
    @BindView(R.id.layoutMorningNoData)
    LinearLayout layoutMorningNoData;
    @BindView(R.id.tvMorningMessage)
    TextView tvMorningMessage;

    @BindView(R.id.containerAfternoon)
    LinearLayout containerAfternoon;
    @BindView(R.id.guideLineAfternoonExcusedAbsence)
    Guideline guideLineAfternoonExcusedAbsence;
    @BindView(R.id.tvAfternoonExcusedAbsence)
    TextView tvAfternoonExcusedAbsence;
    @BindView(R.id.lineAfternoonExcusedAbsence)
    View lineAfternoonExcusedAbsence;
    @BindView(R.id.guideLineAfternoonUnexcusedAbsence)
    Guideline guideLineAfternoonUnexcusedAbsence;
    @BindView(R.id.tvAfternoonUnexcusedAbsence)
    TextView tvAfternoonUnexcusedAbsence;
    @BindView(R.id.lineAfternoonUnexcusedAbsence)
    View lineAfternoonUnexcusedAbsence;
    @BindView(R.id.layoutAfternoonNoData)
    LinearLayout layoutAfternoonNoData;
    @BindView(R.id.tvAfternoonMessage)
    TextView tvAfternoonMessage;

    @BindView(R.id.containerEvening)
    LinearLayout containerEvening;
    @BindView(R.id.guideLineEveningExcusedAbsence)
    Guideline guideLineEveningExcusedAbsence;
    @BindView(R.id.tvEveningExcusedAbsence)
    TextView tvEveningExcusedAbsence;
    @BindView(R.id.lineEveningExcusedAbsence)
    View lineEveningExcusedAbsence;
    @BindView(R.id.guideLineEveningUnexcusedAbsence)
    Guideline guideLineEveningUnexcusedAbsence;
    @BindView(R.id.tvEveningUnexcusedAbsence)
    TextView tvEveningUnexcusedAbsence;
    @BindView(R.id.lineEveningUnexcusedAbsence)
    View lineEveningUnexcusedAbsence;
    @BindView(R.id.layoutEveningNoData)
    LinearLayout layoutEveningNoData;
    @BindView(R.id.tvEveningMessage)
    TextView tvEveningMessage;

    /**
     * Separators placed before the afternoon and evening sections; their visibility is decided at
     * the end of bindAttendanceStatistics.
     */
    @BindView(R.id.dividerAfternoon)
    View dividerAfternoon;
    @BindView(R.id.dividerEvening)
    View dividerEvening;

    public StudentAttendanceStatisticsAllDayViewHolder(View itemView) {
        super(itemView);
        // ButterKnife fills every @BindView field from itemView here, so the bind methods can only
        // run after construction. A missing ID fails at this call.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Sets only the name line; tvTotalStudent keeps whatever it showed before.
     */
    public void bindClassName(String className, String teacher) {
        if (teacher != null && !teacher.isEmpty()) {
            // With a teacher, the class name ends in " - " so the two views read as one line, for
            // example "A - " followed by the teacher. A null or empty teacher clears tvTeacherName
            // so that a recycled row does not keep an old name.
            tvClassName.setText(String.format("%s - ", className));
            tvTeacherName.setText(teacher);
        } else {
            tvClassName.setText(className);
            tvTeacherName.setText("");
        }
    }

    /**
     * Same name handling as bindClassName, plus the student count shown as plain text; for
     * example, size 35 shows "35".
     */
    public void bindClassInfo(String className, String teacher, int size) {
        if (teacher != null && !teacher.isEmpty()) {
            tvClassName.setText(String.format("%s - ", className));
            tvTeacherName.setText(teacher);
        } else {
            tvClassName.setText(className);
            tvTeacherName.setText("");
        }
        tvTotalStudent.setText(String.valueOf(size));
    }

    /**
     * True when any detail belongs to the section, whatever its type or message. An empty list
     * gives false for every section, which hides all three containers. The list must not be null.
     */
    private boolean hasSectionData(List<StudentAttendanceStatisticsDetail> fieldList, int section) {
        for (int i = 0; i < fieldList.size(); i++) {
            if (fieldList.get(i).getFieldSection() == section) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first detail whose section and fieldType both match, so later duplicates are
     * ignored. Returns null when none match, in which case the caller skips all updates for that
     * bar.
     */
    private StudentAttendanceStatisticsDetail findSectionDetail(List<StudentAttendanceStatisticsDetail> fieldList, int section, String fieldType) {
        for (int i = 0; i < fieldList.size(); i++) {
            if (fieldList.get(i).getFieldSection() == section && fieldList.get(i).getFieldType().equals(fieldType)) {
                return fieldList.get(i);
            }
        }
        return null;
    }

    // Tìm detail có fieldMessage = "Chưa nhập điểm danh" cho section cụ thể
    // Chỉ trả về khi có đúng 2 bản ghi có message này
    private StudentAttendanceStatisticsDetail findUnenteredDetail(List<StudentAttendanceStatisticsDetail> fieldList, int section) {
        // Counts every match rather than stopping at the first. With matches at indexes 1 and 4,
        // the result is the element at 4, the later one; with one or three matches it is null.
        int count = 0;
        int lastIndex = 0;
        for (int i = 0; i < fieldList.size(); i++) {
            String message = fieldList.get(i).getFieldMessage();
            // A detail with a null message is read as empty, so it never matches and cannot throw
            // in equals.
            if (message == null) message = "";
            if (fieldList.get(i).getFieldSection() == section && message.equals("Chưa nhập điểm danh")) {
                count++;
                lastIndex = i;
            }
        }
        if (count == 2) {
            return fieldList.get(lastIndex);
        }
        return null;
    }

    /**
     * Tạo drawable tint màu cho line_student_attendance_none trước khi gán cho background.
     */
    private Drawable createTintedLineDrawable(Context context, String hexColor) {
        // Gets a drawable from the line resource on each call and tints the wrapped drawable with
        // the parsed color. A null result means the resource could not be loaded, and callers then
        // keep the line's current background.
        Drawable base = ContextCompat.getDrawable(context, R.drawable.line_student_attendance_none);
        if (base == null) return null;
        Drawable tinted = DrawableCompat.wrap(base);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". It throws
        // IllegalArgumentException for a string it cannot parse, and that exception propagates out
        // of bindAttendanceStatistics.
        DrawableCompat.setTint(tinted, Color.parseColor(hexColor));
        return tinted;
    }

    /**
     * Bind dữ liệu thống kê điểm danh cả ngày (sáng, chiều, tối).
     * Mỗi buổi được hiển thị riêng: fieldSection=1 (Sáng), 2 (Chiều), 3 (Tối).
     *
     * @param fieldList   Danh sách StudentAttendanceStatisticsDetail
     * @param totalStudent  Tổng số học sinh để tính phần trăm cho guideline
     */
    public void bindAttendanceStatistics(Context context, List<StudentAttendanceStatisticsDetail> fieldList, int totalStudent) {
        // =========================================================
        // SÁNG (fieldSection = 1)
        // =========================================================
        if (hasSectionData(fieldList, 1)) {
            // The "not entered" message takes priority. When it is found, the bars, counts and
            // no-data layout are hidden or cleared, and the guidelines are not updated in this bind.
            StudentAttendanceStatisticsDetail unenteredMorning = findUnenteredDetail(fieldList, 1);
            // The text shown is the detail's own message, taken from the later of the two matches.
            if (unenteredMorning != null) {
                tvMorningMessage.setText(unenteredMorning.getFieldMessage());
                tvMorningMessage.setVisibility(View.VISIBLE);
                // The no-data layout is hidden too, so the message is the only content left in the
                // section.
                layoutMorningNoData.setVisibility(View.GONE);
                lineMorningExcusedAbsence.setVisibility(View.GONE);
                lineMorningUnexcusedAbsence.setVisibility(View.GONE);
                tvMorningExcusedAbsence.setText("");
                tvMorningUnexcusedAbsence.setText("");
            } else {
                tvMorningMessage.setVisibility(View.GONE);
                // Each absence type is looked up by its exact fieldType string. A section holding
                // only other types gets no bars and falls into the zero-absence case below.
                StudentAttendanceStatisticsDetail morningExcused = findSectionDetail(fieldList, 1, "Vắng có phép");
                StudentAttendanceStatisticsDetail morningUnexcused = findSectionDetail(fieldList, 1, "Vắng không phép");
                // The fractions start at 0, so a missing type or a class size of 0 still leaves
                // defined values. totalMorningAbsent sums only the two looked-up counts.
                float percentOfExcused = 0f;
                float percentOfUnexcused = 0f;
                int totalMorningAbsent = 0;

                if (morningExcused != null) {
                    // A class size of 0 skips the division and keeps the fraction at 0, while the
                    // count is still added to the total and shown as text.
                    if (totalStudent != 0) {
                        percentOfExcused = morningExcused.getFieldValue() * 1f / totalStudent;
                    }
                    totalMorningAbsent += morningExcused.getFieldValue();
                    // The guideline takes a fraction of the parent's extent, not a percent number;
                    // for example, 4 excused out of 40 students gives 0.1.
                    guideLineMorningExcusedAbsence.setGuidelinePercent(percentOfExcused);
                    tvMorningExcusedAbsence.setText(String.valueOf(morningExcused.getFieldValue()));
                    // The same color string tints both the count text and the bar.
                    tvMorningExcusedAbsence.setTextColor(Color.parseColor(morningExcused.getFieldColor()));
                    Drawable excusedLine = createTintedLineDrawable(context, morningExcused.getFieldColor());
                    if (excusedLine != null) {
                        lineMorningExcusedAbsence.setBackgroundDrawable(excusedLine);
                    }
                }
                if (morningUnexcused != null) {
                    if (totalStudent != 0) {
                        percentOfUnexcused = morningUnexcused.getFieldValue() * 1f / totalStudent;
                    }
                    // The unexcused guideline is cumulative, so it marks the end of both absence
                    // types together. With 40 students, 4 excused and 6 unexcused, the excused
                    // guideline sits at 0.1 and this one at 0.15 + 0.1 = 0.25. Without an excused
                    // detail, it is the unexcused fraction alone.
                    percentOfUnexcused = percentOfUnexcused + percentOfExcused;
                    totalMorningAbsent += morningUnexcused.getFieldValue();
                    guideLineMorningUnexcusedAbsence.setGuidelinePercent(percentOfUnexcused);
                    tvMorningUnexcusedAbsence.setText(String.valueOf(morningUnexcused.getFieldValue()));
                    tvMorningUnexcusedAbsence.setTextColor(Color.parseColor(morningUnexcused.getFieldColor()));
                    Drawable unexcusedLine = createTintedLineDrawable(context, morningUnexcused.getFieldColor());
                    if (unexcusedLine != null) {
                        lineMorningUnexcusedAbsence.setBackgroundDrawable(unexcusedLine);
                    }
                }
                // A total of zero covers both types being absent from the list and both counts
                // being 0; in either case the no-data layout replaces the bars. Any nonzero total
                // shows both lines, even when one of the two details was not found.
                if (totalMorningAbsent == 0) {
                    layoutMorningNoData.setVisibility(View.VISIBLE);
                    lineMorningExcusedAbsence.setVisibility(View.GONE);
                    lineMorningUnexcusedAbsence.setVisibility(View.GONE);
                } else {
                    layoutMorningNoData.setVisibility(View.GONE);
                    lineMorningExcusedAbsence.setVisibility(View.VISIBLE);
                    lineMorningUnexcusedAbsence.setVisibility(View.VISIBLE);
                }
            }
            // The container is shown whichever branch ran, because the section has at least one
            // detail.
            containerMorning.setVisibility(View.VISIBLE);
        } else {
            containerMorning.setVisibility(View.GONE);
        }

        // =========================================================
        // CHIỀU (fieldSection = 2)
        // =========================================================
        if (hasSectionData(fieldList, 2)) {
            // The afternoon pass repeats the morning logic with fieldSection 2 and its own views.
            // The three passes share no code, so each one applies these rules separately.
            StudentAttendanceStatisticsDetail unenteredAfternoon = findUnenteredDetail(fieldList, 2);
            if (unenteredAfternoon != null) {
                tvAfternoonMessage.setText(unenteredAfternoon.getFieldMessage());
                tvAfternoonMessage.setVisibility(View.VISIBLE);
                layoutAfternoonNoData.setVisibility(View.GONE);
                lineAfternoonExcusedAbsence.setVisibility(View.GONE);
                lineAfternoonUnexcusedAbsence.setVisibility(View.GONE);
                tvAfternoonExcusedAbsence.setText("");
                tvAfternoonUnexcusedAbsence.setText("");
            } else {
                tvAfternoonMessage.setVisibility(View.GONE);
                StudentAttendanceStatisticsDetail afternoonExcused = findSectionDetail(fieldList, 2, "Vắng có phép");
                StudentAttendanceStatisticsDetail afternoonUnexcused = findSectionDetail(fieldList, 2, "Vắng không phép");
                float percentOfExcused = 0f;
                float percentOfUnexcused = 0f;
                int totalAfternoonAbsent = 0;

                if (afternoonExcused != null) {
                    if (totalStudent != 0) {
                        percentOfExcused = afternoonExcused.getFieldValue() * 1f / totalStudent;
                    }
                    totalAfternoonAbsent += afternoonExcused.getFieldValue();
                    guideLineAfternoonExcusedAbsence.setGuidelinePercent(percentOfExcused);
                    tvAfternoonExcusedAbsence.setText(String.valueOf(afternoonExcused.getFieldValue()));
                    tvAfternoonExcusedAbsence.setTextColor(Color.parseColor(afternoonExcused.getFieldColor()));
                    Drawable excusedLine = createTintedLineDrawable(context, afternoonExcused.getFieldColor());
                    if (excusedLine != null) {
                        lineAfternoonExcusedAbsence.setBackgroundDrawable(excusedLine);
                    }
                }
                if (afternoonUnexcused != null) {
                    if (totalStudent != 0) {
                        percentOfUnexcused = afternoonUnexcused.getFieldValue() * 1f / totalStudent;
                    }
                    percentOfUnexcused = percentOfUnexcused + percentOfExcused;
                    totalAfternoonAbsent += afternoonUnexcused.getFieldValue();
                    guideLineAfternoonUnexcusedAbsence.setGuidelinePercent(percentOfUnexcused);
                    tvAfternoonUnexcusedAbsence.setText(String.valueOf(afternoonUnexcused.getFieldValue()));
                    tvAfternoonUnexcusedAbsence.setTextColor(Color.parseColor(afternoonUnexcused.getFieldColor()));
                    Drawable unexcusedLine = createTintedLineDrawable(context, afternoonUnexcused.getFieldColor());
                    if (unexcusedLine != null) {
                        lineAfternoonUnexcusedAbsence.setBackgroundDrawable(unexcusedLine);
                    }
                }
                if (totalAfternoonAbsent == 0) {
                    layoutAfternoonNoData.setVisibility(View.VISIBLE);
                    lineAfternoonExcusedAbsence.setVisibility(View.GONE);
                    lineAfternoonUnexcusedAbsence.setVisibility(View.GONE);
                } else {
                    layoutAfternoonNoData.setVisibility(View.GONE);
                    lineAfternoonExcusedAbsence.setVisibility(View.VISIBLE);
                    lineAfternoonUnexcusedAbsence.setVisibility(View.VISIBLE);
                }
            }
            containerAfternoon.setVisibility(View.VISIBLE);
        } else {
            containerAfternoon.setVisibility(View.GONE);
        }

        // =========================================================
        // TỐI (fieldSection = 3)
        // =========================================================
        if (hasSectionData(fieldList, 3)) {
            // The evening pass is the same again, with fieldSection 3.
            StudentAttendanceStatisticsDetail unenteredEvening = findUnenteredDetail(fieldList, 3);
            if (unenteredEvening != null) {
                tvEveningMessage.setText(unenteredEvening.getFieldMessage());
                tvEveningMessage.setVisibility(View.VISIBLE);
                layoutEveningNoData.setVisibility(View.GONE);
                lineEveningExcusedAbsence.setVisibility(View.GONE);
                lineEveningUnexcusedAbsence.setVisibility(View.GONE);
                tvEveningExcusedAbsence.setText("");
                tvEveningUnexcusedAbsence.setText("");
            } else {
                tvEveningMessage.setVisibility(View.GONE);
                StudentAttendanceStatisticsDetail eveningExcused = findSectionDetail(fieldList, 3, "Vắng có phép");
                StudentAttendanceStatisticsDetail eveningUnexcused = findSectionDetail(fieldList, 3, "Vắng không phép");
                float percentOfExcused = 0f;
                float percentOfUnexcused = 0f;
                int totalEveningAbsent = 0;

                if (eveningExcused != null) {
                    if (totalStudent != 0) {
                        percentOfExcused = eveningExcused.getFieldValue() * 1f / totalStudent;
                    }
                    totalEveningAbsent += eveningExcused.getFieldValue();
                    guideLineEveningExcusedAbsence.setGuidelinePercent(percentOfExcused);
                    tvEveningExcusedAbsence.setText(String.valueOf(eveningExcused.getFieldValue()));
                    tvEveningExcusedAbsence.setTextColor(Color.parseColor(eveningExcused.getFieldColor()));
                    Drawable excusedLine = createTintedLineDrawable(context, eveningExcused.getFieldColor());
                    if (excusedLine != null) {
                        lineEveningExcusedAbsence.setBackgroundDrawable(excusedLine);
                    }
                }
                if (eveningUnexcused != null) {
                    if (totalStudent != 0) {
                        percentOfUnexcused = eveningUnexcused.getFieldValue() * 1f / totalStudent;
                    }
                    percentOfUnexcused = percentOfUnexcused + percentOfExcused;
                    totalEveningAbsent += eveningUnexcused.getFieldValue();
                    guideLineEveningUnexcusedAbsence.setGuidelinePercent(percentOfUnexcused);
                    tvEveningUnexcusedAbsence.setText(String.valueOf(eveningUnexcused.getFieldValue()));
                    tvEveningUnexcusedAbsence.setTextColor(Color.parseColor(eveningUnexcused.getFieldColor()));
                    Drawable unexcusedLine = createTintedLineDrawable(context, eveningUnexcused.getFieldColor());
                    if (unexcusedLine != null) {
                        lineEveningUnexcusedAbsence.setBackgroundDrawable(unexcusedLine);
                    }
                }
                // As in the other passes, a total of 0 swaps the evening bars for the no-data
                // layout.
                if (totalEveningAbsent == 0) {
                    layoutEveningNoData.setVisibility(View.VISIBLE);
                    lineEveningExcusedAbsence.setVisibility(View.GONE);
                    lineEveningUnexcusedAbsence.setVisibility(View.GONE);
                } else {
                    layoutEveningNoData.setVisibility(View.GONE);
                    lineEveningExcusedAbsence.setVisibility(View.VISIBLE);
                    lineEveningUnexcusedAbsence.setVisibility(View.VISIBLE);
                }
            }
            containerEvening.setVisibility(View.VISIBLE);
        } else {
            containerEvening.setVisibility(View.GONE);
        }

        // =========================================================
        // Hiển thị divider giữa các buổi
        // =========================================================
        boolean isMorningVisible = containerMorning.getVisibility() == View.VISIBLE;
        boolean isAfternoonVisible = containerAfternoon.getVisibility() == View.VISIBLE;
        boolean isEveningVisible = containerEvening.getVisibility() == View.VISIBLE;

        // The afternoon divider shows only when a morning section sits above it. While the
        // afternoon container is hidden, this divider is left as it was.
        if (isAfternoonVisible) {
            if (isMorningVisible) {
                dividerAfternoon.setVisibility(View.VISIBLE);
            } else {
                dividerAfternoon.setVisibility(View.GONE);
            }
        }
        // The evening divider needs any visible section above it: with morning hidden but
        // afternoon shown it is still VISIBLE, and only with both hidden is it GONE. As above, it
        // is not changed while the evening container is hidden.
        if (isEveningVisible) {
            if (isMorningVisible || isAfternoonVisible) {
                dividerEvening.setVisibility(View.VISIBLE);
            } else {
                dividerEvening.setVisibility(View.GONE);
            }
        }
    }
}
