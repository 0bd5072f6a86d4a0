/*
 * ButterKnife view binding for HealthScaleSelectionActivity. The constructor looks up the three
 * bound fields by id and attaches debounced click listeners. imgBack and btnDone both forward to
 * onClick, and rltClass forwards to onClassClick. unbind clears the fields and detaches the
 * listeners, after which the activity's null checks on spnMonth take effect. A view missing from
 * the layout makes the required lookups fail.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

public class HealthScaleSelectionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind call throws instead of running twice.
   */
  private HealthScaleSelectionActivity target;

  /**
   * The click views are kept only so that unbind can remove their listeners.
   */
  private View imgBackView;

  private View btnDoneView;

  private View rltClassView;

  public HealthScaleSelectionActivity_ViewBinding(final HealthScaleSelectionActivity target,
      View source) {
    this.target = target;

    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
    target.spnMonth = Utils.findRequiredViewAsType(source, R.id.spnMonth, "field 'spnMonth'", CustomSpinner.class);
    View view;
    // Both buttons share one handler, and onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    HealthScaleSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling spnMonth is what makes bindMonths return early if months arrive after unbinding.
    target.tvClassName = null;
    target.tvTitle = null;
    target.spnMonth = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    rltClassView.setOnClickListener(null);
    rltClassView = null;
  }
}
