/*
 * Connects NotificationActivity's annotated fields to views found in the given source view and
 * routes clicks on btnClear, btnCreate, imgBack and lnTopBar to its onClick. Each click goes
 * through a DebouncingOnClickListener, so repeated taps in quick succession are suppressed. The
 * constructor fills the fields. unbind is called once afterwards to clear those fields and detach
 * every listener, and a second call throws.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null value marks the binding as released.
   */
  private NotificationActivity target;

  /**
   * Views holding click listeners are kept here so unbind can remove the listeners, including from
   * imgBack and lnTopBar, which have no field in the activity.
   */
  private View viewBtnClear;

  private View viewBtnCreate;

  private View viewImgBack;

  private View viewLnTopBar;

  /**
   * Every lookup is required. A missing view or one of the wrong type throws at once, naming the
   * field or method it was for.
   */
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ViewGroup.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageView'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    // btnClear is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onClick'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", ImageButton.class);
    viewBtnClear = view;
    // Passes the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    target.rcvNotification = Utils.findRequiredViewAsType(source, R.id.rcvNotification, "field 'rcvNotification'", RecyclerView.class);
    target.rcvSkeleton = Utils.findRequiredViewAsType(source, R.id.rcvSkeleton, "field 'rcvSkeleton'", RecyclerView.class);
    target.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.layoutNoData = Utils.findRequiredView(source, R.id.layoutNoData, "field 'layoutNoData'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNotFoundPupil, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCreate, "field 'btnCreate' and method 'onClick'");
    target.btnCreate = Utils.castView(view, R.id.btnCreate, "field 'btnCreate'", TextView.class);
    viewBtnCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    target.tvSearchResult = Utils.findRequiredViewAsType(source, R.id.tvSearchResult, "field 'tvSearchResult'", TextView.class);
    target.layoutData = Utils.findRequiredViewAsType(source, R.id.layoutData, "field 'layoutData'", ViewGroup.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'layoutSearch'", FrameLayout.class);
    // imgBack and lnTopBar are click targets only; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnTopBar, "method 'onClick'");
    viewLnTopBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind fail with the
    // exception below rather than run twice.
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.messageView = null;
    target.edtSearch = null;
    target.btnClear = null;
    target.rcvNotification = null;
    target.rcvSkeleton = null;
    target.layoutContent = null;
    target.layoutNoData = null;
    target.tvNoData = null;
    target.btnCreate = null;
    target.tvSearchResult = null;
    target.layoutData = null;
    target.layoutSearch = null;

    // Removing the listeners stops clicks from reaching the activity after release.
    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
    viewBtnCreate.setOnClickListener(null);
    viewBtnCreate = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLnTopBar.setOnClickListener(null);
    viewLnTopBar = null;
  }
}
