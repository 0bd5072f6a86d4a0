/*
 * Finds a class row's root layout, name text, checkbox and divider, assigns them to the class-row
 * holder, and nulls them again on unbind. Every lookup is required, so a class row layout lacking
 * any of these ids fails as soon as the holder is built.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class NotificationManagementNewsChooseClassAdapter$ChooseClassChildForNotificationManagementNewsViewHolder_ViewBinding implements Unbinder {
  private NotificationManagementNewsChooseClassAdapter.ChooseClassChildForNotificationManagementNewsViewHolder target;

  public NotificationManagementNewsChooseClassAdapter$ChooseClassChildForNotificationManagementNewsViewHolder_ViewBinding(NotificationManagementNewsChooseClassAdapter.ChooseClassChildForNotificationManagementNewsViewHolder target,
          View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    // The holder's title field is backed by the view with id tvContent.
    target.title = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'title'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cbCheck, "field 'cbCheck'", CheckBox.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    NotificationManagementNewsChooseClassAdapter.ChooseClassChildForNotificationManagementNewsViewHolder target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.title = null;
    target.cbCheck = null;
    target.line = null;
  }
}
