/*
 * Fills and clears the five TextView fields of HistorySendMessageTeacherDetailViewHolder: the
 * constructor finds each view under the source view by id and casts it to TextView, and unbind
 * sets every field back to null.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class HistorySendMessageTeacherDetailViewHolder_ViewBinding implements Unbinder {
  private HistorySendMessageTeacherDetailViewHolder target;

  public HistorySendMessageTeacherDetailViewHolder_ViewBinding(
      HistorySendMessageTeacherDetailViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView; the quoted field name
    // is used in the error message.
    target.mTvColorStatus = Utils.findRequiredViewAsType(source, R.id.txtColorStatus, "field 'mTvColorStatus'", TextView.class);
    target.mIvNameTeacher = Utils.findRequiredViewAsType(source, R.id.txtNameTeacher, "field 'mIvNameTeacher'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.txPhone, "field 'mTvPhone'", TextView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'mIvStatus'", TextView.class);
    target.mIvSMS = Utils.findRequiredViewAsType(source, R.id.txtSMS, "field 'mIvSMS'", TextView.class);
  }

  @Override
  public void unbind() {
    HistorySendMessageTeacherDetailViewHolder target = this.target;
    // unbind can run only once per binding; a second call throws because target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvColorStatus = null;
    target.mIvNameTeacher = null;
    target.mTvPhone = null;
    target.mIvStatus = null;
    target.mIvSMS = null;
  }
}
