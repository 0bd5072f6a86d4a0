/*
 * Binds ConductSelectionActivity's views from a source view into the activity's fields and wires
 * its clickable views, then undoes both in unbind. The constructor looks up each required view by
 * id and casts it where a typed field needs it. The imgPeriod, imgBack and btnDone views all
 * forward to target.onClick(View), so the activity must tell them apart by the view it receives,
 * while rltClass calls onClassClick. Each clickable view is also kept in a field of its own so
 * that unbind can detach its listener later.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

public class ConductSelectionActivity_ViewBinding implements Unbinder {
  private ConductSelectionActivity target;

  private View imgBackView;

  private View btnDoneView;

  private View rltClassView;

  private View imgPeriodView;

  public ConductSelectionActivity_ViewBinding(ConductSelectionActivity target, View source) {
    this.target = target;

    View view;
    // The title field is filled from the view with id messageView, not from an id named after the
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.spnEvaluationPeriod = Utils.findRequiredViewAsType(source, R.id.spnEvaluationPeriod, "field 'spnEvaluationPeriod'", CustomSpinner.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tvPeriod, "field 'tvPeriod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgPeriod, "field 'imgPeriod' and method 'onClick'");
    target.imgPeriod = Utils.castView(view, R.id.imgPeriod, "field 'imgPeriod'", AppCompatImageButton.class);
    imgPeriodView = view;
    // The debouncing listener ignores a repeated click that arrives before it has re-enabled
    // itself, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.llEmptyData, "field 'llEmptyData'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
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
    ConductSelectionActivity target = this.target;
    // unbind may run only once: the target reference is cleared first, so a second call finds null
    // and throws instead of touching released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvClassName = null;
    target.spnEvaluationPeriod = null;
    target.tvPeriod = null;
    target.imgPeriod = null;
    target.llEmptyData = null;
    target.llContent = null;

    // Listeners are detached before the view references are dropped, so the released views no
    // longer hold callbacks into the activity.
    imgPeriodView.setOnClickListener(null);
    imgPeriodView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    rltClassView.setOnClickListener(null);
    rltClassView = null;
  }
}
