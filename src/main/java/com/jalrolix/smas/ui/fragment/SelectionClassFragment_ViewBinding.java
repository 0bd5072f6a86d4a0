/*
 * Connects SelectionClassFragment to its layout. It assigns the list, search field, empty
 * placeholder and parent container to the fragment's fields. It also forwards the search field's
 * text changes to onTextChanged and its touches to onSearchTouch. unbind nulls those fields,
 * detaches both listeners, and may be called only once.
 */
package com.jalrolix.smas.ui.fragment;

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
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class SelectionClassFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds null and throws.
   */
  private SelectionClassFragment target;

  private View textSearchView;

  private TextWatcher textSearchTextWatcher;

  @SuppressLint("ClickableViewAccessibility")
  public SelectionClassFragment_ViewBinding(final SelectionClassFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    // One lookup serves the field and both listeners. It throws if the id is absent, and castView
    // throws if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.textSearch, "field 'mTextSearch', method 'onTextChanged', and method 'onSearchTouch'");
    target.mTextSearch = Utils.castView(view, R.id.textSearch, "field 'mTextSearch'", EditText.class);
    // Kept so that unbind can remove exactly this watcher and touch listener.
    textSearchView = view;
    textSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Fires on every edit, including the clear that onSearchTouch performs with setText.
        target.onTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textSearchTextWatcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The fragment's return value decides whether the touch is consumed. When it returns true,
        // the field does not handle the touch itself.
        return target.onSearchTouch(event);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectionClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTextSearch = null;
    target.llEmpty = null;
    target.parent = null;

    ((TextView) textSearchView).removeTextChangedListener(textSearchTextWatcher);
    textSearchTextWatcher = null;
    textSearchView.setOnTouchListener(null);
    textSearchView = null;
  }
}
