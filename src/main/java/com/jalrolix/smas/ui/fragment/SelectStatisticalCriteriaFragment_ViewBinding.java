package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import c1.b_2;
import c1.c_2;

import com.jalrolix.smasplus.R;

/**
 * Binds the fragment's views and wires the btnNext click to gotoStatisticalFragment.
 */
public class SelectStatisticalCriteriaFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SelectStatisticalCriteriaFragment target;

  private View btnNextView;

  public SelectStatisticalCriteriaFragment_ViewBinding(SelectStatisticalCriteriaFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.lnFilter = c_2.e(source, R.id.lnFilter, "field 'lnFilter'", LinearLayout.class);
    View view;
    view = c_2.d(source, R.id.btnNext, "field 'btnNext' and method 'gotoStatisticalFragment'");
    target.btnNext = c_2.b(view, R.id.btnNext, "field 'btnNext'", AppCompatButton.class);
    btnNextView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clicked) {
        target.gotoStatisticalFragment();
      }
    });
    target.lnTopBar = c_2.e(source, R.id.lnTopBar, "field 'lnTopBar'", ViewGroup.class);
    target.linWrapper = c_2.e(source, R.id.statistical_criteria_lin_wrapper, "field 'linWrapper'", LinearLayoutCompat.class);
  }

  @Override
  public void a() {
    // Unbinding twice throws. The click listener is cleared so the button stops holding the
    // fragment.
    SelectStatisticalCriteriaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnFilter = null;
    target.btnNext = null;
    target.lnTopBar = null;
    target.linWrapper = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.a();
  }
}
