package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ScoreGeneralChildViewHolder_ViewBinding implements Unbinder {
  public ScoreGeneralChildViewHolder_ViewBinding(ScoreGeneralChildViewHolder target, View source) {
    // Throws first if source has no text_field_name view or it is not a TextView.
    TextView textFieldName = Utils.findRequiredViewAsType(source, R.id.text_field_name, "field 'textFieldName'", TextView.class);
    // The holder has no field to receive the view, so binding always fails here
    throw null;
  }

  @Override
  public void unbind() {
    // No target is ever stored here, so unbind always throws.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
