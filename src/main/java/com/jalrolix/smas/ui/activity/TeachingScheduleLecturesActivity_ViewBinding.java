/*
 * Connects the activity's annotated fields and click handlers to views found under the given
 * source view, and undoes that in unbind. The constructor looks up each required view by id, casts
 * the typed ones to TextView and assigns them to the activity's fields. It then attaches
 * debouncing click listeners that forward to onRescheduleClick for the four choice buttons and to
 * onClick for back and information. It keeps its own reference to every view that got a listener,
 * because imgBack and btnInformation have no activity field and unbind must still clear their
 * listeners.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TeachingScheduleLecturesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private TeachingScheduleLecturesActivity target;

  private View viewPPCT;

  private View viewTKB;

  private View viewPCGD;

  private View viewManualScheduling;

  private View viewBack;

  private View viewInformation;

  public TeachingScheduleLecturesActivity_ViewBinding(TeachingScheduleLecturesActivity target,
      View source) {
    this.target = target;

    // findRequiredView throws, naming the quoted field, if the id is missing from the inflated
    // layout, so every id bound here must exist in it.
    target.tvTittleName = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTittleName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnPPCT, "field 'btnPPCT' and method 'onRescheduleClick'");
    target.btnPPCT = Utils.castView(view, R.id.btnPPCT, "field 'btnPPCT'", TextView.class);
    viewPPCT = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // triggers onRescheduleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRescheduleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTKB, "field 'btnTKB' and method 'onRescheduleClick'");
    target.btnTKB = Utils.castView(view, R.id.btnTKB, "field 'btnTKB'", TextView.class);
    viewTKB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRescheduleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPCGD, "field 'btnPCGD' and method 'onRescheduleClick'");
    target.btnPCGD = Utils.castView(view, R.id.btnPCGD, "field 'btnPCGD'", TextView.class);
    viewPCGD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRescheduleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnManualScheduling, "field 'btnManualScheduling' and method 'onRescheduleClick'");
    target.btnManualScheduling = Utils.castView(view, R.id.btnManualScheduling, "field 'btnManualScheduling'", TextView.class);
    viewManualScheduling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRescheduleClick(p0);
      }
    });
    // vBlur is declared as a plain View, so it needs no cast.
    target.vBlur = Utils.findRequiredView(source, R.id.vBlur, "field 'vBlur'");
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInformation, "method 'onClick'");
    viewInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeachingScheduleLecturesActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTittleName = null;
    target.btnPPCT = null;
    target.btnTKB = null;
    target.btnPCGD = null;
    target.btnManualScheduling = null;
    target.vBlur = null;
    target.tvLabel = null;

    // Removing the listeners stops the anonymous classes, which hold the activity, from keeping it
    // reachable through these views.
    viewPPCT.setOnClickListener(null);
    viewPPCT = null;
    viewTKB.setOnClickListener(null);
    viewTKB = null;
    viewPCGD.setOnClickListener(null);
    viewPCGD = null;
    viewManualScheduling.setOnClickListener(null);
    viewManualScheduling = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewInformation.setOnClickListener(null);
    viewInformation = null;
  }
}
