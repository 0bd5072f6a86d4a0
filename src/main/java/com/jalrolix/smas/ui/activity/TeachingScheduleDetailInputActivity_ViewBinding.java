/*
 * Butter Knife view binding for TeachingScheduleDetailInputActivity, filling the fields it
 * declares with BindView and wiring its OnClick handler. The constructor finds each view by id in
 * source, throwing if one is missing or of the wrong type. It gives btnClose, btnBack, btnNext and
 * btnDone a DebouncingOnClickListener that passes the clicked view to onClick. unbind nulls the
 * fields, then detaches the four listeners through this class's own references, and a second call
 * throws IllegalStateException.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.custom.NonSwipeableViewPager;
import com.jalrolix.smasplus.R;

public class TeachingScheduleDetailInputActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is caught.
   */
  private TeachingScheduleDetailInputActivity target;

  /**
   * Kept apart from the activity fields because unbind nulls those before it removes the
   * listeners.
   */
  private View btnCloseView;

  private View btnBackView;

  private View btnNextView;

  private View btnDoneView;

  public TeachingScheduleDetailInputActivity_ViewBinding(
      final TeachingScheduleDetailInputActivity target, View source) {
    this.target = target;

    View view;
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.imgTitle, "field 'imgTitle'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Each button is looked up once, cast and stored in the activity, then kept here and given its
    // listener.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", TextView.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onClick'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", TextView.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // pager must be a NonSwipeableViewPager; the typed lookup throws otherwise.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", NonSwipeableViewPager.class);
    target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
  }

  @Override
  public void unbind() {
    TeachingScheduleDetailInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTitle = null;
    target.tvTitle = null;
    target.btnClose = null;
    target.btnBack = null;
    target.btnNext = null;
    target.btnDone = null;
    target.pager = null;
    target.rootLayout = null;

    // Each listener captures target, so removing it stops the buttons from keeping the activity
    // reachable.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
