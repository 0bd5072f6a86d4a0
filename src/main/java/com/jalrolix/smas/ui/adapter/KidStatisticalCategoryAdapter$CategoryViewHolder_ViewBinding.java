/*
 * Assigns the category name text view and the icon view of one row to a CategoryViewHolder by id
 * in the constructor and clears both in unbind. A second unbind throws, because the target is
 * already null by then.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class KidStatisticalCategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private KidStatisticalCategoryAdapter.CategoryViewHolder target;

  public KidStatisticalCategoryAdapter$CategoryViewHolder_ViewBinding(
      KidStatisticalCategoryAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    target.tvCatName = Utils.findRequiredViewAsType(source, R.id.item_statistical_preschool_tv_name, "field 'tvCatName'", AppCompatTextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_statistical_preschool_iv, "field 'ivIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    KidStatisticalCategoryAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCatName = null;
    target.ivIcon = null;
  }
}
