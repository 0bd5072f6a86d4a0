package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class SingleChooseViewHolder_ViewBinding implements Unbinder {
  public SingleChooseViewHolder_ViewBinding(SingleChooseViewHolder target, View source) {
    // Throws first if source has no text_title view or it is not a TextView.
    TextView textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // The holder has no field to receive the view, so binding always fails here
    throw null;
  }

  @Override
  public void unbind() {
    // Nothing is ever stored to clear, so unbind always throws.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
