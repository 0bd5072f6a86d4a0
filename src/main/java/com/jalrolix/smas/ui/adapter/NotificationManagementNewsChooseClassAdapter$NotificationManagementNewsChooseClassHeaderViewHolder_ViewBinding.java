/*
 * Looks up a group header's title text, image and background layout, assigns them to the header
 * holder, and clears them on unbind.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class NotificationManagementNewsChooseClassAdapter$NotificationManagementNewsChooseClassHeaderViewHolder_ViewBinding implements Unbinder {
  private NotificationManagementNewsChooseClassAdapter.NotificationManagementNewsChooseClassHeaderViewHolder target;

  public NotificationManagementNewsChooseClassAdapter$NotificationManagementNewsChooseClassHeaderViewHolder_ViewBinding(NotificationManagementNewsChooseClassAdapter.NotificationManagementNewsChooseClassHeaderViewHolder target,
          View source) {
    this.target = target;

    // These lookups are optional: a field stays null when the inflated group layout lacks the id,
    // which is why bindGroup checks each field before using it.
    target.textGroup = Utils.findOptionalViewAsType(source, R.id.text_group, "field 'textGroup'", TextView.class);
    target.image = Utils.findOptionalViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.rlGroup = Utils.findOptionalViewAsType(source, R.id.rlGroup, "field 'rlGroup'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NotificationManagementNewsChooseClassAdapter.NotificationManagementNewsChooseClassHeaderViewHolder target = this.target;
    // As with required bindings, unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textGroup = null;
    target.image = null;
    target.rlGroup = null;
  }
}
