/*
 * Fills the six package-private view fields of a MultiNotificationViewHolder from its row view and
 * nulls them on unbind. Because the fields are not public, this class must stay in the holder's
 * package.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class MultiNotificationViewHolder_ViewBinding implements Unbinder {
  private MultiNotificationViewHolder target;

  public MultiNotificationViewHolder_ViewBinding(MultiNotificationViewHolder target,
      View view) {
    this.target = target;

    // layoutContent is a plain View, so only its presence is checked. Every other lookup also
    // checks the widget class and throws IllegalStateException on a mismatch.
    target.layoutContent = Utils.findRequiredView(view, R.id.layoutContent, "field 'layoutContent'");
    target.img = Utils.findRequiredViewAsType(view, R.id.img, "field 'img'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(view, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(view, R.id.tvReceiveTime, "field 'tvReceiveTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(view, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiNotificationViewHolder target = this.target;
    // Unbind can run only once: a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.img = null;
    target.tvType = null;
    target.tvReceiveTime = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
