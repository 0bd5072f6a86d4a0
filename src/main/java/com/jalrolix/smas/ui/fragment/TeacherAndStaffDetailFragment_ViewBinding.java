/*
 * Connects the staff detail layout's container, avatar, name and role views to the fragment's
 * fields by id and type, and unbind nulls them again. A second unbind call throws
 * IllegalStateException.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherAndStaffDetailFragment_ViewBinding implements Unbinder {
  private TeacherAndStaffDetailFragment target;

  public TeacherAndStaffDetailFragment_ViewBinding(TeacherAndStaffDetailFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another class, so the layout must
    // provide all four.
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mainContainer'", LinearLayout.class);
    target.imgCBGV = Utils.findRequiredViewAsType(source, R.id.imgCBGV, "field 'imgCBGV'", CircleImageView.class);
    target.tvCBGVName = Utils.findRequiredViewAsType(source, R.id.tvCBGVName, "field 'tvCBGVName'", TextView.class);
    target.tvCBGVRole = Utils.findRequiredViewAsType(source, R.id.tvCBGVRole, "field 'tvCBGVRole'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherAndStaffDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContainer = null;
    target.imgCBGV = null;
    target.tvCBGVName = null;
    target.tvCBGVRole = null;
  }
}
