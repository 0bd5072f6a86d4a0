/*
 * Wires EvaluationDetailEditTextDialogFragment to its layout. The title and the edit box go into
 * the fragment's fields, the done image calls onImageDoneClick and the close image calls exit. The
 * two clickable views are kept so that unbind can remove their listeners as well as null the
 * fragment's fields.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvaluationDetailEditTextDialogFragment_ViewBinding implements Unbinder {
  private EvaluationDetailEditTextDialogFragment target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View doneView;

  private View closeView;

  public EvaluationDetailEditTextDialogFragment_ViewBinding(
      final EvaluationDetailEditTextDialogFragment target, View source) {
    this.target = target;

    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'editText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_done, "method 'onImageDoneClick'");
    doneView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageDoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_close, "method 'exit'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationDetailEditTextDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.editText = null;

    // Removing the listeners drops their hold on the fragment along with the view fields.
    doneView.setOnClickListener(null);
    doneView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
