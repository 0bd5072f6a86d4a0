/*
 * Binds the activity's annotated fields to views found by id in the inflated layout, and connects
 * the back, done and class-row views to the activity's click methods. The constructor does all
 * lookups and wiring up front; `unbind` later clears each field and detaches each listener. The
 * three clickable views are kept in fields only so that `unbind` can remove their listeners.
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

/**
 * `target` is set to null by `unbind`, and that null is how a second `unbind` call is detected.
 */
public class EvaluationSelectionFromHomeActivity_ViewBinding implements Unbinder {
  private EvaluationSelectionFromHomeActivity target;

  private View backView;

  private View doneView;

  private View classView;

  public EvaluationSelectionFromHomeActivity_ViewBinding(
      final EvaluationSelectionFromHomeActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail if the id is missing from the layout or the view has a different
    // type, so a layout change shows up as an error here at bind time.
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
    target.spnEvaluationAspect = Utils.findRequiredViewAsType(source, R.id.spnEvaluationAspect, "field 'spnEvaluationAspect'", CustomSpinner.class);
    target.spnSemester = Utils.findRequiredViewAsType(source, R.id.spnSemester, "field 'spnSemester'", CustomSpinner.class);
    target.spnSubject = Utils.findRequiredViewAsType(source, R.id.spnSubject, "field 'spnSubject'", CustomSpinner.class);
    target.spnEvaluationType = Utils.findRequiredViewAsType(source, R.id.spnEvaluationType, "field 'spnEvaluationType'", CustomSpinner.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmptyData, "field 'llEmpty'", LinearLayout.class);
    target.icon = Utils.findRequiredView(source, R.id.icon, "field 'icon'");
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores a second click that comes before the first has been handled,
    // which stops a double tap from firing Done twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onClick'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The class row uses `onClassClick`, which takes no view argument; this is where the bare
    // `@OnClick` in the activity gets its view.
    view = Utils.findRequiredView(source, R.id.rltClass, "method 'onClassClick'");
    classView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClassClick();
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationSelectionFromHomeActivity target = this.target;
    // A second unbind is rejected with an exception rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassName = null;
    target.tvTitle = null;
    target.spnEvaluationAspect = null;
    target.spnSemester = null;
    target.spnSubject = null;
    target.spnEvaluationType = null;
    target.llContent = null;
    target.llEmpty = null;
    target.icon = null;

    // Listeners are removed before the references are dropped, so the views no longer hold on to
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    classView.setOnClickListener(null);
    classView = null;
  }
}
