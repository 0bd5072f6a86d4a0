/*
 * Binds the group label and image of ScoreGroupViewHolder and clears them on unbind. Both lookups
 * are required and type-checked, and unbind can run only once per binding.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ScoreGroupViewHolder_ViewBinding implements Unbinder {
  private ScoreGroupViewHolder target;

  public ScoreGroupViewHolder_ViewBinding(ScoreGroupViewHolder target, View source) {
    this.target = target;

    // Throws if text_group is missing or is not a TextView; the same rule holds for image with
    // ImageView.
    target.textGroup = Utils.findRequiredViewAsType(source, R.id.text_group, "field 'textGroup'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScoreGroupViewHolder target = this.target;
    // target is nulled on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textGroup = null;
    target.image = null;
  }
}
