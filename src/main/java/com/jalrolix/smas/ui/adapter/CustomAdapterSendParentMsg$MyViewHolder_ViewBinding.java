/*
 * ButterKnife binding for a parent-message row holder: the constructor fills the name, message
 * text, checkbox and divider fields from the row view, and unbind() nulls them. Each lookup throws
 * if the layout has no view with that id. Only the typed lookups also check the view's class.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class CustomAdapterSendParentMsg$MyViewHolder_ViewBinding implements Unbinder {
  private CustomAdapterSendParentMsg.MyViewHolder target;

  public CustomAdapterSendParentMsg$MyViewHolder_ViewBinding(CustomAdapterSendParentMsg.MyViewHolder target, View source) {
    this.target = target;
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.txtname, "field 'textViewName'", TextView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'textMessage'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbselect, "field 'cbSelect'", CheckBox.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    CustomAdapterSendParentMsg.MyViewHolder target = this.target;
    // Guards against a second unbind call, which would otherwise pass unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.textViewName = null;
    target.textMessage = null;
    target.cbSelect = null;
    target.viewLine = null;
  }
}
