/*
 * Extends the toolbar activity's binding with the imgExt view, stored as btnMess and wired to
 * onSaveAttendance, and keeps its own reference to the activity in target3.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ChatViewActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ChatViewActivity target3;

  private View btnMessView;

  public ChatViewActivity_ViewBinding(ChatViewActivity target, View source) {
    super(target, source);

    target3 = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgExt, "field 'btnMess' and method 'onSaveAttendance'");
    target.btnMess = Utils.castView(view, R.id.imgExt, "field 'btnMess'", ImageView.class);
    btnMessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveAttendance();
      }
    });
  }

  @Override
  public void unbind() {
    ChatViewActivity target3 = this.target3;
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears this class's own field and listener first, then super.unbind clears the toolbar
    // bindings. A second unbind throws before reaching super.
    this.target3 = null;

    target3.btnMess = null;

    btnMessView.setOnClickListener(null);
    btnMessView = null;

    super.unbind();
  }
}
