/*
 * Binds the tab screen's reading view, root view, action button, pager, tab bar and empty-state
 * view into the activity, on top of the bindings its toolbar parent makes, and routes the action
 * button's clicks to actionMore. unbind clears these fields and the listener, then lets the parent
 * release its own bindings.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.custom.CustomReadingTextView;
import com.jalrolix.smas.ui.widget.CustomTabLayout;
import com.jalrolix.smasplus.R;

public class EvaluationVNENTablayoutActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private EvaluationVNENTablayoutActivity target;

  private View viewActionMore;

  public EvaluationVNENTablayoutActivity_ViewBinding(
      final EvaluationVNENTablayoutActivity target, View source) {
    // The parent binding runs first, so the inherited toolbar fields are set before these.
    super(target, source);

    this.target = target;

    target.crtvReadingText = Utils.findRequiredViewAsType(source, R.id.crtvReadingText, "field 'crtvReadingText'", CustomReadingTextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    View view = Utils.findRequiredView(source, R.id.actionMore, "field 'actionMore' and method 'actionMore'");
    target.actionMore = view;
    viewActionMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, and actionMore uses it as the anchor for its popup.
        target.actionMore(v);
      }
    });
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", CustomTabLayout.class);
    target.ctlEmpty = Utils.findRequiredView(source, R.id.ctlEmpty, "field 'ctlEmpty'");
  }

  @Override
  public void unbind() {
    EvaluationVNENTablayoutActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.crtvReadingText = null;
    target.rootView = null;
    target.actionMore = null;
    target.mViewpager = null;
    target.tabLayout = null;
    target.ctlEmpty = null;

    viewActionMore.setOnClickListener(null);
    viewActionMore = null;

    // The parent's unbind runs last, after this class's fields and listener are cleared.
    super.unbind();
  }
}
