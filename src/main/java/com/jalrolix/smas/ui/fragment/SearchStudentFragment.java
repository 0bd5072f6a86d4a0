/*
 * Lists students matching a typed name or code, an advanced filter, or a school picked on the
 * school search tab, and loads more pages as the list is scrolled. A query starts in one of three
 * places: the keyboard search action, onActivityResult after SearchAdvancedActivity returns, or
 * applySchoolFilter using static values left in SearchSchoolFragment. Each of these resets
 * pageIndex to 1, clears the adapter and asks StudentSearchPresenter for the first page. The
 * presenter answers through showStudentList, which appends the rows and advances pageIndex. The
 * endless scroll listener then repeats whichever query the flags schoolFilterActive, hasSearched
 * and advancedSearchActive select.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTouch;

import com.jalrolix.smas.model.ItemSearchHistory;
import com.jalrolix.smas.model.SearchAdvancedStudentItem;
import com.jalrolix.smas.model.StudentItem;
import com.jalrolix.smas.ui.activity.SearchAdvancedActivity;
import com.jalrolix.smasplus.R;

import app.adapter.StudentSearchAdapter;
import app.view.StudentListCallback;
import app.listener.EndlessScrollListener;
import app.presenter.StudentSearchPresenter;
import app.util.AppUtils;

import java.util.List;

import androidx.core.content.ContextCompat;

import base.BaseFragment2;

import org.parceler.Parcels;

public class SearchStudentFragment extends BaseFragment2 implements View.OnClickListener, StudentListCallback {
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.btnSearchAdvanced)
    Button btnSearchAdvanced;
    @BindView(R.id.rcvList)
    RecyclerView rcvListStudent;
    @BindView(R.id.search_staff_dept_tv_empty)
    AppCompatTextView tvEmpty;

    /**
     * Filled from the school tab in applySchoolFilter and emptied by a keyboard search. While the
     * school filter is active, onClick copies both into a fresh advanced filter.
     */
    protected String districtId;
    protected String schoolId;
    protected boolean fromSchool;
    private Drawable clearIcon;
    private Drawable searchIcon;
    /**
     * Filter holding only district and school ids. Every page request reuses it while
     * schoolFilterActive is true.
     */
    private SearchAdvancedStudentItem schoolSearchItem;
    private boolean schoolFilterActive;
    private boolean advancedSearchActive;
    /**
     * Request code used both by startActivityForResult in onClick and by the check in
     * onActivityResult, so the two must stay equal.
     */
    private int advancedSearchRequestCode = 111;
    private SearchAdvancedStudentItem searchAdvancedItem = new SearchAdvancedStudentItem();
    /**
     * One-based index of the next page to request. Each new query resets it to 1, and
     * showStudentList raises it.
     */
    private int pageIndex = 1;
    /**
     * Total count reported by the presenter's latest reply. It is 0 before any reply, and the
     * scroll listener treats a position at or past it as the last page.
     */
    private int totalItems = 0;
    /**
     * False while only saved history is shown, which stops plain and advanced paging. The school
     * filter pages whatever this flag holds.
     */
    private boolean hasSearched = false;
    private StudentSearchAdapter studentAdapter;
    private StudentSearchPresenter studentPresenter;

    /**
     * Starts with an empty school filter so loadMore never passes null, and with every query mode
     * off.
     */
    public SearchStudentFragment() {
        this.schoolSearchItem = new SearchAdvancedStudentItem();
        this.fromSchool = false;
        this.schoolFilterActive = false;
        this.advancedSearchActive = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_department;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created and attached before setupRecyclerView because the scroll
        // listener installed there calls it.
        studentPresenter = new StudentSearchPresenter();
        studentPresenter.attachView(this);
        setupRecyclerView();
        btnSearchAdvanced.setOnClickListener(this);
        edtSearch.setHint(getString(R.string.search_student_title));
        edtSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(textView, actionId, keyEvent));

        // Both icons get explicit bounds because updateSearchIcon shows them with
        // setCompoundDrawables, which uses the bounds already on a drawable rather than its
        // intrinsic size.
        clearIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_close_circle);
        searchIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_search);
        if (clearIcon != null) {
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        if (searchIcon != null) {
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        }

        // Only onTextChanged does work. Every edit, including setText calls made by this class,
        // refreshes the clear icon.
        edtSearch.addTextChangedListener(new TextWatcher() {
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

        // A pending selection from the school tab takes priority over saved history. The early
        // return keeps the history list from being shown on top of the school results.
        if (!TextUtils.isEmpty(SearchSchoolFragment.searchText) && !TextUtils.isEmpty(SearchSchoolFragment.districtId)) {
            applySchoolFilter();
            return;
        }

        // Restores the last saved student list for display only. hasSearched stays false, so
        // scrolling this list fetches no more pages.
        ItemSearchHistory itemHistory = AppUtils.getSavedStudentItem("STUDENT_ITEM");
        if (itemHistory != null) {
            hasSearched = false;
            displayStudents(itemHistory.getListStudentSearchHistory());
        }
    }

    /**
     * Wires the adapter, layout manager and paging listener. loadMore reads the flags at each
     * call, so it follows whichever query ran last.
     */
    protected void setupRecyclerView() {
        studentAdapter = new StudentSearchAdapter(getContext());
        rcvListStudent.setAdapter(studentAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rcvListStudent.setLayoutManager(layoutManager);
        studentAdapter.notifyDataSetChanged();
        rcvListStudent.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void loadMore() {
                // The school filter is checked first and pages with the box text, which
                // applySchoolFilter emptied.
                if (schoolFilterActive) {
                    studentPresenter.searchStudentsAdvanced(edtSearch.getText().toString(), pageIndex, schoolSearchItem);
                    return;
                }

                // Only saved history is on screen, so there is nothing to page.
                if (!hasSearched) {
                    return;
                }

                if (!advancedSearchActive) {
                    studentPresenter.searchStudents(edtSearch.getText().toString(), pageIndex);
                    return;
                }

                studentPresenter.searchStudentsAdvanced(searchAdvancedItem.getCodeOrName(), pageIndex, searchAdvancedItem);
            }

            @Override
            public boolean isLastPage(int currentPosition) {
                // For example, with totalItems 120 every position from 120 on reports the last
                // page; with 0 (no reply yet) every position does.
                return currentPosition >= totalItems;
            }

            @Override
            public boolean isLoading() {
                return false;
            }
        });
    }

    /**
     * Replaces the adapter contents. An empty list leaves the current rows in place rather than
     * blanking them.
     */
    public void displayStudents(List<StudentItem> list) {
        if (!AppUtils.isCollectionEmpty(list)) {
            studentAdapter.clearStudents();
            studentAdapter.addStudents(list);
            studentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts a fresh plain search: every advanced field except code or name is emptied, so a later
     * trip to the advanced screen starts from only the typed text. Returns false, so the action is
     * not reported as consumed.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // 3 is the IME search action
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchAdvancedItem.setCodeOrName(edtSearch.getText().toString());
            searchAdvancedItem.setDistrictId("");
            searchAdvancedItem.setAcademicYearId("");
            searchAdvancedItem.setClassId("");
            searchAdvancedItem.setEducationLevelId("");
            searchAdvancedItem.setEthnicId("");
            searchAdvancedItem.setPolicyTargetId("");
            searchAdvancedItem.setReligionId("");
            searchAdvancedItem.setSchoolId("");
            searchAdvancedItem.setStatusId("");

            pageIndex = 1;
            schoolFilterActive = false;
            advancedSearchActive = false;
            // Emptying the district and school ids ends the school-tab filter for this search.
            districtId = "";
            schoolId = "";
            studentAdapter.clearStudents();
            studentPresenter.searchStudents(edtSearch.getText().toString(), pageIndex);
            AppUtils.hideKeyboard(getActivity());
            hasSearched = true;
            // The inactive button style shows that no advanced or school filter applies.
            updateSearchButton(false);
        }
        return false;
    }

    private void updateSearchIcon() {
        Editable editable = edtSearch.getText();
        // The text is trimmed, so a box holding only spaces shows no clear icon.
        boolean hasText = !TextUtils.isEmpty(editable.toString().trim());
        // From API 17 the relative variant places the icons at start and end by layout direction;
        // older versions only offer left and right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            edtSearch.setCompoundDrawablesRelative(searchIcon, null, hasText ? clearIcon : null, null);
        } else {
            edtSearch.setCompoundDrawables(searchIcon, null, hasText ? clearIcon : null, null);
        }
    }

    /**
     * Consumes the selection that SearchSchoolFragment leaves in its static fields. Those values
     * are reset only when fromSchool is set and both ids are present, so a later onViewCreated
     * then finds them empty and loads history instead.
     */
    public void applySchoolFilter() {
        pageIndex = 1;
        totalItems = 0;
        schoolId = SearchSchoolFragment.districtId;
        districtId = SearchSchoolFragment.searchText;
        fromSchool = SearchSchoolFragment.studentPageFlag;
        schoolFilterActive = SearchSchoolFragment.secondaryPageFlag;

        // With the box empty, loadMore pages the school filter with empty text, matching the first
        // request.
        edtSearch.setText("");

        if (fromSchool && !TextUtils.isEmpty(schoolId) && !TextUtils.isEmpty(districtId)) {
            // A new item is built so fields from an earlier advanced search do not carry into the
            // school query.
            schoolSearchItem = new SearchAdvancedStudentItem();
            schoolSearchItem.setDistrictId(districtId);
            schoolSearchItem.setSchoolId(schoolId);
            updateSearchButton(true);
            studentAdapter.clearStudents();
            studentPresenter.searchStudentsAdvanced("", pageIndex, schoolSearchItem);
            SearchSchoolFragment.setDistrictId(null);
            SearchSchoolFragment.setSearchText(null);
            SearchSchoolFragment.setStudentPageFlag(false);
            SearchSchoolFragment.setSecondaryPageFlag(false);
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == advancedSearchRequestCode && resultCode == Activity.RESULT_OK) {
            // The returned filter replaces the current one and is the source for later advanced
            // pages.
            searchAdvancedItem = (SearchAdvancedStudentItem) Parcels.unwrap(data.getParcelableExtra("SEARCH_ADVANCED_STUDENT"));
            hasSearched = true;
            schoolFilterActive = false;
            advancedSearchActive = true;
            updateSearchButton(true);
            pageIndex = 1;
            studentAdapter.clearStudents();
            // Putting the code or name into the box fires the TextWatcher, so the clear icon
            // updates as well.
            edtSearch.setText(searchAdvancedItem.getCodeOrName());
            studentPresenter.searchStudentsAdvanced(searchAdvancedItem.getCodeOrName(), pageIndex, searchAdvancedItem);
            AppUtils.hideKeyboard(getActivity());
        }
    }

    /**
     * The active state uses the white chevron, a filled background and white text. The inactive
     * state uses the plain chevron, a bordered background and primary-colour text. Bounds are set
     * because setCompoundDrawables draws the icon with the bounds it already has.
     */
    private void updateSearchButton(boolean active) {
        Drawable drawable;
        if (active) {
            drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_chiron_white);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            btnSearchAdvanced.setBackground(getResources().getDrawable(R.drawable.background_button_search_advanced));
            btnSearchAdvanced.setTextColor(getResources().getColor(R.color.white));
        } else {
            drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_chevron);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            btnSearchAdvanced.setBackground(getResources().getDrawable(R.drawable.border_radius_8));
            btnSearchAdvanced.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        btnSearchAdvanced.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void showStudentList(List<StudentItem> list, int totalCount) {
        // Stored even for an empty page, so isLastPage uses the newest count.
        totalItems = totalCount;
        // Rows are appended, not replaced, and pageIndex moves by whole pages. For example, 50
        // rows take page 1 to 2, 100 rows add 2, and 30 rows leave it unchanged.
        if (!AppUtils.isCollectionEmpty(list)) {
            // a full page holds 50 items
            pageIndex += list.size() / 50;
            studentAdapter.addStudents(list);
            studentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void closeScreen() {
        // Clears the presenter's searching state before the base class closes the screen.
        studentPresenter.setSearching(false);
        super.closeScreen();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btnClearText) {
            if (id == R.id.btnSearchAdvanced) {
                Bundle bundle = new Bundle();
                if (schoolFilterActive) {
                    searchAdvancedItem = new SearchAdvancedStudentItem();
                    searchAdvancedItem.setDistrictId(districtId);
                    searchAdvancedItem.setSchoolId(schoolId);
                } else {
                    searchAdvancedItem.setCodeOrName(edtSearch.getText().toString());
                }
                bundle.putParcelable("DATA_SEARCH_ADVANCED", Parcels.wrap(searchAdvancedItem));
                Intent intent = new Intent(getActivity(), SearchAdvancedActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, advancedSearchRequestCode);
            }
        } else {
            edtSearch.setText("");
        }
    }

    @OnTouch(R.id.edtSearch)
    public boolean onSearchTouch(MotionEvent event) {
        // A touch at or right of the width minus the right compound padding lands in the
        // right-hand icon area, so it clears the text and is consumed. Any other touch returns
        // false and the EditText handles it as usual.
        if (event.getX() >= ((float) (edtSearch.getWidth() - edtSearch.getCompoundPaddingRight()))) {
            edtSearch.setText("");
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
