/*
 * Assigns ReadingTextActivity's two view fields from the layout and routes clicks on btnClose to
 * onClose through a debouncing listener. unbind reverses both, removing the listener from the
 * saved button.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.VisualizerView;
import com.jalrolix.smasplus.R;

public class ReadingTextActivity_ViewBinding implements Unbinder {private ReadingTextActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View closeButton;

  public ReadingTextActivity_ViewBinding(ReadingTextActivity target, View source) {
    this.target = target;

    target.visualizerView = Utils.findRequiredViewAsType(source, R.id.vvVisualizer, "field 'visualizerView'", VisualizerView.class);
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClose'");
    closeButton = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into a single onClose call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    ReadingTextActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.visualizerView = null;
    target.rootView = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
