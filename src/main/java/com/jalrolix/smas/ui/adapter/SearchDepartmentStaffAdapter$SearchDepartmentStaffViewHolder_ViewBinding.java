/*
 * Binds the eight view fields of a staff search row holder to views looked up by ID in a given
 * root view, and clears them again on unbind. The constructor fills each field through
 * Utils.findRequiredViewAsType, which fails if an ID is absent or the view has the wrong type.
 * Unbind then nulls the same fields, so it must come after construction and may run only once per
 * instance.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchDepartmentStaffAdapter$SearchDepartmentStaffViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null to mark the binding as cleared.
   */
  private SearchDepartmentStaffAdapter.SearchDepartmentStaffViewHolder target;

  public SearchDepartmentStaffAdapter$SearchDepartmentStaffViewHolder_ViewBinding(SearchDepartmentStaffAdapter.SearchDepartmentStaffViewHolder target, View source) {
    super();
    this.target = target;
    // The quoted string names the field in the error raised when the view is missing or of the
    // wrong type.
    target.rltItem = Utils.findRequiredViewAsType(source, R.id.rltItem, "field \'rltItem\'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field \'ivAvatar\'", CircleImageView.class);
    target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tvStaffName, "field \'tvStaffName\'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field \'tvPosition\'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field \'tvDepartment\'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field \'tvPhone\'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field \'tvEmail\'", TextView.class);
    target.ivMoveInfo = Utils.findRequiredViewAsType(source, R.id.ivMoveInfo, "field \'ivMoveInfo\'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchDepartmentStaffAdapter.SearchDepartmentStaffViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
    target.rltItem = null;
    target.ivAvatar = null;
    target.tvStaffName = null;
    target.tvPosition = null;
    target.tvDepartment = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.ivMoveInfo = null;
  }
}
