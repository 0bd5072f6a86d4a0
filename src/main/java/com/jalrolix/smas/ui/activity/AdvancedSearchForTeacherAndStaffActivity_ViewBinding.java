/*
 * Binds views from the activity's layout into fields of the target activity and connects taps on
 * three buttons and touches on the search box to its methods. The constructor looks up each
 * required view by id, checks its type and stores it on the target. For the four views that get
 * listeners, it also keeps its own reference so that unbind can detach them. unbind clears every
 * bound field and listener once, and a second call throws.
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

public class AdvancedSearchForTeacherAndStaffActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to detect a repeated unbind.
   */
  private AdvancedSearchForTeacherAndStaffActivity target;

  /**
   * Kept only so unbind can remove the click listener, since the target's own field is cleared
   * first.
   */
  private View redoButtonView;

  private View okButtonView;

  private View searchEditView;

  private View backButtonView;

  /**
   * The search box gets a raw touch listener that never calls performClick, which is what this
   * lint check reports.
   */
  @SuppressLint("ClickableViewAccessibility")
  public AdvancedSearchForTeacherAndStaffActivity_ViewBinding(
      final AdvancedSearchForTeacherAndStaffActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws, quoting the description string, when the id is
    // absent from the layout or the view is not a CustomSpinner.
    target.spinnerDistrict = Utils.findRequiredViewAsType(source, R.id.spinnerDistrict, "field 'spinnerDistrict'", CustomSpinner.class);
    target.spinnerContractType = Utils.findRequiredViewAsType(source, R.id.spinnerContractType, "field 'spinnerContractType'", CustomSpinner.class);
    target.spinnerLevel = Utils.findRequiredViewAsType(source, R.id.spinnerLevel, "field 'spinnerLevel'", CustomSpinner.class);
    // The field spinnerWorkLocation is read from the id spinerWorkLocation, so this id must match
    // the layout's spelling, not the field name.
    target.spinnerWorkLocation = Utils.findRequiredViewAsType(source, R.id.spinerWorkLocation, "field 'spinnerWorkLocation'", CustomSpinner.class);
    target.spinnerStatus = Utils.findRequiredViewAsType(source, R.id.spinnerStatus, "field 'spinnerStatus'", CustomSpinner.class);
    target.spinnerSchool = Utils.findRequiredViewAsType(source, R.id.spinnerSchool, "field 'spinnerSchool'", CustomSpinner.class);
    target.spinnerPosition = Utils.findRequiredViewAsType(source, R.id.spinnerPosition, "field 'spinnerPosition'", CustomSpinner.class);
    // One lookup serves both the field and the listener. castView then checks the type separately,
    // so a wrong view type fails here rather than on the first click.
    view = Utils.findRequiredView(source, R.id.redoBtn, "field 'btnRedo' and method 'resetAllSpinners'");
    target.btnRedo = Utils.castView(view, R.id.redoBtn, "field 'btnRedo'", Button.class);
    redoButtonView = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetAllSpinners();
      }
    });
    view = Utils.findRequiredView(source, R.id.okBtn, "field 'okBtn' and method 'startSearchingBtnOk'");
    target.okBtn = Utils.castView(view, R.id.okBtn, "field 'okBtn'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startSearchingBtnOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onSearchTouch'");
    target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", AppCompatEditText.class);
    searchEditView = view;
    // This touch listener is not debounced, and it returns the target's boolean, so onSearchTouch
    // decides whether the touch is consumed or the edit text handles it normally.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onSearchTouch(event);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'pressBackButton'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pressBackButton();
      }
    });
    // The title has no listener, so only the target field needs clearing later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvancedSearchForTeacherAndStaffActivity target = this.target;
    // Unbinding twice fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerDistrict = null;
    target.spinnerContractType = null;
    target.spinnerLevel = null;
    target.spinnerWorkLocation = null;
    target.spinnerStatus = null;
    target.spinnerSchool = null;
    target.spinnerPosition = null;
    target.btnRedo = null;
    target.okBtn = null;
    target.edtSearch = null;
    target.imgBack = null;
    target.tvTitle = null;

    // Removing the listeners drops the anonymous classes that still hold the activity.
    redoButtonView.setOnClickListener(null);
    redoButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    searchEditView.setOnTouchListener(null);
    searchEditView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
