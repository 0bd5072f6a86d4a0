/*
 * Binds the RecyclerView and the search box of ContactListTeacherToAddFragment by id into its
 * fields, and clears them on unbind. A missing view, or a view of another type, makes the lookup
 * throw, so the layout must contain both ids.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ContactListTeacherToAddFragment_ViewBinding implements Unbinder {
  private ContactListTeacherToAddFragment target;

  public ContactListTeacherToAddFragment_ViewBinding(ContactListTeacherToAddFragment target,
      View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rcvTeacherContact, "field 'mRecycler'", RecyclerView.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editTextSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    ContactListTeacherToAddFragment target = this.target;
    // target serves as the bound flag: unbind nulls it, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.editTextSearch = null;
  }
}
