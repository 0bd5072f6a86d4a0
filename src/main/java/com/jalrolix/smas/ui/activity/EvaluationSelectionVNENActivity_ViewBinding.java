/*
 * Fills the selection screen's view fields on the activity and routes three clickable views to its
 * handlers. The constructor looks up each view by ID in the given source view, and the quoted
 * field or method name is used in the error raised when a required view is absent. unbind()
 * reverses the work: it clears every field, removes every listener, and may run only once per
 * binding.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smas.ui.widget.CustomSpinner;
import com.jalrolix.smasplus.R;

public class EvaluationSelectionVNENActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); a null value marks the bindings as cleared.
   */
  private EvaluationSelectionVNENActivity target;

  /**
   * The clickable views are kept here only so that unbind() can detach their listeners.
   */
  private View imgBackView;
  private View btnDoneView;
  private View rltClassView;

  public EvaluationSelectionVNENActivity_ViewBinding(EvaluationSelectionVNENActivity target,
      View source) {
    this.target = target;

    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    // tvTitle is taken from R.id.messageView, so its field name does not match its layout ID.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'tvTitle'", TextView.class);
    target.spnEvaluationAspect = Utils.findRequiredViewAsType(source, R.id.spnEvaluationAspect, "field 'spnEvaluationAspect'", CustomSpinner.class);
    target.spnSemester = Utils.findRequiredViewAsType(source, R.id.spnSemester, "field 'spnSemester'", CustomSpinner.class);
    target.spnSubject = Utils.findRequiredViewAsType(source, R.id.spnSubject, "field 'spnSubject'", CustomSpinner.class);
    target.spnEvaluationType = Utils.findRequiredViewAsType(source, R.id.spnEvaluationType, "field 'spnEvaluationType'", CustomSpinner.class);
    // spnEvaluationMonth is read from the layout ID R.id.spnMonth.
    target.spnEvaluationMonth = Utils.findRequiredViewAsType(source, R.id.spnMonth, "field 'spnEvaluationMonth'", CustomSpinner.class);
    imgBackView = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    // A debouncing listener drops clicks that arrive in quick succession, so rapid taps reach
    // onClick once.
    imgBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    btnDoneView = Utils.findRequiredView(source, R.id.btnDone, "method 'onClick'");
    btnDoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This handler calls onClassClick() with no argument, unlike the two onClick handlers above.
    rltClassView = Utils.findRequiredView(source, R.id.rltClass, "method 'onClassClick'");
    rltClassView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClassClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is copied to a local first, so this.target can be cleared before the fields are
    // nulled. A second call finds null and throws.
    EvaluationSelectionVNENActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassName = null;
    target.tvTitle = null;
    target.spnEvaluationAspect = null;
    target.spnSemester = null;
    target.spnSubject = null;
    target.spnEvaluationType = null;
    target.spnEvaluationMonth = null;

    // Each anonymous listener captures the activity, so removing it stops the view from holding
    // the activity after unbinding.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    rltClassView.setOnClickListener(null);
    rltClassView = null;
  }
}
