/*
 * Butter Knife binding that assigns the two view fields of EditContactGroupViewHolder and clears
 * them on unbind. A second unbind throws because target is cleared on the first.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EditContactGroupViewHolder_ViewBinding implements Unbinder {
  private EditContactGroupViewHolder target;

  public EditContactGroupViewHolder_ViewBinding(EditContactGroupViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The imgDelete field is filled from the layout id imgCheck, so the layout must keep that id,
    // and it must be an ImageView.
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgCheck, "field 'imgDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditContactGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.imgDelete = null;
  }
}
