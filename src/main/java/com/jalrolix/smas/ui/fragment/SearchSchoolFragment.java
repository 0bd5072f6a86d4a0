/*
 * Runs a school search screen: a text field, an advanced-search button and a paged result list,
 * fed by SchoolSearchPresenter, which calls back into showSchoolSearchResults. Typing toggles a
 * clear icon. The keyboard action starts a new search by district only, scrolling near the end
 * asks for the next batch with the current district and level, and the advanced-search activity
 * sends back a keyword, district and level through onActivityResult. Saved history fills the list
 * before any search. A result's see-list action writes static search state and switches the shared
 * ViewPager to the student or staff tab.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.jalrolix.smas.model.ItemSchoolSearchHistory;
import com.jalrolix.smas.model.SearchSchoolItem;
import com.jalrolix.smas.ui.activity.SearchAdvancedSchoolActivity;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.AppUtils;

import app.presenter.SchoolSearchPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import app.adapter.SchoolSearchAdapter;

import app.listener.EndlessScrollListener;

import base.BaseFragment2;

import app.view.SearchSchoolView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

@SuppressLint("ValidFragment")
public class SearchSchoolFragment extends BaseFragment2 implements SearchSchoolView,
        SchoolSearchAdapter.OnSeeListClickListener {

    @BindView(R.id.rcvList)
    RecyclerView rcvList;

    @BindView(R.id.btnSearchAdvanced)
    Button btnSearchAdvanced;

    @BindView(R.id.edtSearch)
    EditText edtSearch;

    @BindView(R.id.search_staff_dept_tv_empty)
    AppCompatTextView tvEmpty;

    private SchoolSearchPresenter presenter;
    /**
     * Static, so every instance shares the pager last passed to the one-argument constructor; the
     * no-argument constructor leaves it unchanged.
     */
    private static ViewPager viewPager;
    private Drawable clearIcon;
    private Drawable searchIcon;
    private SchoolSearchAdapter schoolAdapter;
    private String districtIdFilter;
    private String levelIdFilter;
    private String searchKeyword;
    private String userRoleId;
    /**
     * Selection positions sent to the advanced-search activity and read back from its result, so
     * it reopens on the same choices; onDestroyView resets both to 0.
     */
    private int districtPos = 0;
    private int levelPos = 0;
    private int totalCount;
    /**
     * Despite the name, this grows by the number of items received (see showSchoolSearchResults),
     * not by one per page.
     */
    private int pageIndex;
    /**
     * Drives updateSearchButton's highlighted style; it is set by an advanced search and cleared
     * by a keyboard search.
     */
    private boolean hasSearchFilter = false;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * These four statics outlive the instance; setSearchState writes all of them together before a
     * tab switch.
     */
    public static String searchText;
    public static String districtId;

    public static boolean studentPageFlag;
    public static boolean secondaryPageFlag;

    public SearchSchoolFragment() {
    }

    /**
     * Stores the pager in the static field, so later instances made with the no-argument
     * constructor still reach it.
     */
    @SuppressLint("ValidFragment")
    public SearchSchoolFragment(ViewPager vp) {
        SearchSchoolFragment.viewPager = vp;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_department;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userRoleId = AppUtils.getPreferenceString("PREF_USER_ROLE_ID");

        // For role id "5" the district filter comes from preferences, and onActivityResult then
        // never replaces it with the activity's district.
        if ("5".equals(userRoleId)) {
            districtIdFilter = AppUtils.getPreferenceString("PREF_DISTRICT_ID");
        }
        pageIndex = 1;
        totalCount = 0;

        // setCompoundDrawables and setCompoundDrawablesRelative use a drawable's existing bounds,
        // so without setBounds these icons would draw at zero size.
        clearIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_close_circle);
        searchIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_search);
        if (clearIcon != null) {
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        if (searchIcon != null) {
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        }

        presenter = new SchoolSearchPresenter();
        // The view is attached before setupViews installs listeners that can start a search and
        // before any result can arrive.
        presenter.attachView(this);
        edtSearch.setHint(R.string.search_school_title);
        setupViews();

        // History is shown only when a saved item exists, and showSearchHistory ignores an empty
        // list, so the adapter is left as is.
        ItemSchoolSearchHistory schoolItem = AppUtils.getSavedSchoolItem();
        if (schoolItem != null) {
            showSearchHistory(schoolItem.getListSchoolSearchHistory());
        }
    }

    private void setupViews() {
        // The fragment is the adapter's see-list listener, and the adapter also gets the shared
        // pager.
        schoolAdapter = new SchoolSearchAdapter(getContext(), SearchSchoolFragment.this, viewPager);
        rcvList.setAdapter(schoolAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rcvList.setLayoutManager(linearLayoutManager);
        // Orientation 1 is DividerItemDecoration.VERTICAL, matching the vertical
        // LinearLayoutManager.
        rcvList.addItemDecoration(new DividerItemDecoration(requireActivity(), 1));
        schoolAdapter.notifyDataSetChanged();

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                AppUtils.hideKeyboard(getActivity());
                // A new keyword search restarts paging and drops the advanced-search highlight
                // before clearing the list.
                pageIndex = 1;
                totalCount = 0;
                hasSearchFilter = false;
                // The level filter goes with the highlight, so loadMore pages without it too.
                levelIdFilter = null;
                updateSearchButton(hasSearchFilter);
                schoolAdapter.clear();
                schoolAdapter.notifyDataSetChanged();
                presenter.searchSchools(edtSearch.getText().toString(), pageIndex, districtIdFilter, null);
                // Returning false leaves the editor action unconsumed, so the field's default
                // handling still runs.
                return false;
            }
        });

        rcvList.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
            @Override
            public boolean isLoading() {
                // Returns false in every case, so the base listener is never told a request is in
                // flight.
                return false;
            }

            @Override
            public boolean isLastPage(int totalItemCount) {
                // With totalCount 45 and 20 rows shown this is false and loadMore runs; at 45 rows
                // it stops. After a reset totalCount is 0, so it reports the last page until
                // results arrive.
                return totalItemCount >= totalCount;
            }

            @Override
            protected void loadMore() {
                // Uses the levelIdFilter kept from the last advanced search, or null after a
                // keyboard search.
                presenter.searchSchools(edtSearch.getText().toString(), pageIndex, districtIdFilter, levelIdFilter);
            }

        });
    }

    /**
     * Reads the pageIndex field, so callers reset it before a new search.
     */
    private void requestSearch(String keyWord, String districtId, String levelId) {
        presenter.searchSchools(keyWord, pageIndex, districtId, levelId);
    }

    /**
     * Swaps background, text color and end chevron between two styles; bounds are set here because
     * setCompoundDrawables keeps the drawable's own bounds.
     */
    private void updateSearchButton(boolean hasSearchFilter) {
        Drawable rightIcon;
        if (hasSearchFilter) {
            rightIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_chiron_white);
            if (rightIcon != null) {
                rightIcon.setBounds(0, 0, rightIcon.getIntrinsicWidth(), rightIcon.getIntrinsicHeight());
            }
            btnSearchAdvanced.setBackground(getResources().getDrawable(R.drawable.background_button_search_advanced));
            btnSearchAdvanced.setTextColor(getResources().getColor(R.color.white));
        } else {
            rightIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_chevron);
            if (rightIcon != null) {
                rightIcon.setBounds(0, 0, rightIcon.getIntrinsicWidth(), rightIcon.getIntrinsicHeight());
            }
            btnSearchAdvanced.setBackground(getResources().getDrawable(R.drawable.border_radius_8));
            btnSearchAdvanced.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        btnSearchAdvanced.setCompoundDrawables(null, null, rightIcon, null);
    }

    public static void setSearchText(String searchText) {
        SearchSchoolFragment.searchText = searchText;
    }

    public static void setDistrictId(String districtId) {
        SearchSchoolFragment.districtId = districtId;
    }

    public static void setStudentPageFlag(boolean studentPageFlag) {
        SearchSchoolFragment.studentPageFlag = studentPageFlag;
    }

    public static void setSecondaryPageFlag(boolean secondaryPageFlag) {
        SearchSchoolFragment.secondaryPageFlag = secondaryPageFlag;
    }

    private void updateClearIcon() {
        // Trimming means text of spaces alone shows no clear icon.
        boolean isSearchTextNotBlank = !TextUtils.isEmpty(edtSearch.getText().toString().trim());
        // From API 17 the relative call puts the icons at start and end, so they follow
        // right-to-left layouts; older versions place them left and right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            edtSearch.setCompoundDrawablesRelative(searchIcon, null, isSearchTextNotBlank ?
                    clearIcon : null, null);
        } else {
            edtSearch.setCompoundDrawables(searchIcon, null, isSearchTextNotBlank ?
                    clearIcon : null, null);
        }
    }

    /**
     * Writes all four static fields in one call; synchronized takes this instance's lock only.
     */
    private synchronized void setSearchState(boolean isForStudentPage, boolean isForSecondaryPage, String searchText, String districtID) {
        SearchSchoolFragment.searchText = searchText;
        SearchSchoolFragment.districtId = districtID;
        SearchSchoolFragment.studentPageFlag = isForStudentPage;
        SearchSchoolFragment.secondaryPageFlag = isForSecondaryPage;
    }

    @Override
    public void onSeeListClick(boolean isForStudentPage, boolean isForSecondaryPage, String keyWord, String districtId) {
        setSearchState(isForStudentPage, isForSecondaryPage, keyWord, districtId);
        AppLogger.logVerbose(SearchSchoolFragment.class.getSimpleName(), "OnMoveToOtherSearchPage()", keyWord + "; " + districtId + "; " + isForStudentPage);
        // The tab index passed to setCurrentItem must match getItem's index, and the adapter is
        // cast to SearchTabLayoutFragment.TabPagerAdapter, so a different adapter or tab order
        // would throw ClassCastException.
        if (isForStudentPage) {
            viewPager.setCurrentItem(3);
            SearchStudentFragment searchStudentFragment = (SearchStudentFragment) ((SearchTabLayoutFragment.TabPagerAdapter) viewPager.getAdapter()).getItem(3);
            searchStudentFragment.applySchoolFilter();
        } else {
            viewPager.setCurrentItem(2);
            SearchForTeacherAndStaffFragment searchStaffFragment = (SearchForTeacherAndStaffFragment) ((SearchTabLayoutFragment.TabPagerAdapter) viewPager.getAdapter()).getItem(2);
            searchStaffFragment.applySchoolFilter();
        }
    }

    public void showSearchHistory(List<SearchSchoolItem> historyItems) {
        // An empty or missing history keeps the current list instead of clearing it.
        if (!AppUtils.isCollectionEmpty(historyItems)) {
            schoolAdapter.clear();
            schoolAdapter.addAll(historyItems);
            schoolAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSchoolSearchResults(List<SearchSchoolItem> schoolItemList, int totalNumber) {
        // totalCount is updated even when the page is empty, so isLastPage sees the new total.
        totalCount = totalNumber;
        // Example: pageIndex 1 and a batch of 20 items give 21; the next batch of 20 gives 41.
        pageIndex += schoolItemList.size();
        if (!AppUtils.isCollectionEmpty(schoolItemList)) {
            schoolAdapter.addAll(schoolItemList);
            schoolAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 99 is the request code of the advanced search, 100 its result code
        if (requestCode == 99 && resultCode == 100) {
            pageIndex = 1;
            totalCount = 0;
            // Every branch below takes the keyword from the returned intent, so the field and the
            // search agree.
            searchKeyword = data.getStringExtra("ARG_STRING_SEARCH");
            // Defaults to true when the extra is missing, which only restores the text and
            // positions and starts no search.
            boolean isBack = data.getBooleanExtra("ARG_IS_BACK", true);

            if (!"5".equals(userRoleId)) {
                districtIdFilter = data.getStringExtra("ARG_DISTRICT");
            }
            // Kept in the field so that loadMore pages with the same level as this search.
            levelIdFilter = data.getStringExtra("ARG_LEVEL");

            if (isBack) {
                edtSearch.setText(searchKeyword);
                districtPos = data.getIntExtra("ARG_DISTRICT_POS", 0);
                levelPos = data.getIntExtra("ARG_LEVEL_ID", 0);
            } else {
                // With a non-empty district or level the list is cleared, the button highlighted
                // and focus dropped before the search; otherwise the list is cleared and the
                // search runs, and hasSearchFilter is still set true.
                if (!districtIdFilter.isEmpty() || !levelIdFilter.isEmpty()) {
                    schoolAdapter.clear();
                    schoolAdapter.notifyDataSetChanged();

                    hasSearchFilter = true;
                    updateSearchButton(true);
                    edtSearch.clearFocus();
                    edtSearch.setText(searchKeyword);
                    districtPos = data.getIntExtra("ARG_DISTRICT_POS", 0);
                    levelPos = data.getIntExtra("ARG_LEVEL_ID", 0);

                    // Runs with pageIndex already reset to 1 at the start of this result.
                    requestSearch(searchKeyword, districtIdFilter, levelIdFilter);
                } else {
                    schoolAdapter.clear();
                    schoolAdapter.notifyDataSetChanged();
                    requestSearch(searchKeyword, districtIdFilter, levelIdFilter);
                    districtPos = data.getIntExtra("ARG_DISTRICT_POS", 0);
                    levelPos = data.getIntExtra("ARG_LEVEL_ID", 0);
                    hasSearchFilter = true;

                    edtSearch.setText(searchKeyword);
                    updateSearchButton(hasSearchFilter);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.logVerbose(SearchSchoolFragment.class.getSimpleName(), "onDestroy()");
        // The presenter is destroyed and nulled here, so a later closeScreen on this instance
        // would reach a null presenter.
        presenter.destroy();
        presenter = null;
        districtPos = 0;
        levelPos = 0;
        // After dispose the CompositeDisposable disposes anything added to it later at once.
        disposables.dispose();
    }

    @Override
    public void closeScreen() {
        // The presenter's searching flag is cleared before the parent closes the screen.
        presenter.setSearching(false);
        super.closeScreen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btnSearchAdvanced)
    public void moveToSearchAdvanced() {
        Intent intent = new Intent(getContext(), SearchAdvancedSchoolActivity.class);
        intent.putExtra("ARG_DISTRICT_POS", districtPos);
        intent.putExtra("ARG_LEVEL_ID", levelPos);
        intent.putExtra("ARG_STRING_SEARCH", edtSearch.getText().toString());
        // Request code 99 is the one onActivityResult checks; the extras carry the current
        // selection positions and text.
        startActivityForResult(intent, 99);
    }

    @OnTouch(R.id.edtSearch)
    public boolean onSearchTouch(MotionEvent event) {
        // A touch on the right compound drawable clears the text
        if (event.getX() >= (edtSearch.getWidth() - edtSearch.getCompoundPaddingRight())) {
            edtSearch.setText("");
            // Returning true consumes the touch, so the field does not also move the cursor or
            // take focus from it.
            return true;
        }
        return false;
    }
}
