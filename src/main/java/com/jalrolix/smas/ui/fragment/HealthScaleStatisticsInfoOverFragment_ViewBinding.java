/*
 * Binds the overview fragment's five views by id into its package-private fields, and clears them
 * again in unbind. Required lookups throw when an id is absent or the view has another type, and
 * the message names the field. emptyBlock is bound as a plain View, without a cast.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class HealthScaleStatisticsInfoOverFragment_ViewBinding implements Unbinder {
  private HealthScaleStatisticsInfoOverFragment target;

  public HealthScaleStatisticsInfoOverFragment_ViewBinding(HealthScaleStatisticsInfoOverFragment target, View source) {
    this.target = target;

    target.ctlAllSchool = Utils.findRequiredViewAsType(source, R.id.ctlAllSchool, "field 'ctlAllSchool'", ConstraintLayout.class);
    target.contentBlock = Utils.findRequiredViewAsType(source, R.id.contentBlock, "field 'contentBlock'", LinearLayout.class);
    target.emptyBlock = Utils.findRequiredView(source, R.id.ctlEmpty, "field 'emptyBlock'");
    target.tvStudentCount = Utils.findRequiredViewAsType(source, R.id.tvStudentCount, "field 'tvStudentCount'", TextView.class);
    target.llAllSchool = Utils.findRequiredViewAsType(source, R.id.llAllSchool, "field 'llAllSchool'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HealthScaleStatisticsInfoOverFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind fail the check above.
    this.target = null;

    target.ctlAllSchool = null;
    target.contentBlock = null;
    target.emptyBlock = null;
    target.tvStudentCount = null;
    target.llAllSchool = null;
  }
}
