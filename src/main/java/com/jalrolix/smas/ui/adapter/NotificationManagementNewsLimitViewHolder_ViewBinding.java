/*
 * Binds the limit row's holder to its views when constructed and clears them in unbind. unbind
 * needs the constructor to have run and can succeed only once: a second call finds target null and
 * throws.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

/**
 * Looks up the limit row's views by id in the inflated item row (item_notification_management_news_limit).
 */
public class NotificationManagementNewsLimitViewHolder_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the holder's fields. Nulling it marks the binding as spent.
   */
  private NotificationManagementNewsLimitViewHolder target;

  public NotificationManagementNewsLimitViewHolder_ViewBinding(NotificationManagementNewsLimitViewHolder target,
          View source) {
    this.target = target;

    // Every lookup is required, so an id absent from source makes binding fail at once instead of
    // leaving a null field. The AsType lookups also check the view's class.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewLinePHHS = Utils.findRequiredView(source, R.id.viewLinePHHS, "field 'viewLinePHHS'");
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    target.imgDown = Utils.findRequiredViewAsType(source, R.id.imgDown, "field 'imgDown'", ImageView.class);
    target.rlItemLimit = Utils.findRequiredViewAsType(source, R.id.rlItemLimit, "field 'rlItemLimit'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NotificationManagementNewsLimitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.viewLinePHHS = null;
    target.radioButton = null;
    target.imgDown = null;
    target.rlItemLimit = null;
  }
}
