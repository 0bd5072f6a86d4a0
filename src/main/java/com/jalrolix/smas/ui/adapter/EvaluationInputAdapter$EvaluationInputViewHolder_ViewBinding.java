/*
 * Connects the views of one plain score row to its view holder by resource id, then releases them
 * again. The constructor assigns the student name, the score input and the end line to the holder.
 * It forwards focus changes of the score input to the holder's onFocusChanged. unbind clears all
 * of this and may be called only once.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvaluationInputAdapter$EvaluationInputViewHolder_ViewBinding implements Unbinder {
  private EvaluationInputAdapter.EvaluationInputViewHolder target;

  /**
   * Kept so the listener can be detached in unbind after the holder's edInputScore field is
   * cleared.
   */
  private View edInputScoreView;

  public EvaluationInputAdapter$EvaluationInputViewHolder_ViewBinding(EvaluationInputAdapter.EvaluationInputViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edInputScore, "field 'edInputScore' and method 'onFocusChanged'");
    target.edInputScore = Utils.castView(view, R.id.edInputScore, "field 'edInputScore'", EditText.class);
    edInputScoreView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(Utils.castParam(p0, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), p1);
      }
    });
    target.lineEnd = Utils.findRequiredView(source, R.id.lineEnd, "field 'lineEnd'");
  }

  @Override
  public void unbind() {
    EvaluationInputAdapter.EvaluationInputViewHolder target = this.target;
    // Because target is set to null right after this check, a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentName = null;
    target.edInputScore = null;
    target.lineEnd = null;

    edInputScoreView.setOnFocusChangeListener(null);
    edInputScoreView = null;
  }
}
