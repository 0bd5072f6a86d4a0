package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c1.b_2;
import c1.c_2;

import com.jalrolix.smasplus.R;

/**
 * Binds the views of ChooseContactGroupTeacherActivity and its two click handlers, for the more
 * button and the back button.
 */
public class ChooseContactGroupTeacherActivity_ViewBinding implements Unbinder {
  private ChooseContactGroupTeacherActivity target;

  private View viewActionMore;

  private View viewImgBack;

  public ChooseContactGroupTeacherActivity_ViewBinding(
      final ChooseContactGroupTeacherActivity target, View source) {
    this.target = target;

    View view;
    // The actionMore view is both a field and a click target. The clicked view is passed on as v,
    // and actionMore(View) uses it as the popup anchor.
    view = c_2.d(source, R.id.actionMore, "field 'actionMore' and method 'actionMore'");
    target.actionMore = c_2.b(view, R.id.actionMore, "field 'actionMore'", AppCompatImageView.class);
    viewActionMore = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.actionMore(v);
      }
    });
    target.messageView = c_2.e(source, R.id.messageView, "field 'messageView'", TextView.class);
    target.llEmptyGroup = c_2.e(source, R.id.llEmptyGroup, "field 'llEmptyGroup'", LinearLayoutCompat.class);
    target.layoutGroupMessage = c_2.e(source, R.id.layoutGroupMessage, "field 'layoutGroupMessage'", RelativeLayout.class);
    target.rcvGroupMessage = c_2.e(source, R.id.rcvGroupMessage, "field 'rcvGroupMessage'", RecyclerView.class);
    // rootView is bound as a plain View. The activity blurs it while the popup is open.
    target.rootView = c_2.d(source, R.id.rootView, "field 'rootView'");
    view = c_2.d(source, R.id.imgBack, "method 'pressBackButton'");
    viewImgBack = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.pressBackButton();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseContactGroupTeacherActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionMore = null;
    target.messageView = null;
    target.llEmptyGroup = null;
    target.layoutGroupMessage = null;
    target.rcvGroupMessage = null;
    target.rootView = null;

    // Both click listeners are cleared so that taps after unbind cannot call into the released
    // activity. The target's fields are already nulled above.
    viewActionMore.setOnClickListener(null);
    viewActionMore = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
