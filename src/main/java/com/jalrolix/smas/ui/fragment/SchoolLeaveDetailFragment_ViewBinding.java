/*
 * Connects SchoolLeaveDetailFragment's ten bound fields and its three click targets to the
 * inflated layout, as a ButterKnife Unbinder. Every required view that is missing makes the
 * constructor fail. ivMore goes to moreClick, and the accept and deny buttons both go to
 * sendRequest, each through ButterKnife's DebouncingOnClickListener, which drops rapid repeat
 * clicks. The clicked views are kept in their own fields so unbind can detach their listeners
 * after clearing the target's fields.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class SchoolLeaveDetailFragment_ViewBinding implements Unbinder {
  private SchoolLeaveDetailFragment target;

  private View viewIvMore;

  private View viewAccept;

  private View viewDenied;

  public SchoolLeaveDetailFragment_ViewBinding(final SchoolLeaveDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.lvSection = Utils.findRequiredViewAsType(source, R.id.lvSection, "field 'lvSection'", LinearLayout.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvRequestDate = Utils.findRequiredViewAsType(source, R.id.tvRequestDate, "field 'tvRequestDate'", TextView.class);
    target.tvRequester = Utils.findRequiredViewAsType(source, R.id.tvRequester, "field 'tvRequester'", TextView.class);
    target.tvOffFrom = Utils.findRequiredViewAsType(source, R.id.tvOffFrom, "field 'tvOffFrom'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.imvStatusIcon = Utils.findRequiredViewAsType(source, R.id.imvStatusIcon, "field 'imvStatusIcon'", ImageView.class);
    target.lvDetail = Utils.findRequiredViewAsType(source, R.id.lvDetail, "field 'lvDetail'", LinearLayout.class);
    // ivMore is both a bound field and a click source. The listener passes the view itself so
    // moreClick can toggle its selected state.
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'moreClick'");
    target.ivMore = view;
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreClick(v);
      }
    });
    target.lnReviewRequestLeave = Utils.findRequiredView(source, R.id.lnReviewRequestLeave, "field 'lnReviewRequestLeave'");
    // Accept and deny share sendRequest, which tells them apart by view id. Neither one is stored
    // on the target.
    view = Utils.findRequiredView(source, R.id.tvReviewRequestLeaveAccept, "method 'sendRequest'");
    viewAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendRequest(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReviewRequestLeaveDenied, "method 'sendRequest'");
    viewDenied = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendRequest(v);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolLeaveDetailFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSection = null;
    target.tvStudentName = null;
    target.tvRequestDate = null;
    target.tvRequester = null;
    target.tvOffFrom = null;
    target.tvStatus = null;
    target.imvStatusIcon = null;
    target.lvDetail = null;
    target.ivMore = null;
    target.lnReviewRequestLeave = null;

    // Detaches all three click listeners so the views no longer call into the fragment.
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewAccept.setOnClickListener(null);
    viewAccept = null;
    viewDenied.setOnClickListener(null);
    viewDenied = null;
  }
}
