/*
 * Shows attendance statistics for the class, section and date span held in a selection bundle,
 * which arrives in the launching intent. onCreate reads the bundle, writes the filter line,
 * attaches a presenter and asks it for statistics. The presenter answers through
 * showAttendanceStatistics, which picks one of two lists or an empty view. Tapping the top bar
 * opens the selection screen with request code 1000. A result on that code replaces the bundle and
 * repeats the filter-and-load steps.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.StudentAttendanceStatisticsBySchool;
import com.jalrolix.smas.model.StudentAttendanceStatisticsData;
import com.jalrolix.smas.model.StudentAttendanceStatisticsSelectionBundle;
import com.jalrolix.smasplus.R;

import app.adapter.AttendanceStatisticsAdapter;
import app.adapter.SchoolAttendanceStatisticsAdapter;
import app.presenter.AttendanceStatisticsPresenter;
import app.view.AttendanceStatisticsView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.parceler.Parcels;

/**
 * The presenter calls back into this screen through the AttendanceStatisticsView methods. The
 * selection bundle is the only state that decides what is requested and how it is shown.
 */
public class StudentAttendanceStatisticsActivity extends BaseToolbarActivity implements AttendanceStatisticsView {
    @BindView(R.id.rcvAllDay)
    RecyclerView rcvAllDay;
    @BindView(R.id.rcvClassOfNoon)
    RecyclerView mRecyclerViewClassOfNoon;
    @BindView(R.id.layoutNoStudent)
    LinearLayout layoutNoStudent;
    @BindView(R.id.title)
    TextView tvFilter;

    /**
     * Replaced whole by each result from the selection screen. Class id 0 marks the case with no
     * class selected, and section and type are read from here on every load.
     */
    private StudentAttendanceStatisticsSelectionBundle selectionBundle;
    private AttendanceStatisticsPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_student_attendance_statistics;
    }

    @Override
    public String getAppTitle() {
        return getString(R.string.student_attendance_statistics_title);
    }

    /**
     * Requires the extras written by startForResult. A launch without extras throws at once, which
     * is better than failing later on a null bundle.
     */
    private void readArguments() {
        Bundle args = getIntent().getExtras();
        if (args == null)
            throw new IllegalArgumentException("MUST create StudentAttendanceStatisticsActivity starter static function");

        selectionBundle = Parcels.unwrap(args.getParcelable("ARG_STUDENT_ATTENDANCE_SELECTION_BUNDLE"));
    }

    /**
     * Parses a dd/MM/yyyy string. If parsing fails, it prints the stack trace and returns the
     * current time instead of throwing, so the filter line still gets a date.
     */
    private Calendar parseDate(String dateString) {
        Date date = null;

        try {
            date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar c;

        if (date == null) {
            c = Calendar.getInstance();
        } else {
            c = Calendar.getInstance();
            c.setTime(date);
        }

        return c;
    }

    private String formatDate(Calendar date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.US);
        return formatter.format(date.getTime());
    }

    /**
     * Shortens the start date by dropping the parts it shares with the end date. A different year
     * prints the full start date, a different month prints day and month, and the same month
     * prints only the day. For example, the 5th and the 20th of one month give "05 - " followed by
     * the full end date.
     */
    public String formatDateRange(String fromDateString, String toDateString) {
        Calendar fromDate = parseDate(fromDateString);
        Calendar toDate = parseDate(toDateString);

        String range = "";

        if (fromDate.get(Calendar.YEAR) != toDate.get(Calendar.YEAR))
            range += formatDate(fromDate, "dd/MM/yyyy");
        else if (fromDate.get(Calendar.MONTH) != toDate.get(Calendar.MONTH))
            range += formatDate(fromDate, "dd/MM");
        else
            range += formatDate(fromDate, "dd");

        range += " - " + formatDate(toDate, "dd/MM/yyyy");

        return range;
    }

    /**
     * Builds a line in the form "class name | section | dates". The section is added only when the
     * class id is 0. Section ids 0 to 3 map to all day, morning, afternoon and evening, and any
     * other id adds no section part.
     */
    private void updateFilterText() {
        String filterText = selectionBundle.getClassObject().getClassName() + " | ";
        // No class selected: append the chosen section
        if (selectionBundle.getClassObject().getClassId() == 0L) {
            switch (selectionBundle.getSectionId()) {
                case 0:
                    filterText += getString(R.string.student_attendance_statistics_all_day) + " | ";
                    break;
                case 1:
                    filterText += getString(R.string.student_attendance_statistics_morning) + " | ";
                    break;
                case 2:
                    filterText += getString(R.string.student_attendance_statistics_afternoon) + " | ";
                    break;
                case 3:
                    filterText += getString(R.string.student_attendance_statistics_evening) + " | ";
                    break;
            }
        }

        // Type 1 means a date range. Any other type shows only the from date, as it was stored.
        if (selectionBundle.getType() == 1)
            filterText += formatDateRange(selectionBundle.getFromDate(), selectionBundle.getToDate());
        else
            filterText += selectionBundle.getFromDate();

        tvFilter.setText(filterText);
        // Selecting the TextView is what lets marquee scrolling run when the layout enables it for
        // long filter text.
        tvFilter.setSelected(true);
    }

    /**
     * The context must be a BaseActivity, because the cast is made so that the selection result
     * comes back through onActivityResult.
     */
    public static void startForResult(Context context, StudentAttendanceStatisticsSelectionBundle selectionBundle, int requestCode) {
        Intent i = new Intent(context, StudentAttendanceStatisticsActivity.class);

        Bundle args = new Bundle();
        args.putParcelable("ARG_STUDENT_ATTENDANCE_SELECTION_BUNDLE", Parcels.wrap(selectionBundle));
        i.putExtras(args);

        ((BaseActivity) context).startActivityForResult(i, requestCode);
    }

    /**
     * Both views are wired in the view binding class, and each click there is debounced.
     */
    @OnClick({R.id.imgBack, R.id.ctlTop})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.ctlTop:
                // Drops taps that come too quickly, so the selection screen is not opened twice.
                if (isFastClick())
                    break;
                // Request code 1000 must match the case in onActivityResult, or the new selection
                // is ignored.
                StudentStudentAttendanceStatisticsSelectionActivity.start(getContext2(),
                        getString(R.string.score_list_title_choose_statistics_title),
                        selectionBundle, true, 1000, true);
                break;
        }
    }

    //////////////////////////////////////////////
    //  Android Activity Event & Sub-Event Flow
    //////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before refreshFilter and loadStatistics, since both read selectionBundle.
        readArguments();

        refreshFilter();

        presenter = new AttendanceStatisticsPresenter();
        // The view must be attached before loadStatistics, so that the presenter has somewhere to
        // deliver results.
        presenter.attachView(this);

        loadStatistics();
    }

    /**
     * The section id is sent only when no class is selected. For a real class it is forced to 0,
     * so that class data is always requested as all day.
     */
    private void loadStatistics() {
        if (selectionBundle != null) {
            if (selectionBundle.getClassObject().getClassId() == 0L)
                presenter.loadStatistics(selectionBundle.getClassObject().getClassId(), selectionBundle.getType(), selectionBundle.getFromDate(), selectionBundle.getToDate(), selectionBundle.getSectionId());
            else
                presenter.loadStatistics(selectionBundle.getClassObject().getClassId(), selectionBundle.getType(), selectionBundle.getFromDate(), selectionBundle.getToDate(), 0);
        }
    }

    private void refreshFilter() {
        updateFilterText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check and reset keep destroy from running twice on the presenter.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1000:
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    // Only a RESULT_OK with extras replaces the selection. A cancel keeps the old
                    // filter and data.
                    selectionBundle = Parcels.unwrap(data.getExtras().getParcelable("ARG_STUDENT_ATTENDANCE_SELECTION_BUNDLE"));
                    updateFilterText();
                    loadStatistics();
                }
                break;
        }
    }

    @Override
    public void showAttendanceStatistics(StudentAttendanceStatisticsData statisticsData) {
        // The empty view shows when there is no data or when both the school and the class parts
        // are missing.
        if (statisticsData == null || (statisticsData.getStatisticsBySchool() == null && statisticsData.getStatisticsByClass() == null)) {
            layoutNoStudent.setVisibility(View.VISIBLE);
            rcvAllDay.setVisibility(View.GONE);
            mRecyclerViewClassOfNoon.setVisibility(View.GONE);
        } else {
            long classId = selectionBundle != null ? selectionBundle.getClassObject().getClassId() : 0L;
            int sectionId = selectionBundle != null ? selectionBundle.getSectionId() : 0;

            // School-wide with a specific section selects the school list. Every other case,
            // including school-wide all day, uses the all-day list with the full data.
            if (classId == 0L && sectionId != 0) {
                layoutNoStudent.setVisibility(View.GONE);
                rcvAllDay.setVisibility(View.GONE);
                mRecyclerViewClassOfNoon.setVisibility(View.VISIBLE);
                showSchoolList(statisticsData.getStatisticsBySchool());
            } else {
                layoutNoStudent.setVisibility(View.GONE);
                rcvAllDay.setVisibility(View.VISIBLE);
                mRecyclerViewClassOfNoon.setVisibility(View.GONE);
                showAllDayList(statisticsData);
            }
        }
    }

    private void showAllDayList(StudentAttendanceStatisticsData statisticsData) {
        rcvAllDay.setHasFixedSize(true);
        rcvAllDay.setLayoutManager(new LinearLayoutManager(this));
        // The second argument tells the adapter whether the data is school-wide, that is, whether
        // the class id is 0.
        AttendanceStatisticsAdapter adapter = new AttendanceStatisticsAdapter(getContext2(), selectionBundle.getClassObject().getClassId() == 0, statisticsData);
        rcvAllDay.setAdapter(adapter);
    }

    /**
     * Passes only the school part of the data. This path is reached only for the school-wide,
     * single-section case.
     */
    protected void showSchoolList(StudentAttendanceStatisticsBySchool data) {
        SchoolAttendanceStatisticsAdapter adapter = new SchoolAttendanceStatisticsAdapter(getContext2(), data);
        mRecyclerViewClassOfNoon.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewClassOfNoon.setAdapter(adapter);
    }
}
