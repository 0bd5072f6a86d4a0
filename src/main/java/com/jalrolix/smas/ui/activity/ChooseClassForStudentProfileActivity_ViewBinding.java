package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c1.b_2;
import c1.c_2;

import com.jalrolix.smasplus.R;

/**
 * Binds the empty view, recycler and title of ChooseClassForStudentProfileActivity, and sends
 * imgBack clicks to its onClick.
 */
public class ChooseClassForStudentProfileActivity_ViewBinding implements Unbinder {
  private ChooseClassForStudentProfileActivity target;

  private View viewImgBack;

  public ChooseClassForStudentProfileActivity_ViewBinding(final ChooseClassForStudentProfileActivity target,
      View source) {
    this.target = target;

    View view;
    target.llEmptyData = c_2.e(source, R.id.llEmptyData, "field 'llEmptyData'", LinearLayout.class);
    target.mRcvClass = c_2.e(source, R.id.rcvClass, "field 'mRcvClass'", RecyclerView.class);
    target.tvTitle = c_2.e(source, R.id.messageView, "field 'tvTitle'", TextView.class);
    view = c_2.d(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseClassForStudentProfileActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmptyData = null;
    target.mRcvClass = null;
    target.tvTitle = null;

    // Clearing the listener stops later taps from reaching the released activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
