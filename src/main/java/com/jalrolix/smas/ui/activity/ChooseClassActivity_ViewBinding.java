/*
 * Binds the recycler and the search field of ChooseClassActivity from a source view, on top of the
 * toolbar bindings that the superclass constructor sets up first. A TextWatcher on the search
 * field passes each text change to the activity's onTextChanged. unbind clears the activity's
 * fields and removes that same watcher before the superclass clears its own bindings, and a second
 * unbind throws.
 */
package com.jalrolix.smas.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class ChooseClassActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ChooseClassActivity target;

  private View textSearchView;

  /**
   * Kept so that unbind can remove this exact listener instance, because removeTextChangedListener
   * matches by identity.
   */
  private TextWatcher searchTextWatcher;

  public ChooseClassActivity_ViewBinding(ChooseClassActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    View textSearch;
    // One lookup serves both the EditText field and the text-change callback, so the view is cast
    // rather than looked up twice.
    textSearch = Utils.findRequiredView(source, R.id.textSearch, "field 'mTextSearch' and method 'onTextChanged'");
    target.mTextSearch = Utils.castView(textSearch, R.id.textSearch, "field 'mTextSearch'", EditText.class);
    this.textSearchView = textSearch;
    this.searchTextWatcher = new TextWatcher() {
      @Override public void afterTextChanged(Editable editable) {
      }

      @Override public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      // Only this callback forwards; afterTextChanged and beforeTextChanged do nothing, so the
      // activity sees the text after each edit and nothing else.
      @Override public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged(text);
      }
    };
    ((TextView) textSearch).addTextChangedListener(this.searchTextWatcher);
  }

  @Override
  public void unbind() {
    ChooseClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above and throw instead of
    // running twice.
    this.target = null;

    target.mRecycler = null;
    target.mTextSearch = null;

    ((TextView) this.textSearchView).removeTextChangedListener(searchTextWatcher);
    this.searchTextWatcher = null;
    this.textSearchView = null;

    // The superclass unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
