/*
 * Connects MenuMoreFragment to its inflated menu layout. The constructor looks up each required
 * row, fills the fragment's view fields, and sends clicks on the settings, contact, help and
 * logout rows to the matching fragment methods. unbind undoes this once, clearing the fields and
 * the click listeners. The fragment calls it in onDestroyView through the Unbinder that
 * ButterKnife.bind returned.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class MenuMoreFragment_ViewBinding implements Unbinder {
  private MenuMoreFragment target;

  /**
   * The four clickable rows are kept so unbind can remove their listeners. This includes lnHelp
   * and lnLogout, which have no field in the fragment.
   */
  private View viewLnSetting;

  private View viewLnContact;

  private View viewLnHelp;

  private View viewLnLogout;

  public MenuMoreFragment_ViewBinding(final MenuMoreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.lnSetting, "field 'lnSetting' and method 'moveToSetting'");
    target.lnSetting = Utils.castView(view, R.id.lnSetting, "field 'lnSetting'", LinearLayout.class);
    viewLnSetting = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap runs moveToSetting only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveToSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnContact, "field 'lnContact' and method 'moveToContact'");
    target.lnContact = Utils.castView(view, R.id.lnContact, "field 'lnContact'", LinearLayout.class);
    viewLnContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveToContact();
      }
    });
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tvSupport, "field 'tvSupport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lnHelp, "method 'moveToHelp'");
    viewLnHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveToHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnLogout, "method 'doLogout'");
    viewLnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doLogout();
      }
    });
  }

  @Override
  public void unbind() {
    MenuMoreFragment target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnSetting = null;
    target.lnContact = null;
    target.tvSupport = null;

    // Removing the listeners stops the rows from holding a reference to the fragment or calling it
    // after its view is gone.
    viewLnSetting.setOnClickListener(null);
    viewLnSetting = null;
    viewLnContact.setOnClickListener(null);
    viewLnContact = null;
    viewLnHelp.setOnClickListener(null);
    viewLnHelp = null;
    viewLnLogout.setOnClickListener(null);
    viewLnLogout = null;
  }
}
