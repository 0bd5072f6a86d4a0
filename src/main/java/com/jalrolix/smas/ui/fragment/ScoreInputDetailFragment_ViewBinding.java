/*
 * Assigns the root view, the student RecyclerView and the score input keyboard from the layout to
 * the fragment's fields. A missing view, or one of the wrong type, makes construction throw. No
 * click listeners are set, so unbind only clears these three fields.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

public class ScoreInputDetailFragment_ViewBinding implements Unbinder {
  private ScoreInputDetailFragment bindingTarget;

  public ScoreInputDetailFragment_ViewBinding(ScoreInputDetailFragment target, View source) {
    this.bindingTarget = target;
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rcvStudent = Utils.findRequiredViewAsType(source, R.id.rcvStudent, "field 'rcvStudent'", RecyclerView.class);
    target.customScoreInput = Utils.findRequiredViewAsType(source, R.id.customScoreInput, "field 'customScoreInput'", CustomNewScoreInputKeyboard.class);
  }

  @Override
  public void unbind() {
    ScoreInputDetailFragment target = this.bindingTarget;
    // A second unbind throws because the first one cleared the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.bindingTarget = null;
    target.rootView = null;
    target.rcvStudent = null;
    target.customScoreInput = null;
  }
}
