/*
 * Looks up the twelve views of the four-column table by id, assigns them to the target's fields,
 * and nulls them all on unbind. Every lookup throws when its id is missing or has another view
 * type, so a layout that no longer matches the fields fails at bind time, not on later use.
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

public class TableFourColumnView_ViewBinding implements Unbinder {
  private TableFourColumnView target;

  public TableFourColumnView_ViewBinding(TableFourColumnView target, View source) {
    this.target = target;

    // The quoted description names the field in the exception message when its lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvHeader1 = Utils.findRequiredViewAsType(source, R.id.tvHeader1, "field 'tvHeader1'", TextView.class);
    target.tvHeader2 = Utils.findRequiredViewAsType(source, R.id.tvHeader2, "field 'tvHeader2'", TextView.class);
    target.lnHeader = Utils.findRequiredViewAsType(source, R.id.lnHeader, "field 'lnHeader'", LinearLayout.class);
    target.insertPoint = Utils.findRequiredViewAsType(source, R.id.insertPoint, "field 'insertPoint'", LinearLayout.class);
    target.lnTable = Utils.findRequiredViewAsType(source, R.id.lnTable, "field 'lnTable'", LinearLayout.class);
    target.tvHeader3 = Utils.findRequiredViewAsType(source, R.id.tvHeader3, "field 'tvHeader3'", TextView.class);
    target.tvHeader4 = Utils.findRequiredViewAsType(source, R.id.tvHeader4, "field 'tvHeader4'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.lnTitle = Utils.findRequiredViewAsType(source, R.id.lnTitle, "field 'lnTitle'", LinearLayout.class);
    // breakLine is assigned last although it is declared before lnTitle; the order makes no
    // difference because each lookup stands alone.
    target.breakLine = Utils.findRequiredViewAsType(source, R.id.breakLine, "field 'breakLine'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the target and clearing the field before nulling the views makes a repeated unbind
    // throw IllegalStateException.
    TableFourColumnView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the view's references to the layout's children once unbound.
    target.tvTitle = null;
    target.ivArrow = null;
    target.tvHeader1 = null;
    target.tvHeader2 = null;
    target.lnHeader = null;
    target.insertPoint = null;
    target.lnTable = null;
    target.tvHeader3 = null;
    target.tvHeader4 = null;
    target.tvSubTitle = null;
    target.lnTitle = null;
    target.breakLine = null;
  }
}
