/*
 * Lets the user pick a teacher from groups of departments and returns the choice to the calling
 * activity as a result. onCreate builds the selection callback before the adapter that needs it,
 * then asks the presenter to load departments. Departments arrive through the DepartmentView
 * callback showDepartments, which switches between the empty state and the list and passes them to
 * the adapter. Typing in the search box filters the adapter and shows or hides a clear icon, and a
 * touch on that icon empties the box. Picking a teacher puts its id, its name and the department
 * name into a result Intent and closes the screen.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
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

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.List;

public class ScheduleSelectionActivity extends BaseActivity implements DepartmentView {

    @BindView(R.id.textSearch)
    EditText mTextSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.messageView)
    TextView title;

    private DepartmentPresenter presenter;
    private TeacherSelectionExpandableAdapter adapter;
    private TeacherAssignCallback teacherSelectListener;
    private long departmentId;
    private Drawable clearIcon;
    private Drawable searchIcon;

    @OnClick(R.id.imgBack)
    public void onBack() {
        onBackPressed();
    }

    private void setupRecycler() {
        // teacherSelectListener must already be set here, which is why onCreate calls
        // setupTeacherListener before setupRecycler.
        adapter = new TeacherSelectionExpandableAdapter(teacherSelectListener, departmentId);
        adapter.setExpandable(true);

        // Passing null as saved state means expansion state is never restored, so groups always
        // open expanded through the next line.
        final RecyclerViewExpandableItemManager wrappedAdapter = new RecyclerViewExpandableItemManager(null);
        wrappedAdapter.setDefaultGroupsExpandedState(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(wrappedAdapter.createWrappedAdapter(adapter));

        wrappedAdapter.attachRecyclerView(mRecycler);
    }

    private void setupTeacherListener() {
        teacherSelectListener = (position, teacher, departmentName) -> returnSelectedTeacher(position, teacher,
                departmentName);
    }

    /**
     * The caller reads the result under these three keys; position is accepted but not stored.
     */
    private void returnSelectedTeacher(int position, Teacher teacher, String departmentName) {

        Bundle outState = new Bundle();
        outState.putLong("ARG_TEACHER_ID", teacher.getTeacherId());
        outState.putString("ARG_TEACHER_NAME", teacher.getTeacherName());
        outState.putString("ARG_DEPARTMENT_NAME", departmentName);

        Intent intent = new Intent();
        intent.putExtras(outState);
        // The result is set before finish so the caller receives these extras with RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void updateSearchIcon() {
        // The clear icon shows only for non-empty text; for "ab", length 2 gives true, and after
        // the box is cleared to "" it gives false.
        boolean showClear = mTextSearch.getText() != null && mTextSearch.getText().length() > 0;

        // From API 17 the relative setter places the icons at start and end, so they follow
        // right-to-left layouts; older devices get fixed left and right. Both setters use the
        // drawables' bounds, which onCreate sets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mTextSearch.setCompoundDrawablesRelative(searchIcon, null, showClear ? clearIcon : null, null);
        } else {
            mTextSearch.setCompoundDrawables(searchIcon, null, showClear ? clearIcon : null, null);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_schedule_selection_teacher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupTeacherListener();
        setupRecycler();
        // Keeps the keyboard closed when the screen opens, even though the search box is on
        // screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        title.setText(getString(R.string.selection_teacher));
        presenter = new DepartmentPresenter();
        presenter.attachView(this);
        presenter.loadDepartments();
        setupUI(parent);

        // The icons are loaded before the first updateSearchIcon call, otherwise that call would
        // place null drawables.
        clearIcon =  androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_close);
        searchIcon =  androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_search);
        if (null != clearIcon) {
            // setBounds is needed because the compound drawable setters draw with the bounds
            // already set; intrinsic size keeps the icon's natural dimensions.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        if (null != searchIcon) {
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        }
        updateSearchIcon();
        // This watcher runs alongside the one added by the view binding, so each edit both
        // refreshes the icon and filters the adapter.
        mTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSearchIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The guard lets onDestroy run safely even if onCreate never set the presenter; nulling it
        // stops any later use.
        if (presenter != null) {
            presenter.destroy();
            this.presenter = null;
        }
    }

    @OnTouch(R.id.textSearch)
    public boolean onSearchTouch(MotionEvent event) {
        // x is measured from the view's left edge, and the right compound padding covers the end
        // icon. With width 600 and right padding 80, a touch at x 520 or more clears the box.
        // Returning true consumes the touch so the field does not take focus.
        if (event.getX() >= (mTextSearch.getWidth() - (mTextSearch.getCompoundPaddingRight()))) {
            AppUtils.hideKeyboardForView(getContext(), mTextSearch);
            mTextSearch.setText("");
            mTextSearch.clearFocus();
            return true;
        }
        return false;
    }

    @OnTextChanged(R.id.textSearch)
    public void onTextChanged(CharSequence text) {
        // Also runs when the clear icon sets the text to "", so the filter is reset to the full
        // list.
        adapter.filter(text.toString());
    }

    @Override
    public void showDepartments(List<Department> departments) {
        // An empty list hides both the search box and the list; the adapter still receives the
        // empty list below.
        if (departments.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            mTextSearch.setVisibility(View.GONE);
            mRecycler.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            mTextSearch.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.VISIBLE);
        }
        adapter.setDepartments(departments);
    }

    /**
     * Set up the UI for hide keyboard when user touch an element
     */
    public void setupUI(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // Returning false lets the touch continue to the view's own handling.
            // setOnTouchListener replaces any touch listener already on that view. EditText views
            // are skipped so tapping them can still open the keyboard.
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    AppUtils.hideKeyboard(ScheduleSelectionActivity.this);
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            // Recursion gives every descendant of the given view, except EditText views, the same
            // keyboard-hiding listener.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

}
