/*
 * Butter Knife binding that fills the four view fields of EvaluationGroupViewHolder from source
 * and nulls them on unbind. Each typed lookup throws IllegalStateException naming the field if the
 * id is missing or the view type differs. Because target is cleared first, a second unbind throws.
 */
package com.jalrolix.smas.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class EvaluationGroupViewHolder_ViewBinding implements Unbinder {
  private EvaluationGroupViewHolder target;

  public EvaluationGroupViewHolder_ViewBinding(EvaluationGroupViewHolder target, View source) {
    this.target = target;

    target.textGroup = Utils.findRequiredViewAsType(source, R.id.text_group, "field 'textGroup'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.lnHeader = Utils.findRequiredViewAsType(source, R.id.lnHeader, "field 'lnHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EvaluationGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textGroup = null;
    target.image = null;
    target.container = null;
    target.lnHeader = null;
  }
}
