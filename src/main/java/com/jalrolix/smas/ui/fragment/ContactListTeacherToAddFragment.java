/*
 * Shows teachers grouped by department so the user can pick several of them, keeping the picks as
 * user names in selectedTeachers. When the view is created, the presenter is attached and asked
 * for departments. showDepartmentList gives the adapter both the departments and this same
 * selection list, so toggles made here show up on the adapter's next redraw. A long press toggles
 * a teacher, a tap does nothing, and the search box filters the adapter by keyword.
 */
package com.jalrolix.smas.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import app.adapter.ContactTeacherExpandableAdapter;
import base.BaseFragment2;
import app.listener.TeacherCallback;
import app.presenter.DepartmentTreePresenter;
import app.view.DepartmentTreeCallback;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import com.jalrolix.smas.model.DataSubTree;
import com.jalrolix.smas.model.ListDepartment;
import com.jalrolix.smas.model.ListGroup;
import com.jalrolix.smas.model.ListTeacher;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

public class ContactListTeacherToAddFragment extends BaseFragment2 implements DepartmentTreeCallback {
    @BindView(R.id.rcvTeacherContact)
    RecyclerView mRecycler;
    /**
     * Public so a caller can preset the selection before the view exists; onViewCreated creates an
     * empty list only while it is still null.
     */
    public List<String> selectedTeachers;
    private ContactTeacherExpandableAdapter contactAdapter;

    @BindView(R.id.edit_search)
    EditText editTextSearch;

    private DepartmentTreePresenter presenter;
    private TeacherCallback clickListener;

    private void setUpRecyclerView() {
        // clickListener must already exist, since the adapter takes it at construction.
        contactAdapter = new ContactTeacherExpandableAdapter(clickListener);
        contactAdapter.setHasStableIds(true);

        final RecyclerViewExpandableItemManager wrapperAdapter = new RecyclerViewExpandableItemManager(null);
        wrapperAdapter.setDefaultGroupsExpandedState(true);

        final RecyclerView.ItemAnimator animator = mRecycler.getItemAnimator();
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);

        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
        mRecycler.setAdapter(wrapperAdapter.createWrappedAdapter(contactAdapter));
        wrapperAdapter.attachRecyclerView(mRecycler);
    }

    private void createClickListener() {
        clickListener = new TeacherCallback() {
            @Override
            public void onTeacherSelected(int itemClick, ListTeacher item) {

            }

            // Long press is the selection gesture. The contains check keeps each user name in the
            // list at most once, and remove takes that one copy out, so a second long press on the
            // same teacher undoes the first.
            @Override
            public void onTeacherLongPress(int itemClick, ListTeacher item) {
                // Toggle the teacher's selection
                if (!selectedTeachers.contains(item.getUserName())) {
                    selectedTeachers.add(item.getUserName());
                } else {
                    selectedTeachers.remove(item.getUserName());
                }

                // Redraws every row, because the adapter reads the selection from the shared list
                // and is not told which row changed.
                contactAdapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_teacher;
    }

    @Override
    public void showSubTree(List<DataSubTree> treeListItems) {

    }

    @Override
    public void showDepartmentList(List<ListDepartment> departmentList) {
        // Hands over the list reference, not a copy, so later toggles reach the adapter without
        // another call. It is set before setDepartments so the first draw already sees the
        // selection.
        contactAdapter.selectedUserNames = selectedTeachers;
        contactAdapter.setDepartments(departmentList);
    }

    @Override
    public void showGroupList(List<ListGroup> groupList) {

    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new DepartmentTreePresenter();
        presenter.attachView(this);

        // Keeps a selection preset by the caller, or one left from an earlier view of this
        // fragment, instead of replacing it.
        if (selectedTeachers == null) {
            selectedTeachers = new ArrayList<>();
        }
        createClickListener();
        setUpRecyclerView();

        // Must come after setUpRecyclerView, because showDepartmentList writes into
        // contactAdapter.
        presenter.loadDepartments();

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is normalised the same way as in the plain teacher list, lower-cased
                // and trimmed, before applyFilter.
                String keyword = s.toString().toLowerCase().trim();
                contactAdapter.applyFilter(keyword);
            }
        });
    }
}
