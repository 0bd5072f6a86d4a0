/*
 * Connects HelpFragment to its inflated layout. The constructor looks up the version TextView and
 * the phone and link rows, then routes taps on the rows to callHelp and callPage. unbind undoes
 * all of this and may run only once per binding, because a second call throws.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class HelpFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HelpFragment target;

  private View viewPhone;

  private View viewLink;

  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTextVersionValue = Utils.findRequiredViewAsType(source, R.id.text_version_value, "field 'mTextVersionValue'", TextView.class);
    // findRequiredView throws IllegalStateException quoting this description if the layout lacks
    // the id, so a renamed id fails when binding rather than on a click.
    view = Utils.findRequiredView(source, R.id.lnPhone, "method 'callHelp'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnLink, "method 'callPage'");
    viewLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callPage();
      }
    });
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextVersionValue = null;

    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewLink.setOnClickListener(null);
    viewLink = null;

    super.unbind();
  }
}
