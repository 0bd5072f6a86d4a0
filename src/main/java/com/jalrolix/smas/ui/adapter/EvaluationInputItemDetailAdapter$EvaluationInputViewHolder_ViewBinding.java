/*
 * Wires an EvaluationInputViewHolder to its row views. Four views are looked up by id into the
 * holder, and focus changes on the score field are forwarded to the holder's onFocusChanged until
 * unbind clears the fields and the listener.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvaluationInputItemDetailAdapter$EvaluationInputViewHolder_ViewBinding implements Unbinder {
  private EvaluationInputItemDetailAdapter.EvaluationInputViewHolder target;

  /**
   * Holds the score field apart from the holder so unbind can remove its listener after the
   * holder's edInputScore is set to null.
   */
  private View edInputScoreView;

  public EvaluationInputItemDetailAdapter$EvaluationInputViewHolder_ViewBinding(
      final EvaluationInputItemDetailAdapter.EvaluationInputViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edInputScore, "field 'edInputScore' and method 'onFocusChanged'");
    target.edInputScore = Utils.findRequiredViewAsType(view, R.id.edInputScore, "field 'edInputScore'", EditText.class);
    edInputScoreView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // The focused view is cast to EditText and passed with its focus flag to the holder, which
        // formats and stores the value when focus is lost.
        target.onFocusChanged(Utils.castParam(p0, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), p1);
      }
    });
    target.vDefine = Utils.findRequiredView(source, R.id.vDefine, "field 'vDefine'");
    target.ivColumnStatus = Utils.findRequiredView(source, R.id.ivColumnStatus, "field 'ivColumnStatus'");
  }

  @Override
  public void unbind() {
    EvaluationInputItemDetailAdapter.EvaluationInputViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentName = null;
    target.edInputScore = null;
    target.vDefine = null;
    target.ivColumnStatus = null;

    edInputScoreView.setOnFocusChangeListener(null);
    edInputScoreView = null;
  }
}
