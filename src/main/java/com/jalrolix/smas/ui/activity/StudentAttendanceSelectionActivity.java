/*
 * Lets the user choose the class, section and date for attendance, keeping the date inside the
 * semester bounds. onCreate reads the selection bundle from the extras, throwing when there are
 * none, and keeps a copy of its fields. It then asks SemesterDatesPresenter for semester dates,
 * which are received in showReportDetails; choosing another class through the chooser (request
 * 999) replaces the class and those dates. dateClick limits the picker range from the bounds, and
 * onDatePicked rejects days in the break. Done either opens StudentAttendanceActivity or, when
 * started for result, returns the selection, asking first when the caller flagged unsaved changes.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.Section;
import com.jalrolix.smas.model.StudentAttendanceSelectionBundle;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import app.adapter.SpinnerWithHintAdapter;
import app.dialog.CustomAlertDialog;
import app.presenter.BasePresenter;
import app.presenter.SemesterDatesPresenter;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.ReportDetailView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

@SuppressLint("NonConstantResourceId")
public class StudentAttendanceSelectionActivity extends BaseActivity implements CustomSpinner.SpinnerEventsListener, ReportDetailView {
    /**
     * Comes from ARG_HAS_CHANGED; when true, Done on a changed selection asks for confirmation
     * before returning it.
     */
    boolean hasChanged = false;
    @BindView(R.id.layoutDate)
    RelativeLayout layoutDate;
    @BindView(R.id.layoutNoData)
    View layoutNoData;
    /**
     * Semester bounds parsed from date strings; they stay null until showReportDetails or a class
     * pick supplies them. A null first-semester end or second-semester start means no break
     * between semesters is enforced.
     */
    private Calendar firstSemesterStart = null;
    private Calendar firstSemesterEnd = null;
    private Calendar secondSemesterStart = null;
    private Calendar secondSemesterEnd = null;
    /**
     * Edited in place by the section spinner, the date picker and the class chooser result.
     */
    private StudentAttendanceSelectionBundle selection;
    /**
     * Snapshot of the class, date and section read at launch, compared with selection through
     * equals when Done is pressed in for-result mode.
     */
    private StudentAttendanceSelectionBundle originalSelection;
    private SemesterDatesPresenter presenter;
    /**
     * From ARG_FOR_RESULT; decides whether Done returns a result or opens
     * StudentAttendanceActivity.
     */
    private boolean isForResult;
    @BindView(R.id.spnSection)
    CustomSpinner spnSection;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvNotFoundPupil)
    TextView tvNotFoundPupil;
    @BindView(R.id.messageView)
    TextView tvTitle;

    private void showClassName() {
        if (this.selection.getClassObject() != null && this.selection.getClassObject().getClassName() != null) {
            this.tvClassName.setText(this.selection.getClassObject().getClassName());
        }
    }

    /**
     * Applies the enabled and selected states to parent and, depth first, to every descendant, so
     * nested text and icons all redraw in the same state.
     */
    private void setViewTreeState(View parent, boolean isEnabled, boolean isFocus) {
        parent.setEnabled(isEnabled);
        parent.setSelected(isFocus);
        if (parent instanceof ViewGroup) {
            ViewGroup panelParent = (ViewGroup) parent;
            for (int i = 0; i < panelParent.getChildCount(); i++) {
                View child = panelParent.getChildAt(i);
                setViewTreeState(child, isEnabled, isFocus);
            }
        }
    }

    /**
     * A null initial date shows no dialog; min and max must be non-null because both are read
     * unconditionally.
     */
    private void showDatePicker(Calendar d, Calendar min, Calendar max) {
        if (d == null) {
            return;
        }
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                StudentAttendanceSelectionActivity.this.onDatePicked(datePicker, year, month, dayOfMonth);
            }
        }, d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                StudentAttendanceSelectionActivity.this.onDatePickerDismissed(dialogInterface);
            }
        });
        dialog.show();
    }

    public static void start(Context context, StudentAttendanceSelectionBundle s) {
        Intent intent = new Intent(context, StudentAttendanceSelectionActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("ARG_STUDENT_ATTENDANCE_SELECTION", Parcels.wrap(s));
        // Launched this way, ARG_HAS_CHANGED is absent and reads as false, and Done opens
        // StudentAttendanceActivity.
        b.putBoolean("ARG_FOR_RESULT", false);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * context is cast to Activity, so a non-Activity context throws; the result comes back from
     * returnResult under the same selection key.
     */
    public static void startForResult(Context context, StudentAttendanceSelectionBundle s, boolean hasChanged, int requestCode) {
        Intent intent = new Intent(context, StudentAttendanceSelectionActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("ARG_STUDENT_ATTENDANCE_SELECTION", Parcels.wrap(s));
        b.putBoolean("ARG_HAS_CHANGED", hasChanged);
        b.putBoolean("ARG_FOR_RESULT", true);
        intent.putExtras(b);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Returns null only for null input; an unparsable string is printed and yields a Calendar for
     * the current moment rather than null. Parsing uses the short-date pattern from resources with
     * Locale.US, the same format formatDate writes.
     */
    private Calendar getCalendarByDate(String sqlDate) {
        if (sqlDate == null) {
            return null;
        }
        Date date = null;
        try {
            date = new SimpleDateFormat(getContext2().getString(R.string.date_format_short), Locale.US).parse(sqlDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        if (date == null) {
            return c;
        }
        c.setTime(date);
        return c;
    }

    /**
     * The spinner is always left enabled; only its selected state follows isFocus, and that state
     * is pushed down to the currently shown item view when one exists.
     */
    private void setSpinnerState(CustomSpinner spinner, boolean isFocus) {
        if (spinner == null) {
            return;
        }
        spinner.setEnabled(true);
        spinner.setSelected(isFocus);
        if (spinner.getSelectedView() == null) {
            return;
        }
        View selectedView = spinner.getSelectedView();
        if (selectedView != null) {
            if (selectedView instanceof ViewGroup) {
                setViewTreeState(selectedView, true, isFocus);
            } else {
                selectedView.setEnabled(true);
                selectedView.setSelected(isFocus);
            }
        }
    }

    private void openClassChooser() {
        // Request code 999 matches the branch in onActivityResult that reads the chosen class and
        // its semester dates.
        StudentAttendanceChooseClassActivity.start(getContext2(), 999, false);
    }

    private void readArguments() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Parcels.unwrap reverses the Parcels.wrap done by start and startForResult.
            this.selection = (StudentAttendanceSelectionBundle) Parcels.unwrap(b.getParcelable("ARG_STUDENT_ATTENDANCE_SELECTION"));
            // The copy holds the same class, date and section values that selection has at launch;
            // with no selection it stays empty.
            this.originalSelection = new StudentAttendanceSelectionBundle();
            if (this.selection != null) {
                this.originalSelection.setClassObject(this.selection.getClassObject());
                this.originalSelection.setDate(this.selection.getDate());
                this.originalSelection.setSection(this.selection.getSection());
            }
            this.isForResult = b.getBoolean("ARG_FOR_RESULT");
            this.hasChanged = b.getBoolean("ARG_HAS_CHANGED");
            return;
        }
        // Extras are mandatory; opening the screen without them fails immediately.
        throw new IllegalArgumentException("MUST create StudentAttendanceSelectionActivity starter static function");
    }

    private void setupViews() {
        this.tvTitle.setText(getString(R.string.student_attendance_selection_title));
        // Without a selection only the no-data message is shown, and the spinner is never set up.
        if (this.selection != null) {
            showClassName();
            setupSectionSpinner();
            this.layoutNoData.setVisibility(View.GONE);
            return;
        }
        this.tvNotFoundPupil.setText(getString(R.string.not_data_pie));
        this.layoutNoData.setVisibility(View.VISIBLE);
    }

    private String formatDate(Calendar c) {
        return new SimpleDateFormat(getContext2().getString(R.string.date_format_short), Locale.US).format(c.getTime());
    }

    private void setupSectionSpinner() {
        List<Section> sectionList = new ArrayList<>();
        // With no class or no sections, the spinner gets an empty list.
        if (this.selection.getClassObject() != null && this.selection.getClassObject().getSections() != null) {
            sectionList = this.selection.getClassObject().getSections();
        }
        final SpinnerWithHintAdapter<Section> sectionAdapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_evaluation_selection, sectionList, false, false);
        sectionAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        this.spnSection.setAdapter(sectionAdapter);
        this.spnSection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each pick stores the adapter's item at that position into selection, so the
                // selection follows the visible section.
                StudentAttendanceSelectionActivity.this.selection.setSection(sectionAdapter.getItem(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Preselects the first section whose id equals the selection's. The loop needs selection
        // to hold a section whenever the list is non-empty; with no match the spinner keeps its
        // default position.
        for (int i = 0; i < sectionList.size(); i++) {
            if (sectionList.get(i).getSectionId() == this.selection.getSection().getSectionId()) {
                this.spnSection.setSelection(i);
                break;
            }
        }
        this.spnSection.setSpinnerEventsListener(this);
    }

    // The latest selectable date is the school year end once it has passed,
    // the first semester end during the break between semesters, otherwise today.
    @OnClick(R.id.layoutDate)
    public void dateClick(View view) {
        AppUtils.setSelectedRecursive(this.layoutDate, true);
        Calendar today = Calendar.getInstance();
        // HOUR is the 12-hour field, so AM_PM is left as it is.
        today.set(Calendar.HOUR, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        try {
            // Example with semesters from 1 Sep to 15 Jan and from 1 Feb to 31 May: on 10 Jun the
            // range is 1 Sep to 31 May, on 20 Jan it is 1 Sep to 15 Jan, and on 10 Mar it is 1 Sep
            // to today. With no first-semester start, no picker opens.
            if (this.firstSemesterStart != null && this.secondSemesterEnd != null && this.secondSemesterEnd.before(today)) {
                showDatePicker(getCalendarByDate(this.selection.getDate()), this.firstSemesterStart, this.secondSemesterEnd);
            } else if (this.firstSemesterStart != null) {
                Calendar calendar = this.firstSemesterEnd;
                // Without both break bounds there is no break to avoid, so the range simply ends
                // today.
                if (calendar == null || this.secondSemesterStart == null) {
                    showDatePicker(getCalendarByDate(this.selection.getDate()), this.firstSemesterStart, today);
                } else if (today.after(calendar) && today.before(this.secondSemesterStart)) {
                    showDatePicker(getCalendarByDate(this.selection.getDate()), this.firstSemesterStart, this.firstSemesterEnd);
                } else {
                    showDatePicker(getCalendarByDate(this.selection.getDate()), this.firstSemesterStart, today);
                }
            }
        } catch (Exception e) {
            // Any failure is logged and the picker does not open.
            AppLogger.logException(StudentAttendanceSelectionActivity.class.getSimpleName(), "dateClick()", e);
        }
    }

    // Dates in the break between the two semesters are rejected with a message.
    private void onDatePicked(DatePicker datePicker, int y, int m, int d) {
        Calendar c = Calendar.getInstance(Locale.getDefault());
        // Uses midnight of the picked day, so the comparison with the semester bounds is by
        // calendar day.
        c.set(y, m, d, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        Calendar calendar = this.firstSemesterEnd;
        // The tests are strict, so the first semester's last day and the second semester's first
        // day are both accepted. Example: with an end of 15 Jan and a start of 1 Feb, 15 Jan and 1
        // Feb are stored, while 16 Jan to 31 Jan are rejected.
        if (calendar == null || this.secondSemesterStart == null || !c.after(calendar) || !c.before(this.secondSemesterStart)) {
            String reDate = formatDate(c);
            this.tvDate.setText(reDate);
            // The displayed label and the stored date use the same formatted string.
            this.selection.setDate(reDate);
            return;
        }
        Calendar cStart = Calendar.getInstance();
        // Adding or subtracting a day relies on Calendar's lenient rollover, so 31 Jan plus one
        // becomes 1 Feb; the message then names the first and last break days, 16 Jan and 31 Jan
        // in the example above.
        cStart.set(this.firstSemesterEnd.get(Calendar.YEAR), this.firstSemesterEnd.get(Calendar.MONTH), this.firstSemesterEnd.get(Calendar.DAY_OF_MONTH) + 1);
        Calendar cEnd = Calendar.getInstance();
        cEnd.set(this.secondSemesterStart.get(Calendar.YEAR), this.secondSemesterStart.get(Calendar.MONTH), this.secondSemesterStart.get(Calendar.DAY_OF_MONTH) - 1);
        AppUtils.showMessage(getContext2(), "Từ ngày " + formatDate(cStart) + " đến ngày " + formatDate(cEnd) + " là khoảng nghỉ giữa 2 học kỳ, vui lòng chọn ngày khác.", Toast.LENGTH_LONG, 0);
    }

    private void onDatePickerDismissed(DialogInterface dialogInterface) {
        // Clears the highlight that dateClick set, whether a date was chosen or the dialog was
        // cancelled.
        AppUtils.setSelectedRecursive(this.layoutDate, false);
    }

    private void returnResult() {
        Intent i = new Intent();
        Bundle b = new Bundle();
        // Uses the same key the screen reads on launch, so the caller can pass the bundle straight
        // back into startForResult.
        b.putParcelable("ARG_STUDENT_ATTENDANCE_SELECTION", Parcels.wrap(this.selection));
        i.putExtras(b);
        setResult(RESULT_OK, i);
        finish();
    }

    private void confirmDiscard() {
        // The positive button still returns the edited selection, and the negative one closes the
        // dialog and leaves the screen open. Because the dialog is not cancelable, the user has to
        // press a button.
        CustomAlertDialog.getInstance().setCancelable(false).setCanceledOnTouchOutside(false).setMessage(getString(R.string.dialog_confirm_unsaved_attendance_message)).setListener(new CustomAlertDialog.DialogActionListener() {
            @Override
            public void onPositive() {
                StudentAttendanceSelectionActivity.this.returnResult();
            }

            @Override
            public void onNegative() {
            }
        }).setButtonTexts(getString(R.string.dialog_confirm_unsaved_attendance_positive), getString(R.string.dialog_confirm_unsaved_attendance_negative)).setButtonType(1).show(this);
    }

    /**
     * Mutates c in place, clearing the 12-hour hour as dateClick does, along with minutes, seconds
     * and milliseconds.
     */
    private void resetTime(Calendar c) {
        c.set(Calendar.HOUR, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    @OnClick({R.id.imgBack, R.id.btnDone, R.id.rltClass})
    void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btnDone) {
            if (id != R.id.imgBack) {
                if (id == R.id.rltClass) {
                    openClassChooser();
                }
            } else {
                onBackPressed();
            }
        } else if (this.isForResult) {
            // For Done in for-result mode, an unchanged selection falls through to finish with no
            // result set. A changed one is returned at once when hasChanged is false, and the user
            // is asked first when it is true.
            if (!this.originalSelection.equals(this.selection)) {
                if (this.hasChanged) {
                    confirmDiscard();
                    return;
                } else {
                    returnResult();
                    return;
                }
            }
        } else {
            // Outside for-result mode, Done opens the attendance screen with the selection and
            // then this screen finishes.
            StudentAttendanceActivity.startActivity(getContext2(), this.selection);
        }
        finish();
    }

    /**
     * The spinner's highlight follows its dropdown: it is turned off here on close and turned on
     * in onOpened.
     */
    @Override
    public void onClosed(CustomSpinner spinner) {
        setSpinnerState(spinner, false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_student_attendance_selection;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments are read first because both the presenter call and setupViews depend on
        // selection.
        readArguments();
        this.presenter = new SemesterDatesPresenter();
        this.presenter.attachView(this);
        if (this.selection != null) {
            // Without a selection no dates are requested, and the semester bounds stay null.
            this.presenter.loadSemesterDates();
        }
        setupViews();
    }

    @Override
    public void showReportDetails(String firstStartDate, String firstEndDate, String secondStartDate, String secondEndDate) {
        // The first start and second end are always replaced, and become null when their strings
        // are null. The first end and second start are replaced only when non-empty, so older
        // values otherwise remain.
        this.firstSemesterStart = getCalendarByDate(firstStartDate);
        this.secondSemesterEnd = getCalendarByDate(secondEndDate);
        if (firstEndDate != null && !firstEndDate.isEmpty()) {
            this.firstSemesterEnd = getCalendarByDate(firstEndDate);
            resetTime(this.firstSemesterEnd);
        }
        if (secondStartDate != null && !secondStartDate.isEmpty()) {
            this.secondSemesterStart = getCalendarByDate(secondStartDate);
            resetTime(this.secondSemesterStart);
        }
        // The date label is first filled here, once the dates arrive, rather than in setupViews.
        this.tvDate.setText(this.selection.getDate());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful chooser result with extras changes anything; a cancelled pick leaves
        // the class and dates as they were.
        if (requestCode == 999 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bundle extras = data.getExtras();
            this.selection.setClassObject((ClassObject) Parcels.unwrap(extras.getParcelable("ARG_CLASS_INFO")));
            // Same replacement rules as showReportDetails: the start and end are always
            // overwritten, and the break bounds only when non-empty.
            this.firstSemesterStart = getCalendarByDate(extras.getString("ARG_FIRST_SEMESTER_START_DATE"));
            this.secondSemesterEnd = getCalendarByDate(extras.getString("ARG_SECOND_SEMESTER_END_DATE"));
            String sqlDateF1End = extras.getString("ARG_FIRST_SEMESTER_END_DATE");
            if (sqlDateF1End != null && !sqlDateF1End.isEmpty()) {
                this.firstSemesterEnd = getCalendarByDate(sqlDateF1End);
            }
            String sqlDateF2Start = extras.getString("ARG_SECOND_SEMESTER_START_DATE");
            if (sqlDateF2Start != null && !sqlDateF2Start.isEmpty()) {
                this.secondSemesterStart = getCalendarByDate(sqlDateF2Start);
            }
            showClassName();
            // Rebuilding the spinner loads the new class's sections and reselects by the current
            // section's id.
            setupSectionSpinner();
        }
    }

    @Override
    public void onOpened(CustomSpinner spinner) {
        setSpinnerState(spinner, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed once and then nulled, so a repeated onDestroy does nothing
        // further.
        BasePresenter basePresenter = this.presenter;
        if (basePresenter != null) {
            basePresenter.destroy();
            this.presenter = null;
        }
    }
}
