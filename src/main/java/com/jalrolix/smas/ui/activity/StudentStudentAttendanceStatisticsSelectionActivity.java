/*
 * Lets the user pick the scope of a student attendance statistic: a class, a weekly or single-date
 * type, the week or day, and a section of the day. All choices are written straight into a
 * StudentAttendanceStatisticsSelectionBundle passed in through the intent. onCreate reads the
 * extras, asks an AttendanceTypePresenter to load the attendance types, and builds the views. When
 * the presenter calls showAttendanceType the type spinner is rebuilt, and choosing a type rebuilds
 * the week or date controls. The class is picked on another screen under request code 999 and
 * applied in onActivityResult, and Done returns the bundle as the result when the screen was
 * started for one.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.Section;
import com.jalrolix.smas.model.StudentAttendanceStatisticsSelectionBundle;
import com.jalrolix.smas.model.StudentAttendanceType;
import com.jalrolix.smas.model.Week;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import app.presenter.AttendanceTypePresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.view.AttendanceTypeView;

import app.adapter.SpinnerWithHintAdapter;

import org.parceler.Parcels;

public class StudentStudentAttendanceStatisticsSelectionActivity extends BaseActivity implements CustomSpinner.SpinnerEventsListener, AttendanceTypeView {

    @BindView(R.id.messageView)
    TextView tvTitle;

    @BindView(R.id.tvClassName)
    TextView tvClassName;

    @BindView(R.id.spnAttendanceType)
    CustomSpinner spnAttendanceType;

    @BindView(R.id.spnAttendanceTime)
    CustomSpinner spnAttendanceTime;

    @BindView(R.id.layoutDate)
    RelativeLayout layoutDate;

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.spnAttendanceNoon)
    CustomSpinner spnAttendanceNoon;

    /**
     * Shown as the screen heading and sent back unchanged with the result.
     */
    private String title = "";

    private AttendanceTypePresenter presenter;

    /**
     * Shared state that every spinner listener, the date picker and onActivityResult write into.
     * submitResult returns it as is.
     */
    private StudentAttendanceStatisticsSelectionBundle statisticsBundle;

    /**
     * Decides whether submitResult sets a result before finishing.
     */
    private boolean forResult;

    /**
     * Only passed on to the class chooser.
     */
    private boolean checkAllSchool;

    /**
     * Stays null until the presenter delivers data. Spinners built before that get empty lists.
     */
    private StudentAttendanceType attendanceType;

    /**
     * Only a missing extras bundle throws here. setupViews reads statisticsBundle and its dates
     * without null checks, so callers must always pass the selection bundle.
     */
    private void readArguments() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            throw new IllegalArgumentException(
                    "MUST create ConductSelectionActivity starter static function");
        }

        statisticsBundle = Parcels.unwrap(extras.getParcelable("ARG_STUDENT_ATTENDANCE_SELECTION_BUNDLE"));
        title = extras.getString("ARG_TITLE");
        forResult = extras.getBoolean("ARG_FOR_RESULT");
        checkAllSchool = extras.getBoolean("ARG_CHECK_ALL_SCHOOL");
    }

    /**
     * The request code 999 is the one onActivityResult checks for.
     */
    private void openClassChooser() {
        StudentAttendanceChooseClassActivity.start(getContext2(), 999, checkAllSchool);
    }

    private void showClassName() {
        if (statisticsBundle.getClassObject() != null && statisticsBundle.getClassObject().getClassName() != null) {
            tvClassName.setText(statisticsBundle.getClassObject().getClassName());
        }
    }

    /**
     * Sets both flags on the view and then, depth first, on every descendant, so a spinner's whole
     * selected row changes its look together.
     */
    private void setViewEnabledRecursive(View view, boolean enabled, boolean selected) {
        view.setEnabled(enabled);
        view.setSelected(selected);
        if (view instanceof ViewGroup) {
            ViewGroup child = (ViewGroup) view;
            for (int index = 0; index < child.getChildCount(); index++) {
                setViewEnabledRecursive(child.getChildAt(index), enabled, selected);
            }
        }
    }

    /**
     * Bounds of the single-date mode. They are set only by setupTimeSpinner when the type is 2,
     * and dateClick uses them without a null check.
     */
    private Calendar fromCalendar = null;

    private Calendar toCalendar = null;

    /**
     * The picker opens on date and only allows days from beginDate to endDate. Dismissing it,
     * whether a day was picked or not, clears the highlight that dateClick set.
     */
    private void showDatePicker(Calendar date, Calendar beginDate, Calendar endDate) {
        DatePickerDialog dialog = new DatePickerDialog(this, (datePicker, year, month, day) -> onDateSet(datePicker, year, month, day),
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        dialog.getDatePicker().setMinDate(beginDate.getTimeInMillis());
        dialog.setOnDismissListener(dialogInterface -> onDatePickerDismiss(dialogInterface));
        dialog.show();
    }

    /**
     * When forResult is true, context must be an Activity, and the caller gets the result under
     * requestCode.
     */
    public static void start(Context context, String title, StudentAttendanceStatisticsSelectionBundle statisticsBundle, boolean forResult, int requestCode, boolean checkAllSchool) {
        Bundle data = new Bundle();
        data.putParcelable("ARG_STUDENT_ATTENDANCE_SELECTION_BUNDLE", Parcels.wrap(statisticsBundle));
        data.putString("ARG_TITLE", title);
        data.putBoolean("ARG_FOR_RESULT", forResult);
        data.putBoolean("ARG_CHECK_ALL_SCHOOL", checkAllSchool);
        Intent intent = new Intent(context, StudentStudentAttendanceStatisticsSelectionActivity.class);
        intent.putExtras(data);
        if (forResult) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Uses the same pattern and locale as formatDate, so strings made there parse back. Text that
     * cannot be parsed prints a stack trace and falls back to the current time instead of failing.
     */
    private Calendar parseDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getContext2().getString(R.string.date_format_short), Locale.US);
        Date dt = null;
        try {
            dt = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dt == null)
            return Calendar.getInstance();
        Calendar calendarDate = Calendar.getInstance();
        calendarDate.setTime(dt);
        return calendarDate;
    }

    /**
     * If the spinner has no selected view yet, for example because its adapter is empty, only the
     * spinner itself changes state.
     */
    private void setSpinnerEnabled(CustomSpinner spinner, boolean enabled, boolean selected) {
        if (spinner != null) {
            spinner.setEnabled(enabled);
            spinner.setSelected(selected);
            if (spinner.getSelectedView() == null)
                return;
            View view = spinner.getSelectedView();
            if (view != null) {
                if (view instanceof ViewGroup) {
                    setViewEnabledRecursive(view, enabled, selected);
                } else {
                    view.setEnabled(enabled);
                    view.setSelected(selected);
                }
            }
        }
    }

    /**
     * The time spinner is not built here; it is built when the type spinner fires its selection.
     * Equal from and to dates mean a single day, which is shown as stored; a week range is
     * replaced in the label by today's date.
     */
    private void setupViews() {
        tvTitle.setText(title);
        showClassName();
        setupTypeSpinner();
        setupNoonSpinner();
        if (statisticsBundle.getFromDate().equals(statisticsBundle.getToDate())) {
            tvDate.setText(statisticsBundle.getFromDate());
        } else {
            tvDate.setText(formatDate(Calendar.getInstance()));
        }
    }

    private String formatDate(Calendar calendar) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getContext2().getString(R.string.date_format_short), java.util.Locale.US);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Builds the week list, or the date row when the bundle type is 2. In date mode listTime stays
     * empty and the spinner is hidden. A range left over from week mode is reset to today for both
     * ends, so date mode always holds a single day.
     */
    private void setupTimeSpinner() {
        List<String> listTime = new ArrayList<>();
        int indexItem = -1;
        if (attendanceType != null) {
            // type 2 is the single-date mode, any other type picks a week
            if (statisticsBundle.getType() == 2) {
                if (!statisticsBundle.getFromDate().equals(statisticsBundle.getToDate())) {
                    statisticsBundle.setFromDate(formatDate(Calendar.getInstance()));
                    statisticsBundle.setToDate(formatDate(Calendar.getInstance()));
                    tvDate.setText(formatDate(Calendar.getInstance()));
                }
                fromCalendar = parseDate(attendanceType.getStudentAttendanceDate().getFromDate());
                toCalendar = parseDate(attendanceType.getStudentAttendanceDate().getToDate());
                layoutDate.setVisibility(View.VISIBLE);
                spnAttendanceTime.setVisibility(View.GONE);
            } else {
                layoutDate.setVisibility(View.GONE);
                spnAttendanceTime.setVisibility(View.VISIBLE);
                // indexItem ends as the last week whose detail is flagged selected; it stays -1 if
                // none is.
                for (int index = 0; index < attendanceType.getStudentAttendanceWeek().getDetails().size(); index++) {
                    listTime.add(attendanceType.getStudentAttendanceWeek().getDetails().get(index).getWeekName());
                    if (attendanceType.getStudentAttendanceWeek().getDetails().get(index).isSelected()) {
                        indexItem = index;
                    }
                }
            }
        }

        SpinnerWithHintAdapter<String> adapter =
                new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection, listTime, false, false);
        adapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnAttendanceTime.setAdapter(adapter);
        spnAttendanceTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Week names must have the form "from - to". The from part ends one character
                // before the dash, and the to part starts two after it. For "01/09 - 07/09" the
                // dash is at index 6, giving "01/09" and "07/09". A name without a dash makes
                // substring throw.
                String text = adapter.getItem(position);
                if (text != null) {
                    statisticsBundle.setFromDate(text.substring(0, text.indexOf("-") - 1));
                    statisticsBundle.setToDate(text.substring(text.indexOf("-") + 2));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // When the bundle already holds a range, the week whose name matches it overrides the
        // flagged index. If no name matches, indexOf gives -1 and the last week is selected.
        if (!statisticsBundle.getFromDate().equals(statisticsBundle.getToDate())) {
            indexItem = listTime.indexOf(statisticsBundle.getFromDate() + " - " + statisticsBundle.getToDate());
        }
        if (indexItem != -1) {
            spnAttendanceTime.setSelection(indexItem);
        } else
            spnAttendanceTime.setSelection(listTime.size() - 1);
        spnAttendanceTime.setSpinnerEventsListener(this);
    }

    /**
     * Offers four fixed sections with ids 0 to 3 and preselects the one equal to the bundle's
     * section id; if none matches, the default selection is kept. It runs again after a class is
     * chosen. It first re-enables the spinner, then disables it when the class has a non-zero id,
     * so the enabled state always follows the current class.
     */
    private void setupNoonSpinner() {
        spnAttendanceNoon.setEnabled(true);
        List<Section> listNoon = new ArrayList<>();
        listNoon.add(new Section(0, "Cả ngày"));
        listNoon.add(new Section(1, "Sáng"));
        listNoon.add(new Section(2, "Chiều"));
        listNoon.add(new Section(3, "Tối"));

        SpinnerWithHintAdapter<Section> adapter =
                new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection, listNoon, false, false);
        adapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnAttendanceNoon.setAdapter(adapter);
        spnAttendanceNoon.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                statisticsBundle.setSectionId(adapter.getItem(position).getSectionId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        for (int i = 0; i < listNoon.size(); i++) {
            if (listNoon.get(i).getSectionId() == statisticsBundle.getSectionId()) {
                spnAttendanceNoon.setSelection(i);
                break;
            }
        }

        if (statisticsBundle.getClassObject() != null && statisticsBundle.getClassObject().getClassId() != 0) {
            spnAttendanceNoon.setEnabled(false);
        }

        spnAttendanceNoon.setSpinnerEventsListener(this);
    }

    /**
     * The list holds the week type first and the date type second, so position + 1 gives type 1
     * for week and 2 for date, the values checked in setupTimeSpinner. It is empty until
     * attendanceType arrives, and it is rebuilt by showAttendanceType.
     */
    private void setupTypeSpinner() {
        List<String> attendanceTypes = new ArrayList<>();
        if (attendanceType != null) {
            attendanceTypes.add(attendanceType.getStudentAttendanceWeek().getType());
            attendanceTypes.add(attendanceType.getStudentAttendanceDate().getType());
        }
        SpinnerWithHintAdapter<String> adapterSpinner =
                new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection, attendanceTypes, false, false);
        adapterSpinner.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spnAttendanceType.setAdapter(adapterSpinner);
        spnAttendanceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the type switches between the week spinner and the date row, so the
                // time controls are rebuilt right after it.
                statisticsBundle.setType(position + 1);
                setupTimeSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Preselects position type minus 1 when it lies within the list; type 1 selects position
        // 0.
        for (int i = 0; i < attendanceTypes.size(); i++) {
            if ((i + 1) == statisticsBundle.getType()) {
                spnAttendanceType.setSelection(i);
                break;
            }
        }
        spnAttendanceType.setSpinnerEventsListener(this);
    }

    /**
     * The picked day is stored as both from and to, and that equality is how setupViews,
     * setupTimeSpinner and dateClick recognise a single date.
     */
    private void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar c = Calendar.getInstance(Locale.getDefault());
        c.set(year, month, day);
        String text = formatDate(c);
        tvDate.setText(text);
        statisticsBundle.setFromDate(text);
        statisticsBundle.setToDate(text);
    }

    private void onDatePickerDismiss(DialogInterface dialogInterface) {
        AppUtils.setSelectedRecursive(layoutDate, false);
    }

    /**
     * The screen always finishes, but a result is set only when it was started for one.
     */
    private void submitResult() {
        if (forResult) {
            Intent intent = new Intent();
            Bundle data = new Bundle();
            data.putParcelable("ARG_STUDENT_ATTENDANCE_SELECTION_BUNDLE", Parcels.wrap(statisticsBundle));
            data.putString("ARG_TITLE", title);
            intent.putExtras(data);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_student_attendance_statistic_selection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readArguments must run before setupViews, which reads the bundle and title. The type
        // spinner is built empty here and filled when the presenter calls showAttendanceType.
        super.onCreate(savedInstanceState);
        readArguments();
        presenter = new AttendanceTypePresenter();
        presenter.attachView(this);
        presenter.loadAttendanceTypes();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is nulled so that it is destroyed only once.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    /**
     * The spinner's row is shown as selected while its dropdown is open and cleared again in
     * onClosed; both keep it enabled.
     */
    @Override
    public void onOpened(CustomSpinner spinner) {
        setSpinnerEnabled(spinner, true, true);
    }

    /**
     * The last day allowed is the earlier of today and toCalendar. If toCalendar is a week ahead,
     * the end is today. The picker opens on the stored day when the bundle holds a single date,
     * and on today otherwise.
     */
    @OnClick(R.id.layoutDate)
    public void dateClick(View view) {
        AppUtils.setSelectedRecursive(layoutDate, true);
        Calendar calendarEnd = Calendar.getInstance();
        if (toCalendar.before(calendarEnd)) {
            calendarEnd = toCalendar;
        }
        Calendar calendarDate = Calendar.getInstance();
        if (statisticsBundle.getFromDate().equals(statisticsBundle.getToDate())) {
            calendarDate = parseDate(statisticsBundle.getFromDate());
        }
        showDatePicker(calendarDate, fromCalendar, calendarEnd);
    }

    @Override
    public void onClosed(CustomSpinner spinner) {
        setSpinnerEnabled(spinner, true, false);
    }

    /**
     * Rebuilding the type spinner fires its selection listener, which then rebuilds the time
     * controls for the selected type.
     */
    @Override
    public void showAttendanceType(StudentAttendanceType data) {
        attendanceType = data;
        setupTypeSpinner();
    }

    /**
     * Only the class chooser's request code with extras is handled. The new class replaces the
     * bundle's class, and the noon spinner is rebuilt so that its enabled state follows that
     * class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 999) && (data != null) && (data.getExtras() != null)) {
            Bundle bundle = data.getExtras();
            ClassObject classObject = Parcels.unwrap(bundle.getParcelable("ARG_CLASS_INFO"));
            statisticsBundle.setClassObject(classObject);
            showClassName();
            setupNoonSpinner();
        }
    }

    /**
     * Handles the three views that are wired only for clicks; layoutDate goes to dateClick
     * instead.
     */
    @OnClick({R.id.imgBack, R.id.btnDone, R.id.rltClass})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.btnDone:
                submitResult();
                break;
            case R.id.rltClass:
                openClassChooser();
                break;

            default:
                break;
        }

    }
}
