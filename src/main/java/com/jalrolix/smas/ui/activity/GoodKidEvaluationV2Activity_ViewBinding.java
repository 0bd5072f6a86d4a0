/*
 * Binds GoodKidEvaluationV2Activity's views by id into its fields. It wires three click handlers
 * through debouncing listeners: rootView calls emptyViewClick, actionMore calls actionMore with
 * the clicked view, and lowerHeader calls goToFilter. Each clickable view is also kept in a
 * private field of this class. unbind nulls the target's fields and then uses those private copies
 * to remove the listeners. unbind can run only once, and a second call throws
 * IllegalStateException.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

public class GoodKidEvaluationV2Activity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private GoodKidEvaluationV2Activity target;

  private View viewRootView;

  private View viewActionMore;

  private View viewLowerHeader;

  public GoodKidEvaluationV2Activity_ViewBinding(final GoodKidEvaluationV2Activity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvCheckAll = Utils.findRequiredViewAsType(source, R.id.tvCheckAll, "field 'tvCheckAll'", TextView.class);
    // rootView is both stored in the target and made clickable; each click calls emptyViewClick.
    View view = Utils.findRequiredView(source, R.id.rootView, "field 'rootView' and method 'emptyViewClick'");
    target.rootView = view;
    viewRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emptyViewClick();
      }
    });
    // The same local variable is reused for each clickable view. The activity's actionMore method
    // receives the clicked view.
    view = Utils.findRequiredView(source, R.id.actionMore, "field 'actionMore' and method 'actionMore'");
    target.actionMore = view;
    viewActionMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionMore(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.customScoreInput = Utils.findRequiredViewAsType(source, R.id.customScoreInput, "field 'customScoreInput'", CustomNewScoreInputKeyboard.class);
    target.tvNumGoodKid = Utils.findRequiredViewAsType(source, R.id.tvNumGoodKid, "field 'tvNumGoodKid'", TextView.class);
    target.tvNumEvaluated = Utils.findRequiredViewAsType(source, R.id.tvNumEvaluated, "field 'tvNumEvaluated'", TextView.class);
    target.ctlEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'ctlEmpty'", LinearLayout.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    // lowerHeader is not stored in the activity, only in viewLowerHeader, so that unbind can
    // detach its click handler.
    view = Utils.findRequiredView(source, R.id.lowerHeader, "method 'goToFilter'");
    viewLowerHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToFilter();
      }
    });
  }

  @Override
  public void unbind() {
    GoodKidEvaluationV2Activity target = this.target;
    // A null target means the bindings were already cleared; setting target to null first makes
    // any repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckAll = null;
    target.rootView = null;
    target.actionMore = null;
    target.tvTitle = null;
    target.mRecycler = null;
    target.customScoreInput = null;
    target.tvNumGoodKid = null;
    target.tvNumEvaluated = null;
    target.ctlEmpty = null;
    target.llStatus = null;

    // The listeners are removed through this class's own view references, because the activity has
    // no field for lowerHeader and its other fields have just been nulled.
    viewRootView.setOnClickListener(null);
    viewRootView = null;
    viewActionMore.setOnClickListener(null);
    viewActionMore = null;
    viewLowerHeader.setOnClickListener(null);
    viewLowerHeader = null;

    super.unbind();
  }
}
