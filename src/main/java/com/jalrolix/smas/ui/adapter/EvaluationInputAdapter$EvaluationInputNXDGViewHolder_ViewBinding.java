/*
 * Connects the views of one NXDG evaluation row to its view holder by resource id, then releases
 * them again. The constructor looks up each view in the inflated row and assigns it to the
 * holder's fields. It routes focus changes of the nxdg input to the holder's onFocusChanged.
 * unbind may be called only once and undoes both steps.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvaluationInputAdapter$EvaluationInputNXDGViewHolder_ViewBinding implements Unbinder {
  private EvaluationInputAdapter.EvaluationInputNXDGViewHolder target;

  /**
   * Kept so unbind can still remove the focus listener after the holder's own nxdg field has been
   * set to null.
   */
  private View nxdgView;

  public EvaluationInputAdapter$EvaluationInputNXDGViewHolder_ViewBinding(EvaluationInputAdapter.EvaluationInputNXDGViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.coverView = Utils.findRequiredView(source, R.id.coverView, "field 'coverView'");
    // findRequiredView throws if the row layout lacks this id, and the message names both the
    // field and the listener method that depend on it.
    view = Utils.findRequiredView(source, R.id.nxdg, "field 'nxdg' and method 'onFocusChanged'");
    target.nxdg = Utils.castView(view, R.id.nxdg, "field 'nxdg'", EditText.class);
    nxdgView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // castParam turns the reported View into an EditText before it is handed on, and p1 is
        // passed through as the hasFocus flag.
        target.onFocusChanged(Utils.castParam(p0, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), p1);
      }
    });
    target.lineEnd = Utils.findRequiredView(source, R.id.lineEnd, "field 'lineEnd'");
    target.lineBottom = Utils.findRequiredView(source, R.id.lineBottom, "field 'lineBottom'");
  }

  @Override
  public void unbind() {
    EvaluationInputAdapter.EvaluationInputNXDGViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentName = null;
    target.status = null;
    target.coverView = null;
    target.nxdg = null;
    target.lineEnd = null;
    target.lineBottom = null;

    // Clearing the listener stops later focus changes from reaching a holder whose fields are now
    // null.
    nxdgView.setOnFocusChangeListener(null);
    nxdgView = null;
  }
}
