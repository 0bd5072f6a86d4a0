/*
 * Connects a row view holder to its layout: the constructor looks up each required child view by
 * id, stores it in the holder's public fields, and routes focus changes on the height and weight
 * inputs to the holder's focus methods. unbind reverses this once, clearing the fields and
 * detaching both focus listeners.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class NewHealthStudentListAdapter$NewHealthStudentListViewHolder_ViewBinding implements Unbinder {
  private NewHealthStudentListAdapter.NewHealthStudentListViewHolder target;

  /**
   * Kept only so unbind can remove the focus listener set on the height input; edWeightView plays
   * the same role for weight.
   */
  private View edHeightView;

  private View edWeightView;

  public NewHealthStudentListAdapter$NewHealthStudentListViewHolder_ViewBinding(final NewHealthStudentListAdapter.NewHealthStudentListViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails fast if the id is missing or the view has another type, and the quoted
    // text names the field in that error.
    target.studentName = Utils.findRequiredViewAsType(source, R.id.studentName, "field 'studentName'", TextView.class);
    target.studentAge = Utils.findRequiredViewAsType(source, R.id.studentAge, "field 'studentAge'", TextView.class);
    // One lookup serves both the field and the listener, so the message names both.
    view = Utils.findRequiredView(source, R.id.edHeight, "field 'edHeight' and method 'onFocusChangedHeight'");
    target.edHeight = Utils.castView(view, R.id.edHeight, "field 'edHeight'", EditText.class);
    edHeightView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // The callback's view is cast to EditText before it is handed to the holder, together with
        // the new focus state.
        target.onFocusChangedHeight(Utils.castParam(v, "onFocusChange", 0, "onFocusChangedHeight", 0, EditText.class), hasFocus);
      }
    });
    target.tvHeightResult = Utils.findRequiredViewAsType(source, R.id.tvHeightResult, "field 'tvHeightResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edWeight, "field 'edWeight' and method 'onFocusChangedWeight'");
    target.edWeight = Utils.castView(view, R.id.edWeight, "field 'edWeight'", EditText.class);
    edWeightView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChangedWeight(Utils.castParam(v, "onFocusChange", 0, "onFocusChangedWeight", 0, EditText.class), hasFocus);
      }
    });
    target.tvWeightResult = Utils.findRequiredViewAsType(source, R.id.tvWeightResult, "field 'tvWeightResult'", TextView.class);
    target.tvResultDetail = Utils.findRequiredViewAsType(source, R.id.tvResultDetail, "field 'tvResultDetail'", TextView.class);
    target.ivResult = Utils.findRequiredView(source, R.id.ivResult, "field 'ivResult'");
    target.tvResultDesc = Utils.findRequiredViewAsType(source, R.id.tvResultDesc, "field 'tvResultDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    NewHealthStudentListAdapter.NewHealthStudentListViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind works only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studentName = null;
    target.studentAge = null;
    target.edHeight = null;
    target.tvHeightResult = null;
    target.edWeight = null;
    target.tvWeightResult = null;
    target.tvResultDetail = null;
    target.ivResult = null;
    target.tvResultDesc = null;

    ((View) edHeightView).setOnFocusChangeListener(null);
    edHeightView = null;
    ((View) edWeightView).setOnFocusChangeListener(null);
    edWeightView = null;
  }
}
