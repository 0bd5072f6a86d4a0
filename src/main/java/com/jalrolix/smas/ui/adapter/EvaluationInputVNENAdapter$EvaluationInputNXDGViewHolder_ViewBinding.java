/*
 * Wires the free-text row holder's views to their layout ids and sends focus changes on its text
 * field to the holder's onFocusChanged. The constructor looks up each required view from the row's
 * root view and casts the text field to EditText. It keeps that field as sourceView so unbind can
 * detach the focus listener. unbind nulls every bound field and may run only once.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvaluationInputVNENAdapter$EvaluationInputNXDGViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws IllegalStateException.
   */
  private EvaluationInputVNENAdapter.EvaluationInputNXDGViewHolder target;

  private View sourceView;

  public EvaluationInputVNENAdapter$EvaluationInputNXDGViewHolder_ViewBinding(EvaluationInputVNENAdapter.EvaluationInputNXDGViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.coverView = Utils.findRequiredView(source, R.id.coverView, "field 'coverView'");
    view = Utils.findRequiredView(source, R.id.nxdg, "field 'nxdg' and method 'onFocusChanged'");
    target.nxdg = Utils.castView(view, R.id.nxdg, "field 'nxdg'", EditText.class);
    // Kept here because unbind clears target first but still has to remove this listener
    // afterwards.
    sourceView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(android.view.View focusedView, boolean hasFocus) {
        // The focused view is cast to EditText before it is passed, so the handler receives the
        // same field that fired the event.
        target.onFocusChanged(Utils.castParam(focusedView, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), hasFocus);
      }
    });
    target.lineEnd = Utils.findRequiredView(source, R.id.lineEnd, "field 'lineEnd'");
    target.lineBottom = Utils.findRequiredView(source, R.id.lineBottom, "field 'lineBottom'");
  }

  @Override
  public void unbind() {
    EvaluationInputVNENAdapter.EvaluationInputNXDGViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentName = null;
    target.status = null;
    target.coverView = null;
    target.nxdg = null;
    target.lineEnd = null;
    target.lineBottom = null;

    sourceView.setOnFocusChangeListener(null);
    sourceView = null;
  }
}
