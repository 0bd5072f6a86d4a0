/*
 * Lets the user pick search filters for students and sends them back to the calling screen as the
 * activity result. onCreate reads the earlier criteria from the intent, installs placeholder
 * spinners and asks the presenter to load each filter list. Each FilterListView callback rebuilds
 * one spinner and reselects the id already stored in searchCriteria. Selection changes cascade:
 * district enables and reloads school, school enables grade, and grade or year reload classes.
 * submitSearch reads every spinner back into searchCriteria, wraps it with Parcels and finishes
 * with RESULT_OK.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnTouch;

import com.jalrolix.smas.model.SearchAdvancedStudentItem;
import com.jalrolix.smas.model.StatisticalFilter;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import app.adapter.SpinnerWithHintAdapter;
import org.parceler.Parcels;
import app.presenter.StatisticalFilterPresenter;
import androidx.core.content.ContextCompat;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.FilterListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Advanced student search screen.
 */
public class SearchAdvancedActivity extends BaseToolbarActivity implements AdapterView.OnItemSelectedListener,
        FilterListView, View.OnClickListener, CustomSpinner.SpinnerEventsListener {


    @BindView(R.id.spnYearStudy)
    CustomSpinner spnYearStudy;
    @BindView(R.id.spnDistrict)
    CustomSpinner spnDistrict;
    @BindView(R.id.spnSchool)
    CustomSpinner spnSchool;
    @BindView(R.id.spnClass)
    CustomSpinner spnClass;
    @BindView(R.id.spnGrade)
    CustomSpinner spnGrade;
    @BindView(R.id.spnNation)
    CustomSpinner spnNation;
    @BindView(R.id.spnReligion)
    CustomSpinner spnReligion;
    @BindView(R.id.spnStatus)
    CustomSpinner spnStatus;
    @BindView(R.id.spnPolicyObject)
    CustomSpinner spnPolicyObject;
    @BindView(R.id.lnSchool)
    LinearLayout lnSchool;
    @BindView(R.id.lnGrade)
    LinearLayout lnGrade;
    @BindView(R.id.lnClass)
    LinearLayout lnClass;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.redoBtn)
    Button btnRedo;
    @BindView(R.id.imgExt)
    ImageView imgExt;
    @BindView(R.id.spnScholastic)
    Spinner spnScholastic;

    @BindView(R.id.edtSearch)
    AppCompatEditText edtSearch;

    /**
     * Filter lists backing the spinners, filled by the presenter callbacks; getSelectedId maps a
     * spinner position back to an id through them.
     */
    List<StatisticalFilter> academicYears;
    List<StatisticalFilter> districts;
    List<StatisticalFilter> schools;
    List<StatisticalFilter> classes;
    List<StatisticalFilter> educationLevels;
    List<StatisticalFilter> ethnics;
    List<StatisticalFilter> religions;
    List<StatisticalFilter> statuses;
    List<StatisticalFilter> policyTargets;

    StatisticalFilterPresenter presenter;
    /**
     * Holds the incoming criteria (replaced in readIntentData) and is used both to restore
     * selections and to carry the result.
     */
    SearchAdvancedStudentItem searchCriteria = new SearchAdvancedStudentItem();

    /**
     * Index of the entry typed "current_year", remembered so resetFilters returns the year spinner
     * to it rather than to index 0.
     */
    private int selectedYearPosition = 0;
    /**
     * Parsed when the activity object is constructed, so a non-numeric preference value makes
     * parseInt throw NumberFormatException before onCreate runs; role id 5 follows a separate
     * district and school path throughout.
     */
    private int userRoleId = Integer.parseInt(AppUtils.getPreferenceString("PREF_USER_ROLE_ID"));
    /**
     * These flags let the first selection after a restore keep the stored child ids; only later
     * user changes clear them.
     */
    private boolean initialSchoolLoad = true;
    private boolean initialGradeLoad = true;
    private boolean initialDistrictLoad = true;

    private Drawable clearIcon;
    private Drawable searchIcon;

    /**
     * Caps a spinner's drop-down height by reaching the Spinner's private mPopup field through
     * reflection; any exception, such as a missing field or a failed cast, is logged and the
     * height is left unchanged.
     */
    private void reduceSpinnerDropDownHeight(Spinner spinner) {

        try {
            ArrayAdapter arrayAdapter = ((ArrayAdapter) spinner.getAdapter());
            final int rowCount = arrayAdapter.getCount();
            final int rowHeight = AppUtils.dpToPixels(50); // height per item
            // Height grows linearly with row count, e.g. if dpToPixels(50) returns 100, then 10
            // rows give 1000 pixels.
            final int popupHeight = rowCount * rowHeight;

            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinner);


            final int MAX_SIZE = 800;
            // With that example 1000 > 800, so the popup is fixed at 800 and scrolls; 5 rows give
            // 500 and keep WRAP_CONTENT.
            if (popupHeight > MAX_SIZE) {
                popupWindow.setHeight(MAX_SIZE);
            } else {
                popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            }

        } catch (Exception e) {
            AppLogger.logException(SearchAdvancedActivity.class.getSimpleName(), "reduceSpinnerDropDownHeight", e);
        }
    }

    /**
     * Every spinner goes back to index 0 except the year spinner, which returns to the current
     * year; the adapter casts hold because setupSpinner always installs a SpinnerWithHintAdapter.
     */
    private void resetFilters() {
        // CLEAR OTHER FILTERS
        spnNation.setSelection(0);
        ((SpinnerWithHintAdapter) spnNation.getAdapter()).setSelectedPosition(0);

        spnDistrict.setSelection(0);
        ((SpinnerWithHintAdapter) spnDistrict.getAdapter()).setSelectedPosition(0);

        spnClass.setSelection(0);
        ((SpinnerWithHintAdapter) spnClass.getAdapter()).setSelectedPosition(0);

        spnGrade.setSelection(0);
        ((SpinnerWithHintAdapter) spnGrade.getAdapter()).setSelectedPosition(0);

        spnPolicyObject.setSelection(0);
        ((SpinnerWithHintAdapter) spnPolicyObject.getAdapter()).setSelectedPosition(0);

        spnReligion.setSelection(0);
        ((SpinnerWithHintAdapter) spnReligion.getAdapter()).setSelectedPosition(0);

        spnSchool.setSelection(0);
        ((SpinnerWithHintAdapter) spnSchool.getAdapter()).setSelectedPosition(0);

        // School stays locked for roles other than 5 until a district is chosen again.
        if(userRoleId != 5){
            spnSchool.setEnabled(false);
        }

        spnStatus.setSelection(0);
        ((SpinnerWithHintAdapter) spnStatus.getAdapter()).setSelectedPosition(0);

        spnYearStudy.setSelection(selectedYearPosition);
        ((SpinnerWithHintAdapter) spnYearStudy.getAdapter()).setSelectedPosition(selectedYearPosition);

        edtSearch.setText("");
    }

    private void readIntentData() {
        Bundle argument = getIntent().getExtras();
        if (argument == null) {
            throw new IllegalArgumentException("MUST create ProfileStudentActivity starter static function");
        }

        this.searchCriteria = Parcels.unwrap(argument.getParcelable("DATA_SEARCH_ADVANCED"));

        if (searchCriteria == null) {
            throw new NullPointerException("No ARG_STUDENT_PROFILE provided for ProfileStudentActivity creation.");
        }
    }

    /**
     * The search icon sits at the start and the clear icon at the end, shown only when the trimmed
     * text is non-blank; the local flag named empty is true in that non-blank case.
     */
    private void updateSearchIcon() {
        Editable text = edtSearch.getText();
        boolean empty = !TextUtils.isEmpty(text.toString().trim());
        // From API 17 the relative setter is used so start and end follow the layout direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            edtSearch.setCompoundDrawablesRelative(searchIcon, null, empty ? clearIcon : null, null);
        } else {
            edtSearch.setCompoundDrawables(searchIcon, null, empty ? clearIcon : null, null);
        }
    }

    /**
     * Marks both the spinner and its currently shown item view so their selected state changes
     * together; a spinner with no shown item only gets its own state set.
     */
    private void setSpinnerSelected(Spinner spinner, boolean selected) {
        if (spinner == null) {
            return;
        }
        spinner.setSelected(selected);

        View view = spinner.getSelectedView();
        if (view == null) {
            return;
        }
        view.setSelected(selected);
    }

    /**
     * Installs a fresh adapter on every call, so each presenter callback fully replaces the
     * spinner's contents and resets the selection to index 0 before the caller restores a stored
     * id.
     */
    private void setupSpinner(List<StatisticalFilter> dataList, CustomSpinner spinner) {
        SpinnerWithHintAdapter<StatisticalFilter> adapter;

        adapter = new SpinnerWithHintAdapter<StatisticalFilter>(getContext2(),
                R.layout.spinner_item_cbgv,
                dataList,
                false,
                false);

        adapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        adapter.setSelectedPosition(0);
        spinner.setAdapter(adapter);
        // Passing false selects the row without animation.
        spinner.setSelection(0, false);
        spinner.setOnItemSelectedListener(this);
        spinner.setSpinnerEventsListener(this);

        // Below Lollipop the drop-down is pushed down 50dp.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            spinner.setDropDownVerticalOffset(AppUtils.dpToPixels(50));
        }

        reduceSpinnerDropDownHeight(spinner);
    }

    /**
     * Gives every spinner an adapter before any data arrives, so later casts to
     * SpinnerWithHintAdapter work; the year spinner starts empty and the rest hold one "all" entry
     * with id "-1".
     */
    private void setupSpinners() {
        setupSpinner(new ArrayList<>(), spnYearStudy);
        setupSpinner(Collections.singletonList(new StatisticalFilter("-1", getString(R.string.all_district))), spnDistrict);
        setupSpinner(Collections.singletonList(new StatisticalFilter("-1", getString(R.string.all_school))), spnSchool);
        setupSpinner(Collections.singletonList(new StatisticalFilter("-1", getString(R.string.all_class_level))), spnGrade);
        setupSpinner(Collections.singletonList(new StatisticalFilter("-1", getString(R.string.all_class))), spnClass);
        setupSpinner(Collections.singletonList((new StatisticalFilter("-1", getString(R.string.all_ethnic)))), spnNation);
        setupSpinner(Collections.singletonList((new StatisticalFilter("-1", getString(R.string.all_religion)))), spnReligion);
        setupSpinner(Collections.singletonList((new StatisticalFilter("-1", getString(R.string.all_status)))), spnStatus);
        setupSpinner(Collections.singletonList((new StatisticalFilter("-1", getString(R.string.all_policy_object)))), spnPolicyObject);

        if (userRoleId != 5) {
            spnSchool.setEnabled(false);
        }

        // Grade and class stay locked until a school and then a grade are chosen in
        // onItemSelected.
        spnGrade.setEnabled(false);
        spnClass.setEnabled(false);
    }

    /**
     * Positions at index 0 give an empty id through getSelectedId, so an "all" choice is sent as
     * an empty string.
     */
    public void submitSearch() {
        searchCriteria.setCodeOrName(edtSearch.getText().toString());

        // Role 5 has no placeholder district and cannot change it: its own district is sent.
        searchCriteria.setDistrictId(userRoleId == 5 ? AppUtils.getPreferenceString("PREF_DISTRICT_ID") : getSelectedId(spnDistrict, districts));
        searchCriteria.setAcademicYearId(getSelectedYearId());
        searchCriteria.setClassId(getSelectedId(spnClass, classes));
        searchCriteria.setEducationLevelId(getSelectedId(spnGrade, educationLevels));
        searchCriteria.setEthnicId(getSelectedId(spnNation, ethnics));
        searchCriteria.setPolicyTargetId(getSelectedId(spnPolicyObject, policyTargets));
        searchCriteria.setReligionId(getSelectedId(spnReligion, religions));
        searchCriteria.setSchoolId(getSelectedId(spnSchool, schools));
        searchCriteria.setStatusId(getSelectedId(spnStatus, statuses));

        Intent retI = new Intent();

        // The caller reads the wrapped criteria under the key "SEARCH_ADVANCED_STUDENT".
        retI.putExtra("SEARCH_ADVANCED_STUDENT", Parcels.wrap(searchCriteria));
        setResult(Activity.RESULT_OK, retI);
        finish();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_advanced;
    }

    @Override
    public String getAppTitle() {
        return getString(R.string.search_search_advanced);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is read first so searchCriteria holds the earlier choices before any
        // presenter callback tries to restore them.
        readIntentData();
        setupSpinners();

        presenter = new StatisticalFilterPresenter();
        presenter.attachView(this);
        presenter.loadSchoolYears();
        presenter.loadAll();
        presenter.loadUserDetails();
        presenter.loadDept();
        presenter.loadTeacher();
        presenter.loadSupervising();

        //khai báo để spinner kế tiếp xử lí theo role người dùng
        if (userRoleId == 5) {
            spnDistrict.setEnabled(false);
            spnSchool.setEnabled(true);
        }

        spnDistrict.setOnItemSelectedListener(this);
        spnSchool.setOnItemSelectedListener(this);
        imgExt.setVisibility(View.INVISIBLE);
        spnScholastic.setVisibility(View.INVISIBLE);

        btnDone.setOnClickListener(this);
        btnRedo.setOnClickListener(this);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                updateSearchIcon();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Bounds are set here because setCompoundDrawables draws nothing for a drawable without
        // bounds.
        clearIcon = ContextCompat.getDrawable(getContext2(), R.drawable.ic_close_circle);
        searchIcon = ContextCompat.getDrawable(getContext2(), R.drawable.ic_search);
        if (clearIcon != null) {
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        if (searchIcon != null) {
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        }

        // Restores the earlier search text and shows the clear icon for it.
        if (!TextUtils.isEmpty(searchCriteria.getCodeOrName())) {
            edtSearch.setText(searchCriteria.getCodeOrName());
            updateSearchIcon();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released and nulled before the base teardown so it holds no reference
        // to this view afterwards.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onOpened(CustomSpinner spinner) {
        setSpinnerSelected(spinner, true);
    }

    @Override
    public void onClosed(CustomSpinner spinner) {
        setSpinnerSelected(spinner, false);
    }

    /**
     * No "all" entry is added here, so every year position maps to a real id; if several entries
     * are typed "current_year" the last one wins.
     */
    @Override
    public void showAcademicYearFilter(List<StatisticalFilter> filters) {
        academicYears = new ArrayList<>();
        academicYears.addAll(filters);
        setupSpinner(academicYears, spnYearStudy);
        String currentYearId = "";
        for (int i = 0; i < filters.size(); i++) {
            if ("current_year".equals(filters.get(i).getType())) {
                spnYearStudy.setSelection(i);
                ((SpinnerWithHintAdapter) spnYearStudy.getAdapter()).setSelectedPosition(i);
                selectedYearPosition = i;
                currentYearId = filters.get(i).getId();
            }
        }
        // Role 5 has no district choice, so dependent data is requested directly for the stored
        // district and the current year.
        if ("5".equals(String.valueOf(userRoleId))) {
            presenter.loadDistrict(AppUtils.getPreferenceString("PREF_DISTRICT_ID"), currentYearId);
        }
        // A stored year id overrides the current-year default; findPositionById falls back to 0 if
        // it is absent.
        if (!TextUtils.isEmpty(searchCriteria.getAcademicYearId())) {
            spnYearStudy.setSelection(findPositionById(searchCriteria.getAcademicYearId(), academicYears));
            ((SpinnerWithHintAdapter) spnYearStudy.getAdapter()).setSelectedPosition(findPositionById(searchCriteria.getAcademicYearId(), academicYears));
        }
    }

    /**
     * Fills the status spinner, with an "all" entry first.
     */
    @Override
    public void showYearFilter(List<StatisticalFilter> filters) {
        statuses = new ArrayList<>();
        statuses.add(new StatisticalFilter(getString(R.string.all_status)));
        statuses.addAll(filters);
        setupSpinner(statuses, spnStatus);
        if (!TextUtils.isEmpty(searchCriteria.getStatusId())) {
            spnStatus.setSelection(findPositionById(searchCriteria.getStatusId(), statuses));
            ((SpinnerWithHintAdapter) spnStatus.getAdapter()).setSelectedPosition(findPositionById(searchCriteria.getStatusId(), statuses));
        }
    }

    /**
     * Fills the religion spinner, with an "all" entry first.
     */
    @Override
    public void showPeriodFilter(List<StatisticalFilter> filters) {
        religions = new ArrayList<>();
        religions.add(new StatisticalFilter(getString(R.string.all_religion)));
        religions.addAll(filters);
        setupSpinner(religions, spnReligion);
        if (!TextUtils.isEmpty(searchCriteria.getReligionId())) {
            spnReligion.setSelection(findPositionById(searchCriteria.getReligionId(), religions));
            ((SpinnerWithHintAdapter) spnReligion.getAdapter()).setSelectedPosition(findPositionById(searchCriteria.getReligionId(), religions));

        }
    }

    /**
     * Fills the policy target spinner, with an "all" entry first.
     */
    @Override
    public void showRoleFilter(List<StatisticalFilter> filters) {
        policyTargets = new ArrayList<>();
        policyTargets.add(new StatisticalFilter(getString(R.string.all_policy_object)));
        policyTargets.addAll(filters);
        setupSpinner(policyTargets, spnPolicyObject);
        if (!TextUtils.isEmpty(searchCriteria.getPolicyTargetId())) {
            spnPolicyObject.setSelection(findPositionById(searchCriteria.getPolicyTargetId(), policyTargets));
            ((SpinnerWithHintAdapter) spnPolicyObject.getAdapter()).setSelectedPosition(findPositionById(searchCriteria.getPolicyTargetId(), policyTargets));

        }
    }

    /**
     * Fills the ethnic spinner, with an "all" entry first.
     */
    @Override
    public void showLevelFilter(List<StatisticalFilter> filters) {
        ethnics = new ArrayList<>();
        ethnics.add(new StatisticalFilter(getString(R.string.all_ethnic)));
        ethnics.addAll(filters);
        setupSpinner(ethnics, spnNation);
        if (!TextUtils.isEmpty(searchCriteria.getEthnicId())) {
            spnNation.setSelection(findPositionById(searchCriteria.getEthnicId(), ethnics));
            ((SpinnerWithHintAdapter) spnNation.getAdapter()).setSelectedPosition(findPositionById(searchCriteria.getEthnicId(), ethnics));

        }
    }

    /**
     * Fills the grade spinner, with an "all" entry first.
     */
    @Override
    public void showTypeFilter(List<StatisticalFilter> filters) {
        educationLevels = new ArrayList<>();
        educationLevels.add(new StatisticalFilter(getString(R.string.all_class_level)));
        educationLevels.addAll(filters);
        setupSpinner(educationLevels, spnGrade);
        if (!TextUtils.isEmpty(searchCriteria.getEducationLevelId())) {
            spnGrade.setSelection(findPositionById(searchCriteria.getEducationLevelId(), educationLevels));
            ((SpinnerWithHintAdapter) spnGrade.getAdapter()).setSelectedPosition(findPositionById(searchCriteria.getEducationLevelId(), educationLevels));

        }
    }

    /**
     * Fills the district spinner; for role 5 no "all" entry is added, so index 0 is a real
     * district.
     */
    @Override
    public void showSchoolFilter(List<StatisticalFilter> filters) {
        districts = new ArrayList<>();

        if (!"5".equals(String.valueOf(userRoleId))) {
            districts.add(new StatisticalFilter(getString(R.string.all_district)));
        }

        districts.addAll(filters);
        setupSpinner(districts, spnDistrict);
        if (!TextUtils.isEmpty(searchCriteria.getDistrictId())) {
            // The dependent list for the stored district is requested again so the stored school
            // can be reselected when it arrives.
            presenter.loadDistrict(searchCriteria.getDistrictId(), searchCriteria.getAcademicYearId());
            spnDistrict.setSelection(findPositionById(searchCriteria.getDistrictId(), districts));
            ((SpinnerWithHintAdapter) spnDistrict.getAdapter()).setSelectedPosition(findPositionById(searchCriteria.getDistrictId(), districts));

        }
    }

    /**
     * Fills the school spinner, with an "all" entry first.
     */
    @Override
    public void showGradeFilter(List<StatisticalFilter> filters) {
        schools = new ArrayList<>();
        schools.add(new StatisticalFilter(getString(R.string.all_school)));
        schools.addAll(filters);
        setupSpinner(schools, spnSchool);
        if (!TextUtils.isEmpty(searchCriteria.getSchoolId())) {
            spnSchool.setSelection(findPositionById(searchCriteria.getSchoolId(), schools));
            ((SpinnerWithHintAdapter) spnSchool.getAdapter()).setSelectedPosition(findPositionById(searchCriteria.getSchoolId(), schools));

        }
    }

    /**
     * Fills the class spinner, with an "all" entry first.
     */
    @Override
    public void showCategoryFilter(List<StatisticalFilter> filters) {
        classes = new ArrayList<>();
        classes.add(new StatisticalFilter(getString(R.string.all_class)));
        classes.addAll(filters);
        setupSpinner(classes, spnClass);
        if (!TextUtils.isEmpty(searchCriteria.getClassId())) {
            spnClass.setSelection(findPositionById(searchCriteria.getClassId(), classes));
            ((SpinnerWithHintAdapter) spnClass.getAdapter()).setSelectedPosition(findPositionById(searchCriteria.getClassId(), classes));

        }
    }


    /**
     * Linear search by id, e.g. "12" in [all, "7", "12"] gives 2; an unknown id gives 0, the first
     * entry; callers check for an empty id first, and a null id would throw here.
     */
    public int findPositionById(String id, List<StatisticalFilter> data) {
        for (int i = 0; i < data.size(); i++) {
            if (id.equals(data.get(i).getId())) {
                return i;
            }
        }
        return 0;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDone:
                submitSearch();
                break;
            case R.id.redoBtn:
                resetFilters();
                break;
        }
    }

    /**
     * Drives the cascade between spinners; the other spinners share this listener but are only
     * read back in submitSearch.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.spnDistrict: {
                // Index 0 is the "all" entry, so only a real district unlocks and reloads schools.
                if (spnDistrict.getSelectedItemPosition() > 0) {
                    spnSchool.setEnabled(true); //ko khóa spinner này nữa
                    // The first real selection can come from restoring searchCriteria, so the
                    // stored school id is kept once; later changes reset it.
                    if (initialDistrictLoad) {
                        initialDistrictLoad = false;
                    } else {
                        spnSchool.setSelection(0);
                        searchCriteria.setSchoolId("");
                    }
                    presenter.loadDistrict(getSelectedId(spnDistrict, districts), getSelectedYearId());
                } else {
                    // Role 5 keeps the school spinner enabled even without a district choice.
                    if (userRoleId != 5) {
                        spnSchool.setEnabled(false);
                        spnSchool.setSelection(0);
                    }
                }
            }
            break;
            case R.id.spnSchool: {
                //reset grade level
                if (spnSchool.getSelectedItemPosition() > 0) {
                    presenter.loadSchool(getSelectedId(spnSchool, schools));
                    spnGrade.setEnabled(true);
                    spnGrade.setSelection(0);
                    // The first two real school selections keep the stored education level; from
                    // the third on, the stored level is cleared.
                    if (initialSchoolLoad) {
                        initialSchoolLoad = false;
                    } else if (initialGradeLoad) {
                        initialGradeLoad = false;
                    } else {
                        searchCriteria.setEducationLevelId("");
                        spnGrade.setSelection(0);
                    }
                } else {
                    searchCriteria.setEducationLevelId("");
                    spnGrade.setSelection(0);
                    spnGrade.setEnabled(false);
                }
            }
            break;
            case R.id.spnGrade: {
                // Classes are loaded only when a year and a grade above index 0 are selected.
                // Otherwise the class choice is cleared and the class spinner is locked.
                if (spnYearStudy.getSelectedItemPosition() >= 0 && spnGrade.getSelectedItemPosition() > 0) {
                    spnClass.setEnabled(true);
                    presenter.loadClassLevel(getSelectedId(spnSchool, schools), getSelectedYearId(), getSelectedId(spnGrade, educationLevels));
                } else {
                    searchCriteria.setClassId("");
                    spnClass.setSelection(0);
                    spnClass.setEnabled(false);
                }
            }
            break;
            // A change of year reloads classes only when a grade is already chosen; nothing is
            // cleared otherwise.
            case R.id.spnYearStudy: {
                if (spnYearStudy.getSelectedItemPosition() >= 0 && spnGrade.getSelectedItemPosition() > 0) {
                    spnClass.setEnabled(true);
                    presenter.loadClassLevel(getSelectedId(spnSchool, schools), getSelectedYearId(), getSelectedId(spnGrade, educationLevels));
                }
            }
        }
    }


    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Returns the id of the selected item, or its name when no entry in the list matches,
     * or an empty string when nothing past the first entry is selected.
     */
    public String getSelectedId(Spinner spinner, List<StatisticalFilter> data) {
        // The selected item's toString is compared with each entry's name, and the first match
        // supplies the id, so duplicate names resolve to the earliest entry.
        String departmentSelect = "";
        if (spinner.getSelectedItemPosition() > 0) {
            departmentSelect = spinner.getSelectedItem().toString();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getName().equals(departmentSelect)) {
                    departmentSelect = data.get(i).getId();
                    return departmentSelect;
                }

            }
        }

        return departmentSelect;
    }

    /**
     * A position of -1 (nothing selected) gives an empty id; the year list has no "all" entry, so
     * position 0 is a real year.
     */
    private String getSelectedYearId() {
        int position = spnYearStudy.getSelectedItemPosition();
        return position >= 0 ? academicYears.get(position).getId() : "";
    }

    /**
     * Treats a touch in the end compound padding, where the clear icon is drawn, as a clear
     * request and consumes it; other touches return false so the field handles them normally.
     */
    @OnTouch(R.id.edtSearch)
    @SuppressLint("ClickableViewAccessibility")
    public boolean onSearchTouch(MotionEvent event) {
        if (event.getX() >= (edtSearch.getWidth() - edtSearch.getCompoundPaddingRight())) {
            edtSearch.setText("");
            return true;
        }

        return false;
    }
}
