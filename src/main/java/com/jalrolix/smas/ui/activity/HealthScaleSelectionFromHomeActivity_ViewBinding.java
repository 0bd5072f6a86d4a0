/*
 * ButterKnife view binding for HealthScaleSelectionFromHomeActivity. The constructor fills the
 * five bound fields by id and attaches debounced click listeners: imgBack and btnDone forward to
 * onClick, and rltClass forwards to onClassClick. unbind clears every field and detaches each
 * listener. The required lookups fail when a view is missing from the layout.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

public class HealthScaleSelectionFromHomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind call throws.
   */
  private HealthScaleSelectionFromHomeActivity target;

  /**
   * The click views are kept only so that unbind can detach their listeners.
   */
  private View imgBackView;

  private View btnDoneView;

  private View rltClassView;

  public HealthScaleSelectionFromHomeActivity_ViewBinding(
      final HealthScaleSelectionFromHomeActivity target, View source) {
    this.target = target;

    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
    target.spnMonth = Utils.findRequiredViewAsType(source, R.id.spnMonth, "field 'spnMonth'", CustomSpinner.class);
    // These two plain views are the content and empty-state containers that showMonthContacts
    // toggles.
    target.llContent = Utils.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llEmpty = Utils.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Done shares onClick with back, and onClick dispatches on the view id.
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'onClick'");
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltClass, "method 'onClassClick'");
    rltClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClassClick();
      }
    });
  }

  @Override
  public void unbind() {
    HealthScaleSelectionFromHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling spnMonth makes the activity's bindMonths return early if months arrive after
    // unbinding.
    target.tvClassName = null;
    target.tvTitle = null;
    target.spnMonth = null;
    target.llContent = null;
    target.llEmpty = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    rltClassView.setOnClickListener(null);
    rltClassView = null;
  }
}
