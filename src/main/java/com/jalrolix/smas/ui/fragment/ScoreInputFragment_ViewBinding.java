/*
 * Connects the score list screen's layout to its fragment. The title text, the list RecyclerView,
 * the score input keyboard and the empty-state container go into the fragment's fields. Clicks on
 * the vEmpty view and the ctlTop view call emptyViewClick and onSortClicked through debounced
 * listeners, and both views are kept so that unbind can remove those listeners.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

public class ScoreInputFragment_ViewBinding implements Unbinder {
  private ScoreInputFragment bindingTarget;

  private View emptyView;

  private View sortView;

  public ScoreInputFragment_ViewBinding(ScoreInputFragment target, View source) {
    this.bindingTarget = target;
    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
    target.rvListData = Utils.findRequiredViewAsType(source, R.id.rvListData, "field 'rvListData'", RecyclerView.class);
    target.customScoreInput = Utils.findRequiredViewAsType(source, R.id.customScoreInput, "field 'customScoreInput'", CustomNewScoreInputKeyboard.class);
    // ctlEmpty is bound as a plain View with no handler; only vEmpty, a separate id, gets the
    // click listener.
    target.ctlEmpty = Utils.findRequiredView(source, R.id.ctlEmpty, "field 'ctlEmpty'");
    view = Utils.findRequiredView(source, R.id.vEmpty, "method 'emptyViewClick'");
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.emptyViewClick();
        }
      });
    view = Utils.findRequiredView(source, R.id.ctlTop, "method 'onSortClicked'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onSortClicked();
        }
      });
  }

  @Override
  public void unbind() {
    ScoreInputFragment target = this.bindingTarget;
    // A second unbind throws, since the first one set the target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.bindingTarget = null;
    target.txtTitle = null;
    target.rvListData = null;
    target.customScoreInput = null;
    target.ctlEmpty = null;

    this.emptyView.setOnClickListener(null);
    this.emptyView = null;
    this.sortView.setOnClickListener(null);
    this.sortView = null;
  }
}
