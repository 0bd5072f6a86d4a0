/*
 * Connects the activity's views to its fields and handlers: each required view is found in the
 * source and stored in the activity, and text changes and touches on the search box and clicks on
 * the back button are sent to the activity's methods. The search view, the watcher and the back
 * button are kept so unbind can remove the listeners and clear the fields again.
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

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ScheduleSelectionActivity_ViewBinding implements Unbinder {
  private ScheduleSelectionActivity target;

  private View textSearchView;

  private TextWatcher textWatcher;

  private View backButtonView;

  @SuppressLint("ClickableViewAccessibility")
  public ScheduleSelectionActivity_ViewBinding(ScheduleSelectionActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    // One view serves a field and two handlers, so it is found once and cast separately; the
    // description text names them in the error raised if the view is missing.
    View view = Utils.findRequiredView(source, R.id.textSearch, "field 'mTextSearch', method 'onTextChanged', and method 'onSearchTouch'");
    target.mTextSearch = Utils.castView(view, R.id.textSearch, "field 'mTextSearch'", EditText.class);
    textSearchView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Sends every text change to the activity, where it becomes a filter on the adapter.
        target.onTextChanged(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView)view).addTextChangedListener(textWatcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // The activity's return value decides whether the touch is consumed.
        return target.onSearchTouch(event);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    backButtonView = view;
    // The debouncing listener collapses rapid repeated clicks, so onBack runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleSelectionActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no references to the views.
    target.mRecycler = null;
    target.mTextSearch = null;
    target.llEmpty = null;
    target.parent = null;
    target.title = null;

    ((TextView)textSearchView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    textSearchView.setOnTouchListener(null);
    textSearchView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
