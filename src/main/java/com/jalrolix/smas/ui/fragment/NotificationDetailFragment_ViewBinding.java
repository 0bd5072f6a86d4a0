/*
 * Connects the fragment's view fields to the views with matching ids under the given root and sets
 * them back to null on unbind. The constructor must run after the layout has been inflated.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class NotificationDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private NotificationDetailFragment target;

  public NotificationDetailFragment_ViewBinding(NotificationDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view has a different type.
    target.mTvConversationTitle = Utils.findRequiredViewAsType(source, R.id.tvConversationTitle, "field 'mTvConversationTitle'", TextView.class);
    target.mTvConversationContent = Utils.findRequiredViewAsType(source, R.id.tvConversationContent, "field 'mTvConversationContent'", WebView.class);
    target.mTvSender = Utils.findRequiredViewAsType(source, R.id.tvSender, "field 'mTvSender'", TextView.class);
    target.mTvConversationSent = Utils.findRequiredViewAsType(source, R.id.tvConversationSent, "field 'mTvConversationSent'", TextView.class);
    target.mScvMain = Utils.findRequiredViewAsType(source, R.id.scvMain, "field 'mScvMain'", CardView.class);
    target.rcvDowload = Utils.findRequiredViewAsType(source, R.id.rcvDowload, "field 'rcvDowload'", RecyclerView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layoutError, "field 'layoutError'", LinearLayout.class);
    target.rlFiles = Utils.findRequiredViewAsType(source, R.id.rlFiles, "field 'rlFiles'", RelativeLayout.class);
    target.imgDownloadState = Utils.findRequiredViewAsType(source, R.id.imgDownloadState, "field 'imgDownloadState'", ImageView.class);
    target.tvDownloadState = Utils.findRequiredViewAsType(source, R.id.tvDownloadState, "field 'tvDownloadState'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NotificationDetailFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old view tree be released while the fragment lives on;
    // code must not use these fields after unbind.
    target.mTvConversationTitle = null;
    target.mTvConversationContent = null;
    target.mTvSender = null;
    target.mTvConversationSent = null;
    target.mScvMain = null;
    target.rcvDowload = null;
    target.layoutContent = null;
    target.layoutError = null;
    target.rlFiles = null;
    target.imgDownloadState = null;
    target.tvDownloadState = null;
  }
}
