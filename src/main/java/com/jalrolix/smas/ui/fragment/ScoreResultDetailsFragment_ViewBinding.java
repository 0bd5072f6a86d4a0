/*
 * Connects the fragment's annotated fields to views in its inflated layout and wires the header
 * click, then undoes all of it on unbind. Each lookup is by resource id and fails with the given
 * field description if the view is missing or has the wrong type.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ScoreResultDetailsFragment_ViewBinding implements Unbinder {
  private ScoreResultDetailsFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been cleared.
   */
  private View viewLowerHeader;

  public ScoreResultDetailsFragment_ViewBinding(ScoreResultDetailsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lowerHeader, "field 'lowerHeader' and method 'lowerHeaderClick'");
    target.lowerHeader = Utils.castView(view, R.id.lowerHeader, "field 'lowerHeader'", ConstraintLayout.class);
    viewLowerHeader = view;
    // The debouncing listener filters out rapid repeat clicks before calling lowerHeaderClick on
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.lowerHeaderClick();
      }
    });
    target.lowerTitle = Utils.findRequiredViewAsType(source, R.id.lowerTitle, "field 'lowerTitle'", TextView.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'editTextSearch'", AppCompatEditText.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rcvDetailScoreList, "field 'mRecycler'", RecyclerView.class);
    target.skeletonLayer = Utils.findRequiredViewAsType(source, R.id.skeletonLayer, "field 'skeletonLayer'", ScrollView.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClearText, "field 'btnClear'", ImageButton.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.ctlEmpty = Utils.findRequiredView(source, R.id.ctlEmpty, "field 'ctlEmpty'");
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ScoreResultDetailsFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references once its view is gone.
    target.lowerHeader = null;
    target.lowerTitle = null;
    target.editTextSearch = null;
    target.mRecycler = null;
    target.skeletonLayer = null;
    target.btnClear = null;
    target.contentLayout = null;
    target.ctlEmpty = null;
    target.rootLayout = null;

    viewLowerHeader.setOnClickListener(null);
    viewLowerHeader = null;
  }
}
