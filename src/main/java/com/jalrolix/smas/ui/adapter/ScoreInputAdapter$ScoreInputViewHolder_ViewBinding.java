/*
 * Connects a ScoreInputAdapter.ScoreInputViewHolder to its row views. The constructor fills the
 * student id, name and score input fields and forwards focus changes of edInputScore to the
 * holder's onFocusChanged. unbind nulls those fields and removes the listener, and may run only
 * once.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ScoreInputAdapter$ScoreInputViewHolder_ViewBinding implements Unbinder {
  private ScoreInputAdapter.ScoreInputViewHolder target;

  /**
   * The edInputScore view holding the focus listener, kept for unbind.
   */
  private View focusView;

  public ScoreInputAdapter$ScoreInputViewHolder_ViewBinding(
      final ScoreInputAdapter.ScoreInputViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvStudentId = Utils.findRequiredViewAsType(source, R.id.tvStudentId, "field 'tvStudentId'", TextView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edInputScore, "field 'edInputScore' and method 'onFocusChanged'");
    target.edInputScore = Utils.castView(view, R.id.edInputScore, "field 'edInputScore'", EditText.class);
    focusView = view;
    // The view is cast to EditText before each call, since onFocusChanged takes an EditText.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(Utils.castParam(
          p0, "onFocusChange",
          0, "onFocusChanged",
          0, EditText.class), p1);
      }
    });
  }

  @Override
  public void unbind() {
    ScoreInputAdapter.ScoreInputViewHolder target = this.target;
    // Once target is cleared, any further unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentId = null;
    target.tvStudentName = null;
    target.edInputScore = null;

    // Detaching the listener keeps the input from reaching the holder after unbinding.
    focusView.setOnFocusChangeListener(null);
    focusView = null;
  }
}
