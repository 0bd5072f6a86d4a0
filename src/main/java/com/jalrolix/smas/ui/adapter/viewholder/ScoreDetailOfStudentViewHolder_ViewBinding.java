/*
 * Resolves the views of ScoreDetailOfStudentViewHolder from an item view and later clears them.
 * The constructor writes each annotated field of the target. unbind nulls those same fields and
 * drops its own reference, so the pair must run once each, in that order.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.jalrolix.smasplus.R;

public class ScoreDetailOfStudentViewHolder_ViewBinding implements Unbinder {
  private ScoreDetailOfStudentViewHolder target;

  public ScoreDetailOfStudentViewHolder_ViewBinding(ScoreDetailOfStudentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text only names the field in that error.
    target.textFieldName = Utils.findRequiredViewAsType(source, R.id.text_field_name, "field 'textFieldName'", TextView.class);
    target.textFieldValue = Utils.findRequiredViewAsType(source, R.id.text_field_value, "field 'textFieldValue'", RoundTextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScoreDetailOfStudentViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call lands here and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textFieldName = null;
    target.textFieldValue = null;
    target.image = null;
  }
}
