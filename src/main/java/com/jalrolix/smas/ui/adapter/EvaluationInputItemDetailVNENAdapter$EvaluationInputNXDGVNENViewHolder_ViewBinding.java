/*
 * Binds an EvaluationInputNXDGVNENViewHolder to its item view through ButterKnife's Utils. The
 * constructor fills the holder's seven view fields from the layout and fails on any missing id. It
 * also forwards focus changes of the nxdg field to the holder's onFocusChanged as an EditText.
 * unbind nulls those fields and detaches the focus listener; a second call throws
 * IllegalStateException because target is already null.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvaluationInputItemDetailVNENAdapter$EvaluationInputNXDGVNENViewHolder_ViewBinding implements Unbinder {
  private EvaluationInputItemDetailVNENAdapter.EvaluationInputNXDGVNENViewHolder target;

  /**
   * Kept apart from target.nxdg so the listener can still be detached after the holder's field has
   * been cleared.
   */
  private View nxdgView;

  public EvaluationInputItemDetailVNENAdapter$EvaluationInputNXDGVNENViewHolder_ViewBinding(
      final EvaluationInputItemDetailVNENAdapter.EvaluationInputNXDGVNENViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
    target.coverView = Utils.findRequiredView(source, R.id.coverView, "field 'coverView'");
    target.vDefine = Utils.findRequiredView(source, R.id.vDefine, "field 'vDefine'");
    // Found once as a plain View, so the same reference is cast for the field and used to register
    // the focus listener.
    view = Utils.findRequiredView(source, R.id.nxdg, "field 'nxdg' and method 'onFocusChanged'");
    target.nxdg = Utils.castView(view, R.id.nxdg, "field 'nxdg'", EditText.class);
    nxdgView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // castParam checks that the focused view is an EditText before passing it to the holder's
        // handler.
        target.onFocusChanged(Utils.castParam(v, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), hasFocus);
      }
    });
    target.lineBottom = Utils.findRequiredView(source, R.id.lineBottom, "field 'lineBottom'");
    target.ivColumnStatus = Utils.findRequiredView(source, R.id.ivColumnStatus, "field 'ivColumnStatus'");
  }

  @Override
  public void unbind() {
    EvaluationInputItemDetailVNENAdapter.EvaluationInputNXDGVNENViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentName = null;
    target.status = null;
    target.coverView = null;
    target.vDefine = null;
    target.nxdg = null;
    target.lineBottom = null;
    target.ivColumnStatus = null;

    nxdgView.setOnFocusChangeListener(null);
    nxdgView = null;
  }
}
