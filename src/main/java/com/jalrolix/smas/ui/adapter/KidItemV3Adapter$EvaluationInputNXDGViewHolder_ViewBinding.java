/*
 * Connects an EvaluationInputNXDGViewHolder to the views of one inflated row. The constructor
 * finds each required view by id inside the given source view and assigns it to the matching
 * holder field. It also attaches a focus listener to the evaluation text field that forwards focus
 * changes to the holder's onFocusChanged. unbind reverses all of this by clearing the fields and
 * the listener, and it can run only once: a second call finds the target already null and throws.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class KidItemV3Adapter$EvaluationInputNXDGViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private KidItemV3Adapter.EvaluationInputNXDGViewHolder target;

  /**
   * Kept so unbind can detach the focus listener from the same view it was attached to.
   */
  private View focusView;

  public KidItemV3Adapter$EvaluationInputNXDGViewHolder_ViewBinding(
      final KidItemV3Adapter.EvaluationInputNXDGViewHolder target, View source) {
    this.target = target;

    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edtEvaluation, "field 'nxdg' and method 'onFocusChanged'");
    target.evaluationEditText = Utils.castView(view, R.id.edtEvaluation, "field 'nxdg'", EditText.class);
    focusView = view;
    // The listener casts the focused view back to EditText before passing it, with the focus flag,
    // to the holder, so onFocusChanged receives the text field itself.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(Utils.castParam(p0, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), p1);
      }
    });
    target.coverView = Utils.findRequiredView(source, R.id.coverView, "field 'coverView'");
    target.lineBottom = Utils.findRequiredView(source, R.id.lineBottom, "field 'lineBottom'");
    target.llIsGoodKid = Utils.findRequiredViewAsType(source, R.id.llIsGoodKid, "field 'llIsGoodKid'", ConstraintLayout.class);
    target.ivEvaluation = Utils.findRequiredViewAsType(source, R.id.item_kid_iv_evaluate, "field 'ivEvaluation'", AppCompatImageView.class);
    target.tvIsGoodKid = Utils.findRequiredViewAsType(source, R.id.tvIsGoodKid, "field 'tvIsGoodKid'", TextView.class);
  }

  @Override
  public void unbind() {
    KidItemV3Adapter.EvaluationInputNXDGViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentName = null;
    target.evaluationEditText = null;
    target.coverView = null;
    target.lineBottom = null;
    target.llIsGoodKid = null;
    target.ivEvaluation = null;
    target.tvIsGoodKid = null;

    // Removing the listener means no later focus event on the text field can call into a holder
    // whose view fields are now null.
    focusView.setOnFocusChangeListener(null);
    focusView = null;
  }
}
