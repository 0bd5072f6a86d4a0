/*
 * Binds SelectStatisticalCriteriaFragment's annotated fields to views under the given root. A
 * DebouncingOnClickListener, which ignores rapid repeat taps, sends btnNext clicks to
 * gotoStatisticalFragment. unbind nulls those fields, removes the listener and then unbinds the
 * base class.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class SelectStatisticalCriteriaFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SelectStatisticalCriteriaFragment target;

  private View btnNextView;

  public SelectStatisticalCriteriaFragment_ViewBinding(SelectStatisticalCriteriaFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.lnFilter = Utils.findRequiredViewAsType(source, R.id.lnFilter, "field 'lnFilter'", LinearLayout.class);
    View view;
    // Throws if the id is absent; the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'gotoStatisticalFragment'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", AppCompatButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoStatisticalFragment();
      }
    });
    target.lnTopBar = Utils.findRequiredViewAsType(source, R.id.lnTopBar, "field 'lnTopBar'", ViewGroup.class);
    target.linWrapper = Utils.findRequiredViewAsType(source, R.id.statistical_criteria_lin_wrapper, "field 'linWrapper'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    SelectStatisticalCriteriaFragment target = this.target;
    // target also marks whether the bindings are live, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnFilter = null;
    target.btnNext = null;
    target.lnTopBar = null;
    target.linWrapper = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
