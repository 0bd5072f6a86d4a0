/*
 * Implements ButterKnife's Unbinder for KidItemV2Adapter$KidViewV2Holder. The constructor requires
 * an AppCompatTextView with id tvStudentName in source, but it stores neither the view nor the
 * holder.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class KidItemV2Adapter$KidViewV2Holder_ViewBinding implements Unbinder {
  public KidItemV2Adapter$KidViewV2Holder_ViewBinding(KidItemV2Adapter$KidViewV2Holder target,
      View source) {

    AppCompatTextView tvName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvName'", AppCompatTextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    // No target is stored, so every call reports the bindings as already cleared.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
