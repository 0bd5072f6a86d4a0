/*
 * Wires a ConductViewHolder to its item layout through Butter Knife. The constructor looks up each
 * required child of the source view by id, casts it where a specific type is needed and stores it
 * in the holder's fields. It then forwards focus changes of the comment field to the holder's
 * onFocusChanged. unbind reverses this by clearing every field and the focus listener, and it can
 * succeed only once per binding.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ConductAdapter$ConductViewHolder_ViewBinding implements Unbinder {
  private ConductAdapter.ConductViewHolder target;

  /**
   * Kept so unbind can detach the focus listener from the same comment view after the holder's own
   * field has been set to null.
   */
  private View edtCommentView;

  public ConductAdapter$ConductViewHolder_ViewBinding(final ConductAdapter.ConductViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.coverView = Utils.findRequiredView(source, R.id.coverView, "field 'coverView'");
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvAbsent = Utils.findRequiredViewAsType(source, R.id.tvAbsent, "field 'tvAbsent'", TextView.class);
    target.btnConduct = Utils.findRequiredView(source, R.id.btnConduct, "field 'btnConduct'");
    target.imgConduct = Utils.findRequiredViewAsType(source, R.id.imgConduct, "field 'imgConduct'", AppCompatImageView.class);
    target.tvConduct = Utils.findRequiredViewAsType(source, R.id.tvConduct, "field 'tvConduct'", TextView.class);
    // Looked up once as a plain View so the same instance serves both the typed field cast and the
    // listener registration below.
    view = Utils.findRequiredView(source, R.id.edtComment, "field 'edtComment' and method 'onFocusChanged'");
    target.edtComment = Utils.castView(view, R.id.edtComment, "field 'edtComment'", EditText.class);
    edtCommentView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean focused) {
        target.onFocusChanged(Utils.castParam(view, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), focused);
      }
    });
  }

  @Override
  public void unbind() {
    ConductAdapter.ConductViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverView = null;
    target.tvStudentName = null;
    target.tvScore = null;
    target.tvAbsent = null;
    target.btnConduct = null;
    target.imgConduct = null;
    target.tvConduct = null;
    target.edtComment = null;

    edtCommentView.setOnFocusChangeListener(null);
    edtCommentView = null;
  }
}
