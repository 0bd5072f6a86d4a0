/*
 * Looks up the eleven views of the three-column table by id, assigns them to the target's fields,
 * and nulls them on unbind. Unlike the four-column binder, it has no fourth header. A missing or
 * wrongly typed id makes its lookup throw as soon as binding runs.
 */
package com.jalrolix.smas.ui.custom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TableThreeColumnView_ViewBinding implements Unbinder {
  private TableThreeColumnView target;

  public TableThreeColumnView_ViewBinding(TableThreeColumnView target, View source) {
    // The target is kept so unbind can later clear the fields of this same instance.
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvHeader1 = Utils.findRequiredViewAsType(source, R.id.tvHeader1, "field 'tvHeader1'", TextView.class);
    target.tvHeader2 = Utils.findRequiredViewAsType(source, R.id.tvHeader2, "field 'tvHeader2'", TextView.class);
    target.lnHeader = Utils.findRequiredViewAsType(source, R.id.lnHeader, "field 'lnHeader'", LinearLayout.class);
    target.insertPoint = Utils.findRequiredViewAsType(source, R.id.insertPoint, "field 'insertPoint'", LinearLayout.class);
    target.lnTable = Utils.findRequiredViewAsType(source, R.id.lnTable, "field 'lnTable'", LinearLayout.class);
    target.tvHeader3 = Utils.findRequiredViewAsType(source, R.id.tvHeader3, "field 'tvHeader3'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.breakLine = Utils.findRequiredViewAsType(source, R.id.breakLine, "field 'breakLine'", FrameLayout.class);
    target.lnTitle = Utils.findRequiredViewAsType(source, R.id.lnTitle, "field 'lnTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Taking a local copy and clearing the field first makes a second unbind throw
    // IllegalStateException.
    TableThreeColumnView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the view's hold on the layout's children.
    target.tvTitle = null;
    target.ivArrow = null;
    target.tvHeader1 = null;
    target.tvHeader2 = null;
    target.lnHeader = null;
    target.insertPoint = null;
    target.lnTable = null;
    target.tvHeader3 = null;
    target.tvSubTitle = null;
    target.breakLine = null;
    target.lnTitle = null;
  }
}
