package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.jalrolix.smasplus.R;

/**
 * Binds the text row's views by id and forwards focus changes of nxdg to onFocusChanged.
 */
public class EvaluationInputItemDetailVNENAdapter$EvaluationInputNXDGVNENViewHolder_ViewBinding implements Unbinder {
  private EvaluationInputItemDetailVNENAdapter.EvaluationInputNXDGVNENViewHolder target;

  /**
   * Kept so unbind can detach the focus listener after the target's fields are nulled.
   */
  private View nxdgView;

  public EvaluationInputItemDetailVNENAdapter$EvaluationInputNXDGVNENViewHolder_ViewBinding(
      final EvaluationInputItemDetailVNENAdapter.EvaluationInputNXDGVNENViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvStudentName = ViewFinder.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.status = ViewFinder.findRequiredView(source, R.id.status, "field 'status'");
    target.coverView = ViewFinder.findRequiredView(source, R.id.coverView, "field 'coverView'");
    target.vDefine = ViewFinder.findRequiredView(source, R.id.vDefine, "field 'vDefine'");
    view = ViewFinder.findRequiredView(source, R.id.nxdg, "field 'nxdg' and method 'onFocusChanged'");
    target.nxdg = ViewFinder.castView(view, R.id.nxdg, "field 'nxdg'", EditText.class);
    nxdgView = view;
    // The listener uses the final target parameter, so it keeps calling the holder until unbind
    // removes it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(ViewFinder.castParam(v, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), hasFocus);
      }
    });
    target.lineBottom = ViewFinder.findRequiredView(source, R.id.lineBottom, "field 'lineBottom'");
    target.ivColumnStatus = ViewFinder.findRequiredView(source, R.id.ivColumnStatus, "field 'ivColumnStatus'");
  }

  @Override
  public void unbind() {
    EvaluationInputItemDetailVNENAdapter.EvaluationInputNXDGVNENViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentName = null;
    target.status = null;
    target.coverView = null;
    target.vDefine = null;
    target.nxdg = null;
    target.lineBottom = null;
    target.ivColumnStatus = null;

    // Without this, focus changes would still reach a holder whose view fields are null.
    nxdgView.setOnFocusChangeListener(null);
    nxdgView = null;
  }
}
