/*
 * Binds seven views of the settings layout into SettingFragment fields and routes clicks on the
 * save button to onButtonSaveClicked. unbind clears those fields, removes the listener and then
 * clears the base bindings; it can run once.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.jalrolix.smasplus.R;

public class SettingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SettingFragment target;

  /**
   * The save button has no field on the fragment, so this reference is the only way unbind can
   * detach its listener.
   */
  private View viewBtnSave;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSpinnerGrade = Utils.findRequiredViewAsType(source, R.id.spinnerGrade, "field 'mSpinnerGrade'", Spinner.class);
    target.mSpinnerYear = Utils.findRequiredViewAsType(source, R.id.spinnerYear, "field 'mSpinnerYear'", Spinner.class);
    target.mSwitchSchedule = Utils.findRequiredViewAsType(source, R.id.switchSchedule, "field 'mSwitchSchedule'", SwitchButton.class);
    target.mRltChangesChedule = Utils.findRequiredViewAsType(source, R.id.rltChangesChedule, "field 'mRltChangesChedule'", RelativeLayout.class);
    target.mOther = Utils.findRequiredViewAsType(source, R.id.txtOther, "field 'mOther'", TextView.class);
    target.mThongBao = Utils.findRequiredViewAsType(source, R.id.tvThongBao, "field 'mThongBao'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    // The description names only the method because this view is found for its click, not stored
    // on the target.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onButtonSaveClicked'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind fails here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinnerGrade = null;
    target.mSpinnerYear = null;
    target.mSwitchSchedule = null;
    target.mRltChangesChedule = null;
    target.mOther = null;
    target.mThongBao = null;
    target.imgBack = null;

    // The listener captures the fragment, so it is removed to drop that reference.
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;

    super.unbind();
  }
}
