/*
 * Binds views from the activity's layout to the activity's fields and wires their click handlers,
 * then undoes all of it on unbind. The constructor looks up each view by ID and stores it on the
 * activity. It also attaches debounced click listeners that forward to activity methods for the
 * root view, the more action and the lower header. Those three views are also held here so unbind
 * can detach their listeners. Unbind works only once, and it hands off to the superclass last.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.custom.CustomNewScoreInputKeyboard;
import com.jalrolix.smasplus.R;

public class NewHealthScalesActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets this to null to mark the bindings as cleared.
   */
  private NewHealthScalesActivity activity;

  /**
   * This and the next two views are kept only so unbind can remove their click listeners.
   */
  private View rootViewView;

  private View actionMoreView;

  private View lowerHeaderView;

  public NewHealthScalesActivity_ViewBinding(final NewHealthScalesActivity activity, View view) {
    super(activity, view);
    this.activity = activity;

    // findRequiredView throws if the ID is absent, and the description names the field and method
    // in that error.
    View rootViewView = Utils.findRequiredView(view, R.id.rootView, "field 'rootView' and method 'onClickOut'");
    activity.rootView = rootViewView;
    this.rootViewView = rootViewView;
    rootViewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickOut();
      }
    });
    activity.lowerTitle = Utils.findRequiredViewAsType(view, R.id.lowerTitle, "field 'lowerTitle'", TextView.class);
    activity.mRecycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    activity.editTextSearch = Utils.findRequiredViewAsType(view, R.id.edtSearch, "field 'editTextSearch'", AppCompatEditText.class);
    activity.messageView = Utils.findRequiredViewAsType(view, R.id.messageView, "field 'messageView'", TextView.class);
    activity.customScoreInput = Utils.findRequiredViewAsType(view, R.id.customScoreInput, "field 'customScoreInput'", CustomNewScoreInputKeyboard.class);
    activity.ctlEmpty = Utils.findRequiredView(view, R.id.ctlEmpty, "field 'ctlEmpty'");
    View actionMoreView = Utils.findRequiredView(view, R.id.actionMore, "field 'actionMore' and method 'actionMore'");
    activity.actionMore = actionMoreView;
    this.actionMoreView = actionMoreView;
    actionMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.actionMore(v);
      }
    });
    activity.btnClearText = Utils.findRequiredView(view, R.id.btnClearText, "field 'btnClearText'");
    // The lower header is not stored on the activity; it only forwards clicks.
    View lowerHeaderView = Utils.findRequiredView(view, R.id.lowerHeader, "method 'onHealthScaleSelection'");
    this.lowerHeaderView = lowerHeaderView;
    lowerHeaderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onHealthScaleSelection();
      }
    });
  }

  @Override
  public void unbind() {
    NewHealthScalesActivity activity = this.activity;
    // A second call to unbind fails here instead of clearing everything again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.rootView = null;
    activity.lowerTitle = null;
    activity.mRecycler = null;
    activity.editTextSearch = null;
    activity.messageView = null;
    activity.customScoreInput = null;
    activity.ctlEmpty = null;
    activity.actionMore = null;
    activity.btnClearText = null;
    // Listeners are removed so the views no longer reference the activity through them.
    rootViewView.setOnClickListener(null);
    rootViewView = null;
    actionMoreView.setOnClickListener(null);
    actionMoreView = null;
    lowerHeaderView.setOnClickListener(null);
    lowerHeaderView = null;
    // The superclass clears its own bindings after this class has cleared its own.
    super.unbind();
  }
}
