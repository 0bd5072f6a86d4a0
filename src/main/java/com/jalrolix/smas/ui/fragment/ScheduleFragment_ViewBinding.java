/*
 * Connects a ScheduleFragment to its inflated layout. The constructor looks up each required view
 * under source, stores it in the fragment's fields, and attaches click listeners to seven day rows
 * and to the top header. The day rows are all handled the same way: first the clickable container,
 * then its date label and its day-name label. Lookup stops with an exception at the first id that
 * is missing or has the wrong type, so the layout must contain every id used here. unbind undoes
 * all of this, and a second call throws because the target is already gone.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ScheduleFragment_ViewBinding implements Unbinder {
  /**
   * Target fragment, set in the constructor and cleared by unbind. A null value here is how unbind
   * detects that it is being called again.
   */
  private ScheduleFragment fragment;

  /**
   * Each ...Item field keeps the exact view whose click listener was set. unbind uses it to remove
   * the listener even after the fragment's own field has been nulled.
   */
  private View llT2Item;

  private View llT3Item;

  private View llT4Item;

  private View llT5Item;

  private View llT6Item;

  private View llT7Item;

  private View llCNItem;

  /**
   * The header is bound only for its click and has no field on the fragment, so this is the only
   * reference to it.
   */
  private View ctlTopItem;

  /**
   * source is expected to be the fragment's root view; every lookup below searches inside it.
   */
  public ScheduleFragment_ViewBinding(final ScheduleFragment fragment, View source) {
    this.fragment = fragment;

    // The view is found as a plain View first so that one object can be cast into the fragment's
    // field, kept in llT2Item and given a listener. The description string becomes part of the
    // error message if the id is absent.
    View view = Utils.findRequiredView(source, R.id.llT2, "field 'llT2' and method 'OnClickItem'");
    fragment.llT2 = Utils.castView(view, R.id.llT2, "field 'llT2'", ConstraintLayout.class);
    llT2Item = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps reach OnClickItem once. The clicked view is passed on, so a single
    // handler serves all seven rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClickItem(p0);
      }
    });
    fragment.tvDateT2 = Utils.findRequiredViewAsType(source, R.id.tvDateT2, "field 'tvDateT2'", TextView.class);
    fragment.tvDayNameT2 = Utils.findRequiredViewAsType(source, R.id.tvDayNameT2, "field 'tvDayNameT2'", TextView.class);
    // Rows T3 to T7 and CN repeat the same find, cast, keep and listen steps, reusing the local
    // view variable.
    view = Utils.findRequiredView(source, R.id.llT3, "field 'llT3' and method 'OnClickItem'");
    fragment.llT3 = Utils.castView(view, R.id.llT3, "field 'llT3'", ConstraintLayout.class);
    llT3Item = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClickItem(p0);
      }
    });
    fragment.tvDateT3 = Utils.findRequiredViewAsType(source, R.id.tvDateT3, "field 'tvDateT3'", TextView.class);
    fragment.tvDayNameT3 = Utils.findRequiredViewAsType(source, R.id.tvDayNameT3, "field 'tvDayNameT3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llT4, "field 'llT4' and method 'OnClickItem'");
    fragment.llT4 = Utils.castView(view, R.id.llT4, "field 'llT4'", ConstraintLayout.class);
    llT4Item = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClickItem(p0);
      }
    });
    fragment.tvDateT4 = Utils.findRequiredViewAsType(source, R.id.tvDateT4, "field 'tvDateT4'", TextView.class);
    fragment.tvDayNameT4 = Utils.findRequiredViewAsType(source, R.id.tvDayNameT4, "field 'tvDayNameT4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llT5, "field 'llT5' and method 'OnClickItem'");
    fragment.llT5 = Utils.castView(view, R.id.llT5, "field 'llT5'", ConstraintLayout.class);
    llT5Item = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClickItem(p0);
      }
    });
    fragment.tvDateT5 = Utils.findRequiredViewAsType(source, R.id.tvDateT5, "field 'tvDateT5'", TextView.class);
    fragment.tvDayNameT5 = Utils.findRequiredViewAsType(source, R.id.tvDayNameT5, "field 'tvDayNameT5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llT6, "field 'llT6' and method 'OnClickItem'");
    fragment.llT6 = Utils.castView(view, R.id.llT6, "field 'llT6'", ConstraintLayout.class);
    llT6Item = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClickItem(p0);
      }
    });
    fragment.tvDateT6 = Utils.findRequiredViewAsType(source, R.id.tvDateT6, "field 'tvDateT6'", TextView.class);
    fragment.tvDayNameT6 = Utils.findRequiredViewAsType(source, R.id.tvDayNameT6, "field 'tvDayNameT6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llT7, "field 'llT7' and method 'OnClickItem'");
    fragment.llT7 = Utils.castView(view, R.id.llT7, "field 'llT7'", ConstraintLayout.class);
    llT7Item = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClickItem(p0);
      }
    });
    fragment.tvDateT7 = Utils.findRequiredViewAsType(source, R.id.tvDateT7, "field 'tvDateT7'", TextView.class);
    fragment.tvDayNameT7 = Utils.findRequiredViewAsType(source, R.id.tvDayNameT7, "field 'tvDayNameT7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCN, "field 'llCN' and method 'OnClickItem'");
    fragment.llCN = Utils.castView(view, R.id.llCN, "field 'llCN'", ConstraintLayout.class);
    llCNItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClickItem(p0);
      }
    });
    fragment.tvDateCN = Utils.findRequiredViewAsType(source, R.id.tvDateCN, "field 'tvDateCN'", TextView.class);
    fragment.tvDayNameCN = Utils.findRequiredViewAsType(source, R.id.tvDayNameCN, "field 'tvDayNameCN'", TextView.class);
    // These views have no click handlers, so they are only assigned to the fragment, and unbind
    // just nulls them.
    fragment.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    fragment.llEmptyData = Utils.findRequiredViewAsType(source, R.id.llEmptyData, "field 'llEmptyData'", LinearLayoutCompat.class);
    fragment.rcvBGMorning = Utils.findRequiredViewAsType(source, R.id.rcvBGMorning, "field 'rcvBGMorning'", RecyclerView.class);
    fragment.rcvBGAfternoon = Utils.findRequiredViewAsType(source, R.id.rcvBGAfternoon, "field 'rcvBGAfternoon'", RecyclerView.class);
    fragment.rcvBGEvening = Utils.findRequiredViewAsType(source, R.id.rcvBGEvening, "field 'rcvBGEvening'", RecyclerView.class);
    // Its click calls onClickChooseTeacherAndClass without passing the view.
    view = Utils.findRequiredView(source, R.id.ctlTop, "method 'onClickChooseTeacherAndClass'");
    ctlTopItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickChooseTeacherAndClass();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and cleared before anything else, so a repeated unbind hits the null
    // check instead of touching a released fragment.
    ScheduleFragment target = this.fragment;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // Nulls every fragment field set in the constructor, so the fragment stops referencing the old
    // view tree.
    target.llT2 = null;
    target.tvDateT2 = null;
    target.tvDayNameT2 = null;
    target.llT3 = null;
    target.tvDateT3 = null;
    target.tvDayNameT3 = null;
    target.llT4 = null;
    target.tvDateT4 = null;
    target.tvDayNameT4 = null;
    target.llT5 = null;
    target.tvDateT5 = null;
    target.tvDayNameT5 = null;
    target.llT6 = null;
    target.tvDateT6 = null;
    target.tvDayNameT6 = null;
    target.llT7 = null;
    target.tvDateT7 = null;
    target.tvDayNameT7 = null;
    target.llCN = null;
    target.tvDateCN = null;
    target.tvDayNameCN = null;
    target.title = null;
    target.llEmptyData = null;
    target.rcvBGMorning = null;
    target.rcvBGAfternoon = null;
    target.rcvBGEvening = null;

    // Each anonymous listener captures the fragment, so listeners are removed before the
    // references are dropped. Otherwise the views would keep the fragment reachable.
    llT2Item.setOnClickListener(null);
    llT2Item = null;
    llT3Item.setOnClickListener(null);
    llT3Item = null;
    llT4Item.setOnClickListener(null);
    llT4Item = null;
    llT5Item.setOnClickListener(null);
    llT5Item = null;
    llT6Item.setOnClickListener(null);
    llT6Item = null;
    llT7Item.setOnClickListener(null);
    llT7Item = null;
    llCNItem.setOnClickListener(null);
    llCNItem = null;
    ctlTopItem.setOnClickListener(null);
    ctlTopItem = null;
  }
}
