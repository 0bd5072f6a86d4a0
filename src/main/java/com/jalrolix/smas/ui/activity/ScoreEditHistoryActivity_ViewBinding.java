/*
 * Binds the activity's views by id and wires imgBack and lowerHeader to debounced click handlers
 * that call pressBackButton and lowerHeaderClick. Each lookup throws if its view is missing from
 * the layout or has the wrong type. The two clickable views are kept in fields so unbind can
 * remove their listeners after it clears every bound field on the activity.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ScoreEditHistoryActivity_ViewBinding implements Unbinder {
  private ScoreEditHistoryActivity target;

  private View imgBackClickView;

  private View lowerHeaderClickView;

  public ScoreEditHistoryActivity_ViewBinding(ScoreEditHistoryActivity target, View source) {
    this.target = target;

    target.filterBtn = Utils.findRequiredViewAsType(source, R.id.filterBtn, "field 'filterBtn'", ImageView.class);
    target.lowerTitle = Utils.findRequiredViewAsType(source, R.id.lowerTitle, "field 'lowerTitle'", TextView.class);
    target.detailBtn = Utils.findRequiredViewAsType(source, R.id.detailBtn, "field 'detailBtn'", ImageView.class);
    target.rcvScoreEditHistory = Utils.findRequiredViewAsType(source, R.id.rcvScoreEditHistory, "field 'rcvScoreEditHistory'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the field and its click handler.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'pressBackButton'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // A debouncing listener drops a rapid repeat click before it reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressBackButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.lowerHeader, "field 'lowerHeader' and method 'lowerHeaderClick'");
    target.lowerHeader = Utils.castView(view, R.id.lowerHeader, "field 'lowerHeader'", ConstraintLayout.class);
    lowerHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lowerHeaderClick();
      }
    });
    target.ctlEmpty = Utils.findRequiredViewAsType(source, R.id.ctlEmpty, "field 'ctlEmpty'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ScoreEditHistoryActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterBtn = null;
    target.lowerTitle = null;
    target.detailBtn = null;
    target.rcvScoreEditHistory = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.lowerHeader = null;
    target.ctlEmpty = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    lowerHeaderClickView.setOnClickListener(null);
    lowerHeaderClickView = null;
  }
}
