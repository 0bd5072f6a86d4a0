/*
 * Binds GoodKidEvaluationActivity's views by id into its fields and routes clicks on imgExt to
 * doSaveKidList through a debouncing listener. unbind reverses this by clearing every bound field
 * and the click listener. It can run only once, and a second call throws.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class GoodKidEvaluationActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private GoodKidEvaluationActivity target;

  private View viewImgExt;

  public GoodKidEvaluationActivity_ViewBinding(final GoodKidEvaluationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinnerMonth, "field 'spinnerMonth'", Spinner.class);
    target.spinnerWeeksPerMonth = Utils.findRequiredViewAsType(source, R.id.spinnerWeekList, "field 'spinnerWeeksPerMonth'", Spinner.class);
    target.spinnerWeek = Utils.findRequiredViewAsType(source, R.id.spinnerWeek, "field 'spinnerWeek'", Spinner.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editTextSearch'", EditText.class);
    target.cbCheckedAll = Utils.findRequiredViewAsType(source, R.id.act_kid_evaluation_cb_check, "field 'cbCheckedAll'", ImageView.class);
    // imgExt is kept in viewImgExt as well as in the target field, so that unbind can still remove
    // its listener after the field has been cleared.
    View view = Utils.findRequiredView(source, R.id.imgExt, "field 'imgExt' and method 'doSaveKidList'");
    target.imgExt = Utils.castView(view, R.id.imgExt, "field 'imgExt'", ImageView.class);
    viewImgExt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSaveKidList();
      }
    });
  }

  @Override
  public void unbind() {
    GoodKidEvaluationActivity target = this.target;
    // A null target means unbind already ran; target is cleared before the fields so that a
    // repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerMonth = null;
    target.spinnerWeeksPerMonth = null;
    target.spinnerWeek = null;
    target.mRecycler = null;
    target.editTextSearch = null;
    target.cbCheckedAll = null;
    target.imgExt = null;

    viewImgExt.setOnClickListener(null);
    viewImgExt = null;

    super.unbind();
  }
}
