/*
 * Connects the fragment's six section containers to views in its inflated layout and releases them
 * on unbind. Every lookup is required, so if the layout lacks one of these ids or the view is not
 * a ViewGroup, binding fails at once with a message naming the field. After unbind the container
 * fields are null, so the show methods must not run until the fragment is bound again.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class MarkPrimaryDetailFragment_ViewBinding implements Unbinder {
  private MarkPrimaryDetailFragment target;

  public MarkPrimaryDetailFragment_ViewBinding(MarkPrimaryDetailFragment target, View source) {
    this.target = target;

    target.mLayoutSubjectHeader = Utils.findRequiredViewAsType(source, R.id.layout_subject_header, "field 'mLayoutSubjectHeader'", ViewGroup.class);
    target.mLayoutSubject = Utils.findRequiredViewAsType(source, R.id.layout_subject, "field 'mLayoutSubject'", ViewGroup.class);
    target.mLayoutCapacityHeader = Utils.findRequiredViewAsType(source, R.id.layout_capacity_header, "field 'mLayoutCapacityHeader'", ViewGroup.class);
    target.mLayoutCapacity = Utils.findRequiredViewAsType(source, R.id.layout_capacity, "field 'mLayoutCapacity'", ViewGroup.class);
    target.mLayoutQualityHeader = Utils.findRequiredViewAsType(source, R.id.layout_quality_header, "field 'mLayoutQualityHeader'", ViewGroup.class);
    target.mLayoutQuality = Utils.findRequiredViewAsType(source, R.id.layout_quality, "field 'mLayoutQuality'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MarkPrimaryDetailFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutSubjectHeader = null;
    target.mLayoutSubject = null;
    target.mLayoutCapacityHeader = null;
    target.mLayoutCapacity = null;
    target.mLayoutQualityHeader = null;
    target.mLayoutQuality = null;
  }
}
