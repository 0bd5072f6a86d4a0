/*
 * Butter Knife style binding. The constructor looks up required views in source, stores them in
 * the target's fields, and attaches debounced click listeners. unbind reverses this by clearing
 * the listeners and then the fields. Each instance is meant to be built once after the layout is
 * inflated and unbound once; a second unbind throws.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

/**
 * Binds the timetable views; each weekday label selects its day and the title opens the teacher
 * and class chooser.
 */
public class TimetableFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private TimetableFragment target;

  /**
   * The clickable views, kept so unbind can remove their listeners.
   */
  private View[] clickViews;

  public TimetableFragment_ViewBinding(final TimetableFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the description
    // string names the field and method in that error.
    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.llEmptyData, "field 'llEmptyData'", LinearLayoutCompat.class);
    target.rcvTKBMorning = Utils.findRequiredViewAsType(source, R.id.rcvTKBMorning, "field 'rcvTKBMorning'", RecyclerView.class);
    target.rcvTKNAfternoon = Utils.findRequiredViewAsType(source, R.id.rcvTKNAfternoon, "field 'rcvTKNAfternoon'", RecyclerView.class);
    target.rcvTKBEvening = Utils.findRequiredViewAsType(source, R.id.rcvTKBEvening, "field 'rcvTKBEvening'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title' and method 'onClickChooseTeacherAndClass'", TextView.class);
    target.tvT2 = Utils.findRequiredViewAsType(source, R.id.tvT2, "field 'tvT2' and method 'OnClickItem'", TextView.class);
    target.tvT3 = Utils.findRequiredViewAsType(source, R.id.tvT3, "field 'tvT3' and method 'OnClickItem'", TextView.class);
    target.tvT4 = Utils.findRequiredViewAsType(source, R.id.tvT4, "field 'tvT4' and method 'OnClickItem'", TextView.class);
    target.tvT5 = Utils.findRequiredViewAsType(source, R.id.tvT5, "field 'tvT5' and method 'OnClickItem'", TextView.class);
    target.tvT6 = Utils.findRequiredViewAsType(source, R.id.tvT6, "field 'tvT6' and method 'OnClickItem'", TextView.class);
    target.tvT7 = Utils.findRequiredViewAsType(source, R.id.tvT7, "field 'tvT7' and method 'OnClickItem'", TextView.class);
    target.tvCN = Utils.findRequiredViewAsType(source, R.id.tvCN, "field 'tvCN' and method 'OnClickItem'", TextView.class);

    // title must stay last. The loop below gives the day listener to every entry except the last,
    // and title gets its own listener. With these 8 entries, i runs from 0 to 6, covering tvT2
    // through tvCN.
    clickViews = new View[]{target.tvT2, target.tvT3, target.tvT4, target.tvT5, target.tvT6, target.tvT7, target.tvCN, target.title};
    // One debounced listener is shared by the seven day labels. OnClickItem receives the clicked
    // view, which tells the days apart. Debouncing drops a quick second tap.
    DebouncingOnClickListener dayClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickItem(v);
      }
    };
    for (int i = 0; i < clickViews.length - 1; i++) {
      clickViews[i].setOnClickListener(dayClick);
    }
    // title is in clickViews only so that unbind clears its listener together with the others.
    target.title.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChooseTeacherAndClass();
      }
    });
  }

  @Override
  public void unbind() {
    TimetableFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    // Nulling the fields releases the fragment's hold on the views, so they can be collected after
    // the view hierarchy is gone.
    target.llEmptyData = null;
    target.rcvTKBMorning = null;
    target.rcvTKNAfternoon = null;
    target.rcvTKBEvening = null;
    target.title = null;
    target.tvT2 = null;
    target.tvT3 = null;
    target.tvT4 = null;
    target.tvT5 = null;
    target.tvT6 = null;
    target.tvT7 = null;
    target.tvCN = null;
  }
}
