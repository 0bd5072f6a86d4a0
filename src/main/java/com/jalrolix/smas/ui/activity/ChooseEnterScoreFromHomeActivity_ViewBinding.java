/*
 * Connects ChooseEnterScoreFromHomeActivity's annotated fields to views inside the given source
 * view, and routes taps on the Done button, the back image and the class row to its onClick. The
 * constructor does all of the binding at once, and unbind reverses it and may run only once.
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

public class ChooseEnterScoreFromHomeActivity_ViewBinding implements Unbinder {
  private ChooseEnterScoreFromHomeActivity target;

  private View viewBtnDone;

  private View viewImgBack;

  private View viewRltClass;

  public ChooseEnterScoreFromHomeActivity_ViewBinding(final ChooseEnterScoreFromHomeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.spnSemester = Utils.findRequiredViewAsType(source, R.id.spnSemester, "field 'spnSemester'", CustomSpinner.class);
    target.spnSubjects = Utils.findRequiredViewAsType(source, R.id.spnSubjects, "field 'spnSubjects'", CustomSpinner.class);
    target.spnColumnScore = Utils.findRequiredViewAsType(source, R.id.spnColumnScore, "field 'spnColumnScore'", CustomSpinner.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmptyData, "field 'llEmpty'", LinearLayout.class);
    // btnDone is both a field and a click target, so it is found once, cast to TextView, and its
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onClick'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", TextView.class);
    viewBtnDone = view;
    // Clicks pass through a debouncing listener, so rapid repeat taps are dropped before they
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltClass, "method 'onClick'");
    viewRltClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseEnterScoreFromHomeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvClassName = null;
    target.spnSemester = null;
    target.spnSubjects = null;
    target.spnColumnScore = null;
    target.llContent = null;
    target.llEmpty = null;
    target.btnDone = null;

    // Removing the click listeners stops these views from referencing the activity through them.
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRltClass.setOnClickListener(null);
    viewRltClass = null;
  }
}
