/*
 * ButterKnife binding for ContactListParentFragment: the constructor looks up the RecyclerView and
 * the search EditText by id in the inflated view and assigns them to the fragment. unbind nulls
 * both fields and the target, and calling it again throws IllegalStateException.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ContactListParentFragment_ViewBinding implements Unbinder {
  private ContactListParentFragment target;

  public ContactListParentFragment_ViewBinding(ContactListParentFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rcvParentContact, "field 'mRecycler'", RecyclerView.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editTextSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    ContactListParentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.editTextSearch = null;
  }
}
