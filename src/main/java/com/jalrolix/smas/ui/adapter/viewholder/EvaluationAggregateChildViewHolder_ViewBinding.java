/*
 * Butter Knife binding that assigns the three view fields of EvaluationAggregateChildViewHolder
 * from source and nulls them on unbind. Clearing target first makes a repeated unbind throw
 * "Bindings already cleared."
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvaluationAggregateChildViewHolder_ViewBinding implements Unbinder {
  private EvaluationAggregateChildViewHolder target;

  public EvaluationAggregateChildViewHolder_ViewBinding(EvaluationAggregateChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // type differs.
    target.textFieldName = Utils.findRequiredViewAsType(source, R.id.text_field_name, "field 'textFieldName'", TextView.class);
    target.textFieldValue = Utils.findRequiredViewAsType(source, R.id.text_field_value, "field 'textFieldValue'", TextView.class);
    // The field imageViewDetails is read from the layout id image.
    target.imageViewDetails = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageViewDetails'", ImageView.class);
  }

  @Override
  public void unbind() {
    EvaluationAggregateChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textFieldName = null;
    target.textFieldValue = null;
    target.imageViewDetails = null;
  }
}
