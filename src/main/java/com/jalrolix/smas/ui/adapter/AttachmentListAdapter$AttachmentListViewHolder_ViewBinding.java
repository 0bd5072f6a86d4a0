/*
 * Binds the four views of one attachment row: name, size, delete icon and info layout. They go
 * into the view holder's fields. unbind nulls them, and a second call throws because the target
 * was already cleared.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class AttachmentListAdapter$AttachmentListViewHolder_ViewBinding implements Unbinder {
  private AttachmentListAdapter.AttachmentListViewHolder target;

  public AttachmentListAdapter$AttachmentListViewHolder_ViewBinding(AttachmentListAdapter.AttachmentListViewHolder target,
      View source) {
    this.target = target;

    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
    target.imgDeleteFile = Utils.findRequiredViewAsType(source, R.id.imgDeleteFile, "field 'imgDeleteFile'", ImageView.class);
    target.lnFileInfor = Utils.findRequiredViewAsType(source, R.id.lnFileInfor, "field 'lnFileInfor'", LinearLayout.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tvFileSize, "field 'tvFileSize'", TextView.class);
  }

  @Override
  public void unbind() {
    AttachmentListAdapter.AttachmentListViewHolder target = this.target;
    // A null target means unbind already ran for this holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFileName = null;
    target.imgDeleteFile = null;
    target.lnFileInfor = null;
    target.tvFileSize = null;
  }
}
