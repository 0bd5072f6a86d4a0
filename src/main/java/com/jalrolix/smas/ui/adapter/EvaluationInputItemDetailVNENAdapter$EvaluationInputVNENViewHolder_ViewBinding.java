/*
 * Binds an EvaluationInputVNENViewHolder to its item view through ButterKnife's Utils. The
 * constructor fills the holder's four view fields from the layout, failing on any missing id, and
 * forwards focus changes of edInputScore to the holder's onFocusChanged as an EditText. unbind
 * nulls those fields and detaches the focus listener; a second call throws IllegalStateException
 * because target is already null.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvaluationInputItemDetailVNENAdapter$EvaluationInputVNENViewHolder_ViewBinding implements Unbinder {
  private EvaluationInputItemDetailVNENAdapter.EvaluationInputVNENViewHolder target;

  /**
   * Kept apart from target.edInputScore so the listener can still be detached after the holder's
   * field has been cleared.
   */
  private View edInputScoreView;

  public EvaluationInputItemDetailVNENAdapter$EvaluationInputVNENViewHolder_ViewBinding(
      final EvaluationInputItemDetailVNENAdapter.EvaluationInputVNENViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edInputScore, "field 'edInputScore' and method 'onFocusChanged'");
    target.edInputScore = Utils.castView(view, R.id.edInputScore, "field 'edInputScore'", EditText.class);
    edInputScoreView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // castParam checks that the focused view is an EditText before passing it to the holder's
        // handler.
        target.onFocusChanged(Utils.castParam(v, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), hasFocus);
      }
    });
    target.vDefine = Utils.findRequiredView(source, R.id.vDefine, "field 'vDefine'");
    target.ivColumnStatus = Utils.findRequiredView(source, R.id.ivColumnStatus, "field 'ivColumnStatus'");
  }

  @Override
  public void unbind() {
    EvaluationInputItemDetailVNENAdapter.EvaluationInputVNENViewHolder target = this.target;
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
