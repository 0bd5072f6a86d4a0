/*
 * Butter Knife binding that assigns the five view fields of EvaluationAggregateVNENChildViewHolder
 * and nulls them on unbind. It keeps the holder in target only for unbind, and clearing target
 * turns a second call into an IllegalStateException.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvaluationAggregateVNENChildViewHolder_ViewBinding implements Unbinder {
  private EvaluationAggregateVNENChildViewHolder target;

  public EvaluationAggregateVNENChildViewHolder_ViewBinding(
      EvaluationAggregateVNENChildViewHolder target, View source) {
    this.target = target;

    // rootView must be a ViewGroup, or this throws IllegalStateException naming the field.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
    // underLines is checked only for presence and kept as a plain View.
    target.underLines = Utils.findRequiredView(source, R.id.underLines, "field 'underLines'");
    target.textFieldName = Utils.findRequiredViewAsType(source, R.id.text_field_name, "field 'textFieldName'", TextView.class);
    target.textFieldValue = Utils.findRequiredViewAsType(source, R.id.text_field_value, "field 'textFieldValue'", TextView.class);
    // Read from the layout id image, like imageViewDetails in the non-VNEN child holder.
    target.imageViewDetails = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageViewDetails'", ImageView.class);
  }

  @Override
  public void unbind() {
    EvaluationAggregateVNENChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.underLines = null;
    target.textFieldName = null;
    target.textFieldValue = null;
    target.imageViewDetails = null;
  }
}
