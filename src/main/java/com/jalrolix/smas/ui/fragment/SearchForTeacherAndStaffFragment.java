/*
 * Searches teachers and staff through TeacherStaffPresenter and lists the results in a paged
 * RecyclerView. Three kinds of query feed the same presenter call: a plain text search from the
 * keyboard's search action, an advanced search whose filter bundle comes back from
 * AdvancedSearchForTeacherAndStaffActivity, and a school filter read from SearchSchoolFragment's
 * static fields. Filters that are not in use are sent as -1. showTeacherSearchResults appends each
 * result page, advances pageNumber and stores totalCount for the scroll listener's next loadMore.
 * Tapping an item records it in a history of up to four entries saved through AppUtils, and that
 * history fills the list when the view is created.
 */
package com.jalrolix.smas.ui.fragment;

import android.app.Activity;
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
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.jalrolix.smas.model.ItemTeacherAndStaffSearchHistory;
import com.jalrolix.smas.model.TeacherAndStaffAdvancedSearchBundle;
import com.jalrolix.smas.model.TeacherAndStaffSearchItem;
import com.jalrolix.smas.ui.activity.AdvancedSearchForTeacherAndStaffActivity;
import com.jalrolix.smas.ui.activity.TeacherAndStaffDetailActivity;
import com.jalrolix.smasplus.R;

import app.presenter.TeacherStaffPresenter;
import app.adapter.TeacherAndStaffSearchAdapter;
import app.listener.EndlessScrollListener;
import app.listener.StaffSearchCallback;
import app.util.AppUtils;
import app.util.StringUtils;
import app.view.TeacherSearchView;

import base.BaseFragment2;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;
import androidx.core.content.ContextCompat;

public class SearchForTeacherAndStaffFragment extends BaseFragment2 implements TeacherSearchView {
    @BindView(R.id.rcvList) protected RecyclerView mRecyclerView;
    @BindView(R.id.edtSearch) protected AppCompatEditText searchAutoCompleteText;
    @BindView(R.id.btnSearchAdvanced) protected Button btnSearchAdvanced;

    @BindView(R.id.search_staff_dept_tv_empty)
    AppCompatTextView tvEmpty;

    private Drawable clearIcon;
    private Drawable searchIcon;
    /**
     * Total matches reported by the last result. isLastPage compares the loaded row count against
     * it, so every new query resets it to 0.
     */
    private int totalCount;
    /**
     * Next page to request on scroll, starting at 1. New queries reset it to 1, and each full
     * result of 50 items moves it on one page.
     */
    private int pageNumber;
    private TeacherAndStaffSearchAdapter adapter;
    private StaffSearchCallback itemClickListener;
    /**
     * Filters of the last advanced search. loadMore reuses them while isAdvancedSearch is true;
     * the keyboard search action clears them.
     */
    private TeacherAndStaffAdvancedSearchBundle advancedSearchBundle;
    private TeacherStaffPresenter presenter;
    private String districtId;
    private String schoolId;
    /**
     * Copied from SearchSchoolFragment in applySchoolFilter; while it is true, applySchoolFilter
     * sends no query.
     */
    protected boolean schoolSearchPending = false;
    /**
     * Set by applySchoolFilter. While it is true, loadMore pages with districtId and schoolId;
     * performSearch and the keyboard search both turn it off.
     */
    private boolean schoolFilterActive = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_department;
    }

    /**
     * Gives the button the highlighted look (advanced background, white text, white chevron) when
     * filters are applied, and the bordered look otherwise. It is called with true for advanced
     * and school searches and with false for plain ones.
     */
    private void styleSearchButton(Button button, boolean isAdvanced) {
        int background, textColor, drawableRight;
        if (isAdvanced) {
            background = R.drawable.background_button_search_advanced;
            textColor = R.color.white;
            drawableRight = R.drawable.ic_chiron_white;
        } else {
            background = R.drawable.border_radius_8;
            textColor = R.color.color_button_search;
            drawableRight = R.drawable.ic_chevron;
        }
        button.setBackgroundResource(background);
        button.setTextColor(getResources().getColor(textColor));
        button.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRight, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clearIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_close_circle);
        searchIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_search);
        if (clearIcon != null)
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        if (searchIcon != null)
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        // Paging state starts fresh for each new view.
        pageNumber = 1;
        totalCount = 0;
        // Must run before setupRecyclerView, which hands itemClickListener to the adapter; in the
        // other order the adapter would receive null.
        setupItemClickListener();
        setupRecyclerView();
        presenter = new TeacherStaffPresenter();
        presenter.attachView(this);
        setupSearchInput();
        // Until the first search, the list shows the saved history; nothing is shown when no
        // history is stored.
        ItemTeacherAndStaffSearchHistory data = AppUtils.getTeacherAndStaffHistory();
        if (data != null) {
            showHistoryItems(data.getListTeacherAndStaffHistory());
        }
    }

    private void setupSearchInput() {
        searchAutoCompleteText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so clearing the text also removes the clear icon.
                updateClearIcon();
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        searchAutoCompleteText.setHint(getString(R.string.search_teacher_title));
        searchAutoCompleteText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; other actions return false so
                // the editor handles them itself.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppUtils.hideKeyboard(getActivity());
                    pageNumber = 1;
                    totalCount = 0;
                    // A keyboard search is always a plain text search. The school filter and
                    // advanced filters are dropped, and the list is emptied before the new first
                    // page is requested.
                    districtId = "";
                    schoolId = "";
                    schoolFilterActive = false;
                    advancedSearchBundle = null;
                    adapter.getItems().clear();
                    adapter.notifyDataSetChanged();
                    performSearch(null);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Replaces the list with the history unless AppUtils.isEmpty reports it empty, in which case
     * the current rows stay.
     */
    private void showHistoryItems(List<TeacherAndStaffSearchItem> items) {
        if (!AppUtils.isEmpty(items)) {
            adapter.getItems().clear();
            adapter.addItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds the tapped row to the stored history, then opens the detail screen with item. An entry
     * whose staff id is already stored is not added again. When four entries are stored, the first
     * (oldest) is removed to make room. Example: history [A,B,C,D] plus a tap on E gives
     * [B,C,D,E], while a tap on B leaves it unchanged. With nothing stored, a new history holding
     * only this row is created.
     */
    private void openStaffDetail(int position, TeacherAndStaffSearchItem item) {
        Intent intent = new Intent(getActivity(), TeacherAndStaffDetailActivity.class);
        List<TeacherAndStaffSearchItem> historyList = new ArrayList<>();
        historyList.add(adapter.getItems().get(position));
        ItemTeacherAndStaffSearchHistory historyWrapper = AppUtils.getTeacherAndStaffHistory();
        TeacherAndStaffSearchItem newItem = adapter.getItems().get(position);
        if (historyWrapper != null) {
            // A full history of four entries drops its oldest entry for the new one
            if (historyWrapper.getListTeacherAndStaffHistory() != null &&
                    historyWrapper.getListTeacherAndStaffHistory().size() == 4) {
                if (!containsStaffId(historyWrapper.getListTeacherAndStaffHistory(), newItem.getStaffId())) {
                    historyWrapper.getListTeacherAndStaffHistory().remove(0);
                    historyWrapper.getListTeacherAndStaffHistory().add(newItem);
                }
            } else if (!containsStaffId(historyWrapper.getListTeacherAndStaffHistory(), newItem.getStaffId())) {
                historyWrapper.getListTeacherAndStaffHistory().add(newItem);
            }
        } else {
            historyWrapper = new ItemTeacherAndStaffSearchHistory(historyList);
        }
        // Every tap rewrites the whole history as JSON under the key TEACHER_AND_STAFF_ITEM, even
        // when the history did not change.
        AppUtils.saveString("TEACHER_AND_STAFF_ITEM", new Gson().toJson(historyWrapper));
        intent.putExtra("cbgv_detail_list_item_num", item);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result is read as an advanced-search bundle, whatever the request code; a
        // cancelled result keeps the current list and filters.
        if (resultCode == Activity.RESULT_OK) {
            advancedSearchBundle = data.getParcelableExtra("cbgv_advanced_search_parcelable");
            pageNumber = 1;
            totalCount = 0;
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
            // The list is cleared and paging reset before the first page is requested, so the
            // results append to an empty list.
            performSearch(advancedSearchBundle);
            styleSearchButton(btnSearchAdvanced, true);
        }
    }

    /**
     * Always requests page 1 with 50 items. First, the bundle's search term (or an empty string)
     * replaces the text in the field, and the query uses that field text. A bundle marked as
     * advanced sends all its filter ids, which must be integer strings or Integer.parseInt throws
     * NumberFormatException. Otherwise, or with no bundle, only the text is sent and every filter
     * is -1.
     */
    private void performSearch(TeacherAndStaffAdvancedSearchBundle bundle) {
        // Any search started here leaves school-filter paging, so later loadMore calls follow this
        // query instead.
        if (schoolFilterActive) {
            schoolFilterActive = false;
        }
        if (bundle != null) {
            searchAutoCompleteText.setText(StringUtils.isNotEmpty(bundle.getSearchTerm()) ? bundle.getSearchTerm() : "");
            if (bundle.isAdvancedSearch()) {
                styleSearchButton(btnSearchAdvanced, true);
                presenter.searchTeacherStaff(
                        searchAutoCompleteText.getText().toString(),
                        Integer.parseInt(bundle.getDistrictId()),
                        Integer.parseInt(bundle.getSchoolId()),
                        Integer.parseInt(bundle.getContractType()),
                        Integer.parseInt(bundle.getLevelId()),
                        Integer.parseInt(bundle.getWorkLocationId()),
                        Integer.parseInt(bundle.getPositionId()),
                        Integer.parseInt(bundle.getStatusId()),
                        1,
                        50);
            } else {
                styleSearchButton(btnSearchAdvanced, false);
                presenter.searchTeacherStaff(
                        searchAutoCompleteText.getText().toString(),
                        -1,
                        -1,
                        -1,
                        -1,
                        -1,
                        -1,
                        -1,
                        1,
                        50);
            }
        } else {
            styleSearchButton(btnSearchAdvanced, false);
            presenter.searchTeacherStaff(
                    searchAutoCompleteText.getText().toString(),
                    -1,
                    -1,
                    -1,
                    -1,
                    -1,
                    -1,
                    -1,
                    1,
                    50);
        }
    }

    /**
     * Linear scan comparing staff ids; an empty list gives false.
     */
    public boolean containsStaffId(List<TeacherAndStaffSearchItem> list, long targetStaffId) {
        for (TeacherAndStaffSearchItem item : list) {
            if (item.getStaffId() == targetStaffId) {
                return true;
            }
        }
        return false;
    }

    private void updateClearIcon() {
        // Text made only of whitespace counts as empty, so a field holding spaces shows no clear
        // icon.
        boolean hasText = !TextUtils.isEmpty(searchAutoCompleteText.getText().toString().trim());
        // From API 17, relative drawables put the search icon at the start and the clear icon at
        // the end, and these mirror in right-to-left layouts; older versions use fixed left and
        // right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            searchAutoCompleteText.setCompoundDrawablesRelative(
                    searchIcon,
                    null,
                    hasText ? clearIcon : null,
                    null);
        } else {
            searchAutoCompleteText.setCompoundDrawables(
                    searchIcon,
                    null,
                    hasText ? clearIcon : null,
                    null);
        }
    }

    protected void setupRecyclerView() {
        adapter = new TeacherAndStaffSearchAdapter(requireActivity());
        adapter.setOnItemClickListener(itemClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        // loadMore repeats the current query at pageNumber and picks the same filter set as the
        // last search: the school filter first, then an advanced bundle, then plain text.
        mRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void loadMore() {
                if (schoolFilterActive) {
                    presenter.searchTeacherStaff(
                            searchAutoCompleteText.getText().toString(),
                            Integer.parseInt(districtId),
                            Integer.parseInt(schoolId),
                            -1,
                            -1,
                            -1,
                            -1,
                            -1,
                            pageNumber,
                            50);
                } else if (advancedSearchBundle != null && advancedSearchBundle.isAdvancedSearch()) {
                    presenter.searchTeacherStaff(
                            searchAutoCompleteText.getText().toString(),
                            Integer.parseInt(advancedSearchBundle.getDistrictId()),
                            Integer.parseInt(advancedSearchBundle.getSchoolId()),
                            Integer.parseInt(advancedSearchBundle.getContractType()),
                            Integer.parseInt(advancedSearchBundle.getLevelId()),
                            Integer.parseInt(advancedSearchBundle.getWorkLocationId()),
                            Integer.parseInt(advancedSearchBundle.getPositionId()),
                            Integer.parseInt(advancedSearchBundle.getStatusId()),
                            pageNumber,
                            50);
                } else {
                    presenter.searchTeacherStaff(
                            searchAutoCompleteText.getText().toString(),
                            -1,
                            -1,
                            -1,
                            -1,
                            -1,
                            -1,
                            -1,
                            pageNumber,
                            50);
                }
            }

            @Override
            public boolean isLastPage(int totalItemCount) {
                // Example: with totalCount 120, 100 loaded rows are not the last page but 120 are.
                // Before any result arrives totalCount is 0, so this returns true.
                return totalItemCount >= totalCount;
            }

            @Override
            public boolean isLoading() {
                return false;
            }
        });
    }

    protected void setupItemClickListener() {
        // Routes adapter taps to openStaffDetail with the row's position and item.
        itemClickListener = (position, item) -> openStaffDetail(position, item);
    }

    /**
     * Applies the school chosen in SearchSchoolFragment, read from its static fields. Paging
     * restarts and the text is cleared, so the query carries an empty search term. The search runs
     * only when no school search is pending and both ids are non-empty, and the ids must be
     * integer strings for Integer.parseInt.
     */
    public void applySchoolFilter() {
        pageNumber = 1;
        totalCount = 0;
        schoolId = SearchSchoolFragment.districtId;
        districtId = SearchSchoolFragment.searchText;
        schoolSearchPending = SearchSchoolFragment.studentPageFlag;
        schoolFilterActive = SearchSchoolFragment.secondaryPageFlag;
        searchAutoCompleteText.setText("");
        if (!schoolSearchPending && !TextUtils.isEmpty(schoolId) && !TextUtils.isEmpty(districtId)) {
            styleSearchButton(btnSearchAdvanced, true);
            // The old rows go before the first page of the school query is requested.
            adapter.clearItems();
            presenter.searchTeacherStaff(
                    searchAutoCompleteText.getText().toString(),
                    Integer.parseInt(districtId),
                    Integer.parseInt(schoolId),
                    -1,
                    -1,
                    -1,
                    -1,
                    -1,
                    pageNumber,
                    50);
            // The school selection is consumed once
            SearchSchoolFragment.setSearchText(null);
            SearchSchoolFragment.setDistrictId(null);
            SearchSchoolFragment.setSecondaryPageFlag(false);
        }
    }

    @Override
    public void showTeacherSearchResults(List<TeacherAndStaffSearchItem> items, int totalCount) {
        this.totalCount = totalCount;
        int itemsSize = items.size();
        // Uses integer division. A response of 50 rows moves pageNumber from 1 to 2 for the next
        // loadMore, while a shorter page, for example 37 rows, leaves it unchanged.
        pageNumber += itemsSize / 50;
        // Results are appended, not replaced; every path that starts a new query clears the
        // adapter first.
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // presenter is created in onViewCreated, and this check covers teardown before that ran.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void closeScreen() {
        presenter.setLoading(false);
        super.closeScreen();
    }

    @OnTouch(R.id.edtSearch)
    public boolean onSearchTouch(MotionEvent event) {
        // True when the touch lands in the end padding that holds the clear icon. With width 600
        // and compound padding right 80, any x from 520 on clears the text and consumes the touch;
        // other touches return false so the field handles them.
        if (event.getX() >= searchAutoCompleteText.getWidth() - searchAutoCompleteText.getCompoundPaddingRight()) {
            searchAutoCompleteText.setText("");
            return true;
        }
        return false;
    }

    @OnClick(R.id.btnSearchAdvanced)
    public void searchAdvancedBtnAction() {
        Intent intent = new Intent(getActivity(), AdvancedSearchForTeacherAndStaffActivity.class);
        // An earlier bundle is reused, so the advanced screen receives the previous filters.
        if (advancedSearchBundle == null) {
            advancedSearchBundle = new TeacherAndStaffAdvancedSearchBundle();
        }
        // While a school filter is active, its district and school ids are copied into the bundle
        // sent to the advanced screen.
        if (schoolFilterActive) {
            advancedSearchBundle.setDistrictId(districtId);
            advancedSearchBundle.setSchoolId(schoolId);
        }
        advancedSearchBundle.setSearchTerm(searchAutoCompleteText.getText().toString());
        intent.putExtra("cbgv_advanced_search_parcelable", advancedSearchBundle);
        // Request code 10; the chosen filters come back through onActivityResult.
        startActivityForResult(intent, 10);
    }
}
