/*
 * Binds StoryTextColorViewHolder's single image field to the required ImageView with id img, and
 * clears it on a one-time unbind().
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StoryTextColorViewHolder_ViewBinding implements Unbinder {
  private StoryTextColorViewHolder target;

  public StoryTextColorViewHolder_ViewBinding(StoryTextColorViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    StoryTextColorViewHolder target = this.target;
    // Calling unbind() a second time throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
