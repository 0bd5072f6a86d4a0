/*
 * Connects SearchAdvancedSchoolActivity to its inflated views. The constructor looks up each
 * required view by id, stores it in the activity's field, and attaches listeners that forward to
 * the activity's onClick and onSearchTouch. The search field gets both a click listener and a
 * touch listener. unbind reverses this by nulling the activity fields and detaching each listener,
 * and it may run only once.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

public class SearchAdvancedSchoolActivity_ViewBinding implements Unbinder {
  private SearchAdvancedSchoolActivity target;

  /**
   * Views are kept here so unbind can detach their listeners after the activity fields are
   * cleared.
   */
  private View viewImgBack;

  private View viewEdtSearch;

  private View viewBtnSearch;

  private View viewBtnRefresh;

  /**
   * The required lookups fail when an id is missing or the view has the wrong type, so a layout
   * lacking any of these ids breaks construction. The lint check is suppressed because the touch
   * listener does not call performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  public SearchAdvancedSchoolActivity_ViewBinding(final SearchAdvancedSchoolActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.spnDistrict = Utils.findRequiredViewAsType(source, R.id.spnOne, "field 'spnDistrict'", CustomSpinner.class);
    target.spnSchoolLevels = Utils.findRequiredViewAsType(source, R.id.spnTwo, "field 'spnSchoolLevels'", CustomSpinner.class);
    view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch', method 'onClick', and method 'onSearchTouch'");
    target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", AppCompatEditText.class);
    viewEdtSearch = view;
    // DebouncingOnClickListener suppresses clicks that follow too closely on a previous one, so a
    // burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onSearchTouch(event);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRefresh, "method 'onClick'");
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAdvancedSchoolActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.spnDistrict = null;
    target.spnSchoolLevels = null;
    target.edtSearch = null;

    viewEdtSearch.setOnClickListener(null);
    viewEdtSearch.setOnTouchListener(null);
    viewEdtSearch = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
  }
}
