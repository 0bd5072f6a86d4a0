/*
 * Connects the pupil list fragment's fields to the views with the matching ids and routes taps on
 * the header to lowerHeaderClick. The constructor does all lookups at once, and unbind reverses
 * them exactly once.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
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

public class EvaluationResultDetailsVNENFragment_ViewBinding implements Unbinder {
  private EvaluationResultDetailsVNENFragment target;

  private View lowerHeaderView;

  public EvaluationResultDetailsVNENFragment_ViewBinding(
      final EvaluationResultDetailsVNENFragment target, View source) {
    this.target = target;

    View view;
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    // One lookup serves both the lowerHeader field and its click handler. A missing view fails
    // here and names both uses.
    view = Utils.findRequiredView(source, R.id.lowerHeader, "field 'lowerHeader' and method 'lowerHeaderClick'");
    target.lowerHeader = Utils.castView(view, R.id.lowerHeader, "field 'lowerHeader'", ConstraintLayout.class);
    // The view is kept here so unbind can remove its listener after the target's fields are
    // cleared.
    lowerHeaderView = view;
    // The debouncing listener drops taps that come too close together before lowerHeaderClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lowerHeaderClick();
      }
    });
    target.lowerTitle = Utils.findRequiredViewAsType(source, R.id.lowerTitle, "field 'lowerTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'editTextSearch'", AppCompatEditText.class);
    target.skeletonLayer = Utils.findRequiredViewAsType(source, R.id.skeletonLayer, "field 'skeletonLayer'", ScrollView.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.layoutEmpty = Utils.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
    target.tvNotFoundPupil = Utils.findRequiredViewAsType(source, R.id.tvNotFoundPupil, "field 'tvNotFoundPupil'", TextView.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClearText, "field 'btnClear'", ImageButton.class);
  }

  @Override
  public void unbind() {
    EvaluationResultDetailsVNENFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.lowerHeader = null;
    target.lowerTitle = null;
    target.mRecycler = null;
    target.editTextSearch = null;
    target.skeletonLayer = null;
    target.contentLayout = null;
    target.layoutEmpty = null;
    target.tvNotFoundPupil = null;
    target.btnClear = null;

    // Removing the listener stops the header view from keeping a reference to the fragment.
    lowerHeaderView.setOnClickListener(null);
    lowerHeaderView = null;
  }
}
