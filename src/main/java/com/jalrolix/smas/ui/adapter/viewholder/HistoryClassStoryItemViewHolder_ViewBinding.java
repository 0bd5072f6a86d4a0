/*
 * Carries out ButterKnife's view binding for HistoryClassStoryItemViewHolder. ButterKnife.bind in
 * the holder's constructor builds this class, whose constructor resolves every annotated field
 * from the source view by resource id and casts it to the field's type. unbind later nulls the
 * same fields, after which a call to the holder's bind would fail on its first view access.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class HistoryClassStoryItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it becomes null once unbind has run.
   */
  private HistoryClassStoryItemViewHolder target;

  public HistoryClassStoryItemViewHolder_ViewBinding(HistoryClassStoryItemViewHolder target,
      View source) {
    // Kept so unbind can later clear the same fields on the same holder.
    this.target = target;

    // Lookups run in field order; the first id missing from the layout, or bound to a view of
    // another class, throws IllegalStateException and leaves the fields after it unset.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ConstraintLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // layoutImage must be a ConstraintLayout because the holder clones a ConstraintSet from it and
    // applies the set back to it.
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layoutImage, "field 'layoutImage'", ConstraintLayout.class);
    target.cvImage = Utils.findRequiredViewAsType(source, R.id.cvImage, "field 'cvImage'", CardView.class);
    // The five slots and two columns are typed as ViewGroup, so any container class under these
    // ids passes the cast.
    target.layoutImage1 = Utils.findRequiredViewAsType(source, R.id.layoutImage1, "field 'layoutImage1'", ViewGroup.class);
    target.layoutImage2 = Utils.findRequiredViewAsType(source, R.id.layoutImage2, "field 'layoutImage2'", ViewGroup.class);
    target.layoutImage3 = Utils.findRequiredViewAsType(source, R.id.layoutImage3, "field 'layoutImage3'", ViewGroup.class);
    target.layoutImage4 = Utils.findRequiredViewAsType(source, R.id.layoutImage4, "field 'layoutImage4'", ViewGroup.class);
    target.layoutImage5 = Utils.findRequiredViewAsType(source, R.id.layoutImage5, "field 'layoutImage5'", ViewGroup.class);
    target.layoutImageLeft = Utils.findRequiredViewAsType(source, R.id.layoutImageLeft, "field 'layoutImageLeft'", ViewGroup.class);
    target.layoutImageRight = Utils.findRequiredViewAsType(source, R.id.layoutImageRight, "field 'layoutImageRight'", ViewGroup.class);
    // img1 to img5 get Glide loads and click listeners in the holder's bind.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
    // The remove icons are bound so the holder's bind can hide them.
    target.imgRemove1 = Utils.findRequiredViewAsType(source, R.id.imgRemove1, "field 'imgRemove1'", ImageView.class);
    target.imgRemove2 = Utils.findRequiredViewAsType(source, R.id.imgRemove2, "field 'imgRemove2'", ImageView.class);
    target.imgRemove3 = Utils.findRequiredViewAsType(source, R.id.imgRemove3, "field 'imgRemove3'", ImageView.class);
    target.imgRemove4 = Utils.findRequiredViewAsType(source, R.id.imgRemove4, "field 'imgRemove4'", ImageView.class);
    target.imgRemove5 = Utils.findRequiredViewAsType(source, R.id.imgRemove5, "field 'imgRemove5'", ImageView.class);
    // layoutPreviewUrl is declared as a plain View, so it uses findRequiredView with no cast and
    // any view class under that id is accepted.
    target.layoutPreviewUrl = Utils.findRequiredView(source, R.id.layoutPreviewUrl, "field 'layoutPreviewUrl'");
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'imgThumb'", ImageView.class);
    target.tvHost = Utils.findRequiredViewAsType(source, R.id.tvHost, "field 'tvHost'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryClassStoryItemViewHolder target = this.target;
    // A second unbind call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding no longer holds the holder even if
    // clearing were cut short.
    this.target = null;

    // Fields are nulled in the order they were bound; selectedIndex and the listeners already set
    // on the views are not touched.
    target.rootLayout = null;
    target.imgAvatar = null;
    target.tvAuthorName = null;
    target.tvTime = null;
    target.layoutContent = null;
    target.tvContent = null;
    target.layoutImage = null;
    target.cvImage = null;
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
  }
}
