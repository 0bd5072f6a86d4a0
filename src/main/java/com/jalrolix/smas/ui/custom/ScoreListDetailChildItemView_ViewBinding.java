/*
 * Assigns the item view's five fields from the inflated layout by id and nulls them again on
 * unbind. Utils.findRequiredViewAsType throws when an id is absent or of another type, so a
 * mismatch between layout and fields shows up at bind time.
 */
package com.jalrolix.smas.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ScoreListDetailChildItemView_ViewBinding implements Unbinder {
  private ScoreListDetailChildItemView target;

  public ScoreListDetailChildItemView_ViewBinding(ScoreListDetailChildItemView target, View source) {
    this.target = target;

    target.scoreIcon = Utils.findRequiredViewAsType(source, R.id.scoreIcon, "field 'scoreIcon'", ImageView.class);
    target.scoreTitle = Utils.findRequiredViewAsType(source, R.id.scoreTitle, "field 'scoreTitle'", TextView.class);
    target.scoreContent = Utils.findRequiredViewAsType(source, R.id.scoreContent, "field 'scoreContent'", LinearLayout.class);
    target.underline = Utils.findRequiredView(source, R.id.underLine, "field 'underline'");
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy is taken and the field cleared first, so a second unbind throws
    // IllegalStateException instead of touching released views.
    ScoreListDetailChildItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scoreIcon = null;
    target.scoreTitle = null;
    target.scoreContent = null;
    target.underline = null;
    target.tvComment = null;
  }
}
