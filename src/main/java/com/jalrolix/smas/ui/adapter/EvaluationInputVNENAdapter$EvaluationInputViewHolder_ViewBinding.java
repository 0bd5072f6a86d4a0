/*
 * Binds the score row holder's name label, score field and end line to their layout ids, and
 * forwards focus changes on the score field to the holder's onFocusChanged. The score field is
 * kept as sourceView so unbind can drop its focus listener. unbind nulls the bound fields and
 * throws if it is called a second time.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvaluationInputVNENAdapter$EvaluationInputViewHolder_ViewBinding implements Unbinder {
  private EvaluationInputVNENAdapter.EvaluationInputViewHolder target;

  private View sourceView;

  public EvaluationInputVNENAdapter$EvaluationInputViewHolder_ViewBinding(EvaluationInputVNENAdapter.EvaluationInputViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edInputScore, "field 'edInputScore' and method 'onFocusChanged'");
    target.edInputScore = Utils.castView(view, R.id.edInputScore, "field 'edInputScore'", EditText.class);
    // Held separately because unbind nulls target first, yet the focus listener still has to be
    // removed.
    sourceView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(android.view.View focusedView, boolean hasFocus) {
        target.onFocusChanged(Utils.castParam(focusedView, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), hasFocus);
      }
    });
    target.lineEnd = Utils.findRequiredView(source, R.id.lineEnd, "field 'lineEnd'");
  }

  @Override
  public void unbind() {
    EvaluationInputVNENAdapter.EvaluationInputViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentName = null;
    target.edInputScore = null;
    target.lineEnd = null;

    sourceView.setOnFocusChangeListener(null);
    sourceView = null;
  }
}
