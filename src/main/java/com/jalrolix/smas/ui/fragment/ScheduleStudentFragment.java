/*
 * Shows the lesson schedule of a chosen class in an expandable list and lets the user pick the
 * class through ChooseClassActivity. The class id and name are saved in preferences, restored in
 * onViewCreated and replaced by the picker's result. When the id is positive,
 * presenter.loadStudentSchedule runs, and its list comes back through showStudentSchedule into the
 * adapter. The header combines the class name with a main-teacher name, or shows a prompt when no
 * name is set. onViewCreated must run before loadData and onActivityResult, because it creates the
 * presenter and the adapter they use.
 */
package com.jalrolix.smas.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundRelativeLayout;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.jalrolix.smas.model.StudentScheduleItem;
import com.jalrolix.smas.model.TeacherScheduleItem;
import com.jalrolix.smas.model.TeacherTimeTableItem;
import com.jalrolix.smas.ui.activity.ChooseClassActivity;
import com.jalrolix.smasplus.R;

import app.adapter.StudentLessonAdapter;
import app.presenter.SchedulePresenter;
import app.util.AppUtils;
import app.view.TeacherTimetableCallback;

import base.BaseFragment2;

import java.util.List;

public class ScheduleStudentFragment extends BaseFragment2 implements TeacherTimetableCallback {
    /**
     * Request code checked in onActivityResult; results with any other code are ignored.
     */
    private static final int SELECT_CLASS = 99;
    @BindView(R.id.rcvSchedule)
    RecyclerView mRecycler;
    @BindView(R.id.btnSelect)
    RoundRelativeLayout btnSelect;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    private SchedulePresenter presenter;
    /**
     * Zero means no class has been chosen. A schedule is requested only when this is positive.
     */
    private long classId = 0;
    private String className = "";
    private String mainTeacher = "";
    private StudentLessonAdapter adapter;
    /**
     * Grade saved in preferences when loadData last opened the picker; it is read into this field
     * only in onViewCreated.
     */
    private String previousGrade;

    public ScheduleStudentFragment() {
    }

    /**
     * Stores isLesson in the arguments bundle. ScheduleTabLayoutChildFragment creates one instance
     * with false and one with true.
     */
    public static ScheduleStudentFragment newInstance(boolean isLesson) {
        ScheduleStudentFragment fragment = new ScheduleStudentFragment();
        Bundle args = new Bundle();
        args.putBoolean("ARG_LESSON_TITLE", isLesson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin_student_schedule;
    }

    /**
     * Wraps StudentLessonAdapter in an expandable item manager with every group open by default.
     * The RecyclerView receives the wrapped adapter, not the inner one, and the manager is
     * attached after that adapter is set.
     */
    private void setupRecycler() {
        adapter = new StudentLessonAdapter();
        // Stable ids let the expandable manager keep track of groups and children across updates.
        adapter.setHasStableIds(true);
        RecyclerViewExpandableItemManager wrapperAdapter = new RecyclerViewExpandableItemManager(null);
        wrapperAdapter.setDefaultGroupsExpandedState(true);
        // Disabling change animations on the default animator keeps updated rows from
        // cross-fading.
        final SimpleItemAnimator animator = (SimpleItemAnimator) mRecycler.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.addItemDecoration(new DividerItemDecoration(getHostContext(), LinearLayoutManager.VERTICAL));
        RecyclerView.Adapter wrappedAdapter = wrapperAdapter.createWrappedAdapter(adapter);
        mRecycler.setAdapter(wrappedAdapter);
        wrapperAdapter.attachRecyclerView(mRecycler);
    }

    @Override
    public void loadData() {

        String grade = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");

        String roleId = AppUtils.getPreferenceString("PREF_USER_ROLE_ID");
        // The saved class is reused only when three things hold: an id exists, the grade matches
        // the one saved when the picker last ran, and the role id equals "2". Example: classId 15
        // with grades "A" and "A" and role "2" loads class 15. If the grade is now "B", the prompt
        // is shown, the picker opens and "B" is saved as the previous grade.
        if (classId > 0 && previousGrade.equalsIgnoreCase(grade) && roleId.equalsIgnoreCase("2")) {
            presenter.loadStudentSchedule(classId);
        } else {
            tvClassName.setText(getString(R.string.admin_schedule_no_class) + getString(R.string.admin_click_to_select));
            ChooseClassActivity.startForResult(ScheduleStudentFragment.this, classId);
            AppUtils.savePreferenceString("PREF_PRE_SCHOOLS_GRADE", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        }
    }

    @Override
    public void showTeacherTimeTable(List<TeacherTimeTableItem> items) {

    }

    @Override
    public void showTeacherScheduleItems(List<TeacherScheduleItem> scheduleItems) {

    }

    @Override
    public void showTeacherTimeTableSlots(List<TeacherTimeTableItem> slots) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current class unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        final Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        switch (requestCode) {
            case SELECT_CLASS:
                // Missing extras fall back to id 0, the prompt text as the name, and an empty
                // teacher.
                this.classId = bundle.getLong("SCHEDULE_CLASS_ID", 0);
                className = bundle.getString("SCHEDULE_CLASS_NAME", getString(R.string.admin_click_to_select));
                mainTeacher = bundle.getString("CLASS_MAIN_TEACHER", "");
                // Saving the id and name lets onViewCreated restore them when the view is rebuilt;
                // the teacher name is not saved here.
                AppUtils.savePreferenceLong("SCHEDULE_CLASS_ID", classId);
                AppUtils.savePreferenceString("SCHEDULE_CLASS_NAME", className);
                // Header rules: a blank name shows the prompt. A teacher returned by the picker is
                // shown after the name with the teacher label. Otherwise the teacher stored under
                // CLASS_MAIN_TEACHER is shown, or the name alone when that preference is empty.
                if (TextUtils.isEmpty(className.trim())) {
                    tvClassName.setText(getString(R.string
                            .admin_schedule_no_class) + getString(R.string.admin_click_to_select));
                } else if (mainTeacher != null && !TextUtils.isEmpty(mainTeacher.trim())) {
                    tvClassName.setText(className + getString(R.string.sdmin_schedule_teacher) + mainTeacher);
                } else {
                    tvClassName.setText(className + (TextUtils.isEmpty(AppUtils.getPreferenceString("CLASS_MAIN_TEACHER")) ? "" : getString(R.string.sdmin_schedule_teacher) + AppUtils.getPreferenceString("CLASS_MAIN_TEACHER")));
                }
                // With an id of 0 only the header changes, and the list keeps its old contents.
                if (0 < classId) {
                    presenter.loadStudentSchedule(classId);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released along with the view; onViewCreated creates a new one next
        // time.
        presenter.destroy();
    }

    @OnClick
    public void onClick() {
        // Bound to btnSelect; opens the picker with the current id so the activity knows which
        // class is selected now.
        ChooseClassActivity.startForResult(this, classId);
    }

    @Override
    public void showStudentSchedule(List<StudentScheduleItem> scheduleInfoList) {
        // Replaces the list contents with the presenter's result.
        adapter.setItems(scheduleInfoList);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recycler and presenter are set up first, so that later callbacks can use them.
        setupRecycler();
        presenter = new SchedulePresenter();
        presenter.attachView(this);
        className = AppUtils.getPreferenceString("SCHEDULE_CLASS_NAME");
        previousGrade = AppUtils.getPreferenceString("PREF_PRE_SCHOOLS_GRADE");
        if (className == null || TextUtils.isEmpty(className.trim())) {
            tvClassName.setText(getString(R.string
                    .admin_schedule_no_class) + getString(R.string.admin_click_to_select));
        } else if (mainTeacher != null && !TextUtils.isEmpty(mainTeacher.trim())) {
            tvClassName.setText(className +
                    getString(R.string.sdmin_schedule_teacher) + mainTeacher);
        } else {
            tvClassName.setText(className +
                    (TextUtils.isEmpty(AppUtils.getPreferenceString("CLASS_MAIN_TEACHER")) ? "" : getString(R.string.sdmin_schedule_teacher) + AppUtils.getPreferenceString("CLASS_MAIN_TEACHER")));
        }
        // The id is restored last because the header above depends only on the name.
        classId = AppUtils.getPreferenceLong("SCHEDULE_CLASS_ID", 0);
    }
}
