/*
 * Connects CommentItemViewHolder's eight view fields to views in its layout and releases them
 * again. The constructor finds each id in source and stores the view on the target. unbind
 * detaches the target and nulls every field, and works only once.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class CommentItemViewHolder_ViewBinding implements Unbinder {
  private CommentItemViewHolder target;

  public CommentItemViewHolder_ViewBinding(CommentItemViewHolder target, View source) {
    this.target = target;

    // Each lookup raises an exception carrying the quoted field description when the id is absent
    // from source. Typed lookups also fail when the view is of another type.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.tvCommentHidden = Utils.findRequiredViewAsType(source, R.id.tvCommentHidden, "field 'tvCommentHidden'", TextView.class);
    target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
    target.vSkeleton = Utils.findRequiredView(source, R.id.vSkeleton, "field 'vSkeleton'");
  }

  @Override
  public void unbind() {
    CommentItemViewHolder target = this.target;
    // A second unbind finds target already null and throws. Clearing this.target before the fields
    // is what lets that check catch repeat calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.layoutContent = null;
    target.tvCommentHidden = null;
    target.rootLayout = null;
    target.vSkeleton = null;
  }
}
