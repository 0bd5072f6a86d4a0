/*
 * Connects the views of an NXDG score row to a ScoreInputAdapter.ScoreInputNXDGViewHolder. The
 * constructor looks up each required view in source, stores it in the holder and routes focus
 * changes of the nxdg field to the holder's onFocusChanged. unbind clears those fields and the
 * listener, and may run only once.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ScoreInputAdapter$ScoreInputNXDGViewHolder_ViewBinding implements Unbinder {
  private ScoreInputAdapter.ScoreInputNXDGViewHolder target;

  /**
   * The nxdg view that carries the focus listener, kept so that unbind can remove the listener.
   */
  private View focusView;

  public ScoreInputAdapter$ScoreInputNXDGViewHolder_ViewBinding(
      final ScoreInputAdapter.ScoreInputNXDGViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", AppCompatImageView.class);
    target.coverView = Utils.findRequiredView(source, R.id.coverView, "field 'coverView'");
    // A single lookup supplies the view both for the EditText field and for the focus listener.
    view = Utils.findRequiredView(source, R.id.nxdg, "field 'nxdg' and method 'onFocusChanged'");
    target.nxdg = Utils.castView(view, R.id.nxdg, "field 'nxdg'", EditText.class);
    focusView = view;
    // Each focus change is passed on with the view cast to EditText, the type that onFocusChanged
    // takes.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(Utils.castParam(
          p0, "onFocusChange",
          0, "onFocusChanged",
          0, EditText.class), p1);
      }
    });
    target.lineEnd = Utils.findRequiredView(source, R.id.lineEnd, "field 'lineEnd'");
    target.lineBottom = Utils.findRequiredView(source, R.id.lineBottom, "field 'lineBottom'");
  }

  @Override
  public void unbind() {
    ScoreInputAdapter.ScoreInputNXDGViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentName = null;
    target.status = null;
    target.coverView = null;
    target.nxdg = null;
    target.lineEnd = null;
    target.lineBottom = null;

    // Removing the listener stops the view from calling into the released holder.
    focusView.setOnFocusChangeListener(null);
    focusView = null;
  }
}
