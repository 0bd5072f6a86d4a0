/*
 * Assigns the name, value and image fields of a ScoreDetailChildViewHolder from its child row
 * view. Unbind nulls them so the holder no longer points into the view tree.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ScoreDetailChildViewHolder_ViewBinding implements Unbinder {
  private ScoreDetailChildViewHolder target;

  public ScoreDetailChildViewHolder_ViewBinding(ScoreDetailChildViewHolder target,
      View view) {
    this.target = target;

    target.textFieldName = Utils.findRequiredViewAsType(view, R.id.text_field_name, "field 'textFieldName'", TextView.class);
    target.textFieldValue = Utils.findRequiredViewAsType(view, R.id.text_field_value, "field 'textFieldValue'", TextView.class);
    // The image lookup runs last, so a layout missing it still leaves both texts assigned when the
    // exception is thrown.
    target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScoreDetailChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textFieldName = null;
    target.textFieldValue = null;
    target.image = null;
  }
}
