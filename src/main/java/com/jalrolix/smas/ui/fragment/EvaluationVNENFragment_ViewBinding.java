/*
 * Binds EvaluationVNENFragment's title, list, score keyboard and empty-state views by id. It also
 * routes taps on the empty view and on the top bar to emptyViewClick and onSortClicked. Both
 * clickable views are kept only inside this binding, so unbind can detach their listeners.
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

public class EvaluationVNENFragment_ViewBinding implements Unbinder {
  private EvaluationVNENFragment target;

  private View emptyView;

  private View ctlTopView;

  public EvaluationVNENFragment_ViewBinding(final EvaluationVNENFragment target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
    target.rvListData = Utils.findRequiredViewAsType(source, R.id.rvListData, "field 'rvListData'", RecyclerView.class);
    target.customScoreInput = Utils.findRequiredViewAsType(source, R.id.customScoreInput, "field 'customScoreInput'", CustomNewScoreInputKeyboard.class);
    target.layoutEmpty = Utils.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
    target.tvNotFoundPupil = Utils.findRequiredViewAsType(source, R.id.tvNotFoundPupil, "field 'tvNotFoundPupil'", TextView.class);
    // vEmpty and ctlTop are looked up only for their clicks and are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.vEmpty, "method 'emptyViewClick'");
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emptyViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctlTop, "method 'onSortClicked'");
    ctlTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationVNENFragment target = this.target;
    // unbind works once, and a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.rvListData = null;
    target.customScoreInput = null;
    target.layoutEmpty = null;
    target.tvNotFoundPupil = null;

    // Listeners are removed after the fields are cleared, so neither view keeps calling into the
    // fragment.
    emptyView.setOnClickListener(null);
    emptyView = null;
    ctlTopView.setOnClickListener(null);
    ctlTopView = null;
  }
}
