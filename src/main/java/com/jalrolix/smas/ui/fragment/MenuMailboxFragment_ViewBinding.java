/*
 * Binds the menu's two rows and two icons from the inflated layout and wires each row's click to
 * the matching fragment method. Each row view is kept in its own field so unbind can remove its
 * click listener. Every lookup is required, so a missing id or wrong view type fails at bind time
 * with a message naming the field and method.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class MenuMailboxFragment_ViewBinding implements Unbinder {
  private MenuMailboxFragment target;

  private View notificationClickView;
  private View mailBoxClickView;

  public MenuMailboxFragment_ViewBinding(final MenuMailboxFragment target, View source) {
    this.target = target;

    View notificationView = Utils.findRequiredView(source, R.id.lnNotification, "field 'lnNotification' and method 'moveToNotification'");
    target.lnNotification = Utils.castView(notificationView, R.id.lnNotification, "field 'lnNotification'", LinearLayout.class);
    notificationClickView = notificationView;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap runs moveToNotification once.
    notificationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToNotification();
      }
    });
    View mailBoxView = Utils.findRequiredView(source, R.id.lnMailBox, "field 'lnMailBox' and method 'moveToMailbox'");
    target.lnMailBox = Utils.castView(mailBoxView, R.id.lnMailBox, "field 'lnMailBox'", LinearLayout.class);
    mailBoxClickView = mailBoxView;
    // Uses the same debouncing as the notification row, so a double tap runs moveToMailbox once.
    mailBoxView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToMailbox();
      }
    });
    target.imgIconMail = Utils.findRequiredViewAsType(source, R.id.imgIconMail, "field 'imgIconMail'", ImageView.class);
    target.imgIconNotification = Utils.findRequiredViewAsType(source, R.id.imgIconNotification, "field 'imgIconNotification'", ImageView.class);
  }

  @Override
  public void unbind() {
    MenuMailboxFragment target = this.target;
    // target is cleared on the first call, so a repeat unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnNotification = null;
    target.lnMailBox = null;
    target.imgIconMail = null;
    target.imgIconNotification = null;

    // Removing the listeners stops taps on the row views from calling into a fragment whose view
    // fields are now null.
    notificationClickView.setOnClickListener(null);
    notificationClickView = null;
    mailBoxClickView.setOnClickListener(null);
    mailBoxClickView = null;
  }
}
