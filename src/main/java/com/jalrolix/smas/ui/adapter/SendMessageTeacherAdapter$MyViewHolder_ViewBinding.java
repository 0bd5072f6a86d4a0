/*
 * Attaches the five view fields of a teacher message row holder to views found by ID in a root
 * view, and detaches them on unbind. Four fields are type-checked, while viewLine is fetched as a
 * plain View with findRequiredView. Unbind nulls the fields and throws if it is called a second
 * time.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class SendMessageTeacherAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SendMessageTeacherAdapter.MyViewHolder target;

  public SendMessageTeacherAdapter$MyViewHolder_ViewBinding(SendMessageTeacherAdapter.MyViewHolder target, View source) {
    super();
    this.target = target;
    // Field and ID names differ here (textViewName uses txtname), so a missing-view error names
    // the field, not the ID.
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.txtname, "field \'textViewName\'", TextView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field \'textMessage\'", TextView.class);
    target.textSaleLess = Utils.findRequiredViewAsType(source, R.id.txtSaleLess, "field \'textSaleLess\'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbselect, "field \'cbSelect\'", CheckBox.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field \'viewLine\'");
  }

  @Override
  public void unbind() {
    SendMessageTeacherAdapter.MyViewHolder target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
    target.textViewName = null;
    target.textMessage = null;
    target.textSaleLess = null;
    target.cbSelect = null;
    target.viewLine = null;
  }
}
