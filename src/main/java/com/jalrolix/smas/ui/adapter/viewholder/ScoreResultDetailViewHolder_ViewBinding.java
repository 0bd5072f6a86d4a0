/*
 * Binds the four fields of ScoreResultDetailViewHolder from an item view and clears them on
 * unbind. lnHeader is found without a class check, while the other three are also checked against
 * their declared types.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ScoreResultDetailViewHolder_ViewBinding implements Unbinder {
  private ScoreResultDetailViewHolder target;

  public ScoreResultDetailViewHolder_ViewBinding(ScoreResultDetailViewHolder target, View source) {
    this.target = target;

    // findRequiredView only checks that the id exists, because the field is a plain View and needs
    // no cast.
    target.lnHeader = Utils.findRequiredView(source, R.id.lnHeader, "field 'lnHeader'");
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.studentName = Utils.findRequiredViewAsType(source, R.id.studentName, "field 'studentName'", TextView.class);
    target.detailBtn = Utils.findRequiredViewAsType(source, R.id.detailBtn, "field 'detailBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScoreResultDetailViewHolder target = this.target;
    // Throws on a second unbind because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnHeader = null;
    target.container = null;
    target.studentName = null;
    target.detailBtn = null;
  }
}
