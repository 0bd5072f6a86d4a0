/*
 * Connects MaleFemaleHorizontalChart's three annotated fields to views in source by id, and clears
 * them in unbind. unbind may run only once.
 */
package com.jalrolix.smas.ui.custom;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class MaleFemaleHorizontalChart_ViewBinding implements Unbinder {
  private MaleFemaleHorizontalChart target;

  public MaleFemaleHorizontalChart_ViewBinding(MaleFemaleHorizontalChart target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws and names the field in the message.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", ProgressBar.class);
    target.tvMaleNum = Utils.findRequiredViewAsType(source, R.id.tvMaleNum, "field 'tvMaleNum'", TextView.class);
    target.tvFemaleNum = Utils.findRequiredViewAsType(source, R.id.tvFemaleNum, "field 'tvFemaleNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MaleFemaleHorizontalChart target = this.target;
    // Nulling target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.tvMaleNum = null;
    target.tvFemaleNum = null;
  }
}
