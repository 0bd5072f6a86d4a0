/*
 * Assigns the five views of StoryHeaderViewHolder and clears them on unbind. The target's fields
 * are package-private, so this class must stay in the same package to write them. Lookups run in
 * order and stop at the first missing or mistyped view. unbind nulls every field once and rejects
 * any later call.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StoryHeaderViewHolder_ViewBinding implements Unbinder {
  private StoryHeaderViewHolder target;

  public StoryHeaderViewHolder_ViewBinding(StoryHeaderViewHolder target, View source) {
    this.target = target;

    // Throws if imgAvatar is absent or not an ImageView; the quoted text names the field in the
    // error.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    // layoutNewStory must be a ConstraintLayout, since the field is declared with that type.
    target.layoutNewStory = Utils.findRequiredViewAsType(source, R.id.layoutNewStory, "field 'layoutNewStory'", ConstraintLayout.class);
    target.tvNewStory = Utils.findRequiredViewAsType(source, R.id.tvNewStory, "field 'tvNewStory'", TextView.class);
    target.layoutClassName = Utils.findRequiredViewAsType(source, R.id.layoutClassName, "field 'layoutClassName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoryHeaderViewHolder target = this.target;
    // The first unbind clears target, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields releases the holder's references to the header's views.
    target.imgAvatar = null;
    target.tvClassName = null;
    target.layoutNewStory = null;
    target.tvNewStory = null;
    target.layoutClassName = null;
  }
}
