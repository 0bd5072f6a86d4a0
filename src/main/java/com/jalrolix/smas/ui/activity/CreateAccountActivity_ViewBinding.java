/*
 * Binds CreateAccountActivity's btnTurnBack button by id and routes its debounced clicks to
 * turnBack(View); unbind reverses this and may run only once.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class CreateAccountActivity_ViewBinding implements Unbinder {
  private CreateAccountActivity target;

  private View turnBackView;

  public CreateAccountActivity_ViewBinding(CreateAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnTurnBack, "field 'btnTurnBack' and method 'turnBack'");
    target.btnTurnBack = Utils.castView(view, R.id.btnTurnBack, "field 'btnTurnBack'", Button.class);
    turnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.turnBack(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateAccountActivity target = this.target;
    // Clearing the target first makes a repeated unbind throw. The listener is then removed, so
    // the button no longer calls back into the released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTurnBack = null;

    turnBackView.setOnClickListener(null);
    turnBackView = null;
  }
}
