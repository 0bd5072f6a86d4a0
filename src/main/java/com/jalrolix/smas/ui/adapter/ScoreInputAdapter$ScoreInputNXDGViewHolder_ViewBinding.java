package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import c1.c_2;

import com.jalrolix.smasplus.R;

/**
 * Binds the NXDG row's views by id and forwards focus changes of the nxdg field to onFocusChanged
 * as an EditText.
 */
public class ScoreInputAdapter$ScoreInputNXDGViewHolder_ViewBinding implements Unbinder {
  private ScoreInputAdapter.ScoreInputNXDGViewHolder target;

  private View focusView;

  public ScoreInputAdapter$ScoreInputNXDGViewHolder_ViewBinding(
      final ScoreInputAdapter.ScoreInputNXDGViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvStudentName = c_2.e(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.status = c_2.e(source, R.id.status, "field 'status'", AppCompatImageView.class);
    target.coverView = c_2.d(source, R.id.coverView, "field 'coverView'");
    view = c_2.d(source, R.id.nxdg, "field 'nxdg' and method 'onFocusChanged'");
    target.nxdg = c_2.b(view, R.id.nxdg, "field 'nxdg'", EditText.class);
    // Kept so unbind can detach the focus listener.
    focusView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(c_2.a(
          p0, "onFocusChange",
          0, "onFocusChanged",
          0, EditText.class), p1);
      }
    });
    target.lineEnd = c_2.d(source, R.id.lineEnd, "field 'lineEnd'");
    target.lineBottom = c_2.d(source, R.id.lineBottom, "field 'lineBottom'");
  }

  @Override
  public void unbind() {
    ScoreInputAdapter.ScoreInputNXDGViewHolder target = this.target;
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentName = null;
    target.status = null;
    target.coverView = null;
    target.nxdg = null;
    target.lineEnd = null;
    target.lineBottom = null;

    // Detaches the listener so focus changes no longer reach the holder after unbinding.
    focusView.setOnFocusChangeListener(null);
    focusView = null;
  }
}
