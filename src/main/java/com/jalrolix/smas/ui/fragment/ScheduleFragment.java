/*
 * Shows one teacher's weekly teaching timetable as seven day tabs, T2 to T7 and CN, above three
 * period lists for morning, afternoon and evening. The presenter delivers school weeks to
 * showSchoolWeeks, which takes the week flagged selected, sets the title and the date labels, and
 * requests that week's teaching days. showScheduleDays splits those days into seven cached per-day
 * lists and renders the tab in selectedLayout. Tapping a tab re-renders from the cache without a
 * new request. Picking another teacher goes through ScheduleSelectActivity with request code 99;
 * the pick is also written to ScheduleAndTimetableTabLayoutFragment.scheduleBundle, which onResume
 * reads back.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.Schedule;
import com.jalrolix.smas.model.SchoolWeek;
import com.jalrolix.smas.model.TeachingSchedule;
import com.jalrolix.smas.model.TeachingScheduleDay;
import com.jalrolix.smas.ui.activity.ScheduleSelectActivity;
import com.jalrolix.smasplus.R;

import app.adapter.TimeLineBgAdapter;
import app.adapter.TimeLineBgAdapterB;
import app.adapter.TimeLineBgAdapterC;

import app.presenter.TeachingSchedulePresenter4;

import app.util.AppUtils;

import app.view.SchoolWeekCallback;

import timeline.ClassSubject;
import timeline.LessonStatus;
import timeline.TimeLineLessonItem;

import androidx.core.content.res.ResourcesCompat;

import base.BaseFragment2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The lint suppression covers the R.id values used as switch case labels in OnClickItem.
 */
@SuppressLint("NonConstantResourceId")
public class ScheduleFragment extends BaseFragment2 implements SchoolWeekCallback {

    /**
     * Empty-state panel that showSchedules shows whenever no lesson list is rendered.
     */
    @BindView(R.id.llEmptyData)
    LinearLayoutCompat llEmptyData;

    /**
     * Created in onCreate, released and set to null in onDestroy, so calls are only valid between
     * those two callbacks.
     */
    private TeachingSchedulePresenter4 presenter;
    private List<SchoolWeek> schoolWeeks;
    /**
     * The week whose dates and lessons are shown, set by showSchoolWeeks or by the selection
     * result; onResume does nothing while it is null.
     */
    private SchoolWeek selectedWeek;
    /**
     * Start from the fragment arguments, then onResume and onActivityResult replace them from
     * scheduleBundle or from preferences.
     */
    private long teacherId;
    private String teacherName;
    /**
     * Parsed once in the constructor; the value 2 changes both the empty-data rule in
     * showSchedules and the title format.
     */
    private int roleId;

    private List<TeachingScheduleDay> teachingScheduleDays;
    /**
     * A null list means the latest showScheduleDays data had no entry for that day code.
     */
    private List<TeachingSchedule> mondaySchedules;
    private List<TeachingSchedule> tuesdaySchedules;
    private List<TeachingSchedule> wednesdaySchedules;
    private List<TeachingSchedule> thursdaySchedules;
    private List<TeachingSchedule> fridaySchedules;
    private List<TeachingSchedule> saturdaySchedules;
    private List<TeachingSchedule> sundaySchedules;

    /**
     * Header that shows the teacher name, with the week name where one is known.
     */
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.tvDateT2)
    TextView tvDateT2;

    @BindView(R.id.tvDateT3)
    TextView tvDateT3;

    @BindView(R.id.tvDateT4)
    TextView tvDateT4;

    @BindView(R.id.tvDateT5)
    TextView tvDateT5;

    @BindView(R.id.tvDateT6)
    TextView tvDateT6;

    @BindView(R.id.tvDateT7)
    TextView tvDateT7;

    @BindView(R.id.tvDateCN)
    TextView tvDateCN;

    @BindView(R.id.tvDayNameT2)
    TextView tvDayNameT2;

    @BindView(R.id.tvDayNameT3)
    TextView tvDayNameT3;

    @BindView(R.id.tvDayNameT4)
    TextView tvDayNameT4;

    @BindView(R.id.tvDayNameT5)
    TextView tvDayNameT5;

    @BindView(R.id.tvDayNameT6)
    TextView tvDayNameT6;

    @BindView(R.id.tvDayNameT7)
    TextView tvDayNameT7;

    @BindView(R.id.tvDayNameCN)
    TextView tvDayNameCN;

    /**
     * Day tab containers; each one is resized and restyled by highlightLayout and
     * unhighlightLayout and mapped to its labels by getDateTextView and getDayNameTextView.
     */
    @BindView(R.id.llT2)
    ConstraintLayout llT2;
    @BindView(R.id.llT3)
    ConstraintLayout llT3;
    @BindView(R.id.llT4)
    ConstraintLayout llT4;
    @BindView(R.id.llT5)
    ConstraintLayout llT5;
    @BindView(R.id.llT6)
    ConstraintLayout llT6;
    @BindView(R.id.llT7)
    ConstraintLayout llT7;
    @BindView(R.id.llCN)
    ConstraintLayout llCN;


    /**
     * Each period list gets a new layout manager and adapter on every showSchedules call.
     */
    @BindView(R.id.rcvBGMorning)
    RecyclerView rcvBGMorning;
    @BindView(R.id.rcvBGAfternoon)
    RecyclerView rcvBGAfternoon;
    @BindView(R.id.rcvBGEvening)
    RecyclerView rcvBGEvening;

    /**
     * Weekday of today as Date.getDay numbers it, with 0 for Sunday and 6 for Saturday;
     * updateDateLabels sets it only when the shown week is the selected one, and the tab it maps
     * to is painted red.
     */
    private int selectedDayIndex;
    /**
     * The tab highlighted last; showScheduleDays uses it to choose which cached day to render when
     * new data arrives.
     */
    private ConstraintLayout selectedLayout;


    /**
     * Calendar.add on DAY_OF_YEAR carries over month and year ends; adding 3 to the 30th of a
     * 31-day month gives the 2nd of the next month.
     */
    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    /**
     * The role preference must hold an integer before the fragment is built, because
     * Integer.parseInt throws NumberFormatException on a missing or non-numeric string.
     */
    public ScheduleFragment() {
        String strRole = AppUtils.getPreferenceString("PREF_USER_ROLE_ID");
        this.roleId = Integer.parseInt(strRole);
    }

    /**
     * Despite its name, shouldShowNoData is true when lessons are to be listed: role 2, or a
     * viewed teacher whose name differs from the stored TEACHER_NAME, with a non-null list. In any
     * other case, such as role 3 viewing their own name, the empty panel shows even if lessons
     * exist.
     */
    private void showSchedules(List<TeachingSchedule> teacherSchedules) {
        // Kiểm tra điều kiện hiển thị thông báo "Không có dữ liệu"
        boolean shouldShowNoData = (roleId == 2 || !teacherName.equals(AppUtils.getPreferenceString("TEACHER_NAME"))) && teacherSchedules != null;

        // The flag is forced to false for an empty list so that the next branch hides all three
        // period lists.
        if (!shouldShowNoData || teacherSchedules.isEmpty()) {
            llEmptyData.setVisibility(View.VISIBLE);
            shouldShowNoData = false;
        } else {
            llEmptyData.setVisibility(View.GONE);
        }

        if (shouldShowNoData) {
            rcvBGMorning.setVisibility(View.VISIBLE);
            rcvBGAfternoon.setVisibility(View.VISIBLE);
            rcvBGEvening.setVisibility(View.VISIBLE);

            // List item cho từng buổi
            List<TimeLineLessonItem> morningItems = new ArrayList<>();
            List<TimeLineLessonItem> afternoonItems = new ArrayList<>();
            List<TimeLineLessonItem> eveningItems = new ArrayList<>();

            // Duyệt từng buổi trong ngày
            for (TeachingSchedule teachingSchedule : teacherSchedules) {
                // Section ids "1", "2" and "3" pick morning, afternoon and evening; a schedule
                // with any other id is left out of every list.
                switch (teachingSchedule.getSectionId()) {
                    case "1": // Buổi sáng
                        addScheduleItems(morningItems, teachingSchedule, "sáng");
                        break;
                    case "2": // Buổi chiều
                        addScheduleItems(afternoonItems, teachingSchedule, "chiều");
                        break;
                    case "3": // Buổi tối
                        addScheduleItems(eveningItems, teachingSchedule, "tối");
                        break;
                }
            }

            // The layout managers are replaced on each call, so repeated tab taps rebuild the
            // lists from scratch instead of appending.
            rcvBGMorning.setLayoutManager(new LinearLayoutManager(requireActivity()));
            rcvBGAfternoon.setLayoutManager(new LinearLayoutManager(requireActivity()));
            rcvBGEvening.setLayoutManager(new LinearLayoutManager(requireActivity()));

            TimeLineBgAdapterC adapterMorning = new TimeLineBgAdapterC(this.getContext(), morningItems);
            rcvBGMorning.setAdapter(adapterMorning);

            TimeLineBgAdapter adapterAfternoon = new TimeLineBgAdapter(this.getContext(), afternoonItems);
            rcvBGAfternoon.setAdapter(adapterAfternoon);

            TimeLineBgAdapterB adapterEvening = new TimeLineBgAdapterB(this.getContext(), eveningItems);
            rcvBGEvening.setAdapter(adapterEvening);
        } else {
            rcvBGMorning.setVisibility(View.GONE);
            rcvBGAfternoon.setVisibility(View.GONE);
            rcvBGEvening.setVisibility(View.GONE);
        }
    }

    /**
     * Turns each Schedule of one period into one TimeLineLessonItem carrying the period label and
     * a single ClassSubject, appending to itemList in source order; a null schedule list adds
     * nothing.
     */
    private void addScheduleItems(List<TimeLineLessonItem> itemList, TeachingSchedule teachingSchedule, String title) {
        List<Schedule> schedules = teachingSchedule.getSchedules();
        if (schedules != null) {
            for (Schedule schedule : schedules) {
                String distributeProgramId = Long.toString(schedule.getDistributeProgramId());
                // A lesson counts as ACTIVE only when it has a non-empty class name; a null or ""
                // name makes it INACTIVE.
                LessonStatus status = (schedule.getClassName() != null && !schedule.getClassName().equals(""))
                        ? LessonStatus.ACTIVE : LessonStatus.INACTIVE;

                // Null class, subject and program names become "", so the item always receives
                // non-null strings.
                TimeLineLessonItem item = new TimeLineLessonItem(
                        title, status, schedule.getSubjectOrder(), distributeProgramId != null ? distributeProgramId : "",
                        Collections.singletonList(new ClassSubject(
                                schedule.getClassName() != null ? schedule.getClassName() : "",
                                schedule.getSubjectName() != null ? schedule.getSubjectName() : "",
                                schedule.getDistributeProgramName() != null ? schedule.getDistributeProgramName() : ""
                        ))
                );
                itemList.add(item);
            }
        }
    }

    /**
     * Arguments are required and come from newInstance; a missing teacher id reads as 0.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            throw new NullPointerException("MUST create ChooseTeacherActivity starter static function.");
        }
        teacherId = bundle.getLong("ARG_TEACHER_ID", 0L);
        teacherName = bundle.getString("ARG_TEACHER_NAME");
    }

    /**
     * Use this instead of the constructor so that readArguments finds the bundle in onViewCreated.
     */
    public static ScheduleFragment newInstance(long teacherId, String teacherName, boolean isTeacher) {
        ScheduleFragment fragment = new ScheduleFragment();
        Bundle args = new Bundle();
        args.putLong("ARG_TEACHER_ID", teacherId);
        args.putString("ARG_TEACHER_NAME", teacherName);
        args.putBoolean("ARG_IS_TEACHER", isTeacher);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Restores all seven tabs to the unselected style; callers run it before highlightLayout so
     * that only one tab stays enlarged.
     */
    private void resetWeekLayouts() {
        unhighlightLayout(llT2);
        unhighlightLayout(llT3);
        unhighlightLayout(llT4);
        unhighlightLayout(llT5);
        unhighlightLayout(llT6);
        unhighlightLayout(llT7);
        unhighlightLayout(llCN);
    }

    /**
     * Role 2 with a teacher name and a week gives "Giáo viên: name | week"; a null week gives the
     * name alone; any other case gives the selection prompt string. Both callers pass a non-null
     * week, and its from-date then drives the date labels.
     */
    @SuppressLint({"DefaultLocale", "SimpleDateFormat"})
    private void showWeekTitle(SchoolWeek selectedWeek) {
        String titleText;

        // Kiểm tra nếu teacherName không rỗng, roleId là 2 và selectedWeek không null
        if (!TextUtils.isEmpty(teacherName) && roleId == 2 && selectedWeek != null) {
            titleText = String.format("Giáo viên: %s | %s", teacherName, selectedWeek.getSchoolWeekName());
        } else {
            if (selectedWeek == null) {
                titleText = String.format("Giáo viên: %s", teacherName);
            } else {
                titleText = getString(R.string.admin_selection_schedule_teacher);
            }
        }

        title.setText(titleText);
        title.setSelected(true);
        updateDateLabels(selectedWeek.getFromDate());
    }



    /**
     * selectedLayout is recorded before the isAdded check, so the choice is kept even when the
     * fragment is detached and nothing is restyled.
     */
    private void highlightLayout(ConstraintLayout layout) {
        selectedLayout = layout;
        FragmentActivity activity = getActivity();
        if (this.isAdded() && activity != null) {
            // Zero width with weight 1.1 against 1.0 on the other tabs makes the selected tab
            // slightly wider in its LinearLayout row, and it also gets the taller clicked height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.height_click_item_bg), 1.1f);
            params.height = getResources().getDimensionPixelSize(R.dimen.height_click_item_bg);
            if (layout != null) {
                layout.setLayoutParams(params);
                layout.setBackgroundResource(R.drawable.bg_selected_timetable);

                TextView dateView = getDateTextView(layout);
                TextView dayNameView = getDayNameTextView(layout);

                if (dateView == null || dayNameView == null) return;
                // Today's tab stays red even when selected; any other selected tab uses white text
                // on the selected background.
                if (layout == getLayoutForDay(selectedDayIndex) && selectedWeek != null && selectedWeek.isSelected()) {
                    dateView.setTextColor(getResources().getColor(R.color.red));
                    dayNameView.setTextColor(getResources().getColor(R.color.red));
                } else {
                    dateView.setTextColor(getResources().getColor(R.color.white));
                    dayNameView.setTextColor(getResources().getColor(R.color.white));
                }
                dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_big_2x));
                Typeface boldTypeface = ResourcesCompat.getFont(this.getContext(), R.font.sf_pro_text_bold);
                dateView.setTypeface(boldTypeface);
            }
        }
    }


    /**
     * Mirror of highlightLayout with the unclicked height, weight 1.0, a white background and
     * regular text, keeping today's tab red and painting the rest black.
     */
    private void unhighlightLayout(ConstraintLayout layout) {
        FragmentActivity activity = getActivity();
        if (this.isAdded() && activity != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.height_unclick_item_bg), 1.0f);
            params.height = getResources().getDimensionPixelSize(R.dimen.height_unclick_item_bg);
            if (layout != null) {
                layout.setLayoutParams(params);
                layout.setBackgroundColor(getResources().getColor(R.color.white));
                if (layout == getLayoutForDay(selectedDayIndex) && selectedWeek != null && selectedWeek.isSelected()) {
                    getDateTextView(layout).setTextColor(getResources().getColor(R.color.red));
                    getDayNameTextView(layout).setTextColor(getResources().getColor(R.color.red));
                } else {
                    getDateTextView(layout).setTextColor(getResources().getColor(R.color.black));
                    getDayNameTextView(layout).setTextColor(getResources().getColor(R.color.black));
                }
                Typeface normalTypeface = ResourcesCompat.getFont(this.getContext(), R.font.sf_pro_text_regular);
                getDateTextView(layout).setTypeface(normalTypeface);
                getDateTextView(layout).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_big));
            }
        }
    }


    /**
     * Follows Date.getDay numbering, so 0 gives the CN tab and 3 gives T4; values outside 0 to 6
     * give null.
     */
    ConstraintLayout getLayoutForDay(int dayOfWeek) {
        switch (dayOfWeek) {
            case 0:
                return llCN;
            case 1:
                return llT2;
            case 2:
                return llT3;
            case 3:
                return llT4;
            case 4:
                return llT5;
            case 5:
                return llT6;
            case 6:
                return llT7;
            default:
                return null;
        }
    }

    /**
     * Matches the container by equals and returns its date number label, or null for a null or
     * unknown layout.
     */
    TextView getDateTextView(ConstraintLayout layout) {
        if (llCN != null && llCN.equals(layout)) return tvDateCN;
        if (llT2 != null && llT2.equals(layout)) return tvDateT2;
        if (llT3 != null && llT3.equals(layout)) return tvDateT3;
        if (llT4 != null && llT4.equals(layout)) return tvDateT4;
        if (llT5 != null && llT5.equals(layout)) return tvDateT5;
        if (llT6 != null && llT6.equals(layout)) return tvDateT6;
        if (llT7 != null && llT7.equals(layout)) return tvDateT7;
        return null;
    }

    TextView getDayNameTextView(ConstraintLayout layout) {
        if (llCN != null && llCN.equals(layout)) return tvDayNameCN;
        if (llT2 != null && llT2.equals(layout)) return tvDayNameT2;
        if (llT3 != null && llT3.equals(layout)) return tvDayNameT3;
        if (llT4 != null && llT4.equals(layout)) return tvDayNameT4;
        if (llT5 != null && llT5.equals(layout)) return tvDayNameT5;
        if (llT6 != null && llT6.equals(layout)) return tvDayNameT6;
        if (llT7 != null && llT7.equals(layout)) return tvDayNameT7;
        return null;
    }

    /**
     * Parses the week's from-date as dd/MM/yyyy and fills T2 with that day of month and T3 to CN
     * with the next six. A from-date on the 29th of a 30-day month labels the tabs 29, 30, 1, 2,
     * 3, 4, 5.
     */
    @SuppressLint({"SimpleDateFormat", "DefaultLocale"})
    public void updateDateLabels(String dateString) {
        Date date = null;
        Date date1 = null, date2 = null, date3 = null, date4 = null, date5 = null, date6 = null;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
            date = inputFormat.parse(dateString);

            date1 = addDays(date, 1);
            date2 = addDays(date, 2);
            date3 = addDays(date, 3);
            date4 = addDays(date, 4);
            date5 = addDays(date, 5);
            date6 = addDays(date, 6);
        } catch (ParseException e) {
            String.valueOf(e);
        }

        if (tvDateT2 != null) {
            tvDateT2.setText(String.format("%d", date.getDate()));
        }
        if (tvDateT3 != null) {
            tvDateT3.setText(String.format("%d", date1.getDate()));
        }
        if (tvDateT4 != null) {
            tvDateT4.setText(String.format("%d", date2.getDate()));
        }
        if (tvDateT5 != null) {
            tvDateT5.setText(String.format("%d", date3.getDate()));
        }
        if (tvDateT6 != null) {
            tvDateT6.setText(String.format("%d", date4.getDate()));
        }
        if (tvDateT7 != null) {
            tvDateT7.setText(String.format("%d", date5.getDate()));
        }
        if (tvDateCN != null) {
            tvDateCN.setText(String.format("%d", date6.getDate()));
        }
        // For the selected week, today's tab is painted red and highlighted, and highlightLayout
        // also makes it selectedLayout, so the next showScheduleDays renders today's lessons.
        if (selectedWeek.isSelected()) {
            selectedDayIndex = Calendar.getInstance().getTime().getDay();
            TextView dateTextView = getDateTextView(getLayoutForDay(selectedDayIndex));
            TextView dayNameTextView = getDayNameTextView(getLayoutForDay(selectedDayIndex));
            if (dateTextView != null && dayNameTextView != null) {
                dateTextView.setTextColor(SMASApp.getInstance().getResources().getColor(R.color.red));
                dayNameTextView.setTextColor(SMASApp.getInstance().getResources().getColor(R.color.red));
                highlightLayout(getLayoutForDay(selectedDayIndex));
            }
        }
    }


    /**
     * A null argument keeps the previous cached lists and only re-renders the selected tab.
     */
    @Override
    public void showScheduleDays(List<TeachingScheduleDay> teachingScheduleDays) {
        if (teachingScheduleDays != null) {
            this.teachingScheduleDays = teachingScheduleDays;
            // The per-day lists are cleared first so that a day missing from the new data cannot
            // keep lessons from the previous week.
            mondaySchedules = tuesdaySchedules = wednesdaySchedules = thursdaySchedules = null;
            fridaySchedules = saturdaySchedules = sundaySchedules = null;
            for (int i = 0; i < this.teachingScheduleDays.size(); i++) {
                // Day codes "2" to "7" and "CN" fill the seven lists; unknown codes are ignored,
                // and if a code repeats the last entry wins.
                switch (this.teachingScheduleDays.get(i).getDay_code()) {
                    case "2":
                        mondaySchedules = this.teachingScheduleDays.get(i).getTeachingSchedules();
                        break;
                    case "3":
                        tuesdaySchedules = this.teachingScheduleDays.get(i).getTeachingSchedules();
                        break;
                    case "4":
                        wednesdaySchedules = this.teachingScheduleDays.get(i).getTeachingSchedules();
                        break;
                    case "5":
                        thursdaySchedules = this.teachingScheduleDays.get(i).getTeachingSchedules();
                        break;
                    case "6":
                        fridaySchedules = this.teachingScheduleDays.get(i).getTeachingSchedules();
                        break;
                    case "7":
                        saturdaySchedules = this.teachingScheduleDays.get(i).getTeachingSchedules();
                        break;
                    case "CN":
                        sundaySchedules = this.teachingScheduleDays.get(i).getTeachingSchedules();
                        break;
                }
            }
        }
        // With no tab selected yet, the final branch only restyles the tabs and leaves the period
        // lists as they were.
        if (selectedLayout == llT2) {
            showSchedules(mondaySchedules);
        } else if (selectedLayout == llT3) {
            showSchedules(tuesdaySchedules);
        } else if (selectedLayout == llT4) {
            showSchedules(wednesdaySchedules);
        } else if (selectedLayout == llT5) {
            showSchedules(thursdaySchedules);
        } else if (selectedLayout == llT6) {
            showSchedules(fridaySchedules);
        } else if (selectedLayout == llT7) {
            showSchedules(saturdaySchedules);
        } else if (selectedLayout == llCN) {
            showSchedules(sundaySchedules);
        } else {
            resetWeekLayouts();
            highlightLayout(selectedLayout);
            return;
        }
        resetWeekLayouts();
        highlightLayout(selectedLayout);
    }


    /**
     * Renders from the cached lists without calling the presenter; showSchedules touches only the
     * lists and the styling calls touch only the tabs, so their order inside each case does not
     * change the result.
     */
    @OnClick({R.id.llT2, R.id.llT3, R.id.llT4, R.id.llT5, R.id.llT6, R.id.llT7, R.id.llCN})
    public void OnClickItem(View view) {
        switch (view.getId()) {
            case R.id.llT2:
                showSchedules(mondaySchedules);
                resetWeekLayouts();
                highlightLayout(llT2);
                break;
            case R.id.llT3:
                showSchedules(tuesdaySchedules);
                resetWeekLayouts();
                highlightLayout(llT3);
                break;
            case R.id.llT4:
                showSchedules(wednesdaySchedules);
                resetWeekLayouts();
                highlightLayout(llT4);
                break;
            case R.id.llT5:
                showSchedules(thursdaySchedules);
                resetWeekLayouts();
                highlightLayout(llT5);
                break;
            case R.id.llT6:
                showSchedules(fridaySchedules);
                resetWeekLayouts();
                highlightLayout(llT6);
                break;
            case R.id.llT7:
                resetWeekLayouts();
                showSchedules(saturdaySchedules);
                highlightLayout(llT7);
                break;
            case R.id.llCN:
                resetWeekLayouts();
                highlightLayout(llCN);
                showSchedules(sundaySchedules);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Must match the request code passed to startActivityForResult in
        // onClickChooseTeacherAndClass.
        final int SCHEDULE_REQUEST_CODE = 99;

        // Only RESULT_OK with extras is handled; a cancelled pick leaves teacher, week and title
        // unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                Bundle bundle = data.getExtras();
                if (bundle == null) return;

                switch (requestCode) {
                    case SCHEDULE_REQUEST_CODE:
                        this.teacherId = bundle.getLong("ARG_TEACHER_ID");
                        this.teacherName = bundle.getString("ARG_TEACHER_NAME");

                        // Cập nhật dữ liệu vào scheduleBundle
                        ScheduleAndTimetableTabLayoutFragment.scheduleBundle.setTeacherId(String.valueOf(teacherId));
                        // The pick is written to the shared scheduleBundle, and choose-class is
                        // cleared, so that onResume later takes this teacher from the bundle.
                        ScheduleAndTimetableTabLayoutFragment.scheduleBundle.setTeacherName(teacherName);
                        ScheduleAndTimetableTabLayoutFragment.scheduleBundle.setChooseClass(false);

                        // The week comes back as a Parcelable; if it is absent, the reload and the
                        // date label refresh below are both skipped.
                        this.selectedWeek = bundle.getParcelable("ARG_CURRENT_WEEK");

                        // Cập nhật giao diện người dùng dựa trên dữ liệu được chọn
                        if (!TextUtils.isEmpty(teacherName) && selectedWeek != null) {
                            title.setText(String.format("Giáo viên: %s | %s", teacherName, selectedWeek.getSchoolWeekName()));
                            title.setSelected(true);
                        } else {
                            title.setText(getString(R.string.admin_selection_schedule_teacher));
                        }
                        title.setSelected(true);

                        if (selectedWeek != null) {
                            presenter.loadTeachingDaysForTeacher(selectedWeek.getFromDate(), selectedWeek.getToDate(), teacherId);
                        }

                        break;

                }
                // Refreshes the date numbers and, for the current week, today's highlight after a
                // pick.
                if (selectedWeek != null) {
                    updateDateLabels(selectedWeek.getFromDate());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter must exist before onViewCreated, which calls it straight away.
        super.onCreate(savedInstanceState);
        presenter = new TeachingSchedulePresenter4();
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    /**
     * Null entries are skipped; each week flagged selected sets the title and starts a load, and
     * if several are flagged the last one stays in selectedWeek.
     */
    @Override
    public void showSchoolWeeks(List<SchoolWeek> schoolWeeks) {
        this.schoolWeeks = schoolWeeks;
        for (SchoolWeek week : schoolWeeks) {
            if (week != null) {
                if (week.isSelected()) {
                    this.selectedWeek = week;
                    showWeekTitle(week);

                    presenter.loadTeachingDaysForTeacher(this.selectedWeek.getFromDate(), this.selectedWeek.getToDate(), teacherId);
                }
            }
        }
    }

    /**
     * Does nothing until a week is known, because the week name and id are part of the request.
     */
    @OnClick({R.id.ll_choose_teacher_and_class})
    public void onClickChooseTeacherAndClass() {
        if (this.selectedWeek != null) {
            Intent intent = new Intent(this.requireActivity(), ScheduleSelectActivity.class);
            intent.putExtra("ARG_TEACHER_NAME", teacherName);
            intent.putExtra("ARG_TEACHER_ID", teacherId);
            intent.putExtra("ARG_WEEK_NAME", this.selectedWeek.getSchoolWeekName());
            intent.putExtra("ARG_WEEK_ID", this.selectedWeek.getSchoolWeekId());
            this.startActivityForResult(intent, 99);
        }
    }


    /**
     * Runs after onActivityResult and rebuilds teacher, title and data from scheduleBundle, so a
     * pick stored there takes effect here.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (selectedWeek == null) {
            return;
        }

        String teacherIdFromBundle;
        // When choose-class is set and the bundle names the logged-in teacher, the id and name
        // come from the user's own preferences; otherwise both come from the bundle.
        if (ScheduleAndTimetableTabLayoutFragment.scheduleBundle.isChooseClass() &&
                ScheduleAndTimetableTabLayoutFragment.scheduleBundle.getTeacherName().equals(AppUtils.getPreferenceString("TEACHER_NAME"))) {
            this.teacherName = AppUtils.getPreferenceString("TEACHER_NAME");
            teacherIdFromBundle = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        } else {
            this.teacherName = ScheduleAndTimetableTabLayoutFragment.scheduleBundle.getTeacherName();
            teacherIdFromBundle = ScheduleAndTimetableTabLayoutFragment.scheduleBundle.getTeacherId();
        }

        // The chosen id string must be numeric, because Long.parseLong throws on anything else.
        this.teacherId = Long.parseLong(teacherIdFromBundle);
        String titleText;

        // With a week known, the logged-in teacher's own name under a role other than 2 shows the
        // selection prompt; every other case shows the name and the week name.
        if (this.teacherName.equals(AppUtils.getPreferenceString("TEACHER_NAME")) && (this.roleId != 2 || selectedWeek == null)) {
            if (selectedWeek == null) {
                titleText = String.format("Giáo viên: %s", this.teacherName);
            } else {
                titleText = getString(R.string.admin_selection_schedule_teacher);
            }
        } else {
            titleText = String.format("Giáo viên: %s | %s", this.teacherName, this.selectedWeek.getSchoolWeekName());
        }

        this.title.setText(titleText);
        this.title.setSelected(true);

        if (selectedWeek == null) {
            presenter.loadTeachingDays();
        } else {
            presenter.loadTeachingDaysForTeacher(this.selectedWeek.getFromDate(), this.selectedWeek.getToDate(), teacherId);
        }
    }


    /**
     * The arguments must be read before any load so that teacherId and teacherName are set; the
     * week title is only redrawn when a week survived from an earlier view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        presenter.loadTeachingDays();
        if (selectedWeek != null) {
            showWeekTitle(selectedWeek);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.schedule_fragment;
    }
}
