/*
 * Lets the user pick a teacher from department groups in a searchable, expandable list and returns
 * the choice to the host activity. onViewCreated builds the list, creates a presenter, and asks it
 * for departments. The presenter answers through showDepartments, which fills the adapter or shows
 * the empty placeholder. The search field filters the adapter and shows a clear icon while it
 * holds text. Choosing a teacher sets an OK result holding the teacher's id and name plus the
 * department name, then finishes the activity.
 */
package com.jalrolix.smas.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import app.adapter.TeacherSelectionExpandableAdapter;
import app.listener.TeacherAssignCallback;
import app.presenter.DepartmentPresenter;
import app.util.AppUtils;
import app.view.DepartmentView;

import com.jalrolix.smas.model.Department;
import com.jalrolix.smas.model.Teacher;
import com.jalrolix.smasplus.R;

import androidx.core.content.ContextCompat;

import base.BaseFragment2;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.List;
import java.util.Objects;

public class SelectionTeacherFragment extends BaseFragment2 implements DepartmentView {
    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;
    @BindView(R.id.textSearch)
    EditText mTextSearch;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.parent)
    LinearLayout parent;
    /**
     * Passed to the adapter along with the click callback.
     */
    private long classId;
    private Drawable closeIcon;
    private Drawable searchIcon;
    private DepartmentPresenter presenter;
    private TeacherAssignCallback teacherClickListener;
    private TeacherSelectionExpandableAdapter adapter;

    private void setupAdapter() {
        // teacherClickListener is read when the adapter is built, so setupClickListener has to run
        // first or the adapter gets null.
        adapter = new TeacherSelectionExpandableAdapter(teacherClickListener, classId);
        adapter.setSelectable(true);
        // With no saved state and the default expanded flag, every department group starts open.
        RecyclerViewExpandableItemManager wrapperAdapter = new RecyclerViewExpandableItemManager(null);
        wrapperAdapter.setDefaultGroupsExpandedState(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getViewContext());
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(wrapperAdapter.createWrappedAdapter(adapter));
        wrapperAdapter.attachRecyclerView(mRecycler);
    }

    private void setupClickListener() {
        teacherClickListener = this::onTeacherSelected;
    }

    /**
     * The department name comes from the adapter with the teacher, because the Teacher itself only
     * supplies the id and name used here.
     */
    private void onTeacherSelected(int depPosition, Teacher teacher, String departmentName) {
        Bundle bundle = new Bundle();
        bundle.putLong("ARG_TEACHER_ID", teacher.getTeacherId());
        bundle.putString("ARG_TEACHER_NAME", teacher.getTeacherName());
        bundle.putString("ARG_DEPARTMENT_NAME", departmentName);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        Activity activity = getHostActivity();
        Objects.requireNonNull(activity);
        // The result is set before finish, so the caller receives RESULT_OK with these three
        // extras.
        activity.setResult(Activity.RESULT_OK, intent);

        Activity hostActivity = getHostActivity();
        Objects.requireNonNull(hostActivity);
        hostActivity.finish();
    }


    @Override
    public void showDepartments(List<Department> departments) {
        // No departments means the placeholder replaces both the search field and the list. The
        // adapter is still given the list either way.
        boolean isEmpty = departments.isEmpty();
        if(isEmpty){

            llEmpty.setVisibility(View.VISIBLE);
            mTextSearch.setVisibility(View.GONE);
            mRecycler.setVisibility(View.GONE);
        }else{

            llEmpty.setVisibility(View.GONE);
            mTextSearch.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.VISIBLE);
        }
        adapter.setDepartments(departments);
    }

    /**
     * Recursively gives every non-EditText view under the given view a keyboard-hiding touch
     * listener. Returning false lets each touch continue to the view's own handling. EditText is
     * left out so that tapping the search field does not close its keyboard.
     */
    public void attachTouchListeners(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    AppUtils.hideKeyboard(getHostActivity());
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                attachTouchListeners(innerView);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(presenter != null){
            // The presenter goes away with the view, and onViewCreated always builds a new one.
            presenter.destroy();
            presenter = null;
        }
    }

    @OnTouch
    public boolean onSearchTouch(MotionEvent motionEvent) {

        // The clear icon's area is the right compound padding. With a width of 500 and compound
        // padding of 60, any touch at x 440 or more clears the field and is consumed, and anything
        // left of that returns false.
        if (motionEvent.getX() >= mTextSearch.getWidth() - mTextSearch.getCompoundPaddingRight()) {
            Context context = getAppContext();
            Objects.requireNonNull(context);
            AppUtils.hideKeyboardForView(context, mTextSearch);
            // setText fires the watchers, so the filter resets to empty and updateSearchIcons
            // drops the close icon.
            mTextSearch.setText("");
            mTextSearch.clearFocus();
            return true;
        }
        return false;
    }

    @OnTextChanged
    public void onTextChanged(CharSequence text) {
        // Filters on the field's whole current text each time.
        adapter.filter(text.toString());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_selection_teacher;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupClickListener();
        setupAdapter();
        // The adapter already exists at this point, which showDepartments needs because it writes
        // departments into it.
        presenter = new DepartmentPresenter();
        presenter.attachView(this);
        presenter.loadDepartments();
        AppUtils.hideKeyboardForView(getViewContext(), mTextSearch);
        mTextSearch.clearFocus();
        // Runs after binding so that every view under parent receives the keyboard-hiding
        // listener.
        attachTouchListeners(parent);

        //init icon draw
        Context closeContext = getAppContext();
        Objects.requireNonNull(closeContext);
        closeIcon = ContextCompat.getDrawable(closeContext, R.drawable.ic_close);
        Context searchContext = getAppContext();
        Objects.requireNonNull(searchContext);
        searchIcon =  ContextCompat.getDrawable(searchContext, R.drawable.ic_search);
        if (closeIcon != null) {
            // The compound drawables are set with setCompoundDrawables, which uses each drawable's
            // own bounds, so the icons need bounds before they are placed.
            closeIcon.setBounds(0, 0, closeIcon.getIntrinsicWidth(), closeIcon.getIntrinsicHeight());
        }
        if (searchIcon != null) {
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        }
        updateSearchIcons();
        mTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSearchIcons();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updateSearchIcons() {
        // This is true when there is at least one character, and only then is the close icon
        // placed at the end. API 17 and above use relative start/end, and lower versions use
        // left/right.
        boolean isTextEmpty = mTextSearch.getText() != null && mTextSearch.getText().length() > 0;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mTextSearch.setCompoundDrawablesRelative(searchIcon, null, isTextEmpty ? closeIcon : null, null);
        } else {
            mTextSearch.setCompoundDrawables(searchIcon, null, isTextEmpty ? closeIcon : null, null);
        }
    }
}
