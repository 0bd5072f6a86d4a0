/*
 * Connects the activity's view fields to views found under a root view and routes user input to
 * its handlers using the Butter Knife library. Clicks on refresh, search and back each reach
 * onSelectContact through debouncing listeners, and touches on the search field reach
 * onSearchTouch. Each view that got a listener is kept in a field so unbind can detach it. unbind
 * clears the activity's fields and those listeners and may run only once.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

public class SearchAdvancedDepartmentActivity_ViewBinding implements Unbinder {

  /**
   * Held until unbind; clearing it marks the bindings as released.
   */
  private SearchAdvancedDepartmentActivity target;

  /**
   * These keep the views that got listeners so unbind can remove them after the activity's own
   * fields are cleared.
   */
  private View refreshView;
  private View searchTouchView;
  private View searchView;
  private View backView;

  /**
   * The constructor must run after the layout is inflated under view, since each required lookup
   * throws when its id is absent; the description string names the field and method in that error.
   */
  @SuppressLint("ClickableViewAccessibility")
  public SearchAdvancedDepartmentActivity_ViewBinding(final SearchAdvancedDepartmentActivity target,
      View view) {
    this.target = target;

    View refreshBtn, searchEdit, searchBtn, backBtn;

    target.spnDepartment = Utils.findRequiredViewAsType(view, R.id.spnOne, "field 'spnDepartment'",
        CustomSpinner.class);
    target.spnPotision = Utils.findRequiredViewAsType(view, R.id.spnTwo, "field 'spnPotision'",
        CustomSpinner.class);
    refreshBtn = Utils.findRequiredView(view, R.id.btnRefresh, "field 'btnRefresh' and method 'onSelectContact'");
    target.btnRefresh = Utils.castView(refreshBtn, R.id.btnRefresh, "field 'btnRefresh'", Button.class);
    refreshView = refreshBtn;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // triggers onSelectContact once.
    refreshBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectContact(v);
      }
    });
    searchEdit = Utils.findRequiredView(view, R.id.edtSearch, "field 'edtSearch' and method 'onSearchTouch'");
    target.edtSearch = Utils.castView(searchEdit, R.id.edtSearch, "field 'edtSearch'",
        AppCompatEditText.class);
    searchTouchView = searchEdit;
    searchEdit.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Passing onSearchTouch's result back means a tap on the clear icon is consumed, while
        // other touches reach the text field.
        return target.onSearchTouch(event);
      }
    });

    searchBtn = Utils.findRequiredView(view, R.id.btnSearch, "field 'btnSearch' and method 'onSelectContact'");
    target.btnSearch = Utils.castView(searchBtn, R.id.btnSearch, "field 'btnSearch'", Button.class);
    searchView = searchBtn;
    searchBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectContact(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);

    backBtn = Utils.findRequiredView(view, R.id.imgBack, "field 'imgBack' and method 'onSelectContact'");
    target.imgBack = Utils.castView(backBtn, R.id.imgBack, "field 'imgBack'", ImageView.class);
    backView = backBtn;
    backBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectContact(v);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw, so the listeners are detached exactly once.
   */
  @Override
  public void unbind() {
    SearchAdvancedDepartmentActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.spnDepartment = null;
    target.spnPotision = null;
    target.btnRefresh = null;
    target.edtSearch = null;
    target.btnSearch = null;
    target.tvTitle = null;
    target.imgBack = null;

    // Removing listeners stops later input from reaching an activity whose fields are already
    // null.
    refreshView.setOnClickListener(null);
    refreshView = null;

    searchTouchView.setOnTouchListener(null);
    searchTouchView = null;

    searchView.setOnClickListener(null);
    searchView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
