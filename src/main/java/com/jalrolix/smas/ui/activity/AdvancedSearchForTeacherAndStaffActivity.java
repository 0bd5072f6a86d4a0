/*
 * Runs an advanced search screen where the user narrows a staff search with seven dropdown filters
 * and a keyword, then hands the choices back to the calling screen as a Parcelable result. The
 * presenter loads each filter list and passes it back through the StatisticalFilterView callbacks,
 * and each callback fills one spinner with a placeholder item (id "-1") first. Choosing a district
 * or a work location asks the presenter for a dependent list and enables the school or position
 * spinner. Filters the screen was opened with are read from the launching intent into searchBundle
 * and re-selected as each list arrives. The id "-1" means "no filter" throughout, both in the
 * adapters and in the returned bundle.
 */
package com.jalrolix.smas.ui.activity;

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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.adapter.SpinnerWithHintAdapter;
import app.presenter.StatisticalFilterPresenter3;
import app.util.AppUtils;
import app.util.StringUtils;
import app.view.StatisticalFilterView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.jalrolix.smas.model.StatisticalFilter;
import com.jalrolix.smas.model.TeacherAndStaffAdvancedSearchBundle;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as presenter view, item-selection listener and open/close listener for all
 * seven spinners, so the handlers tell spinners apart by comparing the passed view with the bound
 * fields.
 */
public class AdvancedSearchForTeacherAndStaffActivity
        extends BaseActivity
        implements StatisticalFilterView,
        AdapterView.OnItemSelectedListener,
        CustomSpinner.SpinnerEventsListener {

    @BindView(R.id.spinnerDistrict)
    protected CustomSpinner spinnerDistrict;

    @BindView(R.id.spinnerSchool)
    protected CustomSpinner spinnerSchool;

    @BindView(R.id.spinnerContractType)
    protected CustomSpinner spinnerContractType;

    @BindView(R.id.spinnerLevel)
    protected CustomSpinner spinnerLevel;

    @BindView(R.id.spinerWorkLocation)
    protected CustomSpinner spinnerWorkLocation;

    @BindView(R.id.spinnerStatus)
    protected CustomSpinner spinnerStatus;

    @BindView(R.id.spinnerPosition)
    protected CustomSpinner spinnerPosition;

    @BindView(R.id.redoBtn)
    protected Button btnRedo;

    @BindView(R.id.okBtn)
    protected Button okBtn;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.edtSearch)
    protected AppCompatEditText edtSearch;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Created and attached in onCreate before any load call, so results always have a view to
     * reach.
     */
    private StatisticalFilterPresenter3 presenter;

    /**
     * Each adapter starts empty; once filled, position 0 is the placeholder whose id equals
     * emptyFilterId, and the real items follow in the order the presenter delivered them.
     */
    private SpinnerWithHintAdapter<StatisticalFilter> districtAdapter;
    private SpinnerWithHintAdapter<StatisticalFilter> contractTypeAdapter;
    private SpinnerWithHintAdapter<StatisticalFilter> levelAdapter;
    private SpinnerWithHintAdapter<StatisticalFilter> workLocationAdapter;
    private SpinnerWithHintAdapter<StatisticalFilter> statusAdapter;
    private SpinnerWithHintAdapter<StatisticalFilter> schoolAdapter;
    private SpinnerWithHintAdapter<StatisticalFilter> positionAdapter;

    /**
     * Holds the filters the screen was opened with and is assigned only in applySavedFilter; its
     * school and position ids are overwritten with "-1" once applied, so a later reload of those
     * lists with the same bundle starts at the placeholder.
     */
    private TeacherAndStaffAdvancedSearchBundle searchBundle;
    /**
     * Both icons get explicit bounds in onCreate because setCompoundDrawables and
     * setCompoundDrawablesRelative draw nothing for a drawable without bounds.
     */
    private Drawable clearIcon;
    private Drawable searchIcon;

    /**
     * Read once in onCreate; the value "5" changes district handling: no district placeholder, no
     * saved district restore, the district spinner is disabled after a selection, and the school
     * spinner is not disabled on position 0.
     */
    private String userRoleId;
    /**
     * Matches the id of every placeholder item and is also what selectedFilterId returns when a
     * spinner has no selection.
     */
    private String emptyFilterId = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userRoleId = AppUtils.getPreferenceString("PREF_USER_ROLE_ID");

        // The view must be attached before the load calls further down, since their results come
        // back through this activity's callbacks.
        presenter = new StatisticalFilterPresenter3();
        presenter.attachView(this);

        tvTitle.setText(R.string.search_search_advanced);
        edtSearch.setHint(R.string.search_teacher_title);

        // Listeners go on before the adapters exist; setupAdapters must still run before
        // addDefaultSchoolAndPositionItems and the loads, because both write into the adapters.
        setSpinnerItemListeners();
        setSpinnerEventsListeners();

        // Init all adapters.
        setupAdapters();

        // Add the "all" item as first item of the school and position spinners.
        addDefaultSchoolAndPositionItems();

        // Load data for the spinners.
        presenter.loadSupervisingFilters();

        // Each load hands its list to one of the show callbacks below, which adds the placeholder,
        // appends the data and restores any saved choice.
        presenter.loadUserFilters();

        presenter.loadUserDeptFilters();

        presenter.loadGradeFilters();

        presenter.loadSupervisorFilters();

        // Only role "5" requests a district-scoped list here, using the district id kept in
        // preferences.
        if (userRoleId.equals("5")) {
            String organizeId = AppUtils.getPreferenceString("PREF_DISTRICT_ID");
            presenter.loadDistrictFilters(organizeId);
        }

        // Get clear icon and search icon.
        clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_close_circle);
        // getDrawable may return null, so bounds are set only for the icons that were found.
        searchIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_search);

        if (clearIcon != null) {
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }

        if (searchIcon != null) {
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        }

        // Runs once before the watcher exists so the search icon shows at start; the clear icon
        // appears only when the field already holds text.
        updateSearchClearIcon();
        setupSearchInput();
    }

    private void setupSearchInput() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on every edit, so the clear icon follows the text; text made only of
                // spaces counts as empty because updateSearchClearIcon trims it.
                updateSearchClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Routes the keyboard action to handleEditorSearchAction, which submits only on the search
        // action.
        edtSearch.setOnEditorActionListener(this::handleEditorSearchAction);
    }

    private void updateSearchClearIcon() {
        // Trimmed before testing, so "  " hides the clear icon while "a " shows it.
        boolean isNotBlank = !TextUtils.isEmpty(
                edtSearch.getText().toString().trim());

        // From API 17 the relative call puts the third drawable at the end side; older versions
        // use the plain call, which always places it on the right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            edtSearch.setCompoundDrawablesRelative(
                    searchIcon,
                    null,
                    isNotBlank ? clearIcon : null,
                    null);
        } else {

            edtSearch.setCompoundDrawables(
                    searchIcon,
                    null,
                    isNotBlank ? clearIcon : null,
                    null);
        }
    }

    /**
     * All seven spinners get the same setup: an empty hint adapter, shared item and dropdown
     * layouts, a touch listener that hides the keyboard, and a dropdown offset of 50 through
     * AppUtils.
     */
    private void setupAdapters() {
        districtAdapter = new SpinnerWithHintAdapter<>(this, R.layout.spinner_item_cbgv, new ArrayList<>(), false, false);
        districtAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spinnerDistrict.setAdapter(districtAdapter);
        // Returning false leaves the touch unconsumed, so the spinner still opens its dropdown
        // after the keyboard is hidden.
        spinnerDistrict.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboardForView(getContext(), edtSearch);
                return false;
            }
        });
        AppUtils.setDropDownOffset(spinnerDistrict, 50);

        contractTypeAdapter = new SpinnerWithHintAdapter<>(this, R.layout.spinner_item_cbgv, new ArrayList<>(), false, false);
        contractTypeAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spinnerContractType.setAdapter(contractTypeAdapter);
        spinnerContractType.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboardForView(getContext(), edtSearch);
                return false;
            }
        });
        AppUtils.setDropDownOffset(spinnerContractType, 50);

        levelAdapter = new SpinnerWithHintAdapter<>(this, R.layout.spinner_item_cbgv, new ArrayList<>(), false, false);
        levelAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spinnerLevel.setAdapter(levelAdapter);
        spinnerLevel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboardForView(getContext(), edtSearch);
                return false;
            }
        });
        AppUtils.setDropDownOffset(spinnerLevel, 50);

        workLocationAdapter = new SpinnerWithHintAdapter<>(this, R.layout.spinner_item_cbgv, new ArrayList<>(), false, false);
        workLocationAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spinnerWorkLocation.setAdapter(workLocationAdapter);
        spinnerWorkLocation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboardForView(getContext(), edtSearch);
                return false;
            }
        });
        AppUtils.setDropDownOffset(spinnerWorkLocation, 50);

        statusAdapter = new SpinnerWithHintAdapter<>(this, R.layout.spinner_item_cbgv, new ArrayList<>(), false, false);
        statusAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spinnerStatus.setAdapter(statusAdapter);
        spinnerStatus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboardForView(getContext(), edtSearch);
                return false;
            }
        });
        AppUtils.setDropDownOffset(spinnerStatus, 50);

        schoolAdapter = new SpinnerWithHintAdapter<>(this, R.layout.spinner_item_cbgv, new ArrayList<>(), false, false);
        schoolAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spinnerSchool.setAdapter(schoolAdapter);
        spinnerSchool.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboardForView(getContext(), edtSearch);
                return false;
            }
        });
        AppUtils.setDropDownOffset(spinnerSchool, 50);

        positionAdapter = new SpinnerWithHintAdapter<>(this, R.layout.spinner_item_cbgv, new ArrayList<>(), false, false);
        positionAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spinnerPosition.setAdapter(positionAdapter);
        spinnerPosition.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboardForView(getContext(), edtSearch);
                return false;
            }
        });
        AppUtils.setDropDownOffset(spinnerPosition, 50);
    }

    /**
     * Lets CustomSpinner report open and close through onOpened and onClosed, which toggle the
     * selected state used to show an open spinner.
     */
    private void setSpinnerEventsListeners() {
        spinnerDistrict.setSpinnerEventsListener(this);
        spinnerSchool.setSpinnerEventsListener(this);
        spinnerContractType.setSpinnerEventsListener(this);
        spinnerLevel.setSpinnerEventsListener(this);
        spinnerWorkLocation.setSpinnerEventsListener(this);
        spinnerPosition.setSpinnerEventsListener(this);
        spinnerStatus.setSpinnerEventsListener(this);
    }

    private void setSpinnerItemListeners() {
        spinnerDistrict.setOnItemSelectedListener(this);
        spinnerContractType.setOnItemSelectedListener(this);
        spinnerLevel.setOnItemSelectedListener(this);
        spinnerWorkLocation.setOnItemSelectedListener(this);
        spinnerStatus.setOnItemSelectedListener(this);
        spinnerSchool.setOnItemSelectedListener(this);
        spinnerPosition.setOnItemSelectedListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_advanced_search_for_teacher_and_staff;
    }

    /**
     * Fills the contract type spinner: placeholder first, then the data when not null, then
     * selects the placeholder so applySavedFilter can move the selection to a saved id.
     */
    @Override
    public void showFilterBySubject(List<StatisticalFilter> data) {
        contractTypeAdapter.add(new StatisticalFilter(
                Integer.toString(-1),
                "T\u1ea5t c\u1ea3 " + getString(R.string.search_cbgv_advanced_contract_type_spinner)));

        if (data != null) {
            contractTypeAdapter.addAll(data);
        }

        contractTypeAdapter.notifyDataSetChanged();
        // The hint adapter tracks its own selected position, so every selection change in this
        // class updates both the adapter and the spinner.
        contractTypeAdapter.setSelectedPosition(0);
        spinnerContractType.setSelection(0);
        applySavedFilter("CONTRACT");
        // Runs after the items are added because the dropdown height is computed from the item
        // count.
        limitDropDownHeight(spinnerContractType);
    }

    /**
     * Fills the district spinner. For role "5" no placeholder is added, so position 0 is the first
     * real district, and the spinner is neither enabled nor restored from saved filters here.
     * Example: role "5" with data [A, B] gives the adapter [A, B] with A selected.
     */
    @Override
    public void showFilterByYear(List<StatisticalFilter> data) {
        if (!"5".equals(userRoleId)) {
            districtAdapter.add(new StatisticalFilter(
                    Integer.toString(-1),
                    "T\u1ea5t c\u1ea3 " + getString(R.string.search_cbgv_advanced_search_district_spinner)));
        }

        if (data != null) {
            districtAdapter.addAll(data);
        }
        districtAdapter.notifyDataSetChanged();
        districtAdapter.setSelectedPosition(0);
        // Passing false selects the item without animating the change.
        spinnerDistrict.setSelection(0, false);

        if (!userRoleId.equals("5")) {
            enableSpinner(spinnerDistrict);
            applySavedFilter("DISTRICT");
            limitDropDownHeight(spinnerDistrict);
        }
    }


    /**
     * Fills the school spinner. It clears first, so each new district list replaces the old one
     * instead of adding to it.
     */
    @Override
    public void showFilterByGrade(List<StatisticalFilter> data) {
        schoolAdapter.clear();
        schoolAdapter.add(new StatisticalFilter(
                Integer.toString(-1),
                "T\u1ea5t c\u1ea3 " + getString(R.string.search_cbgv_advanced_school_spinner)));

        if (data != null) {
            schoolAdapter.addAll(data);
        }
        schoolAdapter.notifyDataSetChanged();

        // searchBundle is set only by applySavedFilter, so a saved school is restored only after
        // another callback has already run it; otherwise the placeholder is chosen. Example: a
        // saved school id "12" selects the item with id "12" and resets the id to "-1", so the
        // next call selects position 0.
        if (searchBundle != null) {
            String schoolId = searchBundle.getSchoolId();
            if (!emptyFilterId.equals(schoolId)) {
                selectFilterById(schoolId, spinnerSchool, schoolAdapter);
                searchBundle.setSchoolId("-1");
            } else {
                spinnerSchool.setSelection(0);
                schoolAdapter.setSelectedPosition(0);
            }
        } else {
            spinnerSchool.setSelection(0);
            schoolAdapter.setSelectedPosition(0);
        }

        limitDropDownHeight(spinnerSchool);
    }

    /**
     * Fills the level spinner with the placeholder and the data, then re-selects a saved level id
     * if there is one.
     */
    @Override
    public void showFilterByClass(List<StatisticalFilter> data) {
        levelAdapter.add(new StatisticalFilter(
                Integer.toString(-1),
                "T\u1ea5t c\u1ea3 " + getString(R.string.search_cbgv_advanced_level_spinner)));

        if (data != null) {
            levelAdapter.addAll(data);
        }

        levelAdapter.notifyDataSetChanged();
        levelAdapter.setSelectedPosition(0);
        spinnerLevel.setSelection(0);
        applySavedFilter("LEVEL");
        limitDropDownHeight(spinnerLevel);
    }


    /**
     * Fills the work location spinner; choosing a non-placeholder item here later loads and
     * enables the position list through onItemSelected.
     */
    @Override
    public void showFilterByTerm(List<StatisticalFilter> data) {
        workLocationAdapter.add(new StatisticalFilter(
                Integer.toString(-1),
                "T\u1ea5t c\u1ea3 " + getString(R.string.search_cbgv_advanced_work_location_spinner)));

        if (data != null) {
            workLocationAdapter.addAll(data);
        }

        workLocationAdapter.notifyDataSetChanged();
        workLocationAdapter.setSelectedPosition(0);
        spinnerWorkLocation.setSelection(0);
        applySavedFilter("WORKLOCATION");
        limitDropDownHeight(spinnerWorkLocation);
    }

    /**
     * Fills the position spinner in the same way as the school list: it clears first, then
     * restores a saved position id once and resets it to "-1".
     */
    @Override
    public void showFilterByRegion(List<StatisticalFilter> data) {
        positionAdapter.clear();
        positionAdapter.add(new StatisticalFilter(
                Integer.toString(-1),
                "T\u1ea5t c\u1ea3 " + getString(R.string.search_cbgv_advanced_position_spinner)));

        if (data != null) {
            positionAdapter.addAll(data);
        }

        positionAdapter.notifyDataSetChanged();
        if (searchBundle != null) {
            String posId = searchBundle.getPositionId();
            if (!emptyFilterId.equals(posId)) {
                selectFilterById(posId, spinnerPosition, positionAdapter);
                searchBundle.setPositionId("-1");
            } else {
                spinnerPosition.setSelection(0);
                positionAdapter.setSelectedPosition(0);
            }
        } else {
            spinnerPosition.setSelection(0);
            positionAdapter.setSelectedPosition(0);
        }

        limitDropDownHeight(spinnerPosition);
    }


    /**
     * Fills the status spinner with the placeholder and the data, then re-selects a saved status
     * id if there is one.
     */
    @Override
    public void showFilterByType(List<StatisticalFilter> data) {
        statusAdapter.add(new StatisticalFilter(
                Integer.toString(-1),
                "T\u1ea5t c\u1ea3 " + getString(R.string.search_cbgv_advanced_status_spinner)));

        if (data != null) {
            statusAdapter.addAll(data);
        }
        statusAdapter.notifyDataSetChanged();
        statusAdapter.setSelectedPosition(0);
        spinnerStatus.setSelection(0);
        applySavedFilter("STATUS");
        limitDropDownHeight(spinnerStatus);
    }

    /**
     * A touch counts as a tap on the clear icon when its x lies in the right compound padding.
     * Example: width 600 and right compound padding 80 give x >= 520. Any touch action there
     * clears the text and is consumed; touches elsewhere fall through so the field behaves
     * normally.
     */
    @OnTouch
    public boolean onSearchTouch(MotionEvent event) {
        if (event.getX() >= (edtSearch.getWidth() - edtSearch.getCompoundPaddingRight())) {
            edtSearch.setText("");
            return true;
        }

        return false;
    }


    /**
     * Only the district and work location spinners cascade. District placeholder: school goes back
     * to its placeholder and is disabled, except for role "5". Any other district: schools for
     * that id are requested and the school spinner is enabled. Work location does the same for
     * position, disabling it on every placeholder choice. The other spinners are ignored here.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        if (parent == spinnerDistrict) {
            if (position == 0) {
                spinnerSchool.setSelection(0);
                schoolAdapter.setSelectedPosition(0);
                if (!userRoleId.equals("5")) {
                    disableSpinner(spinnerSchool);
                }
            } else {
                presenter.loadDistrictFilters(districtAdapter.getItem(position).getId());
                enableSpinner(spinnerSchool);
            }

            // For role "5" the district spinner is disabled after every selection, whatever branch
            // ran above.
            if (userRoleId.equals("5")) {
                disableSpinner(spinnerDistrict);
            }
        } else if (parent == spinnerWorkLocation) {
            if (position == 0) {
                spinnerPosition.setSelection(0);
                positionAdapter.setSelectedPosition(0);
                disableSpinner(spinnerPosition);
            } else {
                presenter.loadWorkGroupFilters(workLocationAdapter.getItem(position).getId());
                enableSpinner(spinnerPosition);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * No result is set on this path, so the caller receives the default canceled result.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @OnClick
    public void pressBackButton() {
        onBackPressed();
    }

    /**
     * Puts district, school, contract type, level, work location and status back on their
     * placeholders and clears the keyword; the clear icon then hides through the text watcher.
     */
    @OnClick
    public void resetAllSpinners() {
        spinnerDistrict.setSelection(0);
        districtAdapter.setSelectedPosition(0);

        spinnerSchool.setSelection(0);
        schoolAdapter.setSelectedPosition(0);

        spinnerContractType.setSelection(0);
        contractTypeAdapter.setSelectedPosition(0);

        spinnerLevel.setSelection(0);
        levelAdapter.setSelectedPosition(0);

        spinnerWorkLocation.setSelection(0);
        workLocationAdapter.setSelectedPosition(0);

        spinnerStatus.setSelection(0);
        statusAdapter.setSelectedPosition(0);

        edtSearch.setText("");
    }

    @OnClick
    public void startSearchingBtnOk() {
        submitSearch();
    }

    /**
     * Always builds a new bundle. When hasAnyFilterSelected is true, all seven selected ids are
     * copied, position included; otherwise only the advanced flag (false) and any keyword are
     * sent.
     */
    public void submitSearch() {
        TeacherAndStaffAdvancedSearchBundle bundle = new TeacherAndStaffAdvancedSearchBundle();
        if (hasAnyFilterSelected()) {
            bundle.setAdvancedSearch(true);
            // Store data of all current selected filters.
            bundle.setDistrictId(
                    selectedFilterId(spinnerDistrict));

            bundle.setSchoolId(
                    selectedFilterId(spinnerSchool));

            bundle.setContractType(
                    selectedFilterId(spinnerContractType));

            bundle.setLevelId(
                    selectedFilterId(spinnerLevel));

            bundle.setWorkLocationId(
                    selectedFilterId(spinnerWorkLocation));

            bundle.setPositionId(
                    selectedFilterId(spinnerPosition));

            bundle.setStatusId(
                    selectedFilterId(spinnerStatus));

        } else {
            // No filter is selected.
            bundle.setAdvancedSearch(false);
        }

        // The keyword is sent as typed, not trimmed, and only when StringUtils.isValidText accepts
        // it.
        if (StringUtils.isValidText(edtSearch.getText().toString())) {
            String keyword = edtSearch.getText().toString();
            bundle.setSearchTerm(keyword);
        }
        
        final Intent intent = new Intent();
        // TeacherAndStaffAdvancedSearchBundle is a Parcelable object
        // so we can send it to previous activity directly.
        intent.putExtra(
                "cbgv_advanced_search_parcelable",
                bundle);
        // The caller reads the bundle from the result under the same key this screen reads in
        // applySavedFilter, so reopening the screen with it restores these choices.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * An empty adapter leaves no selected item, and that case maps to "-1"; any other item is
     * assumed to be a StatisticalFilter.
     */
    private String selectedFilterId(Spinner spinner) {
        Object item = spinner.getSelectedItem();
        return item != null ? ((StatisticalFilter) item).getId() : emptyFilterId;
    }

    /**
     * Both helpers also clear the selected flag, so a spinner changed by code never looks open.
     */
    public void disableSpinner(Spinner spinner) {
        setSpinnerState(spinner, false, false);
    }

    public void enableSpinner(Spinner spinner) {
        setSpinnerState(spinner, true, false);
    }

    /**
     * Marks the spinner and its shown item as selected while the dropdown is open, and reverts on
     * close in onClosed.
     */
    @Override
    public void onOpened(CustomSpinner spinner) {
        setSpinnerState(spinner, true, true);
    }

    @Override
    public void onClosed(CustomSpinner spinner) {
        setSpinnerState(spinner, true, false);
    }


    /**
     * Reads the private mPopup field of Spinner, which holds a ListPopupWindow only in dropdown
     * mode. Height is item count times 50 dp in pixels, capped at 800 pixels. Example: at 3x
     * density an item is 150 px, so 4 items (600) use wrap content and 6 items (900) are capped at
     * 800. The listed reflection and cast errors are caught, leaving the default height.
     */
    private void limitDropDownHeight(Spinner spinner) {
        try {
            int itemHeight = AppUtils.dpToPixels(50);
            SpinnerAdapter adapter = spinner.getAdapter();
            int itemCount = ((ArrayAdapter) adapter).getCount();
            int dropDownHeight = itemCount * itemHeight;
            Field popupField = Spinner.class.getDeclaredField("mPopup");
            popupField.setAccessible(true);
            ListPopupWindow popup = (ListPopupWindow) popupField.get(spinner);

            if (dropDownHeight > 800) {
                popup.setHeight(800);
            } else {
                popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException ex) {
            ex.getMessage();
        }
    }

    /**
     * A null spinner is ignored. The shown item view is updated too because the spinner's own
     * flags do not change its look; that view is null while the adapter is empty, so only the
     * spinner is updated then.
     */
    private void setSpinnerState(Spinner spinner, boolean isEnabled, boolean isActivated) {
        if (spinner == null) {
            return;
        }
        spinner.setEnabled(isEnabled);
        spinner.setSelected(isActivated);
        if (spinner.getSelectedView() == null) {
            return;
        }
        spinner.getSelectedView().setEnabled(isEnabled);
        spinner.getSelectedView().setSelected(isActivated);
    }

    /**
     * Gives school and position a placeholder at position 0 before any district or work location
     * is chosen; their show callbacks clear and re-add it when real lists arrive.
     */
    public void addDefaultSchoolAndPositionItems() {
        schoolAdapter.add(new StatisticalFilter(
                Integer.toString(-1),
                "T\u1ea5t c\u1ea3 " + getString(R.string.search_cbgv_advanced_school_spinner)));
        schoolAdapter.notifyDataSetChanged();
        schoolAdapter.setSelectedPosition(0);
        spinnerSchool.setSelection(0);

        positionAdapter.add(new StatisticalFilter(
                Integer.toString(-1),
                "T\u1ea5t c\u1ea3 " + getString(R.string.search_cbgv_advanced_position_spinner)));
        positionAdapter.notifyDataSetChanged();
        positionAdapter.setSelectedPosition(0);
        spinnerPosition.setSelection(0);
    }

    /**
     * && binds tighter than ||, so each line checks one spinner: a selection counts only if it
     * exists and its id is not "-1". The position spinner is not part of this test.
     */
    public boolean hasAnyFilterSelected() {
        return spinnerDistrict.getSelectedItem() != null && !emptyFilterId.equals(((StatisticalFilter) spinnerDistrict.getSelectedItem()).getId())
                || spinnerSchool.getSelectedItem() != null && !emptyFilterId.equals(((StatisticalFilter) spinnerSchool.getSelectedItem()).getId())
                || spinnerContractType.getSelectedItem() != null && !emptyFilterId.equals(((StatisticalFilter) spinnerContractType.getSelectedItem()).getId())
                || spinnerLevel.getSelectedItem() != null && !emptyFilterId.equals(((StatisticalFilter) spinnerLevel.getSelectedItem()).getId())
                || spinnerWorkLocation.getSelectedItem() != null && !emptyFilterId.equals(((StatisticalFilter) spinnerWorkLocation.getSelectedItem()).getId())
                || spinnerStatus.getSelectedItem() != null && !emptyFilterId.equals(((StatisticalFilter) spinnerStatus.getSelectedItem()).getId());
    }

    /**
     * Returns true only for the search action, consuming it; other actions fall through to the
     * field's default handling.
     */
    private boolean handleEditorSearchAction(TextView v, int actionId, KeyEvent e) {
        boolean isHandled = false;

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            AppUtils.hideKeyboard(this);
            submitSearch();
            isHandled = true;
        }

        return isHandled;
    }

    /**
     * Re-reads the bundle from the launching intent on every call and replaces searchBundle with
     * it. The saved keyword is applied on every call, and a saved id of "-1" keeps the placeholder
     * already selected by the caller.
     */
    private void applySavedFilter(String filterType) {
        searchBundle = null;

        TeacherAndStaffAdvancedSearchBundle restoredBundle = (TeacherAndStaffAdvancedSearchBundle) getIntent()
                .getParcelableExtra("cbgv_advanced_search_parcelable");

        searchBundle = restoredBundle;

        if (searchBundle != null) {

            String searchTerm = searchBundle.getSearchTerm();

            if (searchTerm != null) {
                edtSearch.setText(searchTerm);
            }

            if ("DISTRICT".equals(filterType)) {

                String districtId = searchBundle.getDistrictId();

                if (!"-1".equals(districtId)) {
                    selectFilterById(
                            districtId,
                            spinnerDistrict,
                            districtAdapter);
                }
            }


            if ("CONTRACT".equals(filterType)) {

                String contractTypeId = searchBundle.getContractType();

                if (!"-1".equals(contractTypeId)) {

                    selectFilterById(
                            contractTypeId,
                            spinnerContractType,
                            contractTypeAdapter);
                }
            }

            if ("LEVEL".equals(filterType)) {

                String levelId = searchBundle.getLevelId();

                if (!"-1".equals(levelId)) {

                    selectFilterById(
                            levelId,
                            spinnerLevel,
                            levelAdapter);
                }
            }

            if ("WORKLOCATION".equals(filterType)) {

                String workLocationId = searchBundle.getWorkLocationId();

                if (!"-1".equals(workLocationId)) {

                    selectFilterById(
                            workLocationId,
                            spinnerWorkLocation,
                            workLocationAdapter);
                }
            }

            if ("STATUS".equals(filterType)) {

                String statusId = searchBundle.getStatusId();

                if (!"-1".equals(statusId)) {

                    selectFilterById(
                            statusId,
                            spinnerStatus,
                            statusAdapter);
                }
            }
        }
    }

    /**
     * Selects the first item whose id equals filterId; if none matches, the current selection is
     * left unchanged. Example: adapter ["-1", "7", "9"] with filterId "9" matches at index 2, and
     * both the spinner and the adapter are set to 2.
     */
    private void selectFilterById(
            String filterId,
            Spinner spinner,
            SpinnerWithHintAdapter<StatisticalFilter> adapter) {

        StatisticalFilter filterItem = null;

        for (int i = 0, n = adapter.getCount(); i < n; i++) {
            StatisticalFilter item = adapter.getItem(i);

            if (filterId.equals(item.getId())) {
                filterItem = item;

                break;
            }
        }

        if (filterItem == null) { // Sanity check.

            return;
        }

        // getPosition looks the found item up again in the adapter; -1 means it could not be
        // found, and the selection is left as it was.
        final int index = adapter.getPosition(filterItem);

        if (index == -1) { // Sanity check.

            return;
        }

        spinner.setSelection(index);
        adapter.setSelectedPosition(index);
    }
}
