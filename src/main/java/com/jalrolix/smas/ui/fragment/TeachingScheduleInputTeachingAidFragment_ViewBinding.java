/*
 * Butter Knife view binding for TeachingScheduleInputTeachingAidFragment. The constructor assigns
 * the switch, both text fields, the radio group and its two buttons, and the two error labels,
 * failing if a required view is missing. It wires no listeners, since the fragment sets its own.
 * unbind sets those fields to null and clears the stored target.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TeachingScheduleInputTeachingAidFragment_ViewBinding implements Unbinder {
  private TeachingScheduleInputTeachingAidFragment target;

  public TeachingScheduleInputTeachingAidFragment_ViewBinding(
      TeachingScheduleInputTeachingAidFragment target, View source) {
    // Kept only so unbind can reach the fragment's fields later.
    this.target = target;

    // Each lookup fails when the id is absent or the view has a different type, and the quoted
    // field name tells which field failed.
    target.switchTeachingAid = Utils.findRequiredViewAsType(source, R.id.switchTeachingAid, "field 'switchTeachingAid'", Switch.class);
    target.inputTeachingAidName = Utils.findRequiredViewAsType(source, R.id.inputTeachingAidName, "field 'inputTeachingAidName'", EditText.class);
    target.inputTeachingAidQuantity = Utils.findRequiredViewAsType(source, R.id.inputTeachingAidQuantity, "field 'inputTeachingAidQuantity'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rbAvailable = Utils.findRequiredViewAsType(source, R.id.rbAvailable, "field 'rbAvailable'", RadioButton.class);
    target.rbSelfMade = Utils.findRequiredViewAsType(source, R.id.rbSelfMade, "field 'rbSelfMade'", RadioButton.class);
    target.tvTeachingAidNameError = Utils.findRequiredViewAsType(source, R.id.tvTeachingAidNameError, "field 'tvTeachingAidNameError'", TextView.class);
    target.tvTeachingAidQuantityError = Utils.findRequiredViewAsType(source, R.id.tvTeachingAidQuantityError, "field 'tvTeachingAidQuantityError'", TextView.class);
  }

  @Override
  public void unbind() {
    TeachingScheduleInputTeachingAidFragment target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchTeachingAid = null;
    target.inputTeachingAidName = null;
    target.inputTeachingAidQuantity = null;
    target.radioGroup = null;
    target.rbAvailable = null;
    target.rbSelfMade = null;
    target.tvTeachingAidNameError = null;
    target.tvTeachingAidQuantityError = null;
  }
}
