/*
 * Binds TeacherAndStaffDetailItemView's four view fields by id from the source view and clears
 * them on unbind. Each lookup throws if the id is missing or has another type, and a second unbind
 * throws IllegalStateException.
 */
package com.jalrolix.smas.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TeacherAndStaffDetailItemView_ViewBinding implements Unbinder {
  private TeacherAndStaffDetailItemView target;

  public TeacherAndStaffDetailItemView_ViewBinding(TeacherAndStaffDetailItemView target,
      View source) {
    this.target = target;

    target.labelInfo = Utils.findRequiredViewAsType(source, R.id.labelInfo, "field 'labelInfo'", TextView.class);
    target.imgInfoButton = Utils.findRequiredViewAsType(source, R.id.imgInfoButton, "field 'imgInfoButton'", ImageView.class);
    target.rlMainInfo = Utils.findRequiredViewAsType(source, R.id.rlMainInfo, "field 'rlMainInfo'", RelativeLayout.class);
    target.showInfoArea = Utils.findRequiredViewAsType(source, R.id.showInfoArea, "field 'showInfoArea'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeacherAndStaffDetailItemView target = this.target;
    // Clearing target before nulling the fields is what makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view's getters return null from this point on.
    target.labelInfo = null;
    target.imgInfoButton = null;
    target.rlMainInfo = null;
    target.showInfoArea = null;
  }
}
