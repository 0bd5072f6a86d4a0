package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import c1.c_2;

import com.jalrolix.smasplus.R;

public class CommentHeaderViewHolder_ViewBinding implements Unbinder {
  private CommentHeaderViewHolder target;

  public CommentHeaderViewHolder_ViewBinding(CommentHeaderViewHolder target, View source) {
    this.target = target;

    // The fields declared as plain View (layoutLike, layoutComment, layoutPreviewUrl) use c_2.d
    // with no class argument. Every typed field passes its own class to c_2.e.
    target.imgAvatar = c_2.e(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.tvAuthorName = c_2.e(source, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
    target.tvAuthorPosition = c_2.e(source, R.id.tvAuthorPosition, "field 'tvAuthorPosition'", TextView.class);
    target.tvTime = c_2.e(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = c_2.e(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.imgLike = c_2.e(source, R.id.imgLike, "field 'imgLike'", ImageView.class);
    target.imgComment = c_2.e(source, R.id.imgComment, "field 'imgComment'", ImageView.class);
    target.tvLike = c_2.e(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    target.tvLiked = c_2.e(source, R.id.tvLiked, "field 'tvLiked'", TextView.class);
    target.tvComment = c_2.e(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.layoutLike = c_2.d(source, R.id.layoutLike, "field 'layoutLike'");
    target.layoutComment = c_2.d(source, R.id.layoutComment, "field 'layoutComment'");
    target.imgMenu = c_2.e(source, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    target.layoutImage = c_2.e(source, R.id.layoutImage, "field 'layoutImage'", ConstraintLayout.class);
    target.layoutImage1 = c_2.e(source, R.id.layoutImage1, "field 'layoutImage1'", ViewGroup.class);
    target.layoutImage2 = c_2.e(source, R.id.layoutImage2, "field 'layoutImage2'", ViewGroup.class);
    target.layoutImage3 = c_2.e(source, R.id.layoutImage3, "field 'layoutImage3'", ViewGroup.class);
    target.layoutImage4 = c_2.e(source, R.id.layoutImage4, "field 'layoutImage4'", ViewGroup.class);
    target.layoutImage5 = c_2.e(source, R.id.layoutImage5, "field 'layoutImage5'", ViewGroup.class);
    target.layoutImageLeft = c_2.e(source, R.id.layoutImageLeft, "field 'layoutImageLeft'", ViewGroup.class);
    target.layoutImageRight = c_2.e(source, R.id.layoutImageRight, "field 'layoutImageRight'", ViewGroup.class);
    target.img1 = c_2.e(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = c_2.e(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = c_2.e(source, R.id.img3, "field 'img3'", ImageView.class);
    target.img4 = c_2.e(source, R.id.img4, "field 'img4'", ImageView.class);
    target.img5 = c_2.e(source, R.id.img5, "field 'img5'", ImageView.class);
    target.imgRemove1 = c_2.e(source, R.id.imgRemove1, "field 'imgRemove1'", ImageView.class);
    target.imgRemove2 = c_2.e(source, R.id.imgRemove2, "field 'imgRemove2'", ImageView.class);
    target.imgRemove3 = c_2.e(source, R.id.imgRemove3, "field 'imgRemove3'", ImageView.class);
    target.imgRemove4 = c_2.e(source, R.id.imgRemove4, "field 'imgRemove4'", ImageView.class);
    target.imgRemove5 = c_2.e(source, R.id.imgRemove5, "field 'imgRemove5'", ImageView.class);
    target.layoutPreviewUrl = c_2.d(source, R.id.layoutPreviewUrl, "field 'layoutPreviewUrl'");
    target.imgThumb = c_2.e(source, R.id.imgThumb, "field 'imgThumb'", ImageView.class);
    target.tvHost = c_2.e(source, R.id.tvHost, "field 'tvHost'", TextView.class);
    target.tvTitle = c_2.e(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvViewLike = c_2.e(source, R.id.tvViewLike, "field 'tvViewLike'", TextView.class);
    target.tvSortComment = c_2.e(source, R.id.tvSortComment, "field 'tvSortComment'", TextView.class);
    target.imgEditStory = c_2.e(source, R.id.imgEditStory, "field 'imgEditStory'", ImageView.class);
  }

  /**
   * target is cleared first, so a second call throws IllegalStateException instead of running
   * again. Afterwards every view field of the holder is null, so the holder must not be bound or
   * clicked again.
   */
  @Override
  public void unbind() {
    CommentHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvAuthorName = null;
    target.tvAuthorPosition = null;
    target.tvTime = null;
    target.tvContent = null;
    target.imgLike = null;
    target.imgComment = null;
    target.tvLike = null;
    target.tvLiked = null;
    target.tvComment = null;
    target.layoutLike = null;
    target.layoutComment = null;
    target.imgMenu = null;
    target.layoutImage = null;
    target.layoutImage1 = null;
    target.layoutImage2 = null;
    target.layoutImage3 = null;
    target.layoutImage4 = null;
    target.layoutImage5 = null;
    target.layoutImageLeft = null;
    target.layoutImageRight = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.imgRemove1 = null;
    target.imgRemove2 = null;
    target.imgRemove3 = null;
    target.imgRemove4 = null;
    target.imgRemove5 = null;
    target.layoutPreviewUrl = null;
    target.imgThumb = null;
    target.tvHost = null;
    target.tvTitle = null;
    target.tvViewLike = null;
    target.tvSortComment = null;
    target.imgEditStory = null;
  }
}
