/*
 * Fills the eight view fields of a ListSchoolSearchViewHolder from its row view and clears them
 * again on unbind. Each lookup writes straight into a field of the holder, so the holder's field
 * names and types must match what is written here.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ListSchoolSearchViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; a null value afterwards marks the binding as spent.
   */
  private ListSchoolSearchViewHolder target;

  public ListSchoolSearchViewHolder_ViewBinding(ListSchoolSearchViewHolder target, View view) {
    this.target = target;

    // The lookups run in this order. IllegalStateException is thrown when an id is missing or its
    // view has another class. If a lookup fails, the fields set before it stay assigned and no
    // binding object is returned, so unbind can never run for it.
    target.llItem = Utils.findRequiredViewAsType(view, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(view, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.tvSchoolType = Utils.findRequiredViewAsType(view, R.id.tvSchoolType, "field 'tvSchoolType'", TextView.class);
    target.tvSchoolPhoneNumber = Utils.findRequiredViewAsType(view, R.id.tvSchoolPhoneNumber, "field 'tvSchoolPhoneNumber'", TextView.class);
    target.tvStandardCode = Utils.findRequiredViewAsType(view, R.id.tvStandardCode, "field 'tvStandardCode'", TextView.class);
    target.ibMoveInfo = Utils.findRequiredViewAsType(view, R.id.ibMoveInfo, "field 'ibMoveInfo'", ImageButton.class);
    target.btnSeeStudent = Utils.findRequiredViewAsType(view, R.id.btnSeeStudent, "field 'btnSeeStudent'", Button.class);
    target.btnSeeTeacher = Utils.findRequiredViewAsType(view, R.id.btnSeeTeacher, "field 'btnSeeTeacher'", Button.class);
  }

  @Override
  public void unbind() {
    ListSchoolSearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;
    target.tvSchoolName = null;
    target.tvSchoolType = null;
    target.tvSchoolPhoneNumber = null;
    target.tvStandardCode = null;
    target.ibMoveInfo = null;
    target.btnSeeStudent = null;
    target.btnSeeTeacher = null;
  }
}
