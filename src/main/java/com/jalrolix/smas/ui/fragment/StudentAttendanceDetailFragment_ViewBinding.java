/*
 * Connects a StudentAttendanceDetailFragment to its inflated layout. The constructor looks up each
 * required view in the source hierarchy by resource id and stores it in the fragment's fields. It
 * also attaches debouncing click listeners that forward clicks to the fragment's onClick or
 * launchCamera. This object keeps its own references to the clickable views so that unbind can
 * detach their listeners later. The constructor must run before unbind, and unbind may run only
 * once; between the two calls, the fragment's view fields point into the live layout.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class StudentAttendanceDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bindings are active. Unbind sets it to null, and a later unbind call
   * uses that null to detect that the bindings are already cleared.
   */
  private StudentAttendanceDetailFragment target;

  /**
   * Kept apart from the fragment's own field because unbind nulls the fragment fields first and
   * then still needs each clickable view to remove its listener.
   */
  private View viewImgAttendanceImage;

  private View viewImgSave;

  private View viewImgUnexcusedAbsence;

  private View viewImgExcusedAbsence;

  private View viewImgPresent;

  private View viewTvViewMore;

  private View viewImgArrowUp;

  /**
   * This is the only clickable view with no matching fragment field, so this reference is unbind's
   * sole handle on it.
   */
  private View viewImgAttendanceCamera;

  public StudentAttendanceDetailFragment_ViewBinding(final StudentAttendanceDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // If the id is absent from source, findRequiredView fails with an error that quotes this
    // description string. The description names both the field and the click method that depend on
    // the view.
    view = Utils.findRequiredView(source, R.id.imgAttendanceImage, "field 'imgAttendanceImage' and method 'onClick'");
    target.imgAttendanceImage = Utils.castView(view, R.id.imgAttendanceImage, "field 'imgAttendanceImage'", ImageView.class);
    viewImgAttendanceImage = view;
    // The debouncing listener drops a click that arrives while a previous one is still pending, so
    // a quick double tap reaches onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Seven views route to this same onClick, so the fragment has to tell them apart from v,
        // for example by its id.
        target.onClick(v);
      }
    });
    target.tvAttendance = Utils.findRequiredViewAsType(source, R.id.tvAttendance, "field 'tvAttendance'", TextView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgSave, "field 'imgSave' and method 'onClick'");
    target.imgSave = Utils.castView(view, R.id.imgSave, "field 'imgSave'", ImageView.class);
    viewImgSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgUnexcusedAbsence, "field 'imgUnexcusedAbsence' and method 'onClick'");
    // This view and the excused-absence and present views are cast to TextView, so castView fails
    // if the layout declares any of them as a different view type.
    target.imgUnexcusedAbsence = Utils.castView(view, R.id.imgUnexcusedAbsence, "field 'imgUnexcusedAbsence'", TextView.class);
    viewImgUnexcusedAbsence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUnexcusedAbsence = Utils.findRequiredViewAsType(source, R.id.tvUnexcusedAbsence, "field 'tvUnexcusedAbsence'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgExcusedAbsence, "field 'imgExcusedAbsence' and method 'onClick'");
    target.imgExcusedAbsence = Utils.castView(view, R.id.imgExcusedAbsence, "field 'imgExcusedAbsence'", TextView.class);
    viewImgExcusedAbsence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvExcusedAbsence = Utils.findRequiredViewAsType(source, R.id.tvExcusedAbsence, "field 'tvExcusedAbsence'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgPresent, "field 'imgPresent' and method 'onClick'");
    target.imgPresent = Utils.castView(view, R.id.imgPresent, "field 'imgPresent'", TextView.class);
    viewImgPresent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPresent = Utils.findRequiredViewAsType(source, R.id.tvPresent, "field 'tvPresent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvViewMore, "field 'tvViewMore' and method 'onClick'");
    target.tvViewMore = Utils.castView(view, R.id.tvViewMore, "field 'tvViewMore'", TextView.class);
    viewTvViewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layoutHistory, "field 'layoutHistory'", LinearLayout.class);
    target.viewHistory = Utils.findRequiredViewAsType(source, R.id.viewHistory, "field 'viewHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgArrowUp, "field 'imgArrowUp' and method 'onClick'");
    target.imgArrowUp = Utils.castView(view, R.id.imgArrowUp, "field 'imgArrowUp'", ImageView.class);
    viewImgArrowUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPresentCount = Utils.findRequiredViewAsType(source, R.id.tvPresentCount, "field 'tvPresentCount'", TextView.class);
    target.tvExcusedAbsenceCount = Utils.findRequiredViewAsType(source, R.id.tvExcusedAbsenceCount, "field 'tvExcusedAbsenceCount'", TextView.class);
    target.tvUnexcusedAbsenceCount = Utils.findRequiredViewAsType(source, R.id.tvUnexcusedAbsenceCount, "field 'tvUnexcusedAbsenceCount'", TextView.class);
    target.tvNoneCount = Utils.findRequiredViewAsType(source, R.id.tvNoneCount, "field 'tvNoneCount'", TextView.class);
    target.rcvHistory = Utils.findRequiredViewAsType(source, R.id.rcvHistory, "field 'rcvHistory'", RecyclerView.class);
    target.tvHistoryNoData = Utils.findRequiredViewAsType(source, R.id.tvHistoryNoData, "field 'tvHistoryNoData'", TextView.class);
    target.frameLayoutImage = Utils.findRequiredViewAsType(source, R.id.frameLayoutImage, "field 'frameLayoutImage'", FrameLayout.class);
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    // The camera view is looked up only for its click handler: nothing is cast or assigned to the
    // fragment, and launchCamera receives no view argument.
    view = Utils.findRequiredView(source, R.id.imgAttendanceCamera, "method 'launchCamera'");
    viewImgAttendanceCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor's target parameter rather than this.target, so
        // clicks keep reaching the fragment until unbind removes the listener.
        target.launchCamera();
      }
    });
  }

  @Override
  public void unbind() {
    StudentAttendanceDetailFragment target = this.target;
    // A second unbind, or an unbind after the target has been cleared, is rejected here instead of
    // dereferencing the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references into the layout. Any fragment code that
    // reads these fields after unbind sees null.
    target.imgAttendanceImage = null;
    target.tvAttendance = null;
    target.tvStudentName = null;
    target.tvTime = null;
    target.imgSave = null;
    target.tvSave = null;
    target.imgAvatar = null;
    target.imgUnexcusedAbsence = null;
    target.tvUnexcusedAbsence = null;
    target.imgExcusedAbsence = null;
    target.tvExcusedAbsence = null;
    target.imgPresent = null;
    target.tvPresent = null;
    target.tvViewMore = null;
    target.layoutHistory = null;
    target.viewHistory = null;
    target.imgArrowUp = null;
    target.tvPresentCount = null;
    target.tvExcusedAbsenceCount = null;
    target.tvUnexcusedAbsenceCount = null;
    target.tvNoneCount = null;
    target.rcvHistory = null;
    target.tvHistoryNoData = null;
    target.frameLayoutImage = null;
    target.layoutButtons = null;

    // The anonymous listeners hold the fragment, so detaching them is what stops clicks from
    // reaching a fragment whose bindings are gone. Nulling this.target alone does not stop them.
    viewImgAttendanceImage.setOnClickListener(null);
    viewImgAttendanceImage = null;
    viewImgSave.setOnClickListener(null);
    viewImgSave = null;
    viewImgUnexcusedAbsence.setOnClickListener(null);
    viewImgUnexcusedAbsence = null;
    viewImgExcusedAbsence.setOnClickListener(null);
    viewImgExcusedAbsence = null;
    viewImgPresent.setOnClickListener(null);
    viewImgPresent = null;
    viewTvViewMore.setOnClickListener(null);
    viewTvViewMore = null;
    viewImgArrowUp.setOnClickListener(null);
    viewImgArrowUp = null;
    // Without this step, a tap on the camera view would still call launchCamera after unbind,
    // because no fragment field for that view was nulled above.
    viewImgAttendanceCamera.setOnClickListener(null);
    viewImgAttendanceCamera = null;
  }
}
