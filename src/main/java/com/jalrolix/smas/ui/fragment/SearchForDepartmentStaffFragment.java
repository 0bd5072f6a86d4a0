/*
 * Lists department staff for searching. The first list comes from saved search history, a text
 * search is started from the keyboard action, and an advanced search is done in a separate
 * activity whose filter comes back through onActivityResult. All loads go through
 * SupervisingEmployeePresenter, which answers via showEmployees. The keyboard search, the
 * endless-scroll listener and the advanced-search result all share page, totalCount and
 * useSavedFilter. A new search resets paging and clears the adapter before loading, and scrolling
 * further reuses either the typed text or the saved department, position and text filter,
 * depending on useSavedFilter.
 */
package com.jalrolix.smas.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.EndlessScrollListener;
import app.presenter.SupervisingEmployeePresenter;
import app.util.AppUtils;
import app.view.EmployeeView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.jalrolix.smas.model.EmployeeForSupervisingDeptItem;
import com.jalrolix.smas.model.ItemSeachEmployeeHistory;
import com.jalrolix.smas.ui.activity.SearchAdvancedDepartmentActivity;
import com.jalrolix.smas.ui.adapter.SearchDepartmentStaffAdapter;
import com.jalrolix.smasplus.R;

import java.util.List;

import base.BaseFragment2;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.core.content.ContextCompat;

public class SearchForDepartmentStaffFragment extends BaseFragment2 implements EmployeeView {
    private SearchDepartmentStaffAdapter adapter;
    @BindView(R.id.search_staff_dept_tv_empty)
    AppCompatTextView tvEmpty;

    @BindView(R.id.btnSearchAdvanced)
    Button btnSearchAdvanced;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.edtSearch)
    AppCompatEditText edtSearch;

    /**
     * Total reported by the last response; the scroll listener treats the list as complete once
     * the item count reaches it.
     */
    private int totalCount = 0;

    /**
     * Sent with every load; reset to 1 for a new search and increased by the number of items in
     * each response.
     */
    private int page = 1;

    private Drawable clearIcon;
    private Drawable searchIcon;
    private Drawable currentIcon;

    /**
     * Read from preferences when the fragment object is constructed.
     */
    private String userRoleId = AppUtils.getPreferenceString("PREF_USER_ROLE_ID");

    private Boolean isRoleFiltered = false;

    /**
     * True after an advanced search, so scroll loads reuse the saved department, position and
     * search text instead of the search box.
     */
    private Boolean useSavedFilter = false;

    /**
     * Ids returned by the advanced search, sent back to it on the next open and reset to 0 in
     * onDestroyView.
     */
    private int departmentId = 0;

    private int positionId = 0;

    String departmentName, positionName, searchString;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_department;
    }


    private SupervisingEmployeePresenter presenter;

    /**
     * Builds the adapter and list, then installs the keyboard-action search and the endless-scroll
     * paging; it must run after the presenter is created, because both listeners call it.
     */
    private void setupList() {
        adapter = new SearchDepartmentStaffAdapter(getContext());
        page = 1;
        totalCount = 0;
        rcvList.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getFragmentContext());
        rcvList.setHasFixedSize(true);
        rcvList.setLayoutManager(linearLayoutManager);
        rcvList.addItemDecoration(new DividerItemDecoration(getFragmentContext(), 1));
        adapter.notifyDataSetChanged();

        // Any editor action starts a fresh plain-text search: paging and the list are reset, the
        // saved filter is dropped and the button returns to its unfiltered look. Returning false
        // leaves the default action handling in place.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                AppUtils.hideKeyboard(getActivity());
                page = 1;
                totalCount = 0;
                adapter.clear();
                adapter.notifyDataSetChanged();
                useSavedFilter = false;
                setAdvancedSearchStyle(false);
                presenter.loadEmployees(page, isRoleFiltered, "", "", edtSearch.getText().toString());
                return false;
            }
        });

        EndlessScrollListener endlessScrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public boolean isLoading() {
                return false;
            }

            @Override
            public boolean isLastPage(int totalItemCount) {
                return totalItemCount >= totalCount;
            }

            @Override
            protected void loadMore() {
                if (useSavedFilter) {
                    presenter.loadEmployees(page, isRoleFiltered, departmentName, positionName, searchString);
                } else {
                    presenter.loadEmployees(page, isRoleFiltered, "", "", edtSearch.getText().toString());
                }
            }
        };
        rcvList.addOnScrollListener(endlessScrollListener);
    }

    /**
     * Drawables need bounds before setCompoundDrawables, which uses them as given. The filled
     * style with the white chevron marks an active advanced filter, and the outlined style marks
     * its absence.
     */
    private void setAdvancedSearchStyle(boolean isFilter) {
        if (isFilter) {
            currentIcon = ContextCompat.getDrawable(getFragmentContext(), R.drawable.ic_chiron_white);
            if (currentIcon != null)
                currentIcon.setBounds(0, 0, currentIcon.getIntrinsicWidth(), currentIcon.getIntrinsicHeight());
            btnSearchAdvanced.setBackground(getResources().getDrawable(R.drawable.background_button_search_advanced));
            btnSearchAdvanced.setTextColor(getResources().getColor(R.color.white));
        } else {
            currentIcon = ContextCompat.getDrawable(getFragmentContext(), R.drawable.ic_chevron);
            if (currentIcon != null)
                currentIcon.setBounds(0, 0, currentIcon.getIntrinsicWidth(), currentIcon.getIntrinsicHeight());
            btnSearchAdvanced.setBackground(getResources().getDrawable(R.drawable.border_radius_8));
            btnSearchAdvanced.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        btnSearchAdvanced.setCompoundDrawables(null, null, currentIcon, null);
    }

    /**
     * The clear icon appears only when the trimmed text is non-empty, so "  " shows the search
     * icon alone. From API 17 the relative setter places the icons at start and end according to
     * layout direction.
     */
    private void updateClearIcon() {
        boolean hasText = !TextUtils.isEmpty(edtSearch.getText().toString().trim());
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            edtSearch.setCompoundDrawablesRelative(searchIcon, null, hasText ? clearIcon : null, null);
        } else {
            edtSearch.setCompoundDrawables(searchIcon, null, hasText ? clearIcon : null, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Role filtering is on for every stored role id except "5".
        isRoleFiltered = !(userRoleId.equals("5"));
        presenter = new SupervisingEmployeePresenter();
        presenter.attachView(this);
        clearIcon = ContextCompat.getDrawable(getFragmentContext(), R.drawable.ic_close_circle);
        searchIcon = ContextCompat.getDrawable(getFragmentContext(), R.drawable.ic_search);
        if (clearIcon != null) {
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        if (searchIcon != null) {
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        }
        edtSearch.setHint(getString(R.string.search_staff_title));
        setupList();
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Saved history is shown before any search is made; an empty or missing history leaves the
        // list empty.
        ItemSeachEmployeeHistory itemSeachEmployeeHistory = AppUtils.getSavedEmployeeItem();
        if (itemSeachEmployeeHistory != null) {
            showSearchHistory(itemSeachEmployeeHistory.getListEmployeeSearchHistory());
        }
    }

    /**
     * Replaces the list only when the history has items.
     */
    public void showSearchHistory(List<EmployeeForSupervisingDeptItem> data) {
        if (!AppUtils.isCollectionEmpty(data)) {
            adapter.clear();
            adapter.addItems(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed before the view goes, and the saved ids are reset so the next
        // advanced search opens without them.
        presenter.destroy();
        super.onDestroyView();
        positionId = 0;
        departmentId = 0;
    }

    @Override
    public void closeScreen() {
        // Clears the presenter's loading flag before the screen closes.
        presenter.setLoading(false);
        super.closeScreen();
    }

    @Override
    public void showEmployees(List<EmployeeForSupervisingDeptItem> employees, int totalCount, boolean isSearchHistory) {
        // totalCount is taken from every response, even one with no rows.
        this.totalCount = totalCount;
        page += employees.size();
        if (!AppUtils.isCollectionEmpty(employees)) {
            adapter.addItems(employees);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the advanced search's result (request 99, result 100) is handled. Paging resets
        // first, and the returned ids, names and text are stored for later scroll loads.
        if (requestCode == 99 && resultCode == 100) {
            page = 1;
            totalCount = 0;
            boolean isRefresh = data.getBooleanExtra("ARG_IS_REFRESH", false);
            departmentId = data.getIntExtra("ARG_DEPARTMENT_ID", 0);
            positionId = data.getIntExtra("ARG_POSITION_ID", 0);
            departmentName = data.getStringExtra("ARG_DEPARTMENT");
            positionName = data.getStringExtra("ARG_POSITION");
            searchString = data.getStringExtra("ARG_STRING_SEARCH");
            edtSearch.setText(searchString);
            // A refresh result restores the text and drops the saved filter without starting a
            // load. Any other result turns the saved filter on, restyles the button, clears the
            // list and loads page 1 with the returned department and position names.
            if (isRefresh) {
                edtSearch.setText(searchString);
                useSavedFilter = false;
            } else {
                useSavedFilter = true;
                setAdvancedSearchStyle(useSavedFilter);
                adapter.clear();
                adapter.notifyDataSetChanged();
                presenter.loadEmployees(page, isRoleFiltered, departmentName, positionName, searchString);
            }
        }
    }

    @OnClick(R.id.btnSearchAdvanced)
    public void moveToSearchAdvanced() {
        // The current text and saved ids prefill the advanced search; request code 99 is what
        // onActivityResult checks for.
        Intent intent = new Intent(getContext(), SearchAdvancedDepartmentActivity.class);
        intent.putExtra("ARG_STRING_SEARCH", edtSearch.getText().toString());
        intent.putExtra("ARG_POSITION_ID", positionId);
        intent.putExtra("ARG_DEPARTMENT_ID", departmentId);
        startActivityForResult(intent, 99);

    }

    @OnTouch(R.id.edtSearch)
    public boolean onSearchTouch(MotionEvent event) {
        // A touch whose x lies in the right compound-padding area counts as a tap on the clear
        // icon: with width 600 and padding 80, any x at or past 520 clears the text. That touch is
        // consumed; all other touches pass through.
        if (event.getX() >= (edtSearch.getWidth() - edtSearch.getCompoundPaddingRight())) {
            edtSearch.setText("");
            return true;
        }
        return false;
    }
}
