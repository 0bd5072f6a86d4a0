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

import c1.b_2;
import c1.c_2;

import com.jalrolix.smasplus.R;

/**
 * Binds the fragment's views and click handlers. The click views are kept in fields so a() can
 * detach their listeners.
 */
public class SchoolLeaveFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SchoolLeaveFragment target45;

  private View lowerHeaderView;

  private View denyButtonView;

  private View acceptButtonView;

  private View pendingButtonView;

  public SchoolLeaveFragment_ViewBinding(SchoolLeaveFragment target, View source) {
    super(target, source);

    this.target45 = target;

    target.parent = c_2.d(source, R.id.parent, "field 'parent'");
    target.edtSearch = c_2.e(source, R.id.edtSearch, "field 'edtSearch'", AppCompatEditText.class);
    target.btnClear = c_2.e(source, R.id.btnClearText, "field 'btnClear'", ImageButton.class);
    // This view is fetched once and serves both as the lowerHeader field and as the click target
    // for lowerHeaderClick.
    View view = c_2.d(source, R.id.lowerHeader, "field 'lowerHeader' and method 'lowerHeaderClick'");
    target.lowerHeader = c_2.b(view, R.id.lowerHeader, "field 'lowerHeader'", ConstraintLayout.class);
    lowerHeaderView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.lowerHeaderClick();
      }
    });
    target.mRecyclerView = c_2.e(source, R.id.rcv, "field 'mRecyclerView'", RecyclerView.class);
    target.tvPendingTitle = c_2.e(source, R.id.tvPendingTitle, "field 'tvPendingTitle'", TextView.class);
    target.tvAcceptTitle = c_2.e(source, R.id.tvAcceptTitle, "field 'tvAcceptTitle'", TextView.class);
    target.tvDenyTitle = c_2.e(source, R.id.tvDenyTitle, "field 'tvDenyTitle'", TextView.class);
    target.lowerTitle = c_2.e(source, R.id.lowerTitleSchoolLeave, "field 'lowerTitle'", TextView.class);
    // The view local is reused for each clickable tab. Each one is kept in its own field before
    // the next lookup.
    view = c_2.d(source, R.id.denySchoolLeaveBtn, "field 'denySchoolLeaveBtn' and method 'filterDenyBtnClick'");
    target.denySchoolLeaveBtn = c_2.b(view, R.id.denySchoolLeaveBtn, "field 'denySchoolLeaveBtn'", FrameLayout.class);
    denyButtonView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.filterDenyBtnClick();
      }
    });
    view = c_2.d(source, R.id.acceptSchoolLeaveBtn, "field 'acceptSchoolLeaveBtn' and method 'filterAcceptBtnClick'");
    target.acceptSchoolLeaveBtn = c_2.b(view, R.id.acceptSchoolLeaveBtn, "field 'acceptSchoolLeaveBtn'", FrameLayout.class);
    acceptButtonView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.filterAcceptBtnClick();
      }
    });
    view = c_2.d(source, R.id.pendingSchoolLeaveBtn, "field 'pendingSchoolLeaveBtn' and method 'filterPendingBtnClick'");
    target.pendingSchoolLeaveBtn = c_2.b(view, R.id.pendingSchoolLeaveBtn, "field 'pendingSchoolLeaveBtn'", FrameLayout.class);
    pendingButtonView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.filterPendingBtnClick();
      }
    });
    target.skeletonLayer = c_2.e(source, R.id.skeletonLayer, "field 'skeletonLayer'", ScrollView.class);
    target.contentBlock = c_2.e(source, R.id.contentBlock, "field 'contentBlock'", LinearLayout.class);
    target.ctlEmpty = c_2.e(source, R.id.ctlEmpty, "field 'ctlEmpty'", ConstraintLayout.class);
    target.verticalLine = c_2.d(source, R.id.verticalLine, "field 'verticalLine'");
  }

  @Override
  public void a() {
    SchoolLeaveFragment target = this.target45;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target45 = null;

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

    // Listeners are removed so the detached views no longer call into the fragment.
    lowerHeaderView.setOnClickListener(null);
    lowerHeaderView = null;
    denyButtonView.setOnClickListener(null);
    denyButtonView = null;
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
    pendingButtonView.setOnClickListener(null);
    pendingButtonView = null;

    super.a();
  }
}
