/*
 * Connects an EvaluationInputNXDGViewHolder to the views of its inflated row. The constructor
 * looks up seven views by id, stores them in the holder's fields, and routes focus changes of the
 * nxdg field to the holder's onFocusChanged. unbind reverses all of this.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvaluationInputItemDetailAdapter$EvaluationInputNXDGViewHolder_ViewBinding implements Unbinder {
  private EvaluationInputItemDetailAdapter.EvaluationInputNXDGViewHolder target;

  /**
   * Kept apart from the holder's field so unbind can still detach the focus listener after the
   * holder's nxdg reference is cleared.
   */
  private View nxdgView;

  public EvaluationInputItemDetailAdapter$EvaluationInputNXDGViewHolder_ViewBinding(
      final EvaluationInputItemDetailAdapter.EvaluationInputNXDGViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.coverView = Utils.findRequiredView(source, R.id.coverView, "field 'coverView'");
    target.vDefine = Utils.findRequiredView(source, R.id.vDefine, "field 'vDefine'");
    // Each required lookup fails with the quoted description when the id is missing from the
    // layout, so a layout without one of these ids breaks when the holder is created, not later.
    view = Utils.findRequiredView(source, R.id.nxdg, "field 'nxdg' and method 'onFocusChanged'");
    target.nxdg = Utils.findRequiredViewAsType(view, R.id.nxdg, "field 'nxdg'", EditText.class);
    nxdgView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // castParam checks that the focused view is an EditText before handing it on; hasFocus is
        // passed through unchanged.
        target.onFocusChanged(Utils.castParam(p0, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), p1);
      }
    });
    target.lineBottom = Utils.findRequiredView(source, R.id.lineBottom, "field 'lineBottom'");
    target.ivColumnStatus = Utils.findRequiredView(source, R.id.ivColumnStatus, "field 'ivColumnStatus'");
  }

  @Override
  public void unbind() {
    EvaluationInputItemDetailAdapter.EvaluationInputNXDGViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentName = null;
    target.status = null;
    target.coverView = null;
    target.vDefine = null;
    target.nxdg = null;
    target.lineBottom = null;
    target.ivColumnStatus = null;

    nxdgView.setOnFocusChangeListener(null);
    nxdgView = null;
  }
}
