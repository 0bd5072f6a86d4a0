/*
 * Binds the fragment's annotated view fields to the views in the inflated layout and routes clicks
 * on lowerHeader to lowerHeaderClick through ButterKnife's debouncing listener. The constructor
 * does all the binding at once, and unbind clears the same fields and the click listener so the
 * fragment keeps no views after it.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvaluationResultAggregateVNENFragment_ViewBinding implements Unbinder {
  private EvaluationResultAggregateVNENFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View lowerHeaderView;

  /**
   * Each lookup throws if the view is missing or of the wrong type, naming the field in the
   * message, so the layout must contain every id bound here.
   */
  @UiThread
  public EvaluationResultAggregateVNENFragment_ViewBinding(final EvaluationResultAggregateVNENFragment target,
      View source) {
    this.target = target;

    View view;
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClearText, "field 'btnClear'", ImageButton.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mEditTextSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'mEditTextSearch'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.layoutEmpty = Utils.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
    target.tvNotFoundPupil = Utils.findRequiredViewAsType(source, R.id.tvNotFoundPupil, "field 'tvNotFoundPupil'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lowerHeader, "field 'lowerHeader' and method 'lowerHeaderClick'");
    target.lowerHeader = Utils.castView(view, R.id.lowerHeader, "field 'lowerHeader'", androidx.constraintlayout.widget.ConstraintLayout.class);
    lowerHeaderView = view;
    // The debouncing listener drops clicks that follow one another too quickly, on top of the
    // fragment's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lowerHeaderClick();
      }
    });
    target.skeletonLayer = Utils.findRequiredViewAsType(source, R.id.skeletonLayer, "field 'skeletonLayer'", ScrollView.class);
  }

  /**
   * Can run only once: a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    EvaluationResultAggregateVNENFragment target = this.target;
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

    // Detaches the listener so the view no longer holds a reference back to the fragment.
    lowerHeaderView.setOnClickListener(null);
    lowerHeaderView = null;
  }
}
