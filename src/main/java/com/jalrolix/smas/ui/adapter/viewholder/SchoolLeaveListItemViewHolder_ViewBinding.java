/*
 * Fills the six fields of a SchoolLeaveListItemViewHolder from its row view in declaration order
 * and clears them on unbind. Each lookup checks both the id and the widget class; the quoted field
 * text only names the field in the error message.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class SchoolLeaveListItemViewHolder_ViewBinding implements Unbinder {
  private SchoolLeaveListItemViewHolder target;

  public SchoolLeaveListItemViewHolder_ViewBinding(SchoolLeaveListItemViewHolder target,
      View view) {
    this.target = target;

    // If the container id is found but is not a LinearLayout, binding stops here and the remaining
    // fields stay null.
    target.schoolLeaveContainer = Utils.findRequiredViewAsType(view, R.id.schoolLeaveContainer, "field 'schoolLeaveContainer'", LinearLayout.class);
    target.tvStudentName = Utils.findRequiredViewAsType(view, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvRequester = Utils.findRequiredViewAsType(view, R.id.tvRequester, "field 'tvRequester'", TextView.class);
    target.tvOffFrom = Utils.findRequiredViewAsType(view, R.id.tvOffFrom, "field 'tvOffFrom'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.schoolLeaveIndicator = Utils.findRequiredViewAsType(view, R.id.schoolLeaveIndicator, "field 'schoolLeaveIndicator'", ImageView.class);
  }

  @Override
  public void unbind() {
    SchoolLeaveListItemViewHolder target = this.target;
    // A null target means unbind already ran; calling it twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.schoolLeaveContainer = null;
    target.tvStudentName = null;
    target.tvRequester = null;
    target.tvOffFrom = null;
    target.tvStatus = null;
    target.schoolLeaveIndicator = null;
  }
}
