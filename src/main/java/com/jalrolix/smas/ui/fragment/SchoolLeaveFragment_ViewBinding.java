/*
 * Connects SchoolLeaveFragment's annotated fields to the views of its inflated layout and routes
 * clicks on the header and three status tabs to the fragment's handlers. The constructor first
 * lets the base binding run, then looks up each view by id and casts it to the field's type. The
 * four clickable views are kept so that unbind can detach their listeners. unbind clears the
 * fragment's view fields, removes the listeners and then unbinds the base.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class SchoolLeaveFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null while bound. unbind sets it to null, and that null marks the binding as cleared.
   */
  private SchoolLeaveFragment target45;

  /**
   * Each clickable view is stored so unbind can remove its listener.
   */
  private View lowerHeaderView;

  private View denyButtonView;

  private View acceptButtonView;

  private View pendingButtonView;

  public SchoolLeaveFragment_ViewBinding(SchoolLeaveFragment target, View source) {
    // The base binding runs before this class's fields are assigned.
    super(target, source);

    this.target45 = target;

    // findRequiredView throws IllegalStateException with the given description if the id is not in
    // the layout.
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", AppCompatEditText.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClearText, "field 'btnClear'", ImageButton.class);
    // A single lookup supplies both the field and the click target, so the error description names
    // both.
    View view = Utils.findRequiredView(source, R.id.lowerHeader, "field 'lowerHeader' and method 'lowerHeaderClick'");
    target.lowerHeader = Utils.castView(view, R.id.lowerHeader, "field 'lowerHeader'", ConstraintLayout.class);
    lowerHeaderView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click's dispatch is
    // still pending, so a quick double tap reaches lowerHeaderClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lowerHeaderClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRecyclerView'", RecyclerView.class);
    target.tvPendingTitle = Utils.findRequiredViewAsType(source, R.id.tvPendingTitle, "field 'tvPendingTitle'", TextView.class);
    target.tvAcceptTitle = Utils.findRequiredViewAsType(source, R.id.tvAcceptTitle, "field 'tvAcceptTitle'", TextView.class);
    target.tvDenyTitle = Utils.findRequiredViewAsType(source, R.id.tvDenyTitle, "field 'tvDenyTitle'", TextView.class);
    target.lowerTitle = Utils.findRequiredViewAsType(source, R.id.lowerTitleSchoolLeave, "field 'lowerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.denySchoolLeaveBtn, "field 'denySchoolLeaveBtn' and method 'filterDenyBtnClick'");
    target.denySchoolLeaveBtn = Utils.castView(view, R.id.denySchoolLeaveBtn, "field 'denySchoolLeaveBtn'", FrameLayout.class);
    denyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterDenyBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.acceptSchoolLeaveBtn, "field 'acceptSchoolLeaveBtn' and method 'filterAcceptBtnClick'");
    target.acceptSchoolLeaveBtn = Utils.castView(view, R.id.acceptSchoolLeaveBtn, "field 'acceptSchoolLeaveBtn'", FrameLayout.class);
    acceptButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterAcceptBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pendingSchoolLeaveBtn, "field 'pendingSchoolLeaveBtn' and method 'filterPendingBtnClick'");
    target.pendingSchoolLeaveBtn = Utils.castView(view, R.id.pendingSchoolLeaveBtn, "field 'pendingSchoolLeaveBtn'", FrameLayout.class);
    pendingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterPendingBtnClick();
      }
    });
    // The remaining views only fill fields and have no click handlers.
    target.skeletonLayer = Utils.findRequiredViewAsType(source, R.id.skeletonLayer, "field 'skeletonLayer'", ScrollView.class);
    target.contentBlock = Utils.findRequiredViewAsType(source, R.id.contentBlock, "field 'contentBlock'", LinearLayout.class);
    target.ctlEmpty = Utils.findRequiredViewAsType(source, R.id.ctlEmpty, "field 'ctlEmpty'", ConstraintLayout.class);
    target.verticalLine = Utils.findRequiredView(source, R.id.verticalLine, "field 'verticalLine'");
  }

  @Override
  public void unbind() {
    SchoolLeaveFragment target = this.target45;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target45 = null;

    // Nulling the fields is what the fragment's own null checks, such as on btnClear and
    // contentBlock, detect once its views are gone.
    target.parent = null;
    target.edtSearch = null;
    target.btnClear = null;
    target.lowerHeader = null;
    target.mRecyclerView = null;
    target.tvPendingTitle = null;
    target.tvAcceptTitle = null;
    target.tvDenyTitle = null;
    target.lowerTitle = null;
    target.denySchoolLeaveBtn = null;
    target.acceptSchoolLeaveBtn = null;
    target.pendingSchoolLeaveBtn = null;
    target.skeletonLayer = null;
    target.contentBlock = null;
    target.ctlEmpty = null;
    target.verticalLine = null;

    // Detaching the listeners drops their references to the fragment.
    lowerHeaderView.setOnClickListener(null);
    lowerHeaderView = null;
    denyButtonView.setOnClickListener(null);
    denyButtonView = null;
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
    pendingButtonView.setOnClickListener(null);
    pendingButtonView = null;

    // The base unbind runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
