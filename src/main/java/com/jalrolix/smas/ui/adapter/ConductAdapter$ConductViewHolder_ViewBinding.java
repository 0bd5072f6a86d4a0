package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import c1.c_2;

import com.jalrolix.smasplus.R;

/**
 * Binds the holder's views and routes comment focus changes to onFocusChanged.
 */
public class ConductAdapter$ConductViewHolder_ViewBinding implements Unbinder {
  private ConductAdapter.ConductViewHolder target;

  /**
   * Kept so unbind can detach the focus listener after the holder's fields are cleared.
   */
  private View edtCommentView;

  public ConductAdapter$ConductViewHolder_ViewBinding(final ConductAdapter.ConductViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.coverView = c_2.d(source, R.id.coverView, "field 'coverView'");
    target.tvStudentName = c_2.e(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvScore = c_2.e(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvAbsent = c_2.e(source, R.id.tvAbsent, "field 'tvAbsent'", TextView.class);
    target.btnConduct = c_2.d(source, R.id.btnConduct, "field 'btnConduct'");
    target.imgConduct = c_2.e(source, R.id.imgConduct, "field 'imgConduct'", AppCompatImageView.class);
    target.tvConduct = c_2.e(source, R.id.tvConduct, "field 'tvConduct'", TextView.class);
    view = c_2.d(source, R.id.edtComment, "field 'edtComment' and method 'onFocusChanged'");
    target.edtComment = c_2.b(view, R.id.edtComment, "field 'edtComment'", EditText.class);
    edtCommentView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean focused) {
        target.onFocusChanged(c_2.a(view, "onFocusChange", 0, "onFocusChanged", 0, EditText.class), focused);
      }
    });
  }

  @Override
  public void unbind() {
    ConductAdapter.ConductViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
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

    // Detaching the listener stops focus events from reaching a holder whose views are now null.
    edtCommentView.setOnFocusChangeListener(null);
    edtCommentView = null;
  }
}
