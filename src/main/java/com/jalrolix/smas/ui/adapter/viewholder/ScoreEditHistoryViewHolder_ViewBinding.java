/*
 * Assigns the eight annotated fields of ScoreEditHistoryViewHolder from the item view and clears
 * them again on unbind. The constructor runs every lookup in declaration order and stops at the
 * first failure, so a missing id leaves later fields unassigned. unbind nulls the same eight
 * fields and then refuses any further call.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ScoreEditHistoryViewHolder_ViewBinding implements Unbinder {
  private ScoreEditHistoryViewHolder target;

  public ScoreEditHistoryViewHolder_ViewBinding(ScoreEditHistoryViewHolder target, View source) {
    this.target = target;

    // Each call looks up the id under source, checks the view's class and throws with the quoted
    // field name if either check fails.
    target.scoreEditIdentifier = Utils.findRequiredViewAsType(source, R.id.scoreEditIdentifier, "field 'scoreEditIdentifier'", ImageView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvMostRecentTime = Utils.findRequiredViewAsType(source, R.id.tvMostRecentTime, "field 'tvMostRecentTime'", TextView.class);
    target.tvUpdatedBy = Utils.findRequiredViewAsType(source, R.id.tvUpdatedBy, "field 'tvUpdatedBy'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tvUpdateTime, "field 'tvUpdateTime'", TextView.class);
    target.tvCurrentScore = Utils.findRequiredViewAsType(source, R.id.tvCurrentScore, "field 'tvCurrentScore'", TextView.class);
    target.editScoreDetail = Utils.findRequiredViewAsType(source, R.id.editScoreDetail, "field 'editScoreDetail'", ImageView.class);
    // rootLayout must be a LinearLayout in the layout, or this cast check fails.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScoreEditHistoryViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must keep the returned
    // binder and call unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the views, while the holder itself
    // may live on.
    target.scoreEditIdentifier = null;
    target.tvStudentName = null;
    target.tvMostRecentTime = null;
    target.tvUpdatedBy = null;
    target.tvUpdateTime = null;
    target.tvCurrentScore = null;
    target.editScoreDetail = null;
    target.rootLayout = null;
  }
}
