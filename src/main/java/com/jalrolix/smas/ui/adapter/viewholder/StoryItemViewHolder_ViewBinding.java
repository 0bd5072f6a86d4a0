/*
 * Binds each view field of a StoryItemViewHolder to the view with the matching id under a given
 * root view, and later clears all of those fields again. The constructor does every lookup at
 * once. Any id missing from the layout, or a view of the wrong class, stops construction with an
 * exception that carries the quoted field description. unbind() undoes the binding only once, so
 * callers must pair one constructor call with at most one unbind().
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StoryItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null after unbind(), and that null is how a
   * second unbind() is detected.
   */
  private StoryItemViewHolder target;

  /**
   * source is the root that is searched for every id. All the lookups are required, so the layout
   * given here must contain every id listed below or the holder is never built.
   */
  public StoryItemViewHolder_ViewBinding(StoryItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id, checks the view against the given class and puts the
    // quoted text into its error message. The rootLayout entry in the layout must therefore be a
    // ConstraintLayout.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ConstraintLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
    target.tvAuthorPosition = Utils.findRequiredViewAsType(source, R.id.tvAuthorPosition, "field 'tvAuthorPosition'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgLike'", ImageView.class);
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.imgComment, "field 'imgComment'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    target.tvLiked = Utils.findRequiredViewAsType(source, R.id.tvLiked, "field 'tvLiked'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    // findRequiredView does no class check, so the layoutLike and layoutComment entries may be any
    // View subclass in the XML.
    target.layoutLike = Utils.findRequiredView(source, R.id.layoutLike, "field 'layoutLike'");
    target.layoutComment = Utils.findRequiredView(source, R.id.layoutComment, "field 'layoutComment'");
    target.tvHidden = Utils.findRequiredViewAsType(source, R.id.tvHidden, "field 'tvHidden'", TextView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tvShow, "field 'tvShow'", TextView.class);
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    target.cvImage = Utils.findRequiredViewAsType(source, R.id.cvImage, "field 'cvImage'", CardView.class);
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layoutImage, "field 'layoutImage'", ConstraintLayout.class);
    // The five image containers and the left and right containers are checked only as ViewGroup,
    // so the XML may use any layout class for them.
    target.layoutImage1 = Utils.findRequiredViewAsType(source, R.id.layoutImage1, "field 'layoutImage1'", ViewGroup.class);
    target.layoutImage2 = Utils.findRequiredViewAsType(source, R.id.layoutImage2, "field 'layoutImage2'", ViewGroup.class);
    target.layoutImage3 = Utils.findRequiredViewAsType(source, R.id.layoutImage3, "field 'layoutImage3'", ViewGroup.class);
    target.layoutImage4 = Utils.findRequiredViewAsType(source, R.id.layoutImage4, "field 'layoutImage4'", ViewGroup.class);
    target.layoutImage5 = Utils.findRequiredViewAsType(source, R.id.layoutImage5, "field 'layoutImage5'", ViewGroup.class);
    target.layoutImageLeft = Utils.findRequiredViewAsType(source, R.id.layoutImageLeft, "field 'layoutImageLeft'", ViewGroup.class);
    target.layoutImageRight = Utils.findRequiredViewAsType(source, R.id.layoutImageRight, "field 'layoutImageRight'", ViewGroup.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
    target.imgRemove1 = Utils.findRequiredViewAsType(source, R.id.imgRemove1, "field 'imgRemove1'", ImageView.class);
    target.imgRemove2 = Utils.findRequiredViewAsType(source, R.id.imgRemove2, "field 'imgRemove2'", ImageView.class);
    target.imgRemove3 = Utils.findRequiredViewAsType(source, R.id.imgRemove3, "field 'imgRemove3'", ImageView.class);
    target.imgRemove4 = Utils.findRequiredViewAsType(source, R.id.imgRemove4, "field 'imgRemove4'", ImageView.class);
    target.imgRemove5 = Utils.findRequiredViewAsType(source, R.id.imgRemove5, "field 'imgRemove5'", ImageView.class);
    // Like the like and comment areas, the preview area and the skeleton view further down are
    // fetched without a type check.
    target.layoutPreviewUrl = Utils.findRequiredView(source, R.id.layoutPreviewUrl, "field 'layoutPreviewUrl'");
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'imgThumb'", ImageView.class);
    target.tvHost = Utils.findRequiredViewAsType(source, R.id.tvHost, "field 'tvHost'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgEditStory = Utils.findRequiredViewAsType(source, R.id.imgEditStory, "field 'imgEditStory'", ImageView.class);
    target.vSkeleton = Utils.findRequiredView(source, R.id.vSkeleton, "field 'vSkeleton'");
  }

  @Override
  public void unbind() {
    // The holder is copied to a local and the field is cleared before any view field is touched,
    // so a repeated call always reaches the check below.
    StoryItemViewHolder target = this.target;
    // A second unbind() on the same binding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the views. Any code that reads these
    // fields after unbind() sees null.
    target.rootLayout = null;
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
    target.tvHidden = null;
    target.tvShow = null;
    target.imgMenu = null;
    target.cvImage = null;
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
    target.imgEditStory = null;
    target.vSkeleton = null;
  }
}
