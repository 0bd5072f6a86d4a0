/*
 * Builds the criteria screen for one of three statistics reports, picked by
 * StatisticalActivity.statisticalType (1 is staff, 0 is school, any other value is students), and
 * passes the chosen criteria on to StatisticalFragment. onViewCreated attaches a
 * StatisticalDataPresenter, builds the spinners and the age panel, then asks the presenter for the
 * first filter list. The presenter answers through the showFilterBy callbacks, which fill spinners
 * through populateSpinner. As onItemSelected fires, the item ids are kept in string fields, while
 * an Rx pipeline keeps isValidAge current. Next validates the input and writes ids and spinner
 * positions into static StatisticalActivity fields, and the callbacks read those positions back as
 * the initial selections.
 */
package com.jalrolix.smas.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.StatisticalCriteria;
import com.jalrolix.smas.model.StatisticalFilter;
import com.jalrolix.smas.ui.activity.StatisticalActivity;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import app.adapter.SpinnerWithHintAdapter;
import app.presenter.StatisticalDataPresenter;
import app.util.AppLogger;
import app.util.AppUtils;

import io.reactivex.Observable;

import org.parceler.Parcels;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.view.StatisticalFilterCallback;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.InitialValueObservable;

/**
 * Acts as the presenter's view, as the item listener for every spinner, and as the open/close
 * listener that populateSpinner registers on each spinner.
 */
public class SelectStatisticalCriteriaFragment extends BaseFragment implements StatisticalFilterCallback, AdapterView.OnItemSelectedListener, CustomSpinner.SpinnerEventsListener {
    @BindView(R.id.lnFilter)
    LinearLayout lnFilter;

    @BindView(R.id.btnNext)
    AppCompatButton btnNext;

    @BindView(R.id.lnTopBar)
    ViewGroup lnTopBar;
    @BindView(R.id.statistical_criteria_lin_wrapper)
    LinearLayoutCompat linWrapper;
    private View llInputAge;
    /**
     * True only when the arguments hold a non-null StatisticalCriteria. It decides whether saved
     * ages are restored, is passed to every spinner adapter, and changes how the scholastic row is
     * chosen.
     */
    private boolean isSavedStatisticsCriteria = false;
    /**
     * Latest overall result from parseAgeRange. It starts false, so Next is refused until the
     * first debounced result arrives.
     */
    private boolean isValidAge = false;

    private CustomSpinner schoolLevelSpinner;
    private CustomSpinner schoolTypeSpinner;
    private CustomSpinner typeContractSpinner;
    private CustomSpinner scholasticSpinner;
    private CustomSpinner schoolStatusSpinner;
    private CustomSpinner periodSpinner;
    private CustomSpinner genderTypeSpinner;

    private EditText edtFromAge;

    private EditText edtToAge;

    /**
     * Item ids of the current selections, set by onItemSelected and copied out by
     * saveCriteriaToActivity. mFromAge and mToAge instead hold the trimmed age text that
     * validateCriteria sets.
     */
    private String mTypeContractId = "";
    private String mPeriodId = "";
    private String mGenderTypeId = "";
    private String mSchoolLevelId = "";
    private String mLevelId = "";
    private String mScholasticId = "";
    private String mSequenceId = "";
    private String mDistrictId = "";
    private String mClassId = "";
    private String mFromAge = "";
    private String mToAge = "";
    /**
     * Spinner positions captured in gotoStatisticalFragment. They are stored so that the
     * showFilterBy callbacks can reselect the same rows later.
     */
    private int mSchoolLevelSpinnerId = 0;
    private int mSequenceSpinnerId = 0;
    private int mClassSpinnerId = 0;
    private int mContractSpinnerId = 0;
    private int mDistrictSpinnerId = 0;
    private int mNationSpinnerId = 0;
    private int mOtgId = 0;
    private int mQualificationSpinnerId = 0;
    private int mTypeSchoolId = 0;
    /**
     * A user whose stored role matches this id gets a disabled district spinner, and their
     * district id comes from preferences instead.
     */
    private String devUserRoleId;
    private String mUserRole;
    private StatisticalDataPresenter mPresenter;

    /**
     * The bundle is empty, so a fragment made here has no saved criteria unless a caller adds
     * "statisticalCriteria" to it.
     */
    public static SelectStatisticalCriteriaFragment newInstance() {
        SelectStatisticalCriteriaFragment fragment = new SelectStatisticalCriteriaFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        closeScreen();
        initView(inflater, R.layout.fragment_choose_type_statistical, container, savedInstanceState, true, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeScreen();
        AppUtils.attachTapToDismissKeyboard(linWrapper, getActivity());
        // The presenter is created and attached before any load call, because its results come
        // back through this fragment's callbacks.
        mPresenter = new StatisticalDataPresenter();
        mPresenter.attachView(this);
        lnTopBar.setBackground(getResources().getDrawable(R.drawable.bg_color_primary));
        // Check whether criteria were passed in from a previous selection
        Bundle arguments = getArguments();
        // The flag must be set before initFilterViews, which reads it to restore the age fields.
        if (arguments != null) {
            Parcelable myObject = arguments.getParcelable("statisticalCriteria");
            StatisticalCriteria criteria = Parcels.unwrap(myObject);
            if (criteria != null) {
                isSavedStatisticsCriteria = true;
            }
        }
        // Both role values must be set before initFilterViews compares them.
        devUserRoleId = "5";
        mUserRole = AppUtils.getPreferenceString("PREF_USER_ROLE_ID");

        lnFilter = (LinearLayout) view.findViewById(R.id.lnFilter);
        // initFilterViews creates the spinners, so it must run before the load calls and the
        // listener setup below, which use them.
        initFilterViews();
        int type = StatisticalActivity.statisticalType;
        if (type == 1) {
            setTitle(getString(R.string.statistical_type_staff));
            mPresenter.loadSupervisingStatistics();
        } else if (type == 0) {
            setTitle(getString(R.string.statistical_type_school));
            mPresenter.loadRoleStatistics();
        } else {
            setTitle(getString(R.string.statistical_type_students));
            mPresenter.loadDeptStatistics();
        }


        // Every spinner shares this fragment as its listener; onItemSelected tells them apart by
        // identity.
        schoolLevelSpinner.setOnItemSelectedListener(this);
        scholasticSpinner.setOnItemSelectedListener(this);
        schoolStatusSpinner.setOnItemSelectedListener(this);
        schoolTypeSpinner.setOnItemSelectedListener(this);
        genderTypeSpinner.setOnItemSelectedListener(this);
        typeContractSpinner.setOnItemSelectedListener(this);
        periodSpinner.setOnItemSelectedListener(this);


    }

    @Override
    public void onDestroyView() {
        // Releases the presenter before the view hierarchy goes away.
        mPresenter.destroy();
        super.onDestroyView();
    }

    /**
     * Init filter views and edit text.
     */
    private void initFilterViews() {
        // The age panel is inflated without a parent and is added to lnFilter only for type 1.
        View ageView = getLayoutInflater().inflate(R.layout.layout_choose_age, null);
        llInputAge = ageView.findViewById(R.id.llInputAge);
        TextView txtAllAge = (TextView) ageView.findViewById(R.id.textAllAge);
        edtFromAge = (EditText) ageView.findViewById(R.id.edit_from_age);
        edtToAge = (EditText) ageView.findViewById(R.id.edit_to_age);

        // Restores the ages only for saved criteria. saveCriteriaToActivity stores the from age as
        // selectedYearName and the to age as selectedOptionName.
        if (isSavedStatisticsCriteria && !TextUtils.isEmpty(StatisticalActivity.selectedYearName)) {
            edtFromAge.setText(StatisticalActivity.selectedYearName);
            edtToAge.setText(StatisticalActivity.selectedOptionName);
            String filterText = getString(R.string.statistic_age_hint,StatisticalActivity.selectedYearName,StatisticalActivity.selectedOptionName);
            txtAllAge.setText(filterText);
        }

        /*
         * Validate the age range whenever either age field changes.
         */

        InitialValueObservable changeFromAge = RxTextView.textChanges(edtFromAge);
        InitialValueObservable changeToAge = RxTextView.textChanges(edtToAge);

        // Because InitialValueObservable emits the current text on subscription, combineLatest
        // maps both texts through parseAgeRange at once and then again on each edit. debounce
        // passes only the last result once typing has paused for 500 ms. It emits on RxJava's
        // computation scheduler, so observeOn moves the result back to the main thread before it
        // touches isValidAge or shows a toast.
        disposables.add(((Observable<Map<String, Boolean>>) Observable.combineLatest((List) Arrays.asList(new InitialValueObservable[]{changeFromAge, changeToAge}), args -> parseAgeRange(args)))
                .debounce(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasError -> onAgeFilterResult(hasError), throwable -> onAgeFilterError(throwable)));

        // Tapping the selector opens or closes the age inputs.
        ageView.findViewById(R.id.ctlSelect).setOnClickListener(view -> toggleAgeFilter(txtAllAge, view));

        // Each spinner is inflated separately from the same layout, so all seven are distinct
        // views.
        schoolLevelSpinner = (CustomSpinner) LayoutInflater.from(getContext()).inflate(R.layout.spinner_statistic, null);
        schoolTypeSpinner = (CustomSpinner) LayoutInflater.from(getContext()).inflate(R.layout.spinner_statistic, null);
        periodSpinner = (CustomSpinner) LayoutInflater.from(getContext()).inflate(R.layout.spinner_statistic, null);
        genderTypeSpinner = (CustomSpinner) LayoutInflater.from(getContext()).inflate(R.layout.spinner_statistic, null);
        scholasticSpinner = (CustomSpinner) LayoutInflater.from(getContext()).inflate(R.layout.spinner_statistic, null);
        typeContractSpinner = (CustomSpinner) LayoutInflater.from(getContext()).inflate(R.layout.spinner_statistic, null);
        schoolStatusSpinner = (CustomSpinner) LayoutInflater.from(getContext()).inflate(R.layout.spinner_statistic, null);

        // Row order for type 1 is level, type, gender, contract, district, age panel, then
        // scholastic. For other types it is level, type, district, then period for type 2 only,
        // then scholastic.
        if (StatisticalActivity.statisticalType == 1) {
            lnFilter.addView(schoolLevelSpinner);
            lnFilter.addView(schoolTypeSpinner);
            lnFilter.addView(genderTypeSpinner);
            lnFilter.addView(typeContractSpinner);
            lnFilter.addView(schoolStatusSpinner);

            lnFilter.addView(ageView);
        } else {
            lnFilter.addView(schoolLevelSpinner);
            lnFilter.addView(schoolTypeSpinner);
            lnFilter.addView(schoolStatusSpinner);
            if (StatisticalActivity.statisticalType == 2) {
                lnFilter.addView(periodSpinner);
            }
        }
        // The scholastic spinner is always added but hidden for type 0. gotoStatisticalFragment
        // still reads it and then sends an empty scholastic value for that type.
        lnFilter.addView(scholasticSpinner);
        if (StatisticalActivity.statisticalType == 0) {
            scholasticSpinner.setVisibility(View.GONE);
        }

        // Matching users cannot change the district, and for types 0 and 2 they cannot change the
        // school type either.
        if (devUserRoleId.equals(mUserRole)) {
            schoolStatusSpinner.setEnabled(false);
            if (StatisticalActivity.statisticalType == 2 || StatisticalActivity.statisticalType == 0) {
                schoolTypeSpinner.setEnabled(false);
            }
        }
    }

    /**
     * Fills a spinner, optionally putting a hint row first. A non-empty defText is inserted at
     * index 0 of the passed list itself, so selectedItem counts the hint: with a hint and three
     * items, 0 picks the hint and 3 picks the last item. A null list becomes an empty one, which
     * leaves only the hint. The saved-criteria flag goes to the adapter's constructor, and
     * forceSize goes to setForceHint.
     */
    private void populateSpinner(CustomSpinner spinner, List<StatisticalFilter> items, int selectedItem, String
            defText, boolean forceSize) {
        if (items == null) {
            items = new ArrayList<>();
        }

        if (!TextUtils.isEmpty(defText)) {
            StatisticalFilter defFilter = new StatisticalFilter(defText);
            items.add(0, defFilter);
        }

        SpinnerWithHintAdapter dropdownAdapter = new SpinnerWithHintAdapter(getViewContext(), R.layout
                .spinner_item_cbgv, items, false, isSavedStatisticsCriteria);
        dropdownAdapter.setForceHint(forceSize);
        dropdownAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        spinner.setAdapter(dropdownAdapter);
        // Before Lollipop the dropdown is shifted down by 60 dp.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            spinner.setDropDownVerticalOffset(AppUtils.dpToPixels(60));
        }
        spinner.setSpinnerEventsListener(this);
        // The adapter's marked position and the spinner's selection are set to the same index. The
        // popup height is then trimmed to suit the new item count.
        dropdownAdapter.setSelectedPosition(selectedItem);
        spinner.setSelection(selectedItem);
        reduceSpinnerDropDownHeight(spinner);
    }


    @Override
    public void onOpened(CustomSpinner spinner) {
        // Opening and closing mirror the popup state onto the selected state of the spinner, for
        // styling.
        setSpinnerSelected(spinner, true);
    }

    @Override
    public void onClosed(CustomSpinner spinner) {
        setSpinnerSelected(spinner, false);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Uses the selected item rather than the position; it is null when the adapter is empty.
        StatisticalFilter item = (StatisticalFilter) parent.getSelectedItem();
        if (item == null) {
            return;
        }

        if (parent == schoolLevelSpinner) {
            if (StatisticalActivity.statisticalType == 1) {
                // Position 0 is the hint row. Any other row enables the school type spinner and
                // loads work groups for this level.
                if (schoolLevelSpinner.getSelectedItemPosition() != 0) {
                    schoolTypeSpinner.setEnabled(true);
                    mLevelId = item.getId();
                    if (!isSavedStatisticsCriteria) {
                        // The item id must parse as an int, or NumberFormatException is thrown.
                        // Both branches pass the same value, since mLevelId was just set from this
                        // item.
                        mPresenter.loadWorkGroupStatistics(Integer.parseInt(item.getId()));
                    } else {
                        mPresenter.loadWorkGroupStatistics(Integer.parseInt(mLevelId));
                    }
                } else {
                    // Returning to the hint resets the school type spinner to only its "all" row
                    // and disables it, so no earlier work group stays selectable.
                    populateSpinner(schoolTypeSpinner, null, 0, getString(R.string
                            .statistical_regency_all), false);
                    schoolTypeSpinner.setSelection(0);
                    schoolTypeSpinner.setEnabled(false);

                }
            } else {
                // For types 0 and 2 the level id goes into both fields. saveCriteriaToActivity
                // sends one as the selected title and the other as the selected class name.
                mSchoolLevelId = item.getId();
                mLevelId = item.getId();
            }
        } else if (parent == schoolStatusSpinner) {
            mDistrictId = item.getId();
        } else if (parent == schoolTypeSpinner) {
            // The same spinner means a sequence for type 1 and a class for the other types.
            if (StatisticalActivity.statisticalType == 1) {
                mSequenceId = item.getId();
            } else {
                mClassId = item.getId();
            }
        } else if (parent == scholasticSpinner) {
            mScholasticId = item.getId();
        } else if (parent == genderTypeSpinner) {
            mGenderTypeId = item.getId();
        } else if (parent == periodSpinner) {
            mPeriodId = item.getId();
        } else if (parent == typeContractSpinner) {
            mTypeContractId = item.getId();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Do nothing.
    }

    @Override
    public void showFilterByType(List<StatisticalFilter> items) {
        // On a first load, the row whose type is "current_year" is selected. With a null defText
        // no hint is inserted, so indexOf equals the spinner position. If several rows match, the
        // spinner is refilled for each and the last one wins; if none match, it is never filled.
        // Saved criteria or a null list use the stored position instead.
        if (!isSavedStatisticsCriteria && items != null) {
            for (StatisticalFilter item : items) {
                if ("current_year".equals(item.getType())) {
                    populateSpinner(scholasticSpinner, items, items.indexOf(item), null, false);
                }
            }
        } else {
            populateSpinner(scholasticSpinner, items, StatisticalActivity.selectedPeriodId, null, false);
        }
    }

    @Override
    public void showFilterByRegion(List<StatisticalFilter> items) {
        // showFilterByRegion and showFilterByGrade both fill schoolLevelSpinner from
        // selectedClassId. Only the hint text differs, plus forceHint, which is true for grade.
        populateSpinner(schoolLevelSpinner, items, StatisticalActivity.selectedClassId,
                getString(R.string.statistical_training_levels), false);
    }

    @Override
    public void showFilterByPeriod(List<StatisticalFilter> items) {
        populateSpinner(periodSpinner, items, StatisticalActivity.selectedGradeId,
                getString(R.string.statistical_nation_all), false);
    }

    @Override
    public void showFilterByQualification(List<StatisticalFilter> items) {
        // The gender spinner shows qualification lists and restores from selectedSemesterId.
        populateSpinner(genderTypeSpinner, items, StatisticalActivity.selectedSemesterId,
                getString(R.string.statistical_qualification_all), false);
    }

    @Override
    public void showFilterBySubject(List<StatisticalFilter> items) {
        // showFilterBySubject and showFilterByGender both fill schoolTypeSpinner but restore from
        // different stored positions. gotoStatisticalFragment saves the same position to both.
        populateSpinner(schoolTypeSpinner, items, StatisticalActivity.selectedStatusId,
                getString(R.string.statistical_regency_all), false);
    }

    @Override
    public void showFilterByGrade(List<StatisticalFilter> items) {
        populateSpinner(schoolLevelSpinner, items, StatisticalActivity.selectedClassId, getString(R
                .string.statistical_select_school_level), true);
    }

    @Override
    public void showFilterByGender(List<StatisticalFilter> items) {
        populateSpinner(schoolTypeSpinner, items, StatisticalActivity.selectedSubjectId,
                getString(R.string.statistical_type_school_all), false);
    }

    @Override
    public void showFilterByStatus(List<StatisticalFilter> items) {
        // Role "5" gets no "all" row, so position 0 is the first real district.
        String textAll = null;
        if (!"5".equals(mUserRole)) {
            textAll = getString(R.string.statistical_district_all);
        }
        populateSpinner(schoolStatusSpinner, items, StatisticalActivity.selectedTypeId, textAll, false);
    }

    @Override
    public void showFilterByYear(List<StatisticalFilter> items) {
        populateSpinner(typeContractSpinner, items, StatisticalActivity.selectedSchoolId,
                getString(R.string.statistical_contract_all), false);
    }

    @Override
    public void onStatisticsEmpty() {
        // Enables Next when the presenter reports no statistics.
        btnNext.setEnabled(true);
    }

    /**
     * Key "1" is the overall result. A toast appears only when key "2" is false, meaning both
     * fields are filled but out of range or not numeric. For example, "10" and "5" gives false,
     * false and shows the toast. "5" and "" gives false, true, which blocks Next silently.
     */
    private void onAgeFilterResult(Map<String, Boolean> hasError) throws Exception {
        isValidAge = hasError.get("1");
        if (!isValidAge && hasError.get("2") != null && !hasError.get("2")) {
            // Show an error if age range is not valid.
            showToast(getString(R.string.statistical_choose_age_err));
        }
    }

    /**
     * Pipeline errors are only logged. In Rx an error ends the subscription, so isValidAge stops
     * updating after one.
     */
    private static void onAgeFilterError(Throwable e) throws Exception {
        String tag = SelectStatisticalCriteriaFragment.class.getSimpleName();
        AppLogger.logInfo(tag, "initFilter()", e.getMessage());
    }

    /**
     * isShow is the opposite of the selector's current state. The label reads "all ages" when
     * opening, when the range is invalid or when the from field is empty. Closing with a valid 6
     * to 10 shows the range hint with those two values.
     */
    private void toggleAgeFilter(TextView textAllAge, View v) {
        boolean isShow = !v.isSelected();
        String age = (isShow || !isValidAge || edtFromAge.getText().length() <= 0) ?
                getString(R.string.all_ages) : getString(R.string
                .statistic_age_hint, edtFromAge.getText(), edtToAge.getText());
        textAllAge.setText(age);
        v.setSelected(isShow);
        textAllAge.setSelected(isShow);
        llInputAge.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @SuppressWarnings("rawtypes")
    private void reduceSpinnerDropDownHeight(Spinner spinner) {
        try {
            ArrayAdapter adapter = (ArrayAdapter) spinner.getAdapter();
            int items = adapter.getCount();
            int h = AppUtils.dpToPixels(50) * items;
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner);
            if (h > 800) {
                popupWindow.setHeight(800);
            } else {
                popupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            }
        } catch (Exception e) {
            String tag = SelectStatisticalCriteriaFragment.class.getSimpleName();
            AppLogger.logException(tag, "reduceSpinnerDropDownHeight", e);
        }
    }

    /**
     * Validates the from/to age pair. Key "1" holds the overall result,
     * key "2" whether the range itself is valid.
     */
    private static Map<String, Boolean> parseAgeRange(Object[] objects) throws Exception {
        // objects holds the two current CharSequence values from combineLatest, from age first.
        String fromAge = objects[0].toString();
        String toAge = objects[1].toString();

        Map<String, Boolean> result = new HashMap<>();

        // Both edit boxes must be either empty or filled.
        boolean bothAreEmpty = TextUtils.isEmpty(fromAge) && TextUtils.isEmpty(toAge);
        boolean bothNotEmpty = !TextUtils.isEmpty(fromAge) && !TextUtils.isEmpty(toAge);
        // True when the two fields agree, meaning both are empty or both are filled.
        boolean emptyError = bothAreEmpty || bothNotEmpty;

        // Starts true, so when a field is empty the range check passes. True means the range is in
        // bounds.
        boolean rangeError = true;

        if (!TextUtils.isEmpty(fromAge) && !TextUtils.isEmpty(toAge)) {
            try {
                // For example, "10" and "20" gives true, while "30" and "20" gives false because
                // from is greater than to.
                int fromInt = Integer.parseInt(fromAge);
                int toInt = Integer.parseInt(toAge);
                /** Check range age between 0-99*/
                rangeError = (fromInt >= 0 && fromInt <= toInt && toInt <= 99);
            } catch (Exception e) {
                // Non-numeric text, or a number too large for an int, is logged and counts as out
                // of range.
                String f = "initFilter";
                String cls = SelectStatisticalCriteriaFragment.class.getSimpleName();
                AppLogger.logException(cls, f, e);
                rangeError = false;
            }
        }

        // Both empty gives true, true. One field filled gives false, true. "30" and "20" gives
        // false, false.
        result.put("1", emptyError && rangeError);
        result.put("2", rangeError);

        return result;
    }

    @OnClick(R.id.btnNext)
    public void gotoStatisticalFragment() {
        // After the fragment is detached, getActivity is null and the click does nothing.
        StatisticalActivity statisticalActivity = (StatisticalActivity) getActivity();
        if (statisticalActivity != null) {
            Bundle arguments = new Bundle();
            StatisticalCriteria statisticalCriteria = new StatisticalCriteria();

            String schoolLevel = "";
            // An empty spinner has no selected item, so an empty string is stored.
            if (schoolLevelSpinner.getSelectedItem() != null) {
                schoolLevel = schoolLevelSpinner.getSelectedItem().toString();
            }
            statisticalCriteria.setSchoolLevel(schoolLevel);
            mSchoolLevelSpinnerId = schoolLevelSpinner.getSelectedItemPosition();

            String schoolType = "";
            if (schoolTypeSpinner.getSelectedItem() != null) {
                schoolType = schoolTypeSpinner.getSelectedItem().toString();
            }
            statisticalCriteria.setSchoolType(schoolType);
            mTypeSchoolId = schoolTypeSpinner.getSelectedItemPosition();
            // The same school type position is kept twice because two different callbacks restore
            // it from two stored fields.
            mClassSpinnerId = schoolTypeSpinner.getSelectedItemPosition();
            String scholastic = "";
            if (scholasticSpinner.getSelectedItem() != null) {
                scholastic = scholasticSpinner.getSelectedItem().toString();
            }
            mSequenceSpinnerId = scholasticSpinner.getSelectedItemPosition();
            if (StatisticalActivity.statisticalType != 0) {
                statisticalCriteria.setScholastic(scholastic);
            } else {
                statisticalCriteria.setScholastic("");
            }
            // Users without the matching role supply the district text and position. Users with
            // that role get the preference district id and no district text.
            if (!devUserRoleId.equals(mUserRole)) {
                statisticalCriteria.setDistrict(schoolStatusSpinner.getSelectedItem().toString());
                mDistrictSpinnerId = schoolStatusSpinner.getSelectedItemPosition();
            } else {
                mDistrictId = AppUtils.getPreferenceString("PREF_DISTRICT_ID");
            }
            // The period is read only for type 2, and gender and contract only for type 1.
            if (StatisticalActivity.statisticalType == 2) {
                if (periodSpinner != null) {
                    statisticalCriteria.setNation(periodSpinner.getSelectedItem().toString());
                    mNationSpinnerId = periodSpinner.getSelectedItemPosition();
                }
            } else if (1 == StatisticalActivity.statisticalType) {
                try {
                    statisticalCriteria.setQualification(genderTypeSpinner.getSelectedItem().toString());
                    mQualificationSpinnerId = genderTypeSpinner.getSelectedItemPosition();
                    statisticalCriteria.setTypeContract(typeContractSpinner.getSelectedItem().toString());
                    mContractSpinnerId = typeContractSpinner.getSelectedItemPosition();
                } catch (Exception e) {
                    String cls = SelectStatisticalCriteriaFragment.class.getSimpleName();
                    AppLogger.logException(cls, "gotoStatisticalFragment", e);
                }
            }

            // The criteria object is built first but sent only if validation passes.
            // validateCriteria also sets mFromAge and mToAge, which saveCriteriaToActivity needs,
            // so validation must run first.
            if (!validateCriteria()) {
                return;
            } else {
                saveCriteriaToActivity();
            }
            Parcelable wrapped = Parcels.wrap(statisticalCriteria);
            arguments.putParcelable("statisticalCriteria", wrapped);
            // Uses the same "statisticalCriteria" key that onViewCreated reads.
            statisticalActivity.showFragment(StatisticalFragment.newInstance(), "TITLE_ARGUMENTS", true, arguments);
        }
    }

    /**
     * Writes into static StatisticalActivity fields whose names do not match the source fields.
     * Each position is read back by a showFilterBy callback; for example, mContractSpinnerId goes
     * to selectedSchoolId, which showFilterByYear reads. The ids and the age text go into the Name
     * and title fields.
     */
    private void saveCriteriaToActivity() {
        StatisticalActivity.setSelectedClassId(mSchoolLevelSpinnerId);
        StatisticalActivity.setSelectedSchoolId(mContractSpinnerId);
        StatisticalActivity.setSelectedSemesterId(mQualificationSpinnerId);
        StatisticalActivity.setSelectedGradeId(mNationSpinnerId);
        StatisticalActivity.setSelectedTypeName(mDistrictId);
        StatisticalActivity.setSelectedTypeId(mDistrictSpinnerId);
        StatisticalActivity.setSelectedPeriodId(mSequenceSpinnerId);
        StatisticalActivity.setSelectedStatusId(mClassSpinnerId);
        StatisticalActivity.setSelectedSubjectId(mTypeSchoolId);
        StatisticalActivity.setSelectedOptionName(mToAge);
        StatisticalActivity.setSelectedYearName(mFromAge);
        StatisticalActivity.setSelectedSchoolName(mTypeContractId);
        StatisticalActivity.setSelectedGradeName(mPeriodId);
        StatisticalActivity.setSelectedSemesterName(mGenderTypeId);
        StatisticalActivity.setSelectedPeriodName(mScholasticId);
        StatisticalActivity.setSelectedSubjectName(mClassId);
        StatisticalActivity.setSelectedStatusName(mSequenceId);
        StatisticalActivity.setSelectedTypeName(mDistrictId);
        StatisticalActivity.setSelectedTitle(mSchoolLevelId);
        StatisticalActivity.setSelectedClassName(mLevelId);
        StatisticalActivity.setSelectedClassName(mLevelId);
    }

    private void setSpinnerSelected(Spinner spinner, boolean selected) {
        // Returns early for a null spinner, and again when no row view has been laid out.
        if (spinner == null) {
            return;
        }
        spinner.setSelected(selected);
        View selectedView = spinner.getSelectedView();

        if (selectedView == null) {
            return;
        }
        selectedView.setSelected(selected);
    }

    /**
     * Returns true only when the ages are valid and, for types other than 1, the school level item
     * and its id are non-null. Each failure shows a toast.
     */
    private boolean validateCriteria() {
        if (!isValidAge) {
            showToast(getString(R.string.statistical_choose_age_err));
        } else {
            // Update dynamic criteria
            mFromAge = edtFromAge.getText().toString().trim();
            mToAge = edtToAge.getText().toString().trim();
            StatisticalFilter item = (StatisticalFilter) schoolLevelSpinner.getSelectedItem();
            if ((item == null || item.getId() == null) && StatisticalActivity.statisticalType != 1) {
                String err = getString(R.string.statistical_select_school_err);
                showToast(err);
                return false;
            }
            return true;
        }
        return false;

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
