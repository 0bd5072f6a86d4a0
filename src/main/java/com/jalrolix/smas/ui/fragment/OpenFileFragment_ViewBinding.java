/*
 * Binds rlHeader, imgBack, webViewFile and lcivLoad of an OpenFileFragment to views in its layout,
 * and makes a click on imgBack call the fragment's onClick. Only imgBack gets a listener, kept in
 * viewSource so unbind can remove it. unbind also nulls the four fields and throws if the binding
 * was already cleared.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.loadingindicator.LoadingCircleIndicatorView;
import com.jalrolix.smasplus.R;

public class OpenFileFragment_ViewBinding implements Unbinder {
  private OpenFileFragment target;

  private View viewSource;

  public OpenFileFragment_ViewBinding(final OpenFileFragment target, View source) {
    this.target = target;

    View view;
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    // Looked up once, then used both to fill imgBack and to attach the click listener. castView
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewSource = view;
    // A debounced listener, so a quick double tap calls onClick, and so dismiss, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.webViewFile = Utils.findRequiredViewAsType(source, R.id.webViewFile, "field 'webViewFile'", WebView.class);
    target.lcivLoad = Utils.findRequiredViewAsType(source, R.id.lcivLoad, "field 'lcivLoad'", LoadingCircleIndicatorView.class);
  }

  @Override
  public void unbind() {
    OpenFileFragment target = this.target;
    // Clearing target first makes any later unbind call throw instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHeader = null;
    target.imgBack = null;
    target.webViewFile = null;
    target.lcivLoad = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
