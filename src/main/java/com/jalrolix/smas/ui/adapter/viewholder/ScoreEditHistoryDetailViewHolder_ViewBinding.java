/*
 * Looks up the three labels of ScoreEditHistoryDetailViewHolder in an item view and assigns them,
 * then later nulls them in unbind. A binding can be unbound only once, because it forgets its
 * target on the first call.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ScoreEditHistoryDetailViewHolder_ViewBinding implements Unbinder {
  private ScoreEditHistoryDetailViewHolder target;

  public ScoreEditHistoryDetailViewHolder_ViewBinding(
      ScoreEditHistoryDetailViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view by id and checks it is a TextView, so a layout
    // change to another widget type fails at bind time.
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tvUpdateTime, "field 'tvUpdateTime'", TextView.class);
    target.tvUpdatedBy = Utils.findRequiredViewAsType(source, R.id.tvUpdatedBy, "field 'tvUpdatedBy'", TextView.class);
    target.tvCurrentScore = Utils.findRequiredViewAsType(source, R.id.tvCurrentScore, "field 'tvCurrentScore'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreEditHistoryDetailViewHolder target = this.target;
    // Rejects a repeated unbind, since the reference was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdateTime = null;
    target.tvUpdatedBy = null;
    target.tvCurrentScore = null;
  }
}
