/*
 * Binds SelectionContactActivity to its views: one constructor pass finds each required view by
 * id, assigns it to the matching activity field, and wires the clickable ones to activity methods.
 * The class row calls gotoClassesFragment, each of the three date fields calls its own click
 * handler, the done button calls gotoContactFragment, and the back image calls onClickBack. The
 * remaining spinners and layout sections are bound only as fields. unbind clears the fields and
 * listeners and rejects a second call.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

public class SelectionContactActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private SelectionContactActivity target;

  /**
   * Views with listeners are kept here so unbind can remove those listeners even after the
   * activity fields are nulled.
   */
  private View viewRltClass;

  private View viewEditFromDate;

  private View viewEditToDate;

  private View viewEditDate;

  private View viewBtnDone;

  private View viewImgBack;

  /**
   * Each lookup throws if its id is absent from source or the view has the wrong type, so the
   * layout must hold every id used here. That includes llEmptyData, which is bound to the field
   * llEmpty.
   */
  public SelectionContactActivity_ViewBinding(final SelectionContactActivity target, View source) {
    this.target = target;

    View view;
    target.messageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageView'", TextView.class);
    target.spnMsgMode = Utils.findRequiredViewAsType(source, R.id.spnMsgMode, "field 'spnMsgMode'", CustomSpinner.class);
    // The rltClass view serves both as a field and as a click target: the same instance is cast,
    // stored and given the listener.
    view = Utils.findRequiredView(source, R.id.rltClass, "field 'rltClass' and method 'gotoClassesFragment'");
    target.rltClass = Utils.castView(view, R.id.rltClass, "field 'rltClass'", RelativeLayout.class);
    viewRltClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoClassesFragment();
      }
    });
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.spnSemester = Utils.findRequiredViewAsType(source, R.id.spnSemester, "field 'spnSemester'", CustomSpinner.class);
    // The three date fields are EditText views that react to clicks, and each forwards to its own
    // handler without passing the view.
    view = Utils.findRequiredView(source, R.id.edit_from_date, "field 'editFromDate' and method 'onEditFromDateClicked'");
    target.editFromDate = Utils.castView(view, R.id.edit_from_date, "field 'editFromDate'", EditText.class);
    viewEditFromDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditFromDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_to_date, "field 'editToDate' and method 'onEditToDateClicked'");
    target.editToDate = Utils.castView(view, R.id.edit_to_date, "field 'editToDate'", EditText.class);
    viewEditToDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditToDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_evaluate_activity_date, "field 'editDate' and method 'onEditDateClicked'");
    target.editDate = Utils.castView(view, R.id.edit_evaluate_activity_date, "field 'editDate'", EditText.class);
    viewEditDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditDateClicked();
      }
    });
    // These spinners and sections are only stored as fields; no listeners are attached to them
    // here.
    target.spinner_evaluate_sticker_month_include_week = Utils.findRequiredViewAsType(source, R.id.spinner_evaluate_sticker_month_include_week, "field 'spinner_evaluate_sticker_month_include_week'", CustomSpinner.class);
    target.spinner_evaluate_sticker_week = Utils.findRequiredViewAsType(source, R.id.spinner_evaluate_sticker_week, "field 'spinner_evaluate_sticker_week'", CustomSpinner.class);
    target.spinner_dot = Utils.findRequiredViewAsType(source, R.id.spinner_dot, "field 'spinner_dot'", CustomSpinner.class);
    target.spinner_ky_thi = Utils.findRequiredViewAsType(source, R.id.spinner_ky_thi, "field 'spinner_ky_thi'", CustomSpinner.class);
    target.lnHocKy = Utils.findRequiredViewAsType(source, R.id.lnHocKy, "field 'lnHocKy'", LinearLayout.class);
    target.lnFromDateToDate = Utils.findRequiredViewAsType(source, R.id.lnFromDateToDate, "field 'lnFromDateToDate'", LinearLayout.class);
    target.lnDot = Utils.findRequiredViewAsType(source, R.id.lnDot, "field 'lnDot'", LinearLayout.class);
    target.lnMonth = Utils.findRequiredViewAsType(source, R.id.lnMonth, "field 'lnMonth'", LinearLayout.class);
    target.lnMonth2 = Utils.findRequiredViewAsType(source, R.id.lnMonth2, "field 'lnMonth2'", LinearLayout.class);
    target.lnDay = Utils.findRequiredViewAsType(source, R.id.lnDay, "field 'lnDay'", LinearLayout.class);
    target.lnKyThi = Utils.findRequiredViewAsType(source, R.id.lnKyThi, "field 'lnKyThi'", LinearLayout.class);
    target.lnWeek = Utils.findRequiredViewAsType(source, R.id.lnWeek, "field 'lnWeek'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmptyData, "field 'llEmpty'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    // btnDone and imgBack are not stored in activity fields; only the local references kept for
    // unbind hold them.
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'gotoContactFragment'");
    viewBtnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoContactFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClickBack'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  /**
   * The target is captured and cleared first, so a repeated call fails at once. Fields are nulled
   * next, and then each listener is removed before its view reference is dropped.
   */
  @Override
  public void unbind() {
    SelectionContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;
    target.spnMsgMode = null;
    target.rltClass = null;
    target.tvClassName = null;
    target.spnSemester = null;
    target.editFromDate = null;
    target.editToDate = null;
    target.editDate = null;
    target.spinner_evaluate_sticker_month_include_week = null;
    target.spinner_evaluate_sticker_week = null;
    target.spinner_dot = null;
    target.spinner_ky_thi = null;
    target.lnHocKy = null;
    target.lnFromDateToDate = null;
    target.lnDot = null;
    target.lnMonth = null;
    target.lnMonth2 = null;
    target.lnDay = null;
    target.lnKyThi = null;
    target.lnWeek = null;
    target.llEmpty = null;
    target.llContent = null;

    viewRltClass.setOnClickListener(null);
    viewRltClass = null;
    viewEditFromDate.setOnClickListener(null);
    viewEditFromDate = null;
    viewEditToDate.setOnClickListener(null);
    viewEditToDate = null;
    viewEditDate.setOnClickListener(null);
    viewEditDate = null;
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
