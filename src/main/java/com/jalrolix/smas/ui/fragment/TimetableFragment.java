/*
 * Shows one weekday of a teacher's or a class's timetable, split into three RecyclerViews for
 * section ids 1, 2 and 3, and lets the user switch days or pick another teacher or class. Loads go
 * through TeacherTimetablePresenter, which is created in onCreate. Results arrive in
 * showTeacherTimeTable or showTeacherTimeTableSlots, which sort items into one field per weekday
 * and render the item for the highlighted day label. Tapping a day label restyles the seven labels
 * and renders that day's stored item without reloading. The current choice comes from fragment
 * arguments, from the selection screen's result, and from ScheduleAndTimetableTabLayoutFragment's
 * static scheduleBundle, which onActivityResult writes and onResume reads back.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.DayTimeTable;
import com.jalrolix.smas.model.Lesson;
import com.jalrolix.smas.model.StudentScheduleItem;
import com.jalrolix.smas.model.TeacherScheduleItem;
import com.jalrolix.smas.model.TeacherTimeTableItem;
import com.jalrolix.smas.ui.activity.TimeTableSelectionActivity;
import com.jalrolix.smasplus.R;

import app.adapter.CustomTimeLineAdapter;
import app.adapter.CustomTimeLineAltAdapter;
import app.adapter.TimeLineAdapter;
import app.presenter.TeacherTimetablePresenter;
import app.util.AppUtils;
import app.view.TeacherTimetableCallback;

import timeline.ClassSubject;
import timeline.LessonStatus;
import timeline.TimeLineItem;

import base.BaseFragment2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import androidx.core.content.res.ResourcesCompat;

@SuppressLint("NonConstantResourceId")
public class TimetableFragment extends BaseFragment2 implements TeacherTimetableCallback {

    private TeacherTimetablePresenter presenter;
    private long teacherId;
    private String teacherName;
    /**
     * classId and className are set only from the selection result or from scheduleBundle; a null
     * or empty className means no class is chosen, which showTimetable's empty-state test depends
     * on.
     */
    private long classId;
    private String className;
    /**
     * Index from Date#getDay (0 is Sunday) for today, fixed in onViewCreated; both select and
     * unselect styling keep this day's label red.
     */
    private int currentDayIndex;
    /**
     * Read once, when the fragment object is constructed, so the preference must already hold a
     * decimal integer string; otherwise parseInt throws NumberFormatException before any lifecycle
     * method runs.
     */
    private final int userRoleId = Integer.parseInt(AppUtils.getPreferenceString("PREF_USER_ROLE_ID"));

    /**
     * Shown instead of the three lists whenever showTimetable has nothing to draw.
     */
    @BindView(R.id.llEmptyData)
    LinearLayoutCompat llEmptyData;

    private List<TeacherTimeTableItem> teacherTimeTableItems;
    /**
     * Each showTimetable call gives these a fresh ArrayList; the lists it actually hands to
     * adapters are local.
     */
    protected List<Object> morningItems;
    protected List<Object> afternoonItems;
    protected List<Object> eveningItems;
    /**
     * One item per weekday, matched by its day code; a day with no item stays null and shows the
     * empty state.
     */
    private TeacherTimeTableItem mondayItem;
    private TeacherTimeTableItem tuesdayItem;
    private TeacherTimeTableItem wednesdayItem;
    private TeacherTimeTableItem thursdayItem;
    private TeacherTimeTableItem fridayItem;
    private TeacherTimeTableItem saturdayItem;
    private TeacherTimeTableItem sundayItem;
    /**
     * Kept as a field, so its label carries over from one lesson, and one call, to the next; it
     * starts as the empty string.
     */
    private String periodName = "";

    /**
     * Section id 1 lessons go to rcvTKBMorning, 2 to rcvTKNAfternoon and 3 to rcvTKBEvening.
     */
    @BindView(R.id.rcvTKBMorning)
    RecyclerView rcvTKBMorning;
    @BindView(R.id.rcvTKNAfternoon)
    RecyclerView rcvTKNAfternoon;
    @BindView(R.id.rcvTKBEvening)
    RecyclerView rcvTKBEvening;

    @BindView(R.id.title)
    TextView title;
    /**
     * Day labels for T2 through T7 and CN; getDayView maps the Date#getDay index onto them, with
     * tvCN at 0.
     */
    @BindView(R.id.tvT2)
    TextView tvT2;
    @BindView(R.id.tvT3)
    TextView tvT3;
    @BindView(R.id.tvT4)
    TextView tvT4;
    @BindView(R.id.tvT5)
    TextView tvT5;
    @BindView(R.id.tvT6)
    TextView tvT6;
    @BindView(R.id.tvT7)
    TextView tvT7;
    @BindView(R.id.tvCN)
    TextView tvCN;

    /**
     * The label last passed to selectDayView; the show* callbacks use it to pick which day to
     * render after a load.
     */
    private TextView selectedDayView;

    public TimetableFragment() {
    }

    /**
     * isTeacher is stored in the bundle, but readArguments reads back only the teacher id and
     * name.
     */
    public static TimetableFragment newInstance(boolean isTeacher, long teacherId, String teacherName) {
        TimetableFragment fragment = new TimetableFragment();
        Bundle args = new Bundle();
        args.putBoolean("ARG_IS_TEACHER", isTeacher);
        args.putLong("ARG_TEACHER_ID", teacherId);
        args.putString("ARG_TEACHER_NAME", teacherName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before teacherName is checked in onViewCreated; a fragment created without
     * arguments fails here with a NullPointerException.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            throw new NullPointerException("MUST create ChooseTeacherActivity starter static function.");
        }

        // A missing id becomes 0 and a missing name null; a null name sends onViewCreated to the
        // selection prompt.
        teacherId = args.getLong("ARG_TEACHER_ID", 0L);
        teacherName = args.getString("ARG_TEACHER_NAME");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        // Only role 2 with a passed teacher name gets the named title and an immediate load.
        // Everyone else sees the selection prompt until a choice comes back in onActivityResult.
        if (!TextUtils.isEmpty(teacherName) && (userRoleId == 2)) {
            title.setText(String.format("Giáo viên: %s", teacherName));
            // Needs presenter to be non-null already; it is assigned in onCreate.
            presenter.loadByTeacher(teacherId);
        } else {
            title.setText(getString(R.string.admin_selection_schedule_teacher));
        }

        // Date#getDay always gives 0 to 6, so getDayView returns a label here and the setTextColor
        // call cannot hit a null.
        currentDayIndex = Calendar.getInstance().getTime().getDay();
        getDayView(currentDayIndex).setTextColor(SMASApp.getInstance().getResources().getColor(R.color.red));
        // Highlights today's label, which also sets selectedDayView so the first load result
        // renders today.
        selectDayView(getDayView(currentDayIndex));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.timetable_fragment;
    }

    @Override
    public void showTeacherTimeTable(List<TeacherTimeTableItem> results) {
        if (results != null) {
            teacherTimeTableItems = results;
            // Day fields are cleared and then filled here. A day missing from results stays
            // null, and a later duplicate day replaces an earlier
            // one. A null day throws, because a String switch dereferences it.
            mondayItem = tuesdayItem = wednesdayItem = thursdayItem = fridayItem = saturdayItem = sundayItem = null;
            // Example: results with days "T2" and "CN" set mondayItem and sundayItem; an unknown
            // code such as "X" falls to default and is dropped.
            for (TeacherTimeTableItem item : teacherTimeTableItems) {
                switch (item.getDay()) {
                    case "CN":
                        sundayItem = item;
                        break;
                    case "T2":
                        mondayItem = item;
                        break;
                    case "T3":
                        tuesdayItem = item;
                        break;
                    case "T4":
                        wednesdayItem = item;
                        break;
                    case "T5":
                        thursdayItem = item;
                        break;
                    case "T6":
                        fridayItem = item;
                        break;
                    case "T7":
                        saturdayItem = item;
                        break;
                    default:
                        break;
                }
            }

            // Picks the stored item for the highlighted label. Example: with tvT4 highlighted and
            // no "T4" in results, wednesdayItem is null and showTimetable shows the empty state.
            TeacherTimeTableItem currentItem = null;
            if (selectedDayView == tvT2) {
                currentItem = mondayItem;
            } else if (selectedDayView == tvT3) {
                currentItem = tuesdayItem;
            } else if (selectedDayView == tvT4) {
                currentItem = wednesdayItem;
            } else if (selectedDayView == tvT5) {
                currentItem = thursdayItem;
            } else if (selectedDayView == tvT6) {
                currentItem = fridayItem;
            } else if (selectedDayView == tvT7) {
                currentItem = saturdayItem;
            } else if (selectedDayView == tvCN) {
                currentItem = sundayItem;
            } else {
                resetDayViews();
                selectDayView(selectedDayView);
                return;
            }

            showTimetable(currentItem);
            // Resetting all seven labels first and then reselecting one leaves exactly one label
            // in the selected style.
            resetDayViews();
            selectDayView(selectedDayView);
            return;
        }

        // With null results the per-day fields keep their previous items and only the styling is
        // refreshed.
        resetDayViews();
        selectDayView(selectedDayView);
    }

    @Override
    public void showTeacherTimeTableSlots(List<TeacherTimeTableItem> results) {
        // Same handling as showTeacherTimeTable: replace the per-day items, render the highlighted
        // day, then restyle the labels.
        if (results != null) {
            teacherTimeTableItems = results;
            mondayItem = tuesdayItem = wednesdayItem = thursdayItem = fridayItem = saturdayItem = sundayItem = null;
            for (TeacherTimeTableItem item : teacherTimeTableItems) {
                switch (item.getDay()) {
                    case "CN":
                        sundayItem = item;
                        break;
                    case "T2":
                        mondayItem = item;
                        break;
                    case "T3":
                        tuesdayItem = item;
                        break;
                    case "T4":
                        wednesdayItem = item;
                        break;
                    case "T5":
                        thursdayItem = item;
                        break;
                    case "T6":
                        fridayItem = item;
                        break;
                    case "T7":
                        saturdayItem = item;
                        break;
                    default:
                        break;
                }
            }
            TeacherTimeTableItem currentItem = null;
            if (selectedDayView == tvT2) {
                currentItem = mondayItem;
            } else if (selectedDayView == tvT3) {
                currentItem = tuesdayItem;
            } else if (selectedDayView == tvT4) {
                currentItem = wednesdayItem;
            } else if (selectedDayView == tvT5) {
                currentItem = thursdayItem;
            } else if (selectedDayView == tvT6) {
                currentItem = fridayItem;
            } else if (selectedDayView == tvT7) {
                currentItem = saturdayItem;
            } else if (selectedDayView == tvCN) {
                currentItem = sundayItem;
            } else {
                resetDayViews();
                selectDayView(selectedDayView);
                return;
            }

            showTimetable(currentItem);
            resetDayViews();
            selectDayView(selectedDayView);
            return;
        }

        resetDayViews();
        selectDayView(selectedDayView);
    }

    @Override
    public void showTeacherScheduleItems(List<TeacherScheduleItem> results) {

    }

    @Override
    public void showStudentSchedule(List<StudentScheduleItem> results) {

    }

    /**
     * Applies the unselected style to every day label; callers then call selectDayView so one
     * label ends up highlighted.
     */
    private void resetDayViews() {
        unselectDayView(tvT2);
        unselectDayView(tvT3);
        unselectDayView(tvT4);
        unselectDayView(tvT5);
        unselectDayView(tvT6);
        unselectDayView(tvT7);
        unselectDayView(tvCN);
    }

    private void selectDayView(TextView dayView) {
        // Assigned even when dayView is null, so a later show* callback takes its fallback branch.
        selectedDayView = dayView;

        if (dayView != null) {
            ViewGroup.LayoutParams param = dayView.getLayoutParams();
            // Height, background, bold font and larger text mark the selected label;
            // unselectDayView applies the matching smaller values, so the two must be changed
            // together.
            param.height = getResources().getDimensionPixelSize(R.dimen.height_click_item_tkb);

            dayView.setLayoutParams(param);
            dayView.setBackgroundResource(R.drawable.bg_selected_timetable);
            // Today's label stays red when selected; any other selected label turns white.
            if (dayView == getDayView(currentDayIndex)) {
                dayView.setTextColor(SMASApp.getInstance().getResources().getColor(R.color.red));
            } else {
                dayView.setTextColor(SMASApp.getInstance().getResources().getColor(R.color.white));
            }
            dayView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_big_2x));

            dayView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.sf_pro_text_bold));
        }
    }

    /**
     * Reverse of selectDayView: shorter height, white background and regular font, with black text
     * except for today's label, which stays red.
     */
    private void unselectDayView(TextView dayView) {
        if (dayView != null) {
            ViewGroup.LayoutParams param = dayView.getLayoutParams();
            param.height = getResources().getDimensionPixelSize(R.dimen.height_unclick_item_tkb);

            dayView.setLayoutParams(param);
            dayView.setBackgroundColor(SMASApp.getInstance().getResources().getColor(R.color.white));
            if (dayView == getDayView(currentDayIndex)) {
                dayView.setTextColor(SMASApp.getInstance().getResources().getColor(R.color.red));
            } else {
                dayView.setTextColor(SMASApp.getInstance().getResources().getColor(R.color.black));
            }

            dayView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.sf_pro_text_regular));
            dayView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_normal_2x));
        }
    }

    @OnClick({
            R.id.tvT2,
            R.id.tvT3,
            R.id.tvT4,
            R.id.tvT5,
            R.id.tvT6,
            R.id.tvT7,
            R.id.tvCN
    })
    public void OnClickItem(View view) {
        // Each case restyles the labels and renders the already-loaded item for that day; no
        // request goes to the presenter.
        switch (view.getId()) {
            case R.id.tvT2:
                resetDayViews();
                selectDayView(tvT2);
                showTimetable(mondayItem);
                break;
            case R.id.tvT3:
                resetDayViews();
                selectDayView(tvT3);
                showTimetable(tuesdayItem);
                break;
            case R.id.tvT4:
                resetDayViews();
                selectDayView(tvT4);
                showTimetable(wednesdayItem);
                break;
            case R.id.tvT5:
                resetDayViews();
                selectDayView(tvT5);
                showTimetable(thursdayItem);
                break;
            case R.id.tvT6:
                resetDayViews();
                selectDayView(tvT6);
                showTimetable(fridayItem);
                break;
            case R.id.tvT7:
                resetDayViews();
                selectDayView(tvT7);
                showTimetable(saturdayItem);
                break;
            case R.id.tvCN:
                resetDayViews();
                // showTimetable and selectDayView touch separate views, so this case's order has
                // the same result as the others.
                showTimetable(sundayItem);
                selectDayView(tvCN);
                break;
        }
    }

    /**
     * Builds TimeLineItem lists for the three sections from one day's item and attaches a new
     * layout manager and adapter to each RecyclerView on every call.
     */
    private void showTimetable(TeacherTimeTableItem item) {
        morningItems = new ArrayList<>();
        afternoonItems = new ArrayList<>();
        eveningItems = new ArrayList<>();

        // Since && binds tighter than ||, the test is (role is not 2, teacherName matches the
        // stored TEACHER_NAME, and no class is chosen) or item is null. Example: role 3 viewing
        // their own name with no class selected always gets the empty state, even with data.
        if (!(userRoleId == 2)
                && teacherName != null && teacherName.equals(AppUtils.getPreferenceString("TEACHER_NAME"))
                && TextUtils.isEmpty(className)
                || item == null) {
            llEmptyData.setVisibility(View.VISIBLE);
            rcvTKBMorning.removeAllViews();
            rcvTKNAfternoon.removeAllViews();
            rcvTKBEvening.removeAllViews();
            rcvTKBMorning.setVisibility(View.GONE);
            rcvTKNAfternoon.setVisibility(View.GONE);
            rcvTKBEvening.setVisibility(View.GONE);
            return;
        }

        List<DayTimeTable> lstSection = item.getLstSection();

        // A day item with no sections gets the same empty state as a null item.
        if (lstSection == null || lstSection.isEmpty()) {
            llEmptyData.setVisibility(View.VISIBLE);
            rcvTKBMorning.removeAllViews();
            rcvTKNAfternoon.removeAllViews();
            rcvTKBEvening.removeAllViews();
            rcvTKBMorning.setVisibility(View.GONE);
            rcvTKNAfternoon.setVisibility(View.GONE);
            rcvTKBEvening.setVisibility(View.GONE);
            return;
        }

        // From here all three lists are shown, even when one section has no lessons and so gets an
        // empty adapter.
        rcvTKBMorning.setVisibility(View.VISIBLE);
        rcvTKNAfternoon.setVisibility(View.VISIBLE);
        rcvTKBEvening.setVisibility(View.VISIBLE);
        llEmptyData.setVisibility(View.GONE);

        // timeLine record
        List<TimeLineItem> morningTimeLines = new ArrayList<>();
        List<TimeLineItem> afternoonTimeLines = new ArrayList<>();
        List<TimeLineItem> eveningTimeLines = new ArrayList<>();

        // loop SectionID
        for (DayTimeTable section : lstSection) {
            // Null sections are skipped; section ids other than 1, 2 and 3 match no branch below
            // and are ignored.
            if (section == null) {
                continue;
            }

            if (section.getSectionId() == 1) {
                // getLstLessons must not return null, or the for-each throws.
                List<Lesson> listLesson = section.getLstLessons();

                // Schedule ids 1 to 5 set the "Tiết N" label. Any other id keeps the label of the
                // previous lesson; for example ids 3 then 7 both get "Tiết 3".
                for (Lesson lesson : listLesson) {
                    if (lesson.getScheduleId() == 1) {
                        periodName = "Tiết 1";
                    } else if (lesson.getScheduleId() == 2) {
                        periodName = "Tiết 2";
                    } else if (lesson.getScheduleId() == 3) {
                        periodName = "Tiết 3";
                    } else if (lesson.getScheduleId() == 4) {
                        periodName = "Tiết 4";
                    } else if (lesson.getScheduleId() == 5) {
                        periodName = "Tiết 5";
                    }

                    // getClassName must not be null, since equals is called on it. An empty class
                    // name marks the slot INACTIVE and any other name marks it ACTIVE; either way
                    // one ClassSubject is attached.
                    if (lesson.getClassName().equals("")) {
                        morningTimeLines.add(new TimeLineItem("sáng", LessonStatus.INACTIVE, periodName, lesson.getScheduleId(),
                                Collections.singletonList(new ClassSubject(lesson.getClassName(), lesson.getSubjectName(), ""))));
                    } else {
                        morningTimeLines.add(new TimeLineItem("sáng", LessonStatus.ACTIVE, periodName, lesson.getScheduleId(),
                                Collections.singletonList(new ClassSubject(lesson.getClassName(), lesson.getSubjectName(), ""))));
                    }
                }
            } else if (section.getSectionId() == 2) {
                // Same mapping as section 1, labelled "chiều" and added to the afternoon list.
                List<Lesson> listLesson = section.getLstLessons();

                for (Lesson lesson : listLesson) {
                    if (lesson.getScheduleId() == 1) {
                        periodName = "Tiết 1";
                    } else if (lesson.getScheduleId() == 2) {
                        periodName = "Tiết 2";
                    } else if (lesson.getScheduleId() == 3) {
                        periodName = "Tiết 3";
                    } else if (lesson.getScheduleId() == 4) {
                        periodName = "Tiết 4";
                    } else if (lesson.getScheduleId() == 5) {
                        periodName = "Tiết 5";
                    }

                    if (lesson.getClassName().equals("")) {
                        afternoonTimeLines.add(new TimeLineItem("chiều", LessonStatus.INACTIVE, periodName, lesson.getScheduleId(),
                                Collections.singletonList(new ClassSubject(lesson.getClassName(), lesson.getSubjectName(), ""))));
                    } else {
                        afternoonTimeLines.add(new TimeLineItem("chiều", LessonStatus.ACTIVE, periodName, lesson.getScheduleId(),
                                Collections.singletonList(new ClassSubject(lesson.getClassName(), lesson.getSubjectName(), ""))));
                    }
                }
            } else if (section.getSectionId() == 3) {
                // Same mapping as section 1, labelled "tối" and added to the evening list.
                List<Lesson> listLesson = section.getLstLessons();

                for (Lesson lesson : listLesson) {
                    if (lesson.getScheduleId() == 1) {
                        periodName = "Tiết 1";
                    } else if (lesson.getScheduleId() == 2) {
                        periodName = "Tiết 2";
                    } else if (lesson.getScheduleId() == 3) {
                        periodName = "Tiết 3";
                    } else if (lesson.getScheduleId() == 4) {
                        periodName = "Tiết 4";
                    } else if (lesson.getScheduleId() == 5) {
                        periodName = "Tiết 5";
                    }

                    if (lesson.getClassName().equals("")) {
                        eveningTimeLines.add(new TimeLineItem("tối", LessonStatus.INACTIVE, periodName, lesson.getScheduleId(),
                                Collections.singletonList(new ClassSubject(lesson.getClassName(), lesson.getSubjectName(), ""))));
                    } else {
                        eveningTimeLines.add(new TimeLineItem("tối", LessonStatus.ACTIVE, periodName, lesson.getScheduleId(),
                                Collections.singletonList(new ClassSubject(lesson.getClassName(), lesson.getSubjectName(), ""))));
                    }
                }
            }
        }
        // requireActivity throws IllegalStateException if the fragment is not attached when a
        // result is rendered.
        rcvTKBMorning.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rcvTKNAfternoon.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rcvTKBEvening.setLayoutManager(new LinearLayoutManager(requireActivity()));

        // Each section uses its own adapter class, so the three lists can lay out their rows
        // differently.
        CustomTimeLineAltAdapter adapterMorning = new CustomTimeLineAltAdapter(getContext(), morningTimeLines);
        rcvTKBMorning.setAdapter(adapterMorning);
        TimeLineAdapter adapterAfternoon = new TimeLineAdapter(getContext(), afternoonTimeLines);
        rcvTKNAfternoon.setAdapter(adapterAfternoon);
        CustomTimeLineAdapter adapterEvening = new CustomTimeLineAdapter(getContext(), eveningTimeLines);
        rcvTKBEvening.setAdapter(adapterEvening);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled selection leaves the current choice and title unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // data is dereferenced without a null check, so an OK result must carry an Intent.
        Bundle args = data.getExtras();
        if (args == null) {
            return;
        }

        // 99 is the request code passed to startActivityForResult in onClickChooseTeacherAndClass.
        if (requestCode == 99) {
            // Missing extras read as 0 for the ids and null for the names, which the branches
            // below treat as no choice.
            teacherId = args.getLong("ARG_TEACHER_ID");
            teacherName = args.getString("ARG_TEACHER_NAME");
            classId = args.getLong("SCHEDULE_CLASS_ID");
            className = args.getString("SCHEDULE_CLASS_NAME");

            // A teacher name takes precedence over a class. The shared scheduleBundle is updated
            // so that onResume can restore the same choice later.
            if (!TextUtils.isEmpty(teacherName)) {
                ScheduleAndTimetableTabLayoutFragment.scheduleBundle.setTeacherId(String.valueOf(teacherId));
                ScheduleAndTimetableTabLayoutFragment.scheduleBundle.setTeacherName(teacherName);
                title.setText(String.format("Giáo viên: %s", teacherName));
                ScheduleAndTimetableTabLayoutFragment.scheduleBundle.setChooseClass(false);
                presenter.loadByTeacher(teacherId);
            } else if (!TextUtils.isEmpty(className)) {
                title.setText(String.format("Lớp học: %s", className));
                ScheduleAndTimetableTabLayoutFragment.scheduleBundle.setChooseClass(true);
                ScheduleAndTimetableTabLayoutFragment.scheduleBundle.setClassId(classId);
                ScheduleAndTimetableTabLayoutFragment.scheduleBundle.setClassName(className);
                // Restores teacherName from the bundle so the class view keeps the previously
                // chosen teacher's name for later checks.
                teacherName = ScheduleAndTimetableTabLayoutFragment.scheduleBundle.getTeacherName();
                presenter.loadByClass(classId);
            } else {
                // Neither a teacher nor a class came back, so only the prompt title is restored
                // and nothing is loaded.
                title.setText(getString(R.string.admin_selection_schedule_teacher));
            }
        }
    }

    @OnClick({R.id.title})
    public void onClickChooseTeacherAndClass() {
        // Passes the current teacherId, which may be 0, to the selection screen; the choice
        // returns through onActivityResult.
        Intent intent = new Intent(getActivity(), TimeTableSelectionActivity.class);
        intent.putExtra("teacher_id", teacherId);
        startActivityForResult(intent, 99);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onViewCreated and onResume, which both call the presenter without a
        // null check.
        presenter = new TeacherTimetablePresenter();
        // Passes this fragment, which implements TeacherTimetableCallback, to the presenter.
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        // A fragment receives onActivityResult before onResume, so after a selection this block
        // reloads from the bundle onActivityResult just updated.
        super.onResume();
        try {

            if (ScheduleAndTimetableTabLayoutFragment.scheduleBundle != null) {
                teacherName = ScheduleAndTimetableTabLayoutFragment.scheduleBundle.getTeacherName();
                // parseLong throws NumberFormatException for a null or non-numeric id, and only
                // NullPointerException is caught below.
                teacherId = Long.parseLong(ScheduleAndTimetableTabLayoutFragment.scheduleBundle.getTeacherId());
                classId = ScheduleAndTimetableTabLayoutFragment.scheduleBundle.getClassId();
                className = ScheduleAndTimetableTabLayoutFragment.scheduleBundle.getClassName();
                // A saved class choice wins over a teacher; with neither, the title and lists are
                // left as they are.
                if (ScheduleAndTimetableTabLayoutFragment.scheduleBundle.isChooseClass()) {
                    title.setText(String.format("Lớp học: %s", className));
                    presenter.loadByClass(classId);
                } else if (teacherName != null) {

                    // For a user whose role is not 2 viewing their own stored name, the title
                    // shows the selection prompt while the teacher load still runs; showTimetable
                    // then shows the empty state unless a class is chosen.
                    if (teacherName.equals(AppUtils.getPreferenceString("TEACHER_NAME"))
                            && userRoleId != 2) {
                        title.setText(getString(R.string.admin_selection_schedule_teacher));
                    } else {
                        title.setText(String.format("Giáo viên: %s", teacherName));
                    }

                    presenter.loadByTeacher(teacherId);
                }
            }

        } catch (NullPointerException e) {
            // Any NullPointerException in the block ends the refresh quietly, leaving the previous
            // title and lists.
            e.getMessage();
        }
    }

    @Override
    public void onDestroy() {
        // Nulling the presenter after destroy makes a repeated onDestroy a no-op for it.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }

        super.onDestroy();
    }

    // index as returned by Date#getDay(): 0 is Sunday
    TextView getDayView(int index) {
        switch (index) {
            case 0:
                return tvCN;
            case 1:
                return tvT2;
            case 2:
                return tvT3;
            case 3:
                return tvT4;
            case 4:
                return tvT5;
            case 5:
                return tvT6;
            case 6:
                return tvT7;
            default:
                // Any index outside 0 to 6 yields null; selectDayView and unselectDayView ignore a
                // null label.
                return null;
        }
    }
}
