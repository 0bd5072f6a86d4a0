/*
 * Connects the views of a NewStoryActivity layout to the activity's fields and sends every click
 * to the activity's single onClick method. The constructor finds each view by id under the given
 * root and assigns it to its activity field. For fifteen clickable views it also keeps a handle
 * here and attaches a debouncing click listener. unbind clears the activity's fields first, then
 * uses the handles to remove each listener, since those fields are gone by then; it may run only
 * once.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

/**
 * The fifteen handles are the views that got a click listener. imgBack and imgImage are bound only
 * for clicks, so these handles are their only references here.
 */
public class NewStoryActivity_ViewBinding implements Unbinder {
  private NewStoryActivity target;

  private View tvSubmitView;

  private View imgToggleCommentStateView;

  private View img1View;

  private View img2View;

  private View img3View;

  private View img4View;

  private View img5View;

  private View imgRemove1View;

  private View imgRemove2View;

  private View imgRemove3View;

  private View imgRemove4View;

  private View imgRemove5View;

  private View imgColorView;

  private View imgBackView;

  private View imgImageView;

  /**
   * Every required lookup throws if its id is missing and names the field or method in the quoted
   * description, so the layout must contain all of these ids. Lookups run in order, and the first
   * missing id stops the rest.
   */
  public NewStoryActivity_ViewBinding(final NewStoryActivity target, View source) {
    this.target = target;

    View view;
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    // The view is found once, then cast to TextView, so one view both fills the field and receives
    // the listener; castView fails if the view has another type.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // Fifteen views share onClick, so the handler must branch on the clicked view p0. The
    // debouncing listener drops a click that comes before clicks are re-enabled after the previous
    // one, so a quick double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
    target.tvCommentState = Utils.findRequiredViewAsType(source, R.id.tvCommentState, "field 'tvCommentState'", TextView.class);
    // The comment-state toggle clicks into the same onClick as submit; only p0 differs.
    view = Utils.findRequiredView(source, R.id.imgToggleCommentState, "field 'imgToggleCommentState' and method 'onClick'");
    target.imgToggleCommentState = Utils.castView(view, R.id.imgToggleCommentState, "field 'imgToggleCommentState'", ImageView.class);
    imgToggleCommentStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcvColor = Utils.findRequiredViewAsType(source, R.id.rcvColor, "field 'rcvColor'", RecyclerView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText.class);
    // Typed as ViewGroup, so any container class with this id in the layout is accepted.
    target.lnTopBar = Utils.findRequiredViewAsType(source, R.id.lnTopBar, "field 'lnTopBar'", ViewGroup.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", ViewGroup.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", ConstraintLayout.class);
    target.cvImage = Utils.findRequiredViewAsType(source, R.id.cvImage, "field 'cvImage'", CardView.class);
    // Five numbered containers follow, plus left and right ones; none of these gets a listener.
    target.layoutImage1 = Utils.findRequiredViewAsType(source, R.id.layoutImage1, "field 'layoutImage1'", ViewGroup.class);
    target.layoutImage2 = Utils.findRequiredViewAsType(source, R.id.layoutImage2, "field 'layoutImage2'", ViewGroup.class);
    target.layoutImage3 = Utils.findRequiredViewAsType(source, R.id.layoutImage3, "field 'layoutImage3'", ViewGroup.class);
    target.layoutImage4 = Utils.findRequiredViewAsType(source, R.id.layoutImage4, "field 'layoutImage4'", ViewGroup.class);
    target.layoutImage5 = Utils.findRequiredViewAsType(source, R.id.layoutImage5, "field 'layoutImage5'", ViewGroup.class);
    target.layoutImageLeft = Utils.findRequiredViewAsType(source, R.id.layoutImageLeft, "field 'layoutImageLeft'", ViewGroup.class);
    target.layoutImageRight = Utils.findRequiredViewAsType(source, R.id.layoutImageRight, "field 'layoutImageRight'", ViewGroup.class);
    // img1 to img5 and imgRemove1 to imgRemove5 all go through the same find, cast, keep and
    // listen sequence. Each click reaches onClick with its own view as p0, and that view is the
    // only way the handler can tell a tap on an image from a tap on a remove button.
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onClick'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onClick'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'onClick'");
    target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", ImageView.class);
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img4, "field 'img4' and method 'onClick'");
    target.img4 = Utils.castView(view, R.id.img4, "field 'img4'", ImageView.class);
    img4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img5, "field 'img5' and method 'onClick'");
    target.img5 = Utils.castView(view, R.id.img5, "field 'img5'", ImageView.class);
    img5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remove buttons also go to onClick; nothing in this binding separates them from the
    // images except the view id.
    view = Utils.findRequiredView(source, R.id.imgRemove1, "field 'imgRemove1' and method 'onClick'");
    target.imgRemove1 = Utils.castView(view, R.id.imgRemove1, "field 'imgRemove1'", ImageView.class);
    imgRemove1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRemove2, "field 'imgRemove2' and method 'onClick'");
    target.imgRemove2 = Utils.castView(view, R.id.imgRemove2, "field 'imgRemove2'", ImageView.class);
    imgRemove2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRemove3, "field 'imgRemove3' and method 'onClick'");
    target.imgRemove3 = Utils.castView(view, R.id.imgRemove3, "field 'imgRemove3'", ImageView.class);
    imgRemove3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRemove4, "field 'imgRemove4' and method 'onClick'");
    target.imgRemove4 = Utils.castView(view, R.id.imgRemove4, "field 'imgRemove4'", ImageView.class);
    imgRemove4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRemove5, "field 'imgRemove5' and method 'onClick'");
    target.imgRemove5 = Utils.castView(view, R.id.imgRemove5, "field 'imgRemove5'", ImageView.class);
    imgRemove5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound with findRequiredView and no cast, so any View with this id is accepted without a type
    // check; progressBar below is bound the same way.
    target.layoutPreviewUrl = Utils.findRequiredView(source, R.id.layoutPreviewUrl, "field 'layoutPreviewUrl'");
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'imgThumb'", ImageView.class);
    target.tvHost = Utils.findRequiredViewAsType(source, R.id.tvHost, "field 'tvHost'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    view = Utils.findRequiredView(source, R.id.imgColor, "field 'imgColor' and method 'onClick'");
    target.imgColor = Utils.castView(view, R.id.imgColor, "field 'imgColor'", ImageView.class);
    imgColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgBack has no activity field; it is bound here only to route its click to onClick.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgImage is likewise click-only and is kept in imgImageView so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.imgImage, "method 'onClick'");
    imgImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewStoryActivity target = this.target;
    // target is set to null just below, so a second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All activity view fields are null after this, so code that runs after unbind must not read
    // them. Views that had listeners are still reachable through the handles kept here.
    target.imgAvatar = null;
    target.tvSubmit = null;
    target.tvAuthorName = null;
    target.tvCommentState = null;
    target.imgToggleCommentState = null;
    target.rcvColor = null;
    target.edtContent = null;
    target.lnTopBar = null;
    target.layoutHeader = null;
    target.layoutContent = null;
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
    target.progressBar = null;
    target.imgColor = null;

    // Each anonymous listener captures the activity, so all fifteen are detached before their
    // handles are dropped. After this, a late click on one of these views no longer calls onClick.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    imgToggleCommentStateView.setOnClickListener(null);
    imgToggleCommentStateView = null;
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    img4View.setOnClickListener(null);
    img4View = null;
    img5View.setOnClickListener(null);
    img5View = null;
    imgRemove1View.setOnClickListener(null);
    imgRemove1View = null;
    imgRemove2View.setOnClickListener(null);
    imgRemove2View = null;
    imgRemove3View.setOnClickListener(null);
    imgRemove3View = null;
    imgRemove4View.setOnClickListener(null);
    imgRemove4View = null;
    imgRemove5View.setOnClickListener(null);
    imgRemove5View = null;
    imgColorView.setOnClickListener(null);
    imgColorView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgImageView.setOnClickListener(null);
    imgImageView = null;
  }
}
