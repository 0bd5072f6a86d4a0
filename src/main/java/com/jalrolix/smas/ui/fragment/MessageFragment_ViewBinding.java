/*
 * Fills MessageFragment's six view fields from the inflated layout and clears them again on
 * unbind. No click listeners are set here; the fragment attaches its own in bindListeners and
 * setupTabs.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomSearchView;
import com.jalrolix.smas.ui.widget.CustomTabLayout;
import com.jalrolix.smasplus.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, so a layout
    // mismatch shows up as soon as the view is bound.
    target.tlMessage = Utils.findRequiredViewAsType(source, R.id.tlMessage, "field 'tlMessage'", CustomTabLayout.class);
    target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vpMessage, "field 'vpMessage'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.svSearchMsg = Utils.findRequiredViewAsType(source, R.id.svSearchMsg, "field 'svSearchMsg'", CustomSearchView.class);
    target.ivNewMsg = Utils.findRequiredViewAsType(source, R.id.ivNewMsg, "field 'ivNewMsg'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // Calling unbind a second time throws; the fragment calls it once, from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMessage = null;
    target.vpMessage = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.svSearchMsg = null;
    target.ivNewMsg = null;
  }
}
