/*
 * Lets the user pick a school week and a teacher, then returns both to the caller. onCreate reads
 * the initial teacher and current week from the Intent, attaches a TeachingSchedulePresenter4 and
 * asks it to load. The week list arrives through showSchoolWeeks, which fills the spinner and
 * preselects the current week by name. Choosing a spinner item updates fromDate, toDate and
 * selectedWeek. The teacher row opens ScheduleSelectionActivity with request code 99, and
 * onActivityResult stores the returned id and name. onFinish sends teacherId, teacherName and
 * selectedWeek back with RESULT_OK. CustomSpinner open and close events toggle the selected state
 * of the spinner and its shown item.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.SchoolWeek;
import com.jalrolix.smas.model.TeachingScheduleDay;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.AppUtils;

import app.presenter.TeachingSchedulePresenter4;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.view.SchoolWeekCallback;
import app.adapter.SpinnerWithHintAdapter;

public class ScheduleSelectActivity extends BaseActivity implements SchoolWeekCallback, CustomSpinner.SpinnerEventsListener {

    @BindView(R.id.spnWeek)
    CustomSpinner mSpnTime;
    @BindView(R.id.tvTeacherName)
    TextView mTvTeacherName;
    @BindView(R.id.messageView)
    TextView tvTitle;

    private TeachingSchedulePresenter4 presenter;

    /**
     * Read once when the activity object is built, and compared with "2" in onCreate.
     */
    private String userRole = AppUtils.getPreferenceString("PREF_USER_ROLE_ID");

    private List<SchoolWeek> weeks;
    /**
     * Filled from the Intent in onCreate. Only its name is used, to pick the spinner's starting
     * position.
     */
    private SchoolWeek currentWeek = new SchoolWeek();
    private volatile String fromDate = "";
    private volatile String toDate = "";
    private volatile long teacherId = 0;
    private volatile String teacherName = "";
    /**
     * Assigned only by the spinner's item-selected listener, and it is what onFinish returns.
     */
    private SchoolWeek selectedWeek;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_schedule_select;
    }

    @Override
    public void showSchoolWeeks(List<SchoolWeek> weeks) {
        setupWeekSpinner(weeks);
    }

    private void setupWeekSpinner(List<SchoolWeek> weeks) {
        // Returns quietly if the spinner view is not bound.
        if (mSpnTime == null) return;
        mSpnTime.setSpinnerEventsListener(this);
        this.weeks = weeks;
        List<String> names = new ArrayList<>();
        // For weeks named A, B and C with the current week named B, this becomes 1. With no match
        // it stays 0, and with duplicate names the last match wins.
        int defaultPosition = 0;
        int i = 0;
        for (SchoolWeek w : weeks) {
            names.add(w.getSchoolWeekName());
            if (w.getSchoolWeekName().equals(currentWeek.getSchoolWeekName())) {
                defaultPosition = i;
            }
            i++;
        }
        SpinnerWithHintAdapter adapter = new SpinnerWithHintAdapter<>(getContext2(), R.layout.spinner_item_week_selection, names, false, false);
        adapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        mSpnTime.setAdapter(adapter);
        // Position 0 is the spinner's default, so selection is only forced for a later item.
        if (defaultPosition > 0) {
            adapter.setSelectedPosition(defaultPosition);
            mSpnTime.setSelection(defaultPosition);
        }

        mSpnTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the weeks field that was just assigned, so the position indexes the
                // same list that built the adapter's names.
                fromDate = ScheduleSelectActivity.this.weeks.get(position).getFromDate();
                toDate = ScheduleSelectActivity.this.weeks.get(position).getToDate();
                selectedWeek = ScheduleSelectActivity.this.weeks.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        try {
            // Reaches Spinner's private popup through reflection. If the field is absent or is not
            // a ListPopupWindow, the exception is logged and the popup keeps its default height.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            // Get private mPopup member variable and try cast to ListPopupWindow
            android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(mSpnTime);
            // Set popupWindow height to 1000px
            popupWindow.setHeight(1000);
        } catch (Exception e) {
            AppLogger.logException(SearchAdvancedDepartmentActivity.class.getSimpleName(), "initSpinnerWeek()", e);
        }
    }

    @Override
    public void showScheduleDays(List<TeachingScheduleDay> days) {

    }

    /**
     * Applies enabled and selected state to the view and, recursively, to every descendant.
     */
    private void setViewEnabled(View v, boolean enable, boolean state) {
        v.setEnabled(enable);
        v.setSelected(state);
        if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;
            for (int idx = 0; idx < viewGroup.getChildCount(); idx++) {
                View child = viewGroup.getChildAt(idx);
                setViewEnabled(child, enable, state);
            }
        }
    }

    private void setSpinnerEnabled(CustomSpinner spinner, boolean enable, boolean state) {
        if (spinner == null)
            return;
        spinner.setEnabled(enable);
        spinner.setSelected(state);
        // The selected view can be null before the adapter has laid anything out, and then only
        // the spinner itself changes.
        if (spinner.getSelectedView() == null) return;
        View chosenView = spinner.getSelectedView();
        if (chosenView != null) {
            if (chosenView instanceof ViewGroup) {
                setViewEnabled(chosenView, enable, state);
            } else {
                chosenView.setEnabled(enable);
                chosenView.setSelected(state);
            }
        }
    }

    @Override
    public void onOpened(CustomSpinner spinner) {
        // Opening marks the spinner and its item selected, and closing clears that. Both calls
        // keep them enabled.
        setSpinnerEnabled(spinner, true, true);
    }

    @Override
    public void onClosed(CustomSpinner spinner) {
        setSpinnerEnabled(spinner, true, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results, and results without extras, leave the teacher unchanged.
        if (resultCode != RESULT_OK) return;

        if (data.getExtras() == null) return;

        switch (requestCode) {
            // 99 matches the request code used in onClickSelectionTeacher.
            case 99:
                // getLong gives 0 when the id is absent.
                teacherId = data.getExtras().getLong("ARG_TEACHER_ID");
                teacherName = data.getExtras().getString("ARG_TEACHER_NAME");
                // A null or empty name shows the no-teacher placeholder instead.
                if (!TextUtils.isEmpty(teacherName)) {
                    mTvTeacherName.setText(teacherName);
                } else {
                    mTvTeacherName.setText(getString(R.string.admin_schedule_no_teacher));
                }
                break;
        }
    }

    @OnClick(R.id.imgBack)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.btnDone)
    public void onFinish() {
        Bundle bundle = new Bundle();
        // Whatever teacher and week are current at this moment are sent back.
        bundle.putLong("ARG_TEACHER_ID", teacherId);
        bundle.putString("ARG_TEACHER_NAME", teacherName);
        bundle.putParcelable("ARG_CURRENT_WEEK", selectedWeek);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.rltTeacher)
    public void onClickSelectionTeacher() {
        Intent intent = new Intent(getContext2(), ScheduleSelectionActivity.class);
        startActivityForResult(intent, 99);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(getString(R.string.selection_schedule));
        presenter = new TeachingSchedulePresenter4();
        presenter.attachView(this);
        Intent intent = getIntent();
        teacherName = intent.getStringExtra("ARG_TEACHER_NAME");
        teacherId = intent.getLongExtra("ARG_TEACHER_ID", 0);
        // Outside role "2", when the incoming name equals the logged-in profile name, a fixed
        // label is shown instead of the name. Role "2" short-circuits past the name comparison.
        if (!userRole.equals("2") && teacherName.equals(AppUtils.getPreferenceString("PREF_USER_FULLNAME_PROFILE"))) {
            mTvTeacherName.setText(getString(R.string.admin_selection_schedule_teacher));
        } else {
            mTvTeacherName.setText(teacherName);
        }
        currentWeek.setSchoolWeekId(intent.getStringExtra("ARG_WEEK_ID"));
        currentWeek.setSchoolWeekName(intent.getStringExtra("ARG_WEEK_NAME"));
        // Called last so that currentWeek's name is already set when the weeks arrive for
        // matching.
        presenter.loadTeachingDays();
    }
}
