/*
 * Connects a NotificationManagementNewsChooseClassFragment to views in its inflated layout, and
 * later disconnects them. The constructor finds each required view by id in the source view and
 * stores it in the fragment's fields. It also forwards touches on the search field to
 * onSearchTouch, and clicks on the cancel text and the choose row to cancle and process. The three
 * views that got listeners are kept here so unbind can detach them. After unbind the fragment's
 * view fields are null, and a second unbind throws.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class NotificationManagementNewsChooseClassFragment_ViewBinding implements Unbinder {
  private NotificationManagementNewsChooseClassFragment target;

  private View viewTextSearch;

  private View viewTvCancel;

  private View viewRlChoose;

  /**
   * Utils.findRequiredView throws if the id is not under source, and the quoted text names the
   * field or method that needed it. A layout missing any of these ids therefore fails here instead
   * of later.
   */
  @SuppressLint("ClickableViewAccessibility")
  public NotificationManagementNewsChooseClassFragment_ViewBinding(
      final NotificationManagementNewsChooseClassFragment target, View source) {
    this.target = target;

    View view;
    target.rcvClass = Utils.findRequiredViewAsType(source, R.id.rcvClass, "field 'rcvClass'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.textSearch, "field 'textSearch' and method 'onSearchTouch'");
    target.textSearch = Utils.castView(view, R.id.textSearch, "field 'textSearch'", EditText.class);
    viewTextSearch = view;
    // The handler returns the fragment's result, so when onSearchTouch returns true the EditText
    // does not handle that event itself.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onSearchTouch(event);
      }
    });
    target.scroll = Utils.findRequiredView(source, R.id.scroll, "field 'scroll'");
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'cancle'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // A debounced listener, so a quick repeated tap does not call cancle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancle();
      }
    });
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tvChoose, "field 'tvChoose'", TextView.class);
    // rlChoose is used only for its click, so no fragment field receives it. It is kept in
    // viewRlChoose so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.rlChoose, "method 'process'");
    viewRlChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.process();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationManagementNewsChooseClassFragment target = this.target;
    // Clearing target first makes any later unbind call throw instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvClass = null;
    target.textSearch = null;
    target.scroll = null;
    target.tvCancel = null;
    target.tvChoose = null;

    // Removing the listeners stops the kept views from still reaching the fragment through the
    // anonymous listener objects.
    viewTextSearch.setOnTouchListener(null);
    viewTextSearch = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewRlChoose.setOnClickListener(null);
    viewRlChoose = null;
  }
}
