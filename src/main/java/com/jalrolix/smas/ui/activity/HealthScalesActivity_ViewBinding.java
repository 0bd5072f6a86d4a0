/*
 * Binds the health-scales screen's spinner, list, search box, save image and title to the
 * activity, on top of the toolbar base binding. Clicks on the save image are routed to
 * onSaveHealth. unbind clears those fields and the click listener, then unbinds the base.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class HealthScalesActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private HealthScalesActivity target;

  private View viewImgExt;

  public HealthScalesActivity_ViewBinding(final HealthScalesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.spnDate = Utils.findRequiredViewAsType(source, R.id.spnDate, "field 'spnDate'", Spinner.class);
    target.rcvHealthStudent = Utils.findRequiredViewAsType(source, R.id.mRcvHealthStudent, "field 'rcvHealthStudent'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", TextView.class);
    // A single lookup serves both the imgExt field and the onSaveHealth click, so the view is
    // fetched untyped first and cast afterwards.
    View view = Utils.findRequiredView(source, R.id.imgExt, "field 'imgExt' and method 'onSaveHealth'");
    target.imgExt = Utils.castView(view, R.id.imgExt, "field 'imgExt'", ImageView.class);
    // Kept separately so that unbind can still remove the listener after target.imgExt has been
    // nulled.
    viewImgExt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveHealth();
      }
    });
    target.messageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageView'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthScalesActivity target = this.target;
    // A second unbind throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spnDate = null;
    target.rcvHealthStudent = null;
    target.edtSearch = null;
    target.imgExt = null;
    target.messageView = null;

    viewImgExt.setOnClickListener(null);
    viewImgExt = null;

    // The base binding is unbound last, after this class's own views.
    super.unbind();
  }
}
