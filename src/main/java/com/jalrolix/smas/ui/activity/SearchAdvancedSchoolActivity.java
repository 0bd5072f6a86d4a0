/*
 * Screen for choosing advanced school-search criteria: a free-text query, a district spinner and a
 * school-level spinner. onCreate attaches a StatisticalListPresenter, and the presenter calls back
 * showFilterItems and showFilterGroups with the two lists. Those callbacks build the spinner
 * adapters and restore districtPos and levelPos. The search field always shows a leading search
 * icon, shows a trailing clear icon only while it holds non-blank text, and empties itself when
 * that trailing area is touched. Back and search both put the current state into a result intent
 * with code 100 and close the screen, while refresh resets the text and both spinners in place.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.StatisticalFilter;
import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.AppUtils;

import app.presenter.StatisticalListPresenter;

import java.lang.reflect.Field;
import java.util.List;

import app.adapter.SpinnerWithHintAdapter;
import app.view.FilterItemView;
import androidx.core.content.ContextCompat;

public class SearchAdvancedSchoolActivity extends BaseActivity implements FilterItemView, CustomSpinner.SpinnerEventsListener,
        AdapterView.OnItemSelectedListener {

    /**
     * Bound to id spnOne; holds the district list built in initDistrictSpinner.
     */
    @BindView(R.id.spnOne)
    CustomSpinner spnDistrict;
    /**
     * Bound to id spnTwo; holds the school-level list built in initSchoolLevelSpinner.
     */
    @BindView(R.id.spnTwo)
    CustomSpinner spnSchoolLevels;
    @BindView(R.id.edtSearch)
    AppCompatEditText edtSearch;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private StatisticalListPresenter presenter;

    private Drawable clearIcon;
    private Drawable searchIcon;
    private Drawable chevronUpIcon;
    private Drawable chevronDownIcon;
    private Drawable dropdownGreyIcon;

    /**
     * Read from preferences when the object is constructed, before onCreate. The value "5" leaves
     * out the 'all districts' row and disables the district spinner.
     */
    private String userRoleId;
    /**
     * Spinner positions applied when the adapters are set. They come from the starting intent and
     * are reset to 0 by refresh and by onDestroy.
     */
    private int districtPos;
    private int levelPos;
    /**
     * Initial query text from the intent; null if that extra is absent.
     */
    private String searchText;

    public SearchAdvancedSchoolActivity() {
        userRoleId = AppUtils.getPreferenceString("PREF_USER_ROLE_ID");
        districtPos = 0;
        levelPos = 0;
    }

    /**
     * Called by CustomSpinner when its dropdown opens. It marks the spinner and its shown row as
     * selected and, only on API 23 and later, swaps in the open background; onClosed undoes both.
     */
    @Override
    public void onOpened(CustomSpinner spinner) {
        setSpinnerState(spinner, true, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            spinner.setBackground(SMASApp.getInstance().getDrawable(R.drawable.background_button_search_advanced));
        }
    }

    @Override
    public void onClosed(CustomSpinner spinner) {
        setSpinnerState(spinner, true, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            spinner.setBackground(SMASApp.getInstance().getDrawable(R.drawable.bg_spinner_item_selector));
        }
    }

    /**
     * Presenter callback with the district list, which initDistrictSpinner changes in place. For
     * role "5" the spinner is disabled once its adapter is in place.
     */
    @Override
    public void showFilterItems(List<StatisticalFilter> items) {
        initDistrictSpinner(items);
        if (userRoleId.equals("5")) {
            disableSpinner(spnDistrict);
        }
    }
    /**
     * Presenter callback with the school-level list, which gains an 'all levels' row at index 0.
     */
    @Override
    public void showFilterGroups(List<StatisticalFilter> groups) {
        initSchoolLevelSpinner(groups);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_advanced_department_staff;
    }

    /**
     * Order matters here. The presenter is attached before loads are requested, and the icons get
     * bounds before updateClearIcon uses them. The watcher is added after the initial setText, so
     * that first text is handled by the explicit updateClearIcon call instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        edtSearch.setHint(R.string.search_school_title);
        tvTitle.setText(R.string.search_search_advanced);

        presenter = new StatisticalListPresenter();
        presenter.attachView(this);
        presenter.loadUserFilters();
        presenter.loadSupervisingFilters();

        // Throws IllegalArgumentException when the activity was started without extras.
        readIntentExtras();
        edtSearch.setText(searchText);

        // setCompoundDrawables needs explicit bounds, so each icon is sized to its intrinsic width
        // and height; a null drawable is skipped.
        clearIcon = ContextCompat.getDrawable(this, R.drawable.ic_close_circle);
        searchIcon = ContextCompat.getDrawable(this, R.drawable.ic_search);
        if (clearIcon != null) {
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        if (searchIcon != null) {
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        }

        setupSpinners();
        updateClearIcon();
        // Each edit re-evaluates whether the clear icon should show.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        districtPos = 0;
        levelPos = 0;
    }

    /**
     * Clicks on the search field fall to default and do nothing here. Back and search both return
     * state to the caller. Back sets ARG_IS_BACK true and sends only the text and positions, while
     * search also adds the selected district and level ids from getSpinnerSelectedId. ARG_LEVEL_ID
     * carries the level spinner's position.
     */
    @OnClick({R.id.edtSearch, R.id.imgBack, R.id.btnSearch, R.id.btnRefresh})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.imgBack:
                intent = new Intent();
                intent.putExtra("ARG_STRING_SEARCH", edtSearch.getText().toString());
                intent.putExtra("ARG_DISTRICT_POS", spnDistrict.getSelectedItemPosition());
                intent.putExtra("ARG_LEVEL_ID", spnSchoolLevels.getSelectedItemPosition());
                intent.putExtra("ARG_IS_BACK", true);
                break;
            case R.id.btnSearch:
                intent = new Intent();
                intent.putExtra("ARG_STRING_SEARCH", edtSearch.getText().toString());
                intent.putExtra("ARG_DISTRICT", getSpinnerSelectedId(spnDistrict));
                intent.putExtra("ARG_DISTRICT_POS", spnDistrict.getSelectedItemPosition());
                intent.putExtra("ARG_LEVEL_ID", spnSchoolLevels.getSelectedItemPosition());
                intent.putExtra("ARG_LEVEL", getSpinnerSelectedId(spnSchoolLevels));
                intent.putExtra("ARG_IS_BACK", false);
                break;
            // Moves both spinners and their adapters' own highlighted row back to 0, then clears
            // the text and focus. The screen stays open and no result is set.
            case R.id.btnRefresh:
                spnDistrict.setSelection(0);
                if (spnDistrict.getAdapter() != null) {
                    ((SpinnerWithHintAdapter) spnDistrict.getAdapter()).setSelectedPosition(0);
                }
                districtPos = 0;

                spnSchoolLevels.setSelection(0);
                if (spnSchoolLevels.getAdapter() != null) {
                    ((SpinnerWithHintAdapter) spnSchoolLevels.getAdapter()).setSelectedPosition(0);
                }
                levelPos = 0;

                edtSearch.setText("");
                edtSearch.clearFocus();
                return;
            default:
                return;
        }
        // Hands the intent built above back with result code 100; onBackPressed then closes the
        // screen.
        setResult(100, intent);
        onBackPressed();
    }

    /**
     * Treats a touch whose x lies within the right compound padding, where the end icon sits, as a
     * tap on the clear icon. Example: with width 600 and compound right padding 80, any x from 520
     * up clears the text and consumes the event. Other touches return false so normal editing goes
     * on.
     */
    @OnTouch(R.id.edtSearch)
    public boolean onSearchTouch(MotionEvent event) {
        if (event.getX() >= (edtSearch.getWidth() - edtSearch.getCompoundPaddingRight())) {
            edtSearch.setText("");
            return true;
        }
        return false;
    }

    /**
     * After the default back handling, calls onPause, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onPause();
    }

    /**
     * Finishes the activity on every pause, so it does not survive being left by any route.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.finish();
    }

    /**
     * Prepends an 'all levels' row with id "0" to the given list, so the caller's list object sees
     * it too. It then builds the adapter and applies levelPos to both the adapter's own highlight
     * and the spinner. The touch listener hides the keyboard for the search field and returns
     * false, so the spinner still opens.
     */
    private void initSchoolLevelSpinner(List<StatisticalFilter> items) {
        items.add(0, new StatisticalFilter("0", getString(R.string.all_school_level)));
        SpinnerWithHintAdapter<StatisticalFilter> homeCustomGroupCbgvAdapter = new SpinnerWithHintAdapter<>(
                getContext2(), R.layout.spinner_item_cbgv, items, false, false);
        homeCustomGroupCbgvAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        homeCustomGroupCbgvAdapter.setSelectedPosition(levelPos);
        spnSchoolLevels.setAdapter(homeCustomGroupCbgvAdapter);
        spnSchoolLevels.setSelection(levelPos);
        spnSchoolLevels.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboardForView(getContext2(), edtSearch);
                return false;
            }
        });
    }

    /**
     * Works like the level spinner, except the 'all districts' row is added only when the role is
     * not "5", so for that role row 0 is the first real district. The dropdown height is capped at
     * 500 pixels through Spinner's private mPopup field. If the field is missing or is not a
     * ListPopupWindow, the exception is logged and the default height stays.
     */
    private void initDistrictSpinner(List<StatisticalFilter> items) {
        if (!userRoleId.equals("5")) {
            items.add(0, new StatisticalFilter("0", getString(R.string.all_district)));
        }
        SpinnerWithHintAdapter<StatisticalFilter> homeCustomGroupCbgvAdapter = new SpinnerWithHintAdapter<>(
                getContext2(), R.layout.spinner_item_cbgv, items, false, false);
        homeCustomGroupCbgvAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
        // Limit the dropdown height through the spinner's private popup field
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spnDistrict);
            popupWindow.setHeight(500);
        } catch (Exception e) {
            AppLogger.logException(SearchAdvancedSchoolActivity.class.getSimpleName(), "initSpinnerDistrict()", e);
        }
        homeCustomGroupCbgvAdapter.setSelectedPosition(districtPos);
        spnDistrict.setAdapter(homeCustomGroupCbgvAdapter);
        spnDistrict.setSelection(districtPos);
        spnDistrict.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboardForView(getContext2(), edtSearch);
                return false;
            }
        });
    }

    /**
     * Loads levelPos, districtPos and searchText from the starting intent; both positions default
     * to 0 when absent.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            levelPos = extras.getInt("ARG_LEVEL_ID", 0);
            districtPos = extras.getInt("ARG_DISTRICT_POS", 0);
            searchText = extras.getString("ARG_STRING_SEARCH");
        } else {
            throw new IllegalArgumentException("MUST create SearchAdvancedDepartmentActivity starter static function");
        }
    }

    /**
     * Puts the drawable at the end side, using the relative call on API 17 and later so it follows
     * layout direction. Does nothing for a null view.
     */
    private void setEndDrawable(Drawable drawable, TextView textView) {
        if (textView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textView.setCompoundDrawablesRelative(null, null, drawable, null);
            } else {
                textView.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    /**
     * Shows the clear icon only when the trimmed text is non-blank, which is the case where the
     * local flag is true.
     */
    private void updateClearIcon() {
        boolean isEmpty = !TextUtils.isEmpty(edtSearch.getText().toString().trim());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            edtSearch.setCompoundDrawablesRelative(searchIcon, null, isEmpty ? clearIcon : null, null);
        } else {
            edtSearch.setCompoundDrawables(searchIcon, null, isEmpty ? clearIcon : null, null);
        }
    }

    /**
     * Loads the chevron and grey dropdown icons with bounds. It then registers this activity as
     * the open/close listener and the item-selection listener on both spinners.
     */
    private void setupSpinners() {
        chevronUpIcon = ContextCompat.getDrawable(this, R.drawable.ic_chevron_up_white);
        chevronDownIcon = ContextCompat.getDrawable(this, R.drawable.ic_chevron_dropdown);
        if (chevronUpIcon != null) {
            chevronUpIcon.setBounds(0, 0, chevronUpIcon.getIntrinsicWidth(), chevronUpIcon.getIntrinsicHeight());
        }
        if (chevronDownIcon != null) {
            chevronDownIcon.setBounds(0, 0, chevronDownIcon.getIntrinsicWidth(), chevronDownIcon.getIntrinsicHeight());
        }
        dropdownGreyIcon = ContextCompat.getDrawable(this, R.drawable.ic_dropdown_grey);
        if (dropdownGreyIcon != null) {
            dropdownGreyIcon.setBounds(0, 0, dropdownGreyIcon.getIntrinsicWidth(), dropdownGreyIcon.getIntrinsicHeight());
        }
        spnSchoolLevels.setSpinnerEventsListener(this);
        spnSchoolLevels.setOnItemSelectedListener(this);
        spnDistrict.setSpinnerEventsListener(this);
        spnDistrict.setOnItemSelectedListener(this);
    }

    /**
     * Applies enabled and selected to the spinner and, when one exists, to its currently shown row
     * view, so the row's state-based styling follows. A null spinner or no shown row stops early.
     */
    private void setSpinnerState(Spinner spinner, boolean enabled, boolean selected) {
        if (spinner == null) {
            return;
        }

        spinner.setEnabled(enabled);
        spinner.setSelected(selected);

        View selectedView = spinner.getSelectedView();

        if (selectedView == null) {
            return;
        }

        selectedView.setEnabled(enabled);
        selectedView.setSelected(selected);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Greys out a spinner: it is disabled and not selected, and its shown row, cast to TextView,
     * gets the grey dropdown icon at its end.
     */
    public void disableSpinner(Spinner spinner) {
        setSpinnerState(spinner, false, false);
        setEndDrawable(dropdownGreyIcon, (TextView) spinner.getSelectedView());
    }

    /**
     * Returns the id of the selected StatisticalFilter, or an empty string when the position is 0
     * or below or the adapter is not a SpinnerWithHintAdapter. Example: with rows all(0), A(12)
     * and B(7), selecting B at position 2 gives "7", while selecting 'all' gives an empty string
     * rather than "0".
     */
    public String getSpinnerSelectedId(Spinner spinner) {
        SpinnerAdapter adapter = spinner.getAdapter();
        if (spinner.getSelectedItemPosition() > 0 && adapter instanceof SpinnerWithHintAdapter) {
            StatisticalFilter item = (StatisticalFilter) adapter.getItem(spinner.getSelectedItemPosition());
            if (item != null) {
                return item.getId();
            }
        }
        return "";
    }

    /**
     * Selection changes need no handling here, since the values are read only when a button is
     * clicked.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
