/*
 * Connects the activity's annotated fields to views found under a source view and routes clicks on
 * the date rows, back and done views to the activity's handlers. The constructor does every lookup
 * at once, and unbind reverses it by nulling the fields and detaching the listeners. Views that
 * carry a listener are kept in their own fields so unbind can still reach them after the
 * activity's fields are cleared.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

public class SchoolLeaveApprovalSelectionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks these bindings as cleared.
   */
  private SchoolLeaveApprovalSelectionActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View viewFromDate;

  private View viewToDate;

  private View viewBack;

  private View viewDone;

  public SchoolLeaveApprovalSelectionActivity_ViewBinding(
      final SchoolLeaveApprovalSelectionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or the
    // view has another type, so the layout must contain every one of these ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", AppCompatEditText.class);
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.btnClear = Utils.findRequiredView(source, R.id.btnClearText, "field 'btnClear'");
    target.spnStatus = Utils.findRequiredViewAsType(source, R.id.spnStatus, "field 'spnStatus'", CustomSpinner.class);
    target.spnGrade = Utils.findRequiredViewAsType(source, R.id.spnGrade, "field 'spnGrade'", CustomSpinner.class);
    target.spnClass = Utils.findRequiredViewAsType(source, R.id.spnClass, "field 'spnClass'", CustomSpinner.class);
    // The same view is both a field and a click source, so the lookup's description names the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.rltFromDate, "field 'rltFromDate' and method 'dateClick'");
    target.rltFromDate = Utils.castView(view, R.id.rltFromDate, "field 'rltFromDate'", RelativeLayout.class);
    viewFromDate = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after an accepted
    // one, so a double tap opens only one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dateClick(clicked);
      }
    });
    target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tvFromDate, "field 'tvFromDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rltToDate, "field 'rltToDate' and method 'dateClick'");
    target.rltToDate = Utils.castView(view, R.id.rltToDate, "field 'rltToDate'", RelativeLayout.class);
    viewToDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dateClick(clicked);
      }
    });
    target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tvToDate, "field 'tvToDate'", TextView.class);
    target.fromDateIcon = Utils.findRequiredView(source, R.id.fromDateIcon, "field 'fromDateIcon'");
    target.toDateIcon = Utils.findRequiredView(source, R.id.toDateIcon, "field 'toDateIcon'");
    // The back and done views have no field; both route to onClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onClick'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolLeaveApprovalSelectionActivity target = this.target;
    // A second call throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtSearch = null;
    target.parent = null;
    target.btnClear = null;
    target.spnStatus = null;
    target.spnGrade = null;
    target.spnClass = null;
    target.rltFromDate = null;
    target.tvFromDate = null;
    target.rltToDate = null;
    target.tvToDate = null;
    target.fromDateIcon = null;
    target.toDateIcon = null;

    // Detaching the listeners removes the anonymous classes that hold a reference to the activity.
    viewFromDate.setOnClickListener(null);
    viewFromDate = null;
    viewToDate.setOnClickListener(null);
    viewToDate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
