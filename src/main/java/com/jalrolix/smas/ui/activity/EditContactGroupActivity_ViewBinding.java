/*
 * Binds EditContactGroupActivity's fields to views in its layout and routes clicks to its methods,
 * then undoes that in unbind. The constructor runs the base toolbar binding first, then finds the
 * recycler view, the group-name field and the save image. A click on the image calls
 * onSaveAttendance, and a click on the add-member button calls addMemberAction. Both listeners are
 * debounced, and the clicked views are kept so unbind can detach them. unbind may run once and
 * clears this class's bindings before the base class clears its own.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EditContactGroupActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private EditContactGroupActivity target;

  private View viewImgExt;

  private View viewBtnAddMember;

  public EditContactGroupActivity_ViewBinding(final EditContactGroupActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.textGroupName = Utils.findRequiredViewAsType(source, R.id.textGroupName, "field 'textGroupName'", EditText.class);
    // One lookup serves both the mImageSave field and the save listener; the view is also kept in
    // viewImgExt so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.imgExt, "field 'mImageSave' and method 'onSaveAttendance'");
    target.mImageSave = Utils.castView(view, R.id.imgExt, "field 'mImageSave'", ImageView.class);
    viewImgExt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveAttendance();
      }
    });
    // The add-member button has no field on the target, so viewBtnAddMember is the only reference
    // unbind has to it.
    view = Utils.findRequiredView(source, R.id.btnAddMember, "method 'addMemberAction'");
    viewBtnAddMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addMemberAction();
      }
    });
  }

  @Override
  public void unbind() {
    EditContactGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.textGroupName = null;
    target.mImageSave = null;

    viewImgExt.setOnClickListener(null);
    viewImgExt = null;
    viewBtnAddMember.setOnClickListener(null);
    viewBtnAddMember = null;

    super.unbind();
  }
}
