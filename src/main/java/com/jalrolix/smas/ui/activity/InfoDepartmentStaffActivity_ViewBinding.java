/*
 * Connects the activity's annotated fields and click handlers to the views of its layout, and
 * undoes all of it on unbind. The constructor looks up each view by id, stores it in the matching
 * field, and gives the four clickable views a DebouncingOnClickListener that calls the activity
 * method. It also keeps those four views, so unbind can clear their listeners after clearing the
 * fields.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InfoDepartmentStaffActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private InfoDepartmentStaffActivity target;

  /**
   * The four clickable views are kept only so unbind can detach their listeners.
   */
  private View callPhoneView;

  private View messageView;

  private View addContactView;

  private View backView;

  public InfoDepartmentStaffActivity_ViewBinding(final InfoDepartmentStaffActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing or has the
    // wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tvStaffName, "field 'tvStaffName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCallPhone, "field 'llCallPhone' and method 'callPhoneNumber'");
    target.llCallPhone = Utils.castView(view, R.id.llCallPhone, "field 'llCallPhone'", LinearLayout.class);
    callPhoneView = view;
    // The debouncing listener drops repeated clicks that arrive almost together, so one tap starts
    // only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callPhoneNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMessage, "field 'llMessage' and method 'sendMessage'");
    target.llMessage = Utils.castView(view, R.id.llMessage, "field 'llMessage'", LinearLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddtoPhonebook, "field 'llAddContact' and method 'addContact'");
    target.llAddContact = Utils.castView(view, R.id.llAddtoPhonebook, "field 'llAddContact'", LinearLayout.class);
    addContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addContact();
      }
    });
    target.linDynamicData = Utils.findRequiredViewAsType(source, R.id.act_employee_profile_lin_data, "field 'linDynamicData'", LinearLayout.class);
    // Bound as a plain View, so no cast check is made.
    target.llShowFirst = Utils.findRequiredView(source, R.id.llShowFirst, "field 'llShowFirst'");
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    InfoDepartmentStaffActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStaffName = null;
    target.ivAvatar = null;
    target.tvPosition = null;
    target.llCallPhone = null;
    target.llMessage = null;
    target.llAddContact = null;
    target.linDynamicData = null;
    target.llShowFirst = null;

    // Clearing the listeners removes the last references from these views back to the activity.
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    addContactView.setOnClickListener(null);
    addContactView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
