/*
 * Binds StoryUserViewHolder's content layout, avatar image and name text to required views of the
 * matching classes, and nulls them on unbind(). A missing id or a wrong view class stops
 * construction with an exception. unbind() may run only once, and a second call throws.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StoryUserViewHolder_ViewBinding implements Unbinder {
  private StoryUserViewHolder target;

  public StoryUserViewHolder_ViewBinding(StoryUserViewHolder target, View source) {
    this.target = target;

    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    StoryUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.imgAvatar = null;
    target.tvName = null;
  }
}
