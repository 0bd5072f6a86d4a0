/*
 * Fills the name and value text fields of a ScoreAggregateChildViewHolder from its child row view.
 * Unbind clears both and may run only once.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ScoreAggregateChildViewHolder_ViewBinding implements Unbinder {
  private ScoreAggregateChildViewHolder target;

  public ScoreAggregateChildViewHolder_ViewBinding(ScoreAggregateChildViewHolder target,
      View view) {
    this.target = target;

    // Both texts must exist as TextViews under these ids, or IllegalStateException stops binding.
    target.textFieldName = Utils.findRequiredViewAsType(view, R.id.text_field_name, "field 'textFieldName'", TextView.class);
    target.textFieldValue = Utils.findRequiredViewAsType(view, R.id.text_field_value, "field 'textFieldValue'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreAggregateChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textFieldName = null;
    target.textFieldValue = null;
  }
}
