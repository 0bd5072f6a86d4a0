/*
 * Lets the user narrow a staff search by department, position and keyword, then closes and hands
 * the choices back. onCreate attaches a StatisticsFilterPresenter, asks it to load both filter
 * lists, restores earlier spinner positions and the keyword from the starting intent, and wires
 * the search field's icons. The presenter answers through showFilterSubjects and
 * showFilterClasses, which fill the department and position spinners with an "all" entry at index
 * 0 followed by the filter names. Pressing search packs the keyword, both spinner positions and
 * the matching filter ids into a result intent, while refresh resets every choice in place.
 * Because onPause finishes the activity, leaving the screen in any way ends it.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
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

import app.adapter.SpinnerWithHintAdapter;

import app.presenter.StatisticsFilterPresenter;

import app.view.FilterOptionView;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the listener for open and close events on both custom
 * spinners.
 */
public class SearchAdvancedDepartmentActivity extends BaseActivity implements
    FilterOptionView, CustomSpinner.SpinnerEventsListener {


  @BindView(R.id.spnOne)
  CustomSpinner spnDepartment;
  @BindView(R.id.spnTwo)
  CustomSpinner spnPotision;

  @BindView(R.id.btnRefresh)
  Button btnRefresh;

  @BindView(R.id.edtSearch)
  AppCompatEditText edtSearch;

  @BindView(R.id.btnSearch)
  Button btnSearch;
  /**
   * Created and attached to this activity in onCreate before any filter data is requested.
   */
  protected StatisticsFilterPresenter presenter;

  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.imgBack)
  ImageView imgBack;

  /**
   * Shown at the end of the search field only while it holds text; its bounds are set in onCreate
   * so setCompoundDrawables can draw it.
   */
  private Drawable clearDrawable;
  private Drawable searchDrawable;

  /**
   * These hold spinner indexes, not filter ids: 0 is the "all" entry, and readArguments fills them
   * from the intent extras.
   */
  private int departmentId = 0;
  private int positionId = 0;
  private String searchKeyword;
  protected Drawable upArrowDrawable;
  protected Drawable dropdownDrawable;
  /**
   * Kept so getSelectedFilterValue can map a chosen name back to its id; the filter at list index
   * i sits at spinner position i + 1.
   */
  protected List<StatisticalFilter> departmentFilters;
  protected List<StatisticalFilter> positionFilters;

  /**
   * Returns "" when the "all" entry at position 0 is chosen; otherwise it scans the list for the
   * first filter whose name equals the shown text and returns its id. For example, with entries
   * [all, Math, Physics] and position 2 chosen, it returns the id of the filter named Physics. If
   * no name matches, the shown text itself is returned.
   */
  public String getSelectedFilterValue(Spinner spinner, List<StatisticalFilter> list) {
    String selectedValue;
    if (spinner.getSelectedItemPosition() > 0) {
      selectedValue = spinner.getSelectedItem().toString();
      for (int i = 0; i < list.size(); i++) {
        if (list.get(i).getName().equals(selectedValue)) {
          return list.get(i).getId();
        }
      }
    } else {
      selectedValue = "";
    }
    return selectedValue;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_search_advanced_department_staff;
  }

  @Override
  public void showFilterSubjects(List<StatisticalFilter> filters) {
    setupDepartmentSpinner(filters);
  }

  @Override
  public void showFilterClasses(List<StatisticalFilter> filters) {
    setupPositionSpinner(filters);
  }


  private void setupDepartmentSpinner(List<StatisticalFilter> departmentFilters) {
    this.departmentFilters = departmentFilters;

    List<String> departments = new ArrayList<>();
    // Index 0 is the "all" entry, which pushes every department name one slot down.
    departments.add(0, SMASApp.getInstance().getString(R.string.all_employee));

    for (int i = 0; i < this.departmentFilters.size(); i++) {
      departments.add(i + 1, this.departmentFilters.get(i).getName());
    }

    SpinnerWithHintAdapter adapter = new SpinnerWithHintAdapter<>(getContext2(),
        R.layout.spinner_item_cbgv, departments, false, false);
    adapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
    // departmentId is a spinner index, so a value carried over from an earlier search reselects
    // the same row.
    adapter.setSelectedPosition(departmentId);
    spnDepartment.setAdapter(adapter);
    spnDepartment.setSelection(departmentId);
    // Hides the keyboard before the dropdown opens; returning false lets the spinner still handle
    // the touch and open.
    spnDepartment.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        AppUtils.hideKeyboardForView(getContext2(), edtSearch);
        return false;
      }
    });
  }


  private void setupPositionSpinner(List<StatisticalFilter> positionFilters) {
    this.positionFilters = positionFilters;

    List<String> positionsName = new ArrayList<>();
    positionsName.add(0, SMASApp.getInstance().getString(R.string.statistical_position_all));

    for (int i = 0; i < this.positionFilters.size(); i++) {
      positionsName.add(i + 1, this.positionFilters.get(i).getName());
    }

    SpinnerWithHintAdapter adapter = new SpinnerWithHintAdapter<>(getContext2(),
        R.layout.spinner_item_cbgv, positionsName, false, false);

    // limit the dropdown height through the spinner's hidden popup
    try {
      // mPopup is a private field of the framework Spinner; in dialog mode it is not a
      // ListPopupWindow, so the cast fails and, like a missing field, is only logged while setup
      // carries on.
      Field popup = Spinner.class.getDeclaredField("mPopup");
      popup.setAccessible(true);
      ListPopupWindow popupWindow = (ListPopupWindow) popup.get(this.spnPotision);
      // The height is in pixels, so longer position lists scroll inside a 500 px dropdown.
      popupWindow.setHeight(500);
    } catch (Exception e) {
      AppLogger.logException(SearchAdvancedDepartmentActivity.class.getSimpleName(),
          "initSpinnerPosition()", e);
    }
    adapter.setDropDownViewResource(R.layout.spinner_item_dropdown_normal);
    adapter.setSelectedPosition(positionId);
    spnPotision.setAdapter(adapter);
    spnPotision.setSelection(positionId);
    // Same keyboard hiding as the department spinner; false keeps the normal spinner touch
    // handling.
    spnPotision.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        AppUtils.hideKeyboardForView(getContext2(), edtSearch);
        return false;
      }
    });
  }


  @Override
  public void onBackPressed() {
    super.onBackPressed();
    this.onPause();
  }

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    edtSearch.setHint(R.string.search_staff_title);
    this.presenter = new StatisticsFilterPresenter();
    presenter.attachView(this);
    // load data
    presenter.loadFilterData();
    presenter.loadFilterList();
    tvTitle.setText(R.string.search_search_advanced);
    // Throws when the activity was started without extras.
    readArguments();
    edtSearch.setText(searchKeyword);
    clearDrawable = ContextCompat.getDrawable(this, R.drawable.ic_close);
    searchDrawable = ContextCompat.getDrawable(this, R.drawable.ic_search);
    // Bounds are required because setCompoundDrawables draws each drawable using its own bounds
    // rather than its intrinsic size.
    if (clearDrawable != null) {
      clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
          clearDrawable.getIntrinsicHeight());
    }
    if (searchDrawable != null) {
      searchDrawable
          .setBounds(0, 0, searchDrawable.getIntrinsicWidth(), searchDrawable.getIntrinsicHeight());
    }
    setupSpinners();
    // Sets the icons once for the restored keyword; the watcher below keeps them updated on every
    // edit.
    updateSearchIcon();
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
  }

  @OnTouch(R.id.edtSearch)
  public boolean onSearchTouch(MotionEvent event) {
    // A touch counts as a tap on the clear icon when it lands within the right compound padding;
    // for a field 600 px wide with 80 px of right compound padding, any x from 520 up clears the
    // text and consumes the event.
    if (event.getX() >= (edtSearch.getWidth() - edtSearch.getCompoundPaddingRight())) {
      edtSearch.setText("");
      return true;
    }
    return false;
  }

  /**
   * Back and search both end in onBackPressed, which closes the screen, while refresh returns
   * early so the screen stays open for new choices.
   */
  @OnClick({R.id.imgBack, R.id.btnSearch, R.id.btnRefresh})
  public void onSelectContact(View v) {
    Intent it;
    switch (v.getId()) {
      case R.id.imgBack:
        it = new Intent();
        it.putExtra("ARG_IS_REFRESH", true);
        it.putExtra("ARG_POSITION_ID", spnPotision.getSelectedItemPosition());
        it.putExtra("ARG_DEPARTMENT_ID",
            spnDepartment.getSelectedItemPosition());
        break;
      case R.id.btnSearch:
        // hide keyboard
        AppUtils.hideKeyboardForView(getContext2(), edtSearch);
        // set result
        it = new Intent();
        // Positions let a later launch reselect the same rows, while ARG_DEPARTMENT and
        // ARG_POSITION carry the filter ids, or "" for "all".
        it.putExtra("ARG_STRING_SEARCH",
            edtSearch.getText().toString());
        it.putExtra("ARG_DEPARTMENT_ID",
            spnDepartment.getSelectedItemPosition());
        it.putExtra("ARG_DEPARTMENT",
            getSelectedFilterValue(spnDepartment, departmentFilters));
        it.putExtra("ARG_POSITION_ID",
            spnPotision.getSelectedItemPosition());
        it.putExtra("ARG_POSITION", getSelectedFilterValue(spnPotision, positionFilters));
        it.putExtra("ARG_IS_REFRESH", false);
        // Sets the result with code 100 before the screen closes below.
        setResult(100, it);
        break;
      case R.id.btnRefresh:
        // Both the spinner and its adapter are set back to the "all" entry, and the keyword is
        // cleared.
        spnDepartment.setSelection(0);
        ((SpinnerWithHintAdapter) spnDepartment.getAdapter()).setSelectedPosition(0);
        spnPotision.setSelection(0);
        ((SpinnerWithHintAdapter) spnPotision.getAdapter()).setSelectedPosition(0);
        edtSearch.setText("");
        return;
      default:
        return;
    }
    onBackPressed();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Missing ints default to 0, the "all" entries; the keyword may be absent and is then read as
   * null.
   */
  private void readArguments() {
    Bundle bundle = getIntent().getExtras();
    if (bundle == null) {
      throw new IllegalArgumentException(
          "MUST create SearchAdvancedDepartmentActivity starter static function");
    } else {
      departmentId = bundle.getInt("ARG_DEPARTMENT_ID", 0);
      positionId = bundle.getInt("ARG_POSITION_ID", 0);
      searchKeyword = bundle.getString("ARG_STRING_SEARCH");
    }
  }

  /**
   * The search icon always sits at the start, and the clear icon sits at the end only when the
   * field is non-empty.
   */
  private void updateSearchIcon() {
    boolean hasText = (edtSearch.getText() != null && edtSearch.getText().length() > 0);

    // From API 17 the relative variant places start and end by layout direction, so right-to-left
    // layouts mirror the icons.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      edtSearch.setCompoundDrawablesRelative(searchDrawable, null, hasText ? clearDrawable : null,
          null);
    } else {
      edtSearch.setCompoundDrawables(searchDrawable, null, hasText ? clearDrawable : null, null);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Finishing here makes any pause, including the one from onBackPressed, close the activity.
    this.finish();
  }

  private void setupSpinners() {
    upArrowDrawable = ContextCompat.getDrawable(this, R.drawable.ic_chevron_up_white);
    dropdownDrawable = ContextCompat.getDrawable(this, R.drawable.ic_chevron_dropdown);
    if (upArrowDrawable != null) {
      upArrowDrawable.setBounds(0, 0, upArrowDrawable.getIntrinsicWidth(),
          upArrowDrawable.getIntrinsicHeight());
    }
    if (dropdownDrawable != null) {
      dropdownDrawable.setBounds(0, 0, dropdownDrawable.getIntrinsicWidth(),
          dropdownDrawable.getIntrinsicHeight());
    }
    // Routes open and close events from both spinners to onOpened and onClosed.
    spnPotision.setSpinnerEventsListener(this);
    spnDepartment.setSpinnerEventsListener(this);
  }

  /**
   * Marks the spinner and its shown item as selected while open and, from API 23, swaps in the
   * open-state background.
   */
  @Override
  public void onOpened(CustomSpinner spinner) {
    setSpinnerState(spinner, true, true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      spinner.setBackground(SMASApp.getInstance().getDrawable(R.drawable.background_button_search_advanced));
    }
  }

  /**
   * Clears the selected state and, from API 23, restores the normal spinner background.
   */
  @Override
  public void onClosed(CustomSpinner spinner) {
    setSpinnerState(spinner, true, false);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      spinner.setBackground(SMASApp.getInstance().getDrawable(R.drawable.bg_spinner_item_selector));
    }
  }

  /**
   * Returns early on a null spinner, and before the selected item view exists, so only views
   * already present are updated.
   */
  private void setSpinnerState(Spinner spinner, boolean enabled, boolean selected) {
    if (spinner == null) {
      return;
    }
    spinner.setEnabled(enabled);
    spinner.setSelected(selected);
    if (spinner.getSelectedView() == null) {
      return;
    }
    spinner.getSelectedView().setEnabled(enabled);
    spinner.getSelectedView().setSelected(selected);
  }
}
