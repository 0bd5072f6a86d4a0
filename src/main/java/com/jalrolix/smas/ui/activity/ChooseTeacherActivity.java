/*
 * Shows departments with their teachers in an expanded list, filters it by the search text, and
 * returns the tapped teacher to the calling fragment. start launches it for result 99 with a
 * teacher id, and the presenter's loadDepartments answer arrives in showDepartments. A tap goes
 * through the callback built in setupTeacherListener to finishWithTeacher, which sets RESULT_OK
 * with the teacher's id and name and the department name, then finishes.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.jalrolix.smas.model.Department;
import com.jalrolix.smas.model.Teacher;
import com.jalrolix.smasplus.R;

import app.presenter.DepartmentPresenter;

import app.adapter.TeacherExpandableAdapter;

import app.listener.TeacherAssignCallback;

import app.view.DepartmentView;

import base.BaseFragment2;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.List;

public class ChooseTeacherActivity extends BaseToolbarActivity implements DepartmentView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;
    @BindView(R.id.textSearch)
    EditText mTextSearch;

    private TeacherExpandableAdapter teacherAdapter;
    private long teacherId;
    private TeacherAssignCallback teacherSelectListener;

    private DepartmentPresenter presenter;

    public static void start(BaseFragment2 fragment, long teacherId) {
        Bundle bundle = new Bundle();
        bundle.putLong("ARG_TEACHER_ID", teacherId);
        Intent i = new Intent(fragment.requireContext(), ChooseTeacherActivity.class);
        i.putExtras(bundle);
        fragment.startActivityForResult(i, 99);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_teacher;
    }

    @Override
    public String getAppTitle() {
        return getString(R.string.choose_teacher);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so missing extras fail before the base class
        // runs.
        readArguments();
        super.onCreate(savedInstanceState);
        // The listener must exist before setupRecycler, because the adapter receives it at
        // construction; reversing these two calls would hand the adapter null.
        setupTeacherListener();
        setupRecycler();
        presenter = new DepartmentPresenter();
        presenter.attachView(this);
        presenter.loadDepartments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @OnTextChanged
    public void onTextChanged(CharSequence s) {
        // Each text change re-filters the adapter with the whole current text.
        teacherAdapter.filter(s.toString());
    }

    private void readArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            throw new NullPointerException("MUST create ChooseTeacherActivity starter static function.");
        }

        // Defaults to 0 when the extra is absent; the adapter receives the value as given.
        teacherId = bundle.getLong("ARG_TEACHER_ID", 0L);
    }

    private void setupRecycler() {
        teacherAdapter = new TeacherExpandableAdapter(teacherSelectListener, teacherId);
        teacherAdapter.setHasStableIds(true);

        // Created with no saved state, so the groups start expanded on each launch, including
        // after recreation.
        RecyclerViewExpandableItemManager wrapper = new RecyclerViewExpandableItemManager(null);
        wrapper.setDefaultGroupsExpandedState(true);

        // Turning off change animations keeps rows from flashing when the adapter notifies item
        // changes.
        if (mRecycler.getItemAnimator() != null) {
            ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(manager);
        mRecycler.addItemDecoration(new DividerItemDecoration(getContext2(), DividerItemDecoration.VERTICAL));
        // The RecyclerView gets the expandable wrapper rather than the teacher adapter itself, and
        // the manager is attached only after that.
        mRecycler.setAdapter(wrapper.createWrappedAdapter(teacherAdapter));
        wrapper.attachRecyclerView(mRecycler);
    }

    private void setupTeacherListener() {
        teacherSelectListener = (groupPosition, teacher, departmentName) -> finishWithTeacher(groupPosition, teacher, departmentName);
    }

    private void finishWithTeacher(int groupPosition, Teacher teacher, String departmentName) {
        Bundle bundle = new Bundle();
        bundle.putLong("ARG_TEACHER_ID", teacher.getTeacherId());
        bundle.putString("ARG_TEACHER_NAME", teacher.getTeacherName());
        bundle.putString("ARG_DEPARTMENT_NAME", departmentName);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        // Only this path sets RESULT_OK; leaving by back returns the activity's default canceled
        // result.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showDepartments(List<Department> departmentList) {
        // Each load hands the whole department list to the adapter.
        teacherAdapter.setDepartments(departmentList);
    }
}
