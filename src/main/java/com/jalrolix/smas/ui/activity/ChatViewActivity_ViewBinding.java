package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.ImageView;

import c1.b_2;
import c1.c_2;

import com.jalrolix.smasplus.R;

public class ChatViewActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ChatViewActivity target3;

  private View btnMessView;

  public ChatViewActivity_ViewBinding(ChatViewActivity target, View source) {
    super(target, source);

    target3 = target;

    View view;
    view = c_2.d(source, R.id.imgExt, "field 'btnMess' and method 'onSaveAttendance'");
    target.btnMess = c_2.b(view, R.id.imgExt, "field 'btnMess'", ImageView.class);
    btnMessView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onSaveAttendance();
      }
    });
  }

  @Override
  public void a() {
    ChatViewActivity target3 = this.target3;
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target3.btnMess = null;

    btnMessView.setOnClickListener(null);
    btnMessView = null;

    super.a();
  }
}
