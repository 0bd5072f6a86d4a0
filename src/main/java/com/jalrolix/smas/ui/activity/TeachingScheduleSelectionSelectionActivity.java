/*
 * Lets the user pick a teacher from a grouped, expandable list and sends the choice back to the
 * calling screen as an activity result. onCreate builds the selection callback, then the adapter
 * that holds it, and then asks the presenter to load the schedule. The presenter answers through
 * showTeacherTimetable, which fills the adapter and switches between the list and the empty-state
 * view. Text typed into the search field filters the adapter and toggles a clear icon; touching
 * that icon empties the field. Touching any view other than an EditText hides the soft keyboard.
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

import app.adapter.TeachingScheduleTeacherAdapter;
import app.listener.ScheduleCallback;
import app.presenter.TeachingSchedulePresenter8;
import app.util.AppUtils;
import app.view.TeacherScheduleCallback;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.jalrolix.smas.model.TeachingScheduleTeacherList;
import com.jalrolix.smas.model.TeachingScheduleTeacherListResponse;
import com.jalrolix.smasplus.R;

import androidx.core.content.ContextCompat;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

public class TeachingScheduleSelectionSelectionActivity extends BaseActivity implements TeacherScheduleCallback {
    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;

    @BindView(R.id.textSearch)
    EditText mTextSearch;

    private TeachingSchedulePresenter8 presenter;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.messageView)
    TextView title;
    @BindView(R.id.parent)
    LinearLayout parent;


    private TeachingScheduleTeacherAdapter adapter;
    private ScheduleCallback teacherSelectListener;
    /**
     * Passed to the adapter when it is built; nothing in this class assigns it, so it keeps its
     * default of 0.
     */
    private long selectedId;

    /**
     * The teacher adapter is wrapped by the expandable item manager, and the RecyclerView is given
     * the wrapped adapter. teacherSelectListener must already be set, because the adapter receives
     * it at construction.
     */
    private void setupRecycler() {

        adapter = new TeachingScheduleTeacherAdapter(teacherSelectListener, selectedId);
        adapter.setHasStableIds(true);

        // A null saved state means group expansion is not restored; with the default set to
        // expanded, every group opens showing its teachers.
        RecyclerViewExpandableItemManager wrapperAdapter = new RecyclerViewExpandableItemManager(null);
        wrapperAdapter.setDefaultGroupsExpandedState(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecycler.setLayoutManager(layoutManager);

        final RecyclerView.Adapter wrappedAdapter = wrapperAdapter.createWrappedAdapter(adapter);
        mRecycler.setAdapter(wrappedAdapter);
        wrapperAdapter.attachRecyclerView(mRecycler);
    }

    /**
     * Must run before setupRecycler, or the adapter would be handed a null listener.
     */
    private void setupTeacherSelection() {
        teacherSelectListener = (position, teacher, children) -> returnTeacherResult(position, teacher, children);
    }

    /**
     * Returns the teacher id and full name, plus the group string the adapter passed as children,
     * under fixed extra keys. It then closes the screen with RESULT_OK, so only an actual
     * selection produces an OK result.
     */
    private void returnTeacherResult(int position, TeachingScheduleTeacherList teacher, String children) {
        final Bundle bundle = new Bundle();
        bundle.putLong("ARG_TEACHER_ID", teacher.getTeacherId());
        bundle.putString("ARG_TEACHER_NAME", teacher.getFullName());
        bundle.putString("ARG_DEPARTMENT_NAME", children);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * The search icon is always shown and the clear icon only while the field has text. API 17 and
     * later use the start/end (relative) slots so the icons follow layout direction.
     */
    private void updateSearchIcon() {
        boolean visible = (mTextSearch.getText() != null && mTextSearch.getText().length() > 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mTextSearch.setCompoundDrawablesRelative(searchIcon, null, visible? clearIcon: null, null);
        }
        else {
            mTextSearch.setCompoundDrawables(searchIcon, null, visible? clearIcon: null, null);
        }
    }

    /**
     * The groups are handed to the adapter even when the list is empty, so an earlier list never
     * stays on screen; an empty response also hides the search field, since there is nothing to
     * filter.
     */
    @Override
    public void showTeacherTimetable(TeachingScheduleTeacherListResponse response) {

        if (response.getTeachingScheduleTeacherListModels().isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            mTextSearch.setVisibility(View.GONE);
            mRecycler.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            mTextSearch.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.VISIBLE);

        }

        adapter.setGroups(response.getTeachingScheduleTeacherListModels());
    }



    @OnClick(R.id.imgBack)
    public void onBack() {
        onBackPressed();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_schedule_selection_teacher;
    }

    /**
     * Views are used straight after super.onCreate, so they must already be bound by then.
     * setupTeacherSelection has to come before setupRecycler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTeacherSelection();
        setupRecycler();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        title.setText(getString(R.string.selection_teacher));
        presenter = new TeachingSchedulePresenter8();
        presenter.attachView(this);
        presenter.loadSchedule();

        setupUI(parent);

        // setCompoundDrawables draws with the drawables' own bounds, so each icon gets its
        // intrinsic size here; with empty bounds it would not appear.
        clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_close);
        searchIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_search);
        if (clearIcon != null) {
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        if (searchIcon != null) {
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        }
        // Runs after both icons exist, so the initial state already shows the search icon.
        updateSearchIcon();
        // This watcher only refreshes the icons; filtering is done by the separately bound
        // onTextChanged, and both run on each edit.
        mTextSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSearchIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    Drawable clearIcon, searchIcon;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    /**
     * A touch lands on the clear icon when its x is inside the right compound padding. For
     * example, with a width of 600 and a right compound padding of 80, any x from 520 up clears
     * the field. Clearing the text also re-runs the filter with an empty string and hides the
     * clear icon. Returning true consumes the touch; other touches go through to normal editing.
     */
    @OnTouch(R.id.textSearch)
    public boolean onSearchTouch(MotionEvent event) {
        if (event.getX() >= (mTextSearch.getWidth() - mTextSearch.getCompoundPaddingRight())) {
            AppUtils.hideKeyboardForView(getContext(), mTextSearch);
            mTextSearch.setText("");
            mTextSearch.clearFocus();
            return true;
        }
        return false;
    }

    /**
     * Each change to the search text re-filters the adapter with the whole current string.
     */
    @OnTextChanged(R.id.textSearch)
    public void onTextChanged(CharSequence s) {
        adapter.filter(s.toString());
    }


    /**
     * Walks the view tree depth-first from the given root. It gives every non-EditText view a
     * listener that hides the keyboard and returns false, so taps still reach the view's own
     * handling.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    AppUtils.hideKeyboard(TeachingScheduleSelectionSelectionActivity.this);
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }
}
