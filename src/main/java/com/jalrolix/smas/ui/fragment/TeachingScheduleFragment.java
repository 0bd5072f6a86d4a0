/*
 * Shows the teaching schedule of one teacher for one chosen school week, as expandable day groups
 * with lesson children. onViewCreated reads the teacher from the arguments, builds the list, and
 * attaches a ListLoadPresenter whose first loadItems call asks for the school weeks. The
 * SchoolWeekCallback methods take the results: showSchoolWeeks fills the week spinner, and
 * showScheduleDays refills the day list. Picking a week sets fromDate and toDate, picking a
 * teacher through ChooseTeacherActivity sets teacherId and teacherName, and both paths call
 * loadSchedule, which loads only once all three are known.
 */
package com.jalrolix.smas.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import base.BaseFragment2;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.SchoolWeek;
import com.jalrolix.smas.model.TeachingSchedule;
import com.jalrolix.smas.model.TeachingScheduleDay;
import com.jalrolix.smas.ui.activity.ChooseTeacherActivity;
import com.jalrolix.smas.ui.adapter.TeachingScheduleDayAdapter;
import com.jalrolix.smasplus.R;

import app.view.SchoolWeekCallback;

import java.util.ArrayList;
import java.util.List;

import app.presenter.ListLoadPresenter;

import app.util.StringUtils;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

public class TeachingScheduleFragment extends BaseFragment2 implements SchoolWeekCallback {

    private ListLoadPresenter presenter;
    private TeachingScheduleDayAdapter adapter;
    @BindView(R.id.spnTime)
    Spinner mSpnTime;
    @BindView(R.id.tvTeacherName)
    TextView mTvTeacherName;
    @BindView(R.id.rcvSchedule)
    RecyclerView mRecycler;

    private MessageDialogFragment dialog;
    /**
     * Holds the weeks in the same order as the spinner entries, so a spinner position is also an
     * index into this list.
     */
    private List<SchoolWeek> schoolWeeks;
    /**
     * fromDate and toDate stay empty until a spinner item is selected, and a teacherId of 0 means
     * no teacher; loadSchedule treats these values as not ready.
     */
    private volatile String fromDate = "";
    private volatile String toDate = "";
    private volatile long teacherId = 0;
    private volatile String teacherName = "";

    @OnClick(R.id.btnSelect)
    public void onClick() {
        // Passes the current id to the chooser; the picked teacher comes back through
        // onActivityResult.
        ChooseTeacherActivity.start(this, teacherId);
    }

    /**
     * Requires the Bundle built by newInstance. A missing name throws, while an empty name passes
     * and later shows the no-teacher prompt; a missing id reads as 0.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null)
            throw new IllegalArgumentException("MUST create ScheduleTeacherFragment starter static function.");
        teacherName = args.getString("ARG_TEACHER_NAME");
        if (teacherName == null)
            throw new NullPointerException("No ARG_TEACHER_NAME provided for ScheduleTeacherFragment creation.");
        teacherId = args.getLong("ARG_TEACHER_ID");
    }

    public static TeachingScheduleFragment newInstance(long teacherId, String teacherName) {
        TeachingScheduleFragment fragment = new TeachingScheduleFragment();
        Bundle args = new Bundle();
        args.putLong("ARG_TEACHER_ID", teacherId);
        args.putString("ARG_TEACHER_NAME", teacherName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin_teaching_schedule;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs first so teacherName is set before updateTeacherName uses it below.
        readArguments();
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
        // Passing null shows only the teacher name, or the select prompt when there is none.
        updateTeacherName(null);
        presenter = new ListLoadPresenter();
        presenter.attachView(this);
        presenter.loadItems();
    }

    private void loadSchedule() {
        // Loads only when both dates and a teacher are set. For example, a teacher picked before
        // any week has been selected sends no request; the later week selection calls this again
        // and loads.
        if (StringUtils.isNotEmpty(fromDate) && StringUtils.isNotEmpty(toDate) && teacherId != 0) {
            presenter.loadItemsFor(fromDate, toDate, teacherId);
        }
    }

    private void setupRecycler() {
        adapter = new TeachingScheduleDayAdapter();
        adapter.setHasStableIds(true);
        // Positions come from the inner adapter, so getChild can use them directly.
        adapter.setOnChildClickListener((groupPosition, childPosition) -> {
            showScheduleDialog(groupPosition, childPosition);
        });

        // Null means no saved expand state; every group starts expanded.
        RecyclerViewExpandableItemManager mWrapperAdapter = new RecyclerViewExpandableItemManager(null);
        mWrapperAdapter.setDefaultGroupsExpandedState(true);
        // Disabling change animations stops rows flashing when notifyDataSetChanged rebinds them.
        if (mRecycler.getItemAnimator() != null) {
            ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.addItemDecoration(new DividerItemDecoration(requireActivity(), LinearLayoutManager.VERTICAL));
        // The RecyclerView gets the adapter returned by mWrapperAdapter.createWrappedAdapter. Child clicks still use
        // positions from adapter.
        mRecycler.setAdapter(mWrapperAdapter.createWrappedAdapter(adapter));
        mWrapperAdapter.attachRecyclerView(mRecycler);
    }

    private void showScheduleDialog(int groupPosition, int childPosition) {
        TeachingSchedule schedule = adapter.getChild(groupPosition, childPosition);
        // Kept in a field so onDestroyView can dismiss it.
        dialog = MessageDialogFragment
                .newInstance(getString(R.string.teaching_schedule_dialog_title), schedule.getDistributeProgramName());
        dialog.show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Three results: no name gives the no-teacher text joined with the click-to-select text; a
     * name with a department gives "name\ndepartment" on two lines; otherwise the name alone.
     */
    private void updateTeacherName(String departmentName) {
        if (StringUtils.isEmpty(teacherName)) {
            mTvTeacherName.setText(getString(R.string.admin_schedule_no_teacher)
                    .concat(getString(R.string.admin_click_to_select)));
        } else {
            if (departmentName != null) {
                mTvTeacherName.setText(teacherName.concat("\n")
                        .concat(departmentName));
            } else {
                mTvTeacherName.setText(teacherName);
            }
        }
    }

    @Override
    public void showScheduleDays(List<TeachingScheduleDay> dayList) {
        // Replaces the whole list rather than appending, so each new week or teacher shows only
        // its own days.
        adapter.clearDays();
        adapter.addDays(dayList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without extras leave the current teacher unchanged.
        if (resultCode == Activity.RESULT_OK) {
            Bundle args = data.getExtras();
            if (args == null) return;
            switch (requestCode) {
                // teacher picked in ChooseTeacherActivity
                case 99:
                    // Missing extras fall back to 0 and "", so loadSchedule skips the request and
                    // the label shows the select prompt.
                    teacherId = args.getLong("ARG_TEACHER_ID", 0);
                    teacherName = args.getString("ARG_TEACHER_NAME", "");
                    updateTeacherName(args.getString("ARG_DEPARTMENT_NAME"));
                    loadSchedule();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses before the view goes away; allowing state loss lets this run even after the
        // state has been saved.
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
        super.onDestroyView();
        // Destroyed after super so no later result reaches this fragment through the presenter.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public void showSchoolWeeks(List<SchoolWeek> schoolWeeks) {
        // Builds the spinner labels and finds the index of the last week flagged selected, or 0 if
        // none is flagged.
        this.schoolWeeks = schoolWeeks;
        List<String> weeksName = new ArrayList<>();
        int positionSelected = 0;
        int i = 0;
        for (SchoolWeek schoolWeek : this.schoolWeeks) {
            weeksName.add(schoolWeek.getSchoolWeekName());
            if (schoolWeek.isSelected()) {
                positionSelected = i;
            }
            i++;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(), R.layout.item_spinner_blue, weeksName);
        mSpnTime.setAdapter(adapter);
        // Index 0 is already the spinner's default, so only a later position needs setting.
        if (positionSelected > 0) {
            mSpnTime.setSelection(positionSelected);
        }
        mSpnTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes schoolWeeks directly because the labels were added in list order.
                fromDate = TeachingScheduleFragment.this.schoolWeeks.get(i).getFromDate();
                toDate = TeachingScheduleFragment.this.schoolWeeks.get(i).getToDate();
                loadSchedule();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
