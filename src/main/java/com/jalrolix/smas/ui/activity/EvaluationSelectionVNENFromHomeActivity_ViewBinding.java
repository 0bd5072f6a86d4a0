/*
 * Binds the home-entry variant of the evaluation selection screen. It wires the same spinners and
 * click targets as the plain variant. It also fills a selection container, a no-data layout and a
 * not-found message. The constructor looks each view up by ID in the source view and fails with
 * the quoted field or method name when one is missing. unbind() must be called once: it nulls
 * every bound field, detaches each click listener, and throws on a repeat call.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

public class EvaluationSelectionVNENFromHomeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind() so that a later call can detect it.
   */
  private EvaluationSelectionVNENFromHomeActivity target;

  /**
   * Kept only so that unbind() can remove the listeners set on these views.
   */
  private View imgBackView;
  private View btnDoneView;
  private View rltClassView;

  public EvaluationSelectionVNENFromHomeActivity_ViewBinding(
      EvaluationSelectionVNENFromHomeActivity target, View source) {
    this.target = target;

    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    // The title field is bound from R.id.messageView, and the month spinner below is bound from
    // R.id.spnMonth.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
    target.spnEvaluationAspect = Utils.findRequiredViewAsType(source, R.id.spnEvaluationAspect, "field 'spnEvaluationAspect'", CustomSpinner.class);
    target.spnSemester = Utils.findRequiredViewAsType(source, R.id.spnSemester, "field 'spnSemester'", CustomSpinner.class);
    target.spnSubject = Utils.findRequiredViewAsType(source, R.id.spnSubject, "field 'spnSubject'", CustomSpinner.class);
    target.spnEvaluationType = Utils.findRequiredViewAsType(source, R.id.spnEvaluationType, "field 'spnEvaluationType'", CustomSpinner.class);
    target.spnEvaluationMonth = Utils.findRequiredViewAsType(source, R.id.spnMonth, "field 'spnEvaluationMonth'", CustomSpinner.class);
    target.lnSelectionVNEN = Utils.findRequiredViewAsType(source, R.id.lnSelectionVNEN, "field 'lnSelectionVNEN'", LinearLayout.class);
    // layoutNoData is found without a type check, so any view class under that ID is accepted.
    target.layoutNoData = Utils.findRequiredView(source, R.id.layoutNoData, "field 'layoutNoData'");
    target.tvNotFoundPupil = Utils.findRequiredViewAsType(source, R.id.tvNotFoundPupil, "field 'tvNotFoundPupil'", TextView.class);
    imgBackView = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    // Clicks here and on btnDone both go to target.onClick(View); the handler tells them apart by
    // the view it receives.
    imgBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    btnDoneView = Utils.findRequiredView(source, R.id.btnDone, "method 'onClick'");
    btnDoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The class row calls onClassClick() and does not pass the clicked view.
    rltClassView = Utils.findRequiredView(source, R.id.rltClass, "method 'onClassClick'");
    rltClassView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClassClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind() throw
    // instead of clearing fields twice.
    EvaluationSelectionVNENFromHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassName = null;
    target.tvTitle = null;
    target.spnEvaluationAspect = null;
    target.spnSemester = null;
    target.spnSubject = null;
    target.spnEvaluationType = null;
    target.spnEvaluationMonth = null;
    target.lnSelectionVNEN = null;
    target.layoutNoData = null;
    target.tvNotFoundPupil = null;

    // Removing the listeners breaks their captured reference to the activity once the binding is
    // released.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    rltClassView.setOnClickListener(null);
    rltClassView = null;
  }
}
