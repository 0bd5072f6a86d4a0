/*
 * Connects the activity's annotated fields and click handlers to the views of its layout and
 * undoes that later. The constructor looks up each required view in the source view, assigns it to
 * the target and installs debouncing click listeners for the more action and the top bar. unbind
 * may run once; it clears the fields and listeners before the parent binding does the same.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.custom.CustomReadingTextView;
import com.jalrolix.smas.ui.widget.CustomTabLayout;
import com.jalrolix.smasplus.R;

public class EvaluationPrimaryTablayoutActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private EvaluationPrimaryTablayoutActivity target;

  private View actionMoreView;

  private View lnTopBarView;

  /**
   * Each lookup throws if the layout lacks the view, so a missing id fails at bind time rather
   * than on first use.
   */
  public EvaluationPrimaryTablayoutActivity_ViewBinding(EvaluationPrimaryTablayoutActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.crtvReadingText = Utils.findRequiredViewAsType(source, R.id.crtvReadingText, "field 'crtvReadingText'", CustomReadingTextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    view = Utils.findRequiredView(source, R.id.actionMore, "field 'actionMore' and method 'actionMore'");
    target.actionMore = view;
    actionMoreView = view;
    // The debouncing listener ignores taps arriving right after another, so rapid taps do not
    // toggle the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionMore(p0);
      }
    });
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", CustomTabLayout.class);
    target.ctlEmpty = Utils.findRequiredView(source, R.id.ctlEmpty, "field 'ctlEmpty'");
    view = Utils.findRequiredView(source, R.id.lnTopBar, "method 'hideSoftKeyboard'");
    lnTopBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideSoftKeyboard();
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationPrimaryTablayoutActivity target = this.target;
    // A second unbind is rejected because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crtvReadingText = null;
    target.rootView = null;
    target.actionMore = null;
    target.mViewpager = null;
    target.tabLayout = null;
    target.ctlEmpty = null;

    // Listeners are cleared so the views no longer reference the activity.
    actionMoreView.setOnClickListener(null);
    actionMoreView = null;
    lnTopBarView.setOnClickListener(null);
    lnTopBarView = null;

    super.unbind();
  }

}
