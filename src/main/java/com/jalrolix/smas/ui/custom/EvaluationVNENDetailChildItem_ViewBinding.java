/*
 * Connects EvaluationVNENDetailChildItem's annotated fields to the views of its inflated layout,
 * and clears them again. The constructor looks each field up in source by id. unbind drops every
 * reference and may be called only once per binding.
 */
package com.jalrolix.smas.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvaluationVNENDetailChildItem_ViewBinding implements Unbinder {
  private EvaluationVNENDetailChildItem target;

  public EvaluationVNENDetailChildItem_ViewBinding(EvaluationVNENDetailChildItem target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type. The message
    // names the field.
    target.evaluationIcon = Utils.findRequiredViewAsType(source, R.id.evaluationIcon, "field 'evaluationIcon'", ImageView.class);
    target.evaluationTitle = Utils.findRequiredViewAsType(source, R.id.evaluationTitle, "field 'evaluationTitle'", TextView.class);
    target.evaluationContent = Utils.findRequiredViewAsType(source, R.id.evaluationContent, "field 'evaluationContent'", TextView.class);
    target.nxText = Utils.findRequiredViewAsType(source, R.id.nxText, "field 'nxText'", TextView.class);
    // The divider is optional: if the layout has no underLine the field stays null. setEvaluation
    // still calls it, so such a layout must not reach that call.
    target.underline = Utils.findOptionalViewAsType(source, R.id.underLine, "field 'underline'", View.class);
  }

  @Override
  public void unbind() {
    EvaluationVNENDetailChildItem target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaluationIcon = null;
    target.evaluationTitle = null;
    target.evaluationContent = null;
    target.nxText = null;
    target.underline = null;
  }
}
