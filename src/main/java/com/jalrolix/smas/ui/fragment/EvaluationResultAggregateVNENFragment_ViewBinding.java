package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c1.b_2;
import c1.c_2;

import com.jalrolix.smasplus.R;

/**
 * Binds the fragment's views from the source view and wires the lowerHeader click. unbind reverses
 * both.
 */
public class EvaluationResultAggregateVNENFragment_ViewBinding implements Unbinder {
  private EvaluationResultAggregateVNENFragment target;

  private View lowerHeaderView;

  @UiThread
  public EvaluationResultAggregateVNENFragment_ViewBinding(final EvaluationResultAggregateVNENFragment target,
      View source) {
    this.target = target;

    View view;
    target.contentLayout = c_2.d(source, R.id.contentLayout, "field 'contentLayout'");
    target.btnClear = c_2.e(source, R.id.btnClearText, "field 'btnClear'", ImageButton.class);
    target.mRecycler = c_2.e(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mEditTextSearch = c_2.e(source, R.id.edtSearch, "field 'mEditTextSearch'", EditText.class);
    target.title = c_2.e(source, R.id.title, "field 'title'", TextView.class);
    target.layoutEmpty = c_2.d(source, R.id.layoutEmpty, "field 'layoutEmpty'");
    target.tvNotFoundPupil = c_2.e(source, R.id.tvNotFoundPupil, "field 'tvNotFoundPupil'", TextView.class);
    // One lookup serves both the field and the click listener, so the view is kept for unbind.
    view = c_2.d(source, R.id.lowerHeader, "field 'lowerHeader' and method 'lowerHeaderClick'");
    target.lowerHeader = c_2.b(view, R.id.lowerHeader, "field 'lowerHeader'", androidx.constraintlayout.widget.ConstraintLayout.class);
    lowerHeaderView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.lowerHeaderClick();
      }
    });
    target.skeletonLayer = c_2.e(source, R.id.skeletonLayer, "field 'skeletonLayer'", ScrollView.class);
  }

  @Override
  public void unbind() {
    EvaluationResultAggregateVNENFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.btnClear = null;
    target.mRecycler = null;
    target.mEditTextSearch = null;
    target.title = null;
    target.layoutEmpty = null;
    target.tvNotFoundPupil = null;
    target.lowerHeader = null;
    target.skeletonLayer = null;

    // Clears the listener so the view no longer holds a reference to the fragment.
    lowerHeaderView.setOnClickListener(null);
    lowerHeaderView = null;
  }
}
