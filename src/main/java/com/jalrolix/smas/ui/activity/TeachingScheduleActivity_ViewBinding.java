/*
 * Butter Knife view binding for TeachingScheduleActivity. The constructor finds each required view
 * in source by id, casts it to the field's type and stores it in the activity, and hooks click
 * views to the activity's onClick through a DebouncingOnClickListener. Each clicked view is also
 * kept in a private field here, because unbind needs it to detach the listener, even for imgBack,
 * which has no field in the activity. unbind reverses both steps and may run only once.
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

public class TeachingScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared, which is how a second unbind
   * call is detected.
   */
  private TeachingScheduleActivity target;

  /**
   * Private copies of each view given a listener; unbind reads these rather than the activity's
   * fields, which it has already nulled by then.
   */
  private View btnSaveView;

  private View btnApprovalView;

  private View btnCancelApprovalView;

  private View actionMoreView;

  private View ctlTopView;

  private View imgBackView;

  /**
   * findRequiredView and findRequiredViewAsType throw when the id is absent from source or the
   * view has another type, using the quoted description in the message, so a layout missing any of
   * these ids fails here at bind time.
   */
  public TeachingScheduleActivity_ViewBinding(final TeachingScheduleActivity target,
      View source) {
    this.target = target;

    View view;
    target.messageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageView'", TextView.class);
    // The view with id title is stored in lowerHeader; the lookup goes by id, not by field name.
    target.lowerHeader = Utils.findRequiredViewAsType(source, R.id.title, "field 'lowerHeader'", TextView.class);
    target.rcvDayOfWeek = Utils.findRequiredViewAsType(source, R.id.rcvDayOfWeek, "field 'rcvDayOfWeek'", RecyclerView.class);
    target.rcvLesson = Utils.findRequiredViewAsType(source, R.id.rcvLesson, "field 'rcvLesson'", RecyclerView.class);
    target.tvApprovedStatus = Utils.findRequiredViewAsType(source, R.id.tvApprovedStatus, "field 'tvApprovedStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes it. Every click view here forwards to the same onClick, which has to tell
    // them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnApproval, "field 'btnApproval' and method 'onClick'");
    target.btnApproval = Utils.castView(view, R.id.btnApproval, "field 'btnApproval'", TextView.class);
    btnApprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancelApproval, "field 'btnCancelApproval' and method 'onClick'");
    target.btnCancelApproval = Utils.castView(view, R.id.btnCancelApproval, "field 'btnCancelApproval'", TextView.class);
    btnCancelApprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionMore, "field 'actionMore' and method 'onClick'");
    target.actionMore = Utils.castView(view, R.id.actionMore, "field 'actionMore'", ImageView.class);
    actionMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    view = Utils.findRequiredView(source, R.id.ctlTop, "field 'ctlTop' and method 'onClick'");
    target.ctlTop = Utils.castView(view, R.id.ctlTop, "field 'ctlTop'", ConstraintLayout.class);
    ctlTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutNoData = Utils.findRequiredView(source, R.id.layoutNoData, "field 'layoutNoData'");
    // imgBack only gets a listener; no activity field holds it, so imgBackView is its sole
    // reference.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeachingScheduleActivity target = this.target;
    // Copying target to a local first lets the rest of the method reach the activity after the
    // field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;
    target.lowerHeader = null;
    target.rcvDayOfWeek = null;
    target.rcvLesson = null;
    target.tvApprovedStatus = null;
    target.btnSave = null;
    target.btnApproval = null;
    target.btnCancelApproval = null;
    target.actionMore = null;
    target.rootView = null;
    target.ctlTop = null;
    target.layoutNoData = null;

    // Listeners are removed so the views stop holding the captured activity, then the views are
    // dropped.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnApprovalView.setOnClickListener(null);
    btnApprovalView = null;
    btnCancelApprovalView.setOnClickListener(null);
    btnCancelApprovalView = null;
    actionMoreView.setOnClickListener(null);
    actionMoreView = null;
    ctlTopView.setOnClickListener(null);
    ctlTopView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
