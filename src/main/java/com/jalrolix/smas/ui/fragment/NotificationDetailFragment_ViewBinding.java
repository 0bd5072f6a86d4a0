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

import c1.c_2;

import com.jalrolix.smasplus.R;

public class NotificationDetailFragment_ViewBinding implements Unbinder {
  private NotificationDetailFragment target;

  public NotificationDetailFragment_ViewBinding(NotificationDetailFragment target, View source) {
    this.target = target;

    target.mTvConversationTitle = c_2.e(source, R.id.tvConversationTitle, "field 'mTvConversationTitle'", TextView.class);
    target.mTvConversationContent = c_2.e(source, R.id.tvConversationContent, "field 'mTvConversationContent'", WebView.class);
    target.mTvSender = c_2.e(source, R.id.tvSender, "field 'mTvSender'", TextView.class);
    target.mTvConversationSent = c_2.e(source, R.id.tvConversationSent, "field 'mTvConversationSent'", TextView.class);
    target.mScvMain = c_2.e(source, R.id.scvMain, "field 'mScvMain'", CardView.class);
    target.rcvDowload = c_2.e(source, R.id.rcvDowload, "field 'rcvDowload'", RecyclerView.class);
    target.layoutContent = c_2.e(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.layoutError = c_2.e(source, R.id.layoutError, "field 'layoutError'", LinearLayout.class);
    target.rlFiles = c_2.e(source, R.id.rlFiles, "field 'rlFiles'", RelativeLayout.class);
    target.imgDownloadState = c_2.e(source, R.id.imgDownloadState, "field 'imgDownloadState'", ImageView.class);
    target.tvDownloadState = c_2.e(source, R.id.tvDownloadState, "field 'tvDownloadState'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NotificationDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
