package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.jalrolix.smasplus.R;

public class ContactTeacherSectionViewHolder_ViewBinding implements Unbinder {
  public ContactTeacherSectionViewHolder_ViewBinding(ContactTeacherSectionViewHolder target,
      View source) {
    TextView tvName = ViewFinder.findViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    // The holder has no field to take this view.
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
