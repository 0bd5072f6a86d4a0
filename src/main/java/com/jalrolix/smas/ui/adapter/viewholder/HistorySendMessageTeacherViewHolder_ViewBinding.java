/*
 * Fills and clears the four TextView fields of HistorySendMessageTeacherViewHolder: the
 * constructor looks up each one by id under the source view, and unbind nulls them again.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class HistorySendMessageTeacherViewHolder_ViewBinding implements Unbinder {
  private HistorySendMessageTeacherViewHolder target;

  public HistorySendMessageTeacherViewHolder_ViewBinding(HistorySendMessageTeacherViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws during construction, and later fields
    // stay unset.
    target.mTvTo = Utils.findRequiredViewAsType(source, R.id.txtTo, "field 'mTvTo'", TextView.class);
    target.mIvTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'mIvTime'", TextView.class);
    target.mTvPersonReceive = Utils.findRequiredViewAsType(source, R.id.txtPersonReceive, "field 'mTvPersonReceive'", TextView.class);
    target.mIvContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'mIvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    HistorySendMessageTeacherViewHolder target = this.target;
    // A repeated unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTo = null;
    target.mIvTime = null;
    target.mTvPersonReceive = null;
    target.mIvContent = null;
  }
}
