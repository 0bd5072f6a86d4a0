/*
 * Connects the teacher-selection activity to its layout. It finds the required views and stores
 * them in the activity's fields, and it wires search-text changes to onTextChanged, search-field
 * touches to onSearchTouch, and back-button clicks to onBack. unbind undoes all of this once; a
 * second call throws.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.jalrolix.smasplus.R;

public class TeachingScheduleSelectionSelectionActivity_ViewBinding implements Unbinder {
  private TeachingScheduleSelectionSelectionActivity target;

  private View viewSearch;

  private TextWatcher viewSearchTextWatcher;

  private View viewBack;

  /**
   * Each findRequiredView call throws if the id is missing from source, so a layout without one of
   * these views fails when binding rather than later.
   */
  @SuppressLint("ClickableViewAccessibility")
  public TeachingScheduleSelectionSelectionActivity_ViewBinding(
      final TeachingScheduleSelectionSelectionActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.textSearch, "field 'mTextSearch', method 'onTextChanged', and method 'onSearchTouch'");
    target.mTextSearch = Utils.castView(view, R.id.textSearch, "field 'mTextSearch'", EditText.class);
    viewSearch = view;
    // Only onTextChanged is forwarded; the watcher and its view are kept in fields so unbind can
    // remove exactly this listener.
    viewSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewSearchTextWatcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onSearchTouch(p1);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    viewBack = view;
    // The debouncing listener drops a second click that arrives too soon after the first, so a
    // double tap on back runs onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  /**
   * The target is cleared first, so a repeated call finds it null and throws. The view fields are
   * then set to null, and the listeners added in the constructor are detached from the views they
   * were attached to.
   */
  @Override
  public void unbind() {
    TeachingScheduleSelectionSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTextSearch = null;
    target.llEmpty = null;
    target.parent = null;
    target.title = null;

    ((TextView) viewSearch).removeTextChangedListener(viewSearchTextWatcher);
    viewSearchTextWatcher = null;
    viewSearch.setOnTouchListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
