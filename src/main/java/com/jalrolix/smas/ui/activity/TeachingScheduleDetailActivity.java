/*
 * Shows and edits one lesson of a teaching schedule, chosen by a day index and a lesson index
 * inside a schedule passed through the launching Intent, next to an unchanged baseline copy of
 * that schedule. The horizontal lesson strip and the detail fields read the same day list, and
 * tapping a field opens an input screen whose returned lesson is written back into both the day's
 * flat list and the matching section list. After each edit the code compares the schedule with the
 * baseline to decide which save buttons are enabled. Presenter callbacks for save, delete, status
 * update and reload replace the baseline, and on back both schedules go back to the caller.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.TeachingScheduleLessonAdapter;
import app.dialog.InvalidScheduleDialogFragment;
import app.dialog.TeachingScheduleDialog;
import app.presenter.TeachingScheduleDetailPresenter;
import app.util.AppUtils;
import app.view.TeachingMainView;
import com.jalrolix.smas.model.TeachingScheduleBundle;
import com.jalrolix.smas.model.TeachingScheduleData;
import com.jalrolix.smas.model.TeachingScheduleDayOfWeekDetail;
import com.jalrolix.smas.model.TeachingScheduleLesson;
import com.jalrolix.smas.model.TeachingScheduleSection;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.TeachingScheduleMainResponse;
import com.jalrolix.smasplus.R;

import androidx.core.content.ContextCompat;

import org.parceler.Parcels;

import java.util.ArrayList;

public class TeachingScheduleDetailActivity extends BaseActivity implements TeachingMainView {
    @BindView(R.id.btnSaveDay) TextView btnSaveDay;
    @BindView(R.id.btnSaveWeek) TextView btnSaveWeek;
    @BindView(R.id.cbCompensationTeaching) CheckBox cbCompensationTeaching;
    @BindView(R.id.cbOffFromTeaching) CheckBox cbOffFromTeaching;
    @BindView(R.id.layoutClass) View layoutClass;
    @BindView(R.id.layoutCompensationTeaching) View layoutCompensationTeaching;
    @BindView(R.id.layoutDistributeLesson) View layoutDistributeLesson;
    @BindView(R.id.layoutLessonName) View layoutLessonName;
    @BindView(R.id.layoutOffFromTeaching) View layoutOffFromTeaching;
    @BindView(R.id.layoutSubject) View layoutSubject;
    @BindView(R.id.layoutTeachingAid) View layoutTeachingAid;
    @BindView(R.id.title) TextView lowerHeader;
    @BindView(R.id.messageView) TextView messageView;
    @BindView(R.id.rcvLessonDetail) RecyclerView rcvLessonDetail;
    @BindView(R.id.tvCheckNotice) TextView tvCheckNotice;
    @BindView(R.id.tvClass) TextView tvClass;
    @BindView(R.id.tvClassName) TextView tvClassName;
    @BindView(R.id.tvDistributeLesson) TextView tvDistributeLesson;
    @BindView(R.id.tvDistributeLessonNo) TextView tvDistributeLessonNo;
    @BindView(R.id.tvLessonNameValue) TextView tvLessonNameValue;
    @BindView(R.id.tvNotice) TextView tvNotice;
    @BindView(R.id.tvSubject) TextView tvSubject;
    @BindView(R.id.tvSubjectName) TextView tvSubjectName;
    @BindView(R.id.tvCompensationTeaching) TextView tvTeachCompensation;
    @BindView(R.id.tvTeachingAidName) TextView tvTeachingAidName;

    /**
     * Overwritten from the Intent in readIntentArgs. It decides whether fields open input screens,
     * whether labels can carry the asterisk variant, whether save buttons and the notice show, and
     * whether status rows react to taps.
     */
    private boolean editable = true;
    /**
     * Read from the Intent. In edit mode it takes part in choosing which status row shows, and it
     * is set to true after each successful save, delete or reload.
     */
    private boolean isSubmitted = true;

    /**
     * Cached results of isDayChanged and isWeekChanged. Every place that changes data or
     * originData recomputes them and then calls updateSaveButtons, so the buttons never read stale
     * values.
     */
    private boolean canSaveDay = false;
    private boolean canSaveWeek = false;

    /**
     * Holds the most recently created status dialog. It is dismissed before a new one is made, and
     * showScheduleUpdated dismisses it, which relies on a dialog having been created first.
     */
    private TeachingScheduleDialog statusDialog = null;

    private TeachingScheduleDetailPresenter presenter;

    /**
     * Request context handed to every presenter call. Its date, teacher name and section id also
     * build the header.
     */
    private TeachingScheduleBundle bundle;
    /**
     * data is the working schedule that edits go into. originData is the baseline that decides
     * whether anything counts as changed and what onBackPressed restores.
     */
    private TeachingScheduleData data;
    private TeachingScheduleData originData;
    /**
     * The same list object as the selected day's getDetails() in data, not a copy, so lessons.set
     * also changes data. Edits are mirrored into the day's section lists by hand.
     */
    private ArrayList<TeachingScheduleLesson> lessons;
    private TeachingScheduleLesson lesson;
    private TeachingScheduleLessonAdapter adapter;

    /**
     * lessonPosition indexes lessons and dayOfWeekPosition indexes data.getDayOfWeeks(). Both come
     * from the Intent and stay fixed except through lesson selection.
     */
    private int lessonPosition;
    private int dayOfWeekPosition;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_teaching_schedule_detail;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        // readIntentArgs has to run first because every later step reads bundle, lesson, lessons
        // or the save flags it sets. updateSaveButtons runs last and applies the flags computed
        // there.
        super.onCreate(savedInstanceState);
        readIntentArgs();
        messageView.setText(getString(R.string.teaching_schedule_detail));
        updateHeader();
        initLessonList();
        bindLessonInfo();
        updateViewState();
        initClickableViews();
        initPresenter();
        updateSaveButtons();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    /**
     * Walks the edited day d and the baseline day d in step, section by section and lesson by
     * lesson. It returns true at the first pair where equals() fails and the edited lesson's
     * validateInput() returns 1. A changed lesson that returns anything else does not count. The
     * baseline day needs at least as many sections and lessons, or get() throws.
     */
    private boolean isDayChanged(int d) {
        TeachingScheduleDayOfWeekDetail newDayOfWeekDetail = data.getDayOfWeeks().get(d);
        TeachingScheduleDayOfWeekDetail originDayOfWeekDetail = originData.getDayOfWeeks().get(d);
        for (int i = 0; i < newDayOfWeekDetail.getSections().size(); i++) {
            TeachingScheduleSection newSection = newDayOfWeekDetail.getSections().get(i);
            TeachingScheduleSection originSection = originDayOfWeekDetail.getSections().get(i);

            for (int j = 0; j < newSection.getDetails().size(); j++) {
                TeachingScheduleLesson newLesson = newSection.getDetails().get(j);
                TeachingScheduleLesson originLesson = originSection.getDetails().get(j);
                // Example: the baseline holds an empty lesson and the edited lesson now has a
                // class but validateInput() returns -1. The day is not reported as changed until
                // validateInput() returns 1.
                if (!newLesson.equals(originLesson) && newLesson.validateInput() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the same per-lesson test as isDayChanged over every day, so it is true exactly when
     * isDayChanged would be true for some day index.
     */
    private boolean isWeekChanged() {
        for (int d = 0; d < data.getDayOfWeeks().size(); d++) {
            TeachingScheduleDayOfWeekDetail newDayOfWeekDetail = data.getDayOfWeeks().get(d);
            TeachingScheduleDayOfWeekDetail originDayOfWeekDetail = originData.getDayOfWeeks().get(d);
            for (int i = 0; i < newDayOfWeekDetail.getSections().size(); i++) {
                TeachingScheduleSection newSection = newDayOfWeekDetail.getSections().get(i);
                TeachingScheduleSection originSection = originDayOfWeekDetail.getSections().get(i);

                for (int j = 0; j < newSection.getDetails().size(); j++) {
                    TeachingScheduleLesson newLesson = newSection.getDetails().get(j);
                    TeachingScheduleLesson originLesson = originSection.getDetails().get(j);
                    if (!newLesson.equals(originLesson) && newLesson.validateInput() == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Gives both save buttons and every tappable row the same touch listener from AppUtils.
     */
    private void initClickableViews() {
        AppUtils.attachDimTouchListener(btnSaveDay);
        AppUtils.attachDimTouchListener(btnSaveWeek);
        AppUtils.attachDimTouchListener(layoutClass);
        AppUtils.attachDimTouchListener(layoutSubject);
        AppUtils.attachDimTouchListener(layoutDistributeLesson);
        AppUtils.attachDimTouchListener(layoutLessonName);
        AppUtils.attachDimTouchListener(layoutTeachingAid);
        AppUtils.attachDimTouchListener(layoutCompensationTeaching);
        AppUtils.attachDimTouchListener(layoutOffFromTeaching);
    }

    /**
     * Starts from the bundle's date and adds the teacher name only in read-only mode. For section
     * id 1 or 2 it appends a fixed label, and any other id adds nothing. Example: read-only with
     * section id 2 gives date, " | " name, " | " and the second label.
     */
    private void updateHeader() {
        String header = bundle.getCurrentDate();
        if (!editable) {
            header += " | " + bundle.getTeacherName();
        }
        switch (bundle.getSectionId()) {
            case 1:
                header += " | Sáng + chiều";
                break;
            case 2:
                header += " | Cả ngày";
                break;
        }
        lowerHeader.setText(header);
        // A TextView only runs a marquee while it is selected, so this lets a marquee ellipsis, if
        // the layout sets one, scroll a long header.
        lowerHeader.setSelected(true);
    }

    private void initPresenter() {
        presenter = new TeachingScheduleDetailPresenter();
        presenter.attachView(this);
    }

    /**
     * The adapter gets the lessons list itself, so later lessons.set calls show up after
     * notifyDataSetChanged. showScheduleMain hands it a new list through setLessons when the
     * schedule is replaced.
     */
    private void initLessonList() {
        rcvLessonDetail.setHasFixedSize(true);
        rcvLessonDetail.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapter = new TeachingScheduleLessonAdapter(this, lessons, lessonPosition -> TeachingScheduleDetailActivity.this.onLessonSelected(lessonPosition));
        rcvLessonDetail.setAdapter(adapter);
        // Marks the starting lesson from the Intent as selected and scrolls it into view, because
        // the strip scrolls sideways.
        adapter.setSelectedPosition(lessonPosition);
        rcvLessonDetail.smoothScrollToPosition(lessonPosition);
    }

    /**
     * Only switches which lesson is shown. data is not modified, so the save flags are left as
     * they are.
     */
    private void onLessonSelected(int lessonPosition) {
        this.lessonPosition = lessonPosition;
        lesson = lessons.get(this.lessonPosition);
        bindLessonInfo();
        updateViewState();
        updateFieldLabels();
    }

    /**
     * Validates only the current day. If even one lesson is invalid, a dialog lists them and
     * nothing is sent. An empty message is the signal that everything is valid.
     */
    private void onSaveDay() {
        String msg = buildInvalidMessage(collectInvalidLessons(true));
        if (msg.isEmpty()) {
            saveDay();
        } else {
            InvalidScheduleDialogFragment.newInstance(msg).show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Same as onSaveDay, but it validates and sends every day of the week.
     */
    private void onSaveWeek() {
        String msg = buildInvalidMessage(collectInvalidLessons(false));
        if (msg.isEmpty()) {
            saveWeek();
        } else {
            InvalidScheduleDialogFragment.newInstance(msg).show(getSupportFragmentManager(), "");
        }
    }

    /**
     * The keys and types read here must match those written by start. getInt and getBoolean return
     * 0 or false for a missing key, so a missing position quietly selects the first day or lesson.
     */
    private void readIntentArgs() {
        Bundle args = getIntent().getExtras();
        if (args == null) {
            // Fails fast when the activity was launched without extras, instead of crashing later
            // on a null schedule.
            throw new IllegalArgumentException("MUST create TeachingScheduleDetailActivity starter static function");
        }
        bundle = Parcels.unwrap(args.getParcelable("ARG_BUNDLE"));
        data = Parcels.unwrap(args.getParcelable("ARG_DATA"));
        originData = Parcels.unwrap(args.getParcelable("ARG_ORIGIN"));

        dayOfWeekPosition = args.getInt("ARG_DAY_OF_WEEK_POSITION");
        lessonPosition = args.getInt("ARG_LESSON_POSITION");

        editable = args.getBoolean("ARG_EDITABLE");
        isSubmitted = args.getBoolean("ARG_IS_SUBMITTED");

        // Aliases the selected day's lesson list. A lessonPosition outside that list makes the
        // next get() throw.
        lessons = data.getDayOfWeeks().get(dayOfWeekPosition).getDetails();
        lesson = lessons.get(lessonPosition);

        // Computed from the pair the caller passed in. If the caller's data already differs from
        // its baseline, saving can be enabled before any edit is made here.
        canSaveDay = isDayChanged(dayOfWeekPosition);
        canSaveWeek = isWeekChanged();
    }

    /**
     * Fills bracketed placeholders for an empty subject, an empty class or a lesson number of 0,
     * and puts a fixed prefix before a class name. It picks the message by which status row
     * updateViewState last made visible, so it depends on that call having run first.
     */
    private void updateNoticeText() {
        String subjectName = lesson.getSubjectName() != null && !lesson.getSubjectName().isEmpty() ? lesson.getSubjectName() : "[Môn] - [Phân môn]";
        String className = lesson.getClassName() != null && !lesson.getClassName().isEmpty() ? "Lớp " + lesson.getClassName() : "[Lớp]";
        String lessonNo = lesson.getDistributeProgram() != 0 ? String.valueOf(lesson.getDistributeProgram()) : "[x]";
        if (layoutCompensationTeaching.getVisibility() == View.VISIBLE) {
            tvCheckNotice.setText(getString(R.string.teaching_schedule_detail_notice_compensation_teaching, subjectName, className, lessonNo));
        } else {
            tvCheckNotice.setText(getString(R.string.teaching_schedule_detail_notice_off_from_teaching, subjectName, className, lessonNo));
        }
    }

    /**
     * The day button tracks only the current day and also changes its text color (enabled uses
     * color_button_search, disabled uses white). The week button is enabled when either flag is
     * set. Example: canSaveDay false and canSaveWeek true gives a disabled day button with white
     * text and an enabled week button.
     */
    private void updateSaveButtons() {
        btnSaveDay.setEnabled(canSaveDay);
        int textColorResId = canSaveDay ? R.color.color_button_search : R.color.white;
        btnSaveDay.setTextColor(ContextCompat.getColor(getActivityContext(), textColorResId));
        btnSaveWeek.setEnabled(canSaveWeek || canSaveDay);
    }

    /**
     * A null or empty class, subject or teaching aid shows a fallback string instead. A lesson
     * number of 0 blanks both the number and the lesson name, even when a lesson name is set.
     */
    private void bindLessonInfo() {
        if (lesson != null) {
            tvClassName.setText(lesson.getClassName() != null && !lesson.getClassName().isEmpty() ? lesson.getClassName() : getString(R.string.teaching_schedule_detail_not_selected_yet));
            tvSubjectName.setText(lesson.getSubjectName() != null && !lesson.getSubjectName().isEmpty() ? lesson.getSubjectName() : getString(R.string.teaching_schedule_detail_not_selected_yet));
            if (lesson.getDistributeProgram() != 0) {
                tvDistributeLessonNo.setText(String.valueOf(lesson.getDistributeProgram()));
                tvLessonNameValue.setText(lesson.getLessonName());
            } else {
                tvDistributeLessonNo.setText(getString(R.string.teaching_schedule_detail_not_selected_yet));
                tvLessonNameValue.setText(getString(R.string.teaching_schedule_detail_not_selected_yet));
            }
            tvTeachingAidName.setText(lesson.getTeachingUtensil() != null && !lesson.getTeachingUtensil().isEmpty() ? lesson.getTeachingUtensil() : getString(R.string.teaching_schedule_detail_not_registered_yet));
        } else {
            tvClassName.setText(getString(R.string.teaching_schedule_detail_not_selected_yet));
            tvSubjectName.setText(getString(R.string.teaching_schedule_detail_not_selected_yet));
            tvDistributeLessonNo.setText(getString(R.string.teaching_schedule_detail_not_selected_yet));
            tvLessonNameValue.setText(getString(R.string.teaching_schedule_detail_not_selected_yet));
            tvTeachingAidName.setText(getString(R.string.teaching_schedule_detail_not_registered_yet));
        }
    }

    /**
     * In edit mode, a missing class, a missing subject or a lesson number of 0 switches that label
     * to its asterisk string. In read-only mode the plain strings are always used.
     */
    private void updateFieldLabels() {
        if (editable && (lesson.getClassName() == null || lesson.getClassName().isEmpty())) {
            tvClass.setText(getText(R.string.teaching_schedule_detail_class_asterisk));
        } else {
            tvClass.setText(getText(R.string.teaching_schedule_detail_class));
        }
        if (editable && (lesson.getSubjectName() == null || lesson.getSubjectName().isEmpty())) {
            tvSubject.setText(getText(R.string.teaching_schedule_detail_subject_asterisk));
        } else {
            tvSubject.setText(getText(R.string.teaching_schedule_detail_subject));
        }
        if (editable && lesson.getDistributeProgram() == 0) {
            tvDistributeLesson.setText(getText(R.string.teaching_schedule_detail_distribute_lesson_asterisk));
        } else {
            tvDistributeLesson.setText(getText(R.string.teaching_schedule_detail_distribute_lesson));
        }
    }

    private void updateViewState() {
        // Status 1 marks compensation teaching, 2 off from teaching, anything else neither
        if (lesson.getStatus() == 1) {
            cbCompensationTeaching.setChecked(true);
            cbOffFromTeaching.setChecked(false);
        } else if (lesson.getStatus() == 2) {
            cbCompensationTeaching.setChecked(false);
            cbOffFromTeaching.setChecked(true);
        } else {
            cbCompensationTeaching.setChecked(false);
            cbOffFromTeaching.setChecked(false);
        }
        // The three label checks here match updateFieldLabels. Edit mode then shows the notice and
        // both save buttons.
        if (editable) {
            if (lesson.getClassName() == null || lesson.getClassName().isEmpty()) {
                tvClass.setText(getText(R.string.teaching_schedule_detail_class_asterisk));
            } else {
                tvClass.setText(getText(R.string.teaching_schedule_detail_class));
            }
            if (lesson.getSubjectName() == null || lesson.getSubjectName().isEmpty()) {
                tvSubject.setText(getText(R.string.teaching_schedule_detail_subject_asterisk));
            } else {
                tvSubject.setText(getText(R.string.teaching_schedule_detail_subject));
            }
            if (lesson.getDistributeProgram() == 0) {
                tvDistributeLesson.setText(getText(R.string.teaching_schedule_detail_distribute_lesson_asterisk));
            } else {
                tvDistributeLesson.setText(getText(R.string.teaching_schedule_detail_distribute_lesson));
            }
            tvNotice.setVisibility(View.VISIBLE);
            btnSaveDay.setVisibility(View.VISIBLE);
            btnSaveWeek.setVisibility(View.VISIBLE);
            // The off-from-teaching row appears only when the schedule is submitted, the baseline
            // copy of this lesson has a class, and the current status is not 1. Every other case
            // shows the compensation row. Because the baseline lesson is checked, a class chosen
            // in this session and not yet saved does not switch rows.
            if (isSubmitted && originData.getDayOfWeeks().get(dayOfWeekPosition).getDetails().get(lessonPosition).getmClass() != null && lesson.getStatus() != 1) {
                layoutCompensationTeaching.setVisibility(View.GONE);
                layoutOffFromTeaching.setVisibility(View.VISIBLE);
            } else {
                layoutCompensationTeaching.setVisibility(View.VISIBLE);
                layoutOffFromTeaching.setVisibility(View.GONE);
            }
        } else {
            tvClass.setText(getString(R.string.teaching_schedule_detail_class));
            tvSubject.setText(getString(R.string.teaching_schedule_detail_subject));
            tvDistributeLesson.setText(getString(R.string.teaching_schedule_detail_distribute_lesson));
            tvNotice.setVisibility(View.GONE);
            btnSaveDay.setVisibility(View.GONE);
            btnSaveWeek.setVisibility(View.GONE);
            // Read-only mode: status 1 or 2 picks its own row. Otherwise a lesson with a class
            // shows the off-from-teaching row, and one without a class shows the compensation row.
            if (lesson.getStatus() == 1 || lesson.getStatus() == 2) {
                if (lesson.getStatus() == 1) {
                    layoutCompensationTeaching.setVisibility(View.VISIBLE);
                    layoutOffFromTeaching.setVisibility(View.GONE);
                } else if (lesson.getStatus() == 2) {
                    layoutCompensationTeaching.setVisibility(View.GONE);
                    layoutOffFromTeaching.setVisibility(View.VISIBLE);
                }
            } else if (lesson.getmClass() != null) {
                layoutCompensationTeaching.setVisibility(View.GONE);
                layoutOffFromTeaching.setVisibility(View.VISIBLE);
            } else {
                layoutCompensationTeaching.setVisibility(View.VISIBLE);
                layoutOffFromTeaching.setVisibility(View.GONE);
            }
            // In read-only mode the checkboxes are made unclickable so they only display the
            // status.
            cbOffFromTeaching.setClickable(false);
            cbCompensationTeaching.setClickable(false);
        }
    }

    /**
     * Returns "" for a null or empty list, which is how callers tell that nothing is invalid.
     * Otherwise it builds a heading, a blank line, and one tab-and-dash line per entry. Example:
     * two entries give the heading, an empty line and two bullet lines, each ending in a newline.
     */
    private String buildInvalidMessage(ArrayList<String> invalidSchedule) {
        if (invalidSchedule == null || invalidSchedule.isEmpty()) {
            return "";
        }
        StringBuilder message = new StringBuilder();
        message.append(getString(R.string.label_invalid_teaching_schedule));
        message.append("\n");
        message.append("\n");
        for (int i = 0; i < invalidSchedule.size(); i++) {
            message.append("\t- ");
            message.append(invalidSchedule.get(i));
            message.append("\n");
        }
        return message.toString();
    }

    /**
     * The presenter gets the same kind of list as in saveWeek, but holding only the current day.
     * The day object is taken from data, so it already contains edits mirrored into its sections.
     */
    private void saveDay() {
        ArrayList<TeachingScheduleDayOfWeekDetail> ddd = new ArrayList<>();
        ddd.add(data.getDayOfWeeks().get(this.dayOfWeekPosition));
        presenter.saveDayDetails(bundle, ddd);
    }

    private void saveWeek() {
        presenter.saveWeekDetails(bundle, data.getDayOfWeeks());
    }

    /**
     * When isSaveDay is set, every day except dayOfWeekPosition is skipped. A lesson counts as
     * invalid only when validateInput() returns -1, so results of 0 or 1 pass.
     */
    private ArrayList<String> collectInvalidLessons(boolean isSaveDay) {
        ArrayList<String> invalidSchedule = new ArrayList<>();
        for (int d = 0; d < data.getDayOfWeeks().size(); d++) {
            if (isSaveDay && d != dayOfWeekPosition) {
                continue;
            }
            // For each day
            TeachingScheduleDayOfWeekDetail dd = data.getDayOfWeeks().get(d);
            for (int i = 0; i < dd.getSections().size(); i++) {
                TeachingScheduleSection section = dd.getSections().get(i);
                for (int j = 0; j < section.getDetails().size(); j++) {
                    TeachingScheduleLesson l = section.getDetails().get(j);
                    if (l.validateInput() == -1) {
                        // Each entry is the day's date, then a label for section id 1, 2 or 3
                        // (other ids add none), then the 1-based position within the section.
                        // Example: section id 2, j = 2 gives date, the second section label and
                        // the number 3.
                        StringBuilder invalidScheduleValue = new StringBuilder(dd.getDate());
                        switch (section.getSectionId()) {
                            case 1:
                                invalidScheduleValue.append(" - Buổi sáng");
                                break;
                            case 2:
                                invalidScheduleValue.append(" - Buổi chiều");
                                break;
                            case 3:
                                invalidScheduleValue.append(" - Buổi tối");
                                break;
                        }
                        invalidScheduleValue.append(" - Tiết ").append(j + 1);
                        invalidSchedule.add(invalidScheduleValue.toString());
                    }
                }
            }
        }
        return invalidSchedule;
    }

    /**
     * On success the baseline becomes a copy of the working schedule. It must be replaced before
     * the flags are recomputed so they compare against the saved state. isSubmitted is then set
     * before updateViewState so the status rows reflect the submitted state.
     */
    @Override public void showScheduleSaved(BaseResponse response) {
        if (response.isSuccess()) {
            originData = new TeachingScheduleData(data);
            canSaveDay = isDayChanged(dayOfWeekPosition);
            canSaveWeek = isWeekChanged();
            updateSaveButtons();
            isSubmitted = true;
            updateViewState();
            AppUtils.showMessage(getActivityContext(), getString(R.string.save_teaching_schedule_success), Toast.LENGTH_SHORT, 0);
        } else {
            AppUtils.showMessage(getActivityContext(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    /**
     * The parameter named data hides the field, which is why the schedule is reached through
     * this.data. Request code 1 is the value passed as the last argument to
     * TeachingScheduleDetailInputActivity.start in onClick.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // The returned lesson replaces the shown one and its slot in the flat day
                        // list. Because that list is data's day list, data's details change even
                        // when validateInput() returns 0.
                        lesson = data.getParcelableExtra("ARG_LESSON");
                        updateNoticeText();
                        lessons.set(lessonPosition, lesson);
                        bindLessonInfo();
                        // Only a lesson whose validateInput() is not 0 is mirrored into its
                        // section and refreshes the save flags and the strip. With 0, only the
                        // flat list, the fields and the labels update.
                        if (lesson.validateInput() != 0) {
                            // Each section holds five lessons
                            if (lessonPosition < 5 && this.data.getDayOfWeeks().get(dayOfWeekPosition).getSections().size() >= 1) {
                                // Example: lessonPosition 7 with at least two sections fails the
                                // first test and lands in section 1 at index 7 - 5 = 2. If the day
                                // has too few sections for the position, no section is updated.
                                this.data.getDayOfWeeks().get(dayOfWeekPosition).getSections().get(0).getDetails().set(lessonPosition, lesson);
                            } else if (lessonPosition < 10 && this.data.getDayOfWeeks().get(dayOfWeekPosition).getSections().size() >= 2) {
                                this.data.getDayOfWeeks().get(dayOfWeekPosition).getSections().get(1).getDetails().set(lessonPosition - 5, lesson);
                            } else if (lessonPosition < 15 && this.data.getDayOfWeeks().get(dayOfWeekPosition).getSections().size() >= 3) {
                                this.data.getDayOfWeeks().get(dayOfWeekPosition).getSections().get(2).getDetails().set(lessonPosition - 10, lesson);
                            }
                            canSaveDay = isDayChanged(dayOfWeekPosition);
                            canSaveWeek = isWeekChanged();
                            updateSaveButtons();
                            // Redraws the strip so the changed lesson is shown from the shared
                            // list.
                            adapter.notifyDataSetChanged();
                        }

                        updateFieldLabels();
                    }
                    break;
            }
        }
    }

    /**
     * Checks each lesson of the current day against the baseline. A lesson whose current
     * validateInput() is not 1 while the baseline's is 1 is replaced by a copy of the baseline.
     * That copy goes into both the flat list and its section, using the same five-per-section
     * mapping as onActivityResult.
     */
    @Override public void onBackPressed() {
        // Restore back origin data...
        for (int i = 0; i < lessons.size(); i++) {
            TeachingScheduleLesson newLesson = lessons.get(i);
            TeachingScheduleLesson originLesson = originData.getDayOfWeeks().get(dayOfWeekPosition).getDetails().get(i);
            if (newLesson.validateInput() != 1 && originLesson.validateInput() == 1) {
                lessons.set(i, new TeachingScheduleLesson(originLesson));
                if (i < 5 && this.data.getDayOfWeeks().get(dayOfWeekPosition).getSections().size() >= 1) {
                    this.data.getDayOfWeeks().get(dayOfWeekPosition).getSections().get(0).getDetails().set(i, lessons.get(i));
                } else if (i < 10 && this.data.getDayOfWeeks().get(dayOfWeekPosition).getSections().size() >= 2) {
                    this.data.getDayOfWeeks().get(dayOfWeekPosition).getSections().get(1).getDetails().set(i - 5, lessons.get(i));
                } else if (i < 15 && this.data.getDayOfWeeks().get(dayOfWeekPosition).getSections().size() >= 3) {
                    this.data.getDayOfWeeks().get(dayOfWeekPosition).getSections().get(2).getDetails().set(i - 10, lessons.get(i));
                }
            }
        }
        // Hands back both the working schedule and the baseline so the caller can keep edits and
        // the saved state. finish() is called directly, without super.onBackPressed().
        Intent result = new Intent();
        result.putExtra("ARG_DATA", data);
        result.putExtra("ARG_ORIGIN", originData);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @OnClick({R.id.btnSaveDay, R.id.btnSaveWeek, R.id.layoutClass, R.id.layoutSubject, R.id.layoutDistributeLesson, R.id.layoutLessonName, R.id.layoutTeachingAid, R.id.imgBack}) void onClick(View v) {
        // Returns early when isFastClick() reports a tap that came too quickly.
        if (isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.btnSaveDay:
                onSaveDay();
                break;
            case R.id.btnSaveWeek:
                onSaveWeek();
                break;
            case R.id.layoutClass:
                if (editable) {
                    // The third argument picks which field the input screen edits (0 class, 1
                    // subject, 2 lesson number, 3 teaching aid, as the cases show). The last
                    // argument 1 is the request code handled in onActivityResult.
                    TeachingScheduleDetailInputActivity.start(getActivityContext(), data, lesson, 0, 1);
                }
                break;
            case R.id.layoutSubject:
                if (editable) {
                    TeachingScheduleDetailInputActivity.start(getActivityContext(), data, lesson, 1, 1);
                }
                break;
            case R.id.layoutDistributeLesson:
                if (editable) {
                    TeachingScheduleDetailInputActivity.start(getActivityContext(), data, lesson, 2, 1);
                }
                break;
            case R.id.layoutTeachingAid:
                if (editable) {
                    TeachingScheduleDetailInputActivity.start(getActivityContext(), data, lesson, 3, 1);
                }
                break;
        }
    }

    /**
     * On success, copies each lesson of the current day from the working schedule into the
     * baseline as a new object. Other days keep their old baseline, so canSaveWeek can stay true.
     * The rest matches showScheduleSaved.
     */
    @Override public void showScheduleDeleted(BaseResponse response) {
        if (response.isSuccess()) {
            TeachingScheduleDayOfWeekDetail newDayOfWeekDetail = data.getDayOfWeeks().get(dayOfWeekPosition);
            TeachingScheduleDayOfWeekDetail originDayOfWeekDetail = originData.getDayOfWeeks().get(dayOfWeekPosition);
            for (int i = 0; i < newDayOfWeekDetail.getSections().size(); i++) {
                TeachingScheduleSection newSection = newDayOfWeekDetail.getSections().get(i);
                TeachingScheduleSection originSection = originDayOfWeekDetail.getSections().get(i);

                for (int j = 0; j < newSection.getDetails().size(); j++) {
                    TeachingScheduleLesson newLesson = newSection.getDetails().get(j);
                    originSection.getDetails().set(j, new TeachingScheduleLesson(newLesson));
                }
            }

            canSaveDay = isDayChanged(dayOfWeekPosition);
            canSaveWeek = isWeekChanged();
            updateSaveButtons();
            isSubmitted = true;
            updateViewState();
            AppUtils.showMessage(getActivityContext(), getString(R.string.save_teaching_schedule_success), Toast.LENGTH_SHORT, 0);
        } else {
            AppUtils.showMessage(getActivityContext(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    /**
     * Dismisses the status dialog first, then on success asks the presenter to load the schedule
     * again for the same bundle.
     */
    @Override public void showScheduleUpdated(BaseResponse response) {
        statusDialog.dismiss();
        if (response.isSuccess()) {
            AppUtils.showMessage(getActivityContext(), getString(R.string.save_teaching_schedule_success), Toast.LENGTH_SHORT, 0);
            presenter.loadSchedule(bundle);
        } else {
            AppUtils.showMessage(getActivityContext(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    /**
     * Does nothing in read-only mode. The default branch returns early, which leaves newDialog
     * definitely assigned on every path that reaches show().
     */
    @OnClick({R.id.layoutCompensationTeaching, R.id.layoutOffFromTeaching, R.id.btnCompensationTeaching, R.id.btnOffFromTeaching}) void updateCheckBox(View v) {
        if (!editable) {
            return;
        }
        DialogFragment newDialog;
        switch (v.getId()) {
            case R.id.btnCompensationTeaching:
            case R.id.layoutCompensationTeaching:
                // The compensation row requires validateInput() to return 1. Otherwise a one-entry
                // invalid list is shown for this lesson, dated from the baseline day.
                if (lesson.validateInput() != 1) {
                    ArrayList<String> invalidSchedule = new ArrayList<>();
                    StringBuilder invalidScheduleValue = new StringBuilder(originData.getDayOfWeeks().get(dayOfWeekPosition).getDate());
                    switch (lesson.getSectionId()) {
                        case 1:
                            invalidScheduleValue.append(" - Buổi sáng");
                            break;
                        case 2:
                            invalidScheduleValue.append(" - Buổi chiều");
                            break;
                        case 3:
                            invalidScheduleValue.append(" - Buổi tối");
                            break;
                    }
                    // The position within its section is lessonPosition % 5 + 1. Example:
                    // lessonPosition 7 gives 7 % 5 + 1 = 3.
                    invalidScheduleValue.append(" - Tiết ").append((lessonPosition % 5) + 1);
                    invalidSchedule.add(invalidScheduleValue.toString());
                    newDialog = InvalidScheduleDialogFragment.newInstance(buildInvalidMessage(invalidSchedule));
                } else {
                    if (statusDialog != null) {
                        statusDialog.dismiss();
                        statusDialog = null;
                    }
                    // The first dialog argument is true when the status is not 1 yet. Any earlier
                    // dialog was dismissed above, so only this one is tracked.
                    newDialog = statusDialog = TeachingScheduleDialog.newInstance(lesson.getStatus() != 1, 1, lesson, new TeachingScheduleDialog.TeachingScheduleListener() {
                        @Override public void onSave() {
                            // Toggles between 0 and 1: status 0 becomes 1 and any other status
                            // becomes 0. Example: status 2 saved from this row becomes 0. The
                            // lesson is changed before saveLesson sends it.
                            lesson.setStatus((lesson.getStatus() == 0) ? 1 : 0);
                            presenter.saveLesson(bundle, lesson);
                        }

                        @Override public void onDismiss() {
                        }
                    });
                }
                break;
            case R.id.btnOffFromTeaching:
            case R.id.layoutOffFromTeaching:
                // The off-from-teaching row does no input validation and toggles between 0 and 2
                // in the same way.
                layoutOffFromTeaching.setPressed(true);
                if (statusDialog != null) {
                    statusDialog.dismiss();
                    statusDialog = null;
                }
                newDialog = statusDialog = TeachingScheduleDialog.newInstance(lesson.getStatus() != 2, 2, lesson, new TeachingScheduleDialog.TeachingScheduleListener() {
                    @Override public void onSave() {
                        lesson.setStatus((lesson.getStatus() == 0) ? 2 : 0);
                        presenter.saveLesson(bundle, lesson);
                    }

                    @Override public void onDismiss() {
                    }
                });
                break;
            default:
                return;
        }
        newDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * On success the working schedule is replaced by the response and the baseline by a copy of
     * it. lessons and lesson are re-read at the same indices, so those indices must still exist in
     * the new data. The adapter then gets the new list, because the old one no longer belongs to
     * data.
     */
    @Override public void showScheduleMain(TeachingScheduleMainResponse response) {
        if (response.isSuccess()) {
            data = response.getData();
            originData = new TeachingScheduleData(data);
            lessons = data.getDayOfWeeks().get(dayOfWeekPosition).getDetails();
            lesson = lessons.get(lessonPosition);
            adapter.setLessons(lessons);
            canSaveDay = isDayChanged(dayOfWeekPosition);
            canSaveWeek = isWeekChanged();
            updateSaveButtons();
            isSubmitted = true;
            updateViewState();
            bindLessonInfo();
        } else {
            AppUtils.showMessage(getActivityContext(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
        }
    }

    /**
     * Wraps each model with Parcels under the keys readIntentArgs reads. context is cast to
     * BaseActivity to start for a result, so any other Context throws ClassCastException. The
     * caller receives the schedules through onActivityResult with requestCode.
     */
    public static void start(Context context
            , TeachingScheduleBundle bundle, TeachingScheduleData data, TeachingScheduleData originData
            , int dayOfWeekPosition, int lessonPosition, boolean editable, boolean isSubmitted
            , int requestCode) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_BUNDLE", Parcels.wrap(bundle));
        args.putParcelable("ARG_DATA", Parcels.wrap(data));
        args.putParcelable("ARG_ORIGIN", Parcels.wrap(originData));
        args.putInt("ARG_DAY_OF_WEEK_POSITION", dayOfWeekPosition);
        args.putInt("ARG_LESSON_POSITION", lessonPosition);

        args.putBoolean("ARG_EDITABLE", editable);
        args.putBoolean("ARG_IS_SUBMITTED", isSubmitted);

        Intent intent = new Intent(context, TeachingScheduleDetailActivity.class);
        intent.putExtras(args);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }
}
