/*
 * Extends the base toolbar binding with this screen's top bar. The constructor lets super bind the
 * shared views first and then fills lnTopBar. unbind() clears this class's field and its target
 * before delegating. A second call throws before reaching super.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvaluationTablayoutActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private EvaluationTablayoutActivity target;

  public EvaluationTablayoutActivity_ViewBinding(EvaluationTablayoutActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lnTopBar = Utils.findRequiredViewAsType(source, R.id.lnTopBar, "field 'lnTopBar'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    EvaluationTablayoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnTopBar = null;

    super.unbind();
  }
}
