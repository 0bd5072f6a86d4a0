/*
 * Assigns the six views of a ListStudentSearchViewHolder from its row view. Unbind clears them so
 * the holder no longer references the view tree. The target is stored before the lookups and
 * released at the start of unbind.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ListStudentSearchViewHolder_ViewBinding implements Unbinder {
  private ListStudentSearchViewHolder target;

  public ListStudentSearchViewHolder_ViewBinding(ListStudentSearchViewHolder target,
      View view) {
    this.target = target;

    target.txtNameStudent = Utils.findRequiredViewAsType(view, R.id.txtNameStudent, "field 'txtNameStudent'", TextView.class);
    target.txtSchool = Utils.findRequiredViewAsType(view, R.id.txtSchool, "field 'txtSchool'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(view, R.id.txtClass, "field 'txtClass'", TextView.class);
    // The avatar must be a CircleImageView in the layout; a plain ImageView under imgAvatar fails
    // the type check and throws IllegalStateException.
    target.imgAvata = Utils.findRequiredViewAsType(view, R.id.imgAvatar, "field 'imgAvata'", CircleImageView.class);
    target.btnViewDetail = Utils.findRequiredViewAsType(view, R.id.btnViewDetail, "field 'btnViewDetail'", ImageView.class);
    target.rlItemStudent = Utils.findRequiredViewAsType(view, R.id.rlItemStudent, "field 'rlItemStudent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ListStudentSearchViewHolder target = this.target;
    // Checking target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNameStudent = null;
    target.txtSchool = null;
    target.txtClass = null;
    target.imgAvata = null;
    target.btnViewDetail = null;
    target.rlItemStudent = null;
  }
}
