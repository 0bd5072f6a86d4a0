/*
 * Connects the fragment's profile-screen views to its fields and click handlers, and undoes that
 * in unbind. The constructor looks up each view in source by id, casts it to the declared widget
 * type and assigns it to the matching field on target. Views that take clicks are also kept in
 * private fields here and given a DebouncingOnClickListener that calls a fragment method. The
 * image, the rlClick row, the photo button and imgArea all route to onProfileImageClick, while the
 * four expander icons each toggle their own section. unbind must follow the constructor exactly
 * once; it clears the fields and detaches every listener.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentProfileDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a second unbind call is detected.
   */
  private StudentProfileDetailFragment target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can remove their
   * listeners after it nulls those fields.
   */
  private View imgUserClickView;

  private View generalExpView;

  private View personalExpView;

  private View psychologyExpView;

  private View familyExpView;

  private View rlClickView;

  private View btnTakePhotoView;

  private View imgAreaView;

  /**
   * Every lookup uses Butterknife's required variants, which throw when the id is missing from
   * source or the view has another class. The layout must therefore contain all of these ids, and
   * the descriptive string only feeds that error message.
   */
  public StudentProfileDetailFragment_ViewBinding(final StudentProfileDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the same view instance gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.imgUser, "field 'mImgUser' and method 'onProfileImageClick'");
    target.mImgUser = Utils.castView(view, R.id.imgUser, "field 'mImgUser'", CircleImageView.class);
    imgUserClickView = view;
    // A Butterknife debouncing listener rather than a plain OnClickListener, so rapid repeated
    // taps do not fire onProfileImageClick again straight away.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileImageClick();
      }
    });
    // The four expander icons follow the same pattern, each calling the toggle method for its own
    // section.
    view = Utils.findRequiredView(source, R.id.imgGeneralExp, "field 'mImgGeneralExp' and method 'generalExpandable'");
    target.mImgGeneralExp = Utils.castView(view, R.id.imgGeneralExp, "field 'mImgGeneralExp'", ImageView.class);
    generalExpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generalExpandable();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPersonalExp, "field 'mImgPersonalExp' and method 'personalExpandable'");
    target.mImgPersonalExp = Utils.castView(view, R.id.imgPersonalExp, "field 'mImgPersonalExp'", ImageView.class);
    personalExpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personalExpandable();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPsychologyExp, "field 'mImgPsychologyExp' and method 'psychologyExpandable'");
    target.mImgPsychologyExp = Utils.castView(view, R.id.imgPsychologyExp, "field 'mImgPsychologyExp'", ImageView.class);
    psychologyExpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.psychologyExpandable();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFamilyExp, "field 'mImgFamilyExp' and method 'familyExpandable'");
    target.mImgFamilyExp = Utils.castView(view, R.id.imgFamilyExp, "field 'mImgFamilyExp'", ImageView.class);
    familyExpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.familyExpandable();
      }
    });
    // The section containers and their header rows are only assigned to fields. The fragment
    // drives them through its expand methods, so they get no listener here.
    target.mGeneralArea = Utils.findRequiredViewAsType(source, R.id.general_area, "field 'mGeneralArea'", LinearLayout.class);
    target.mPersonalArea = Utils.findRequiredViewAsType(source, R.id.personal_area, "field 'mPersonalArea'", LinearLayout.class);
    target.mFamilyArea = Utils.findRequiredViewAsType(source, R.id.family_area, "field 'mFamilyArea'", LinearLayout.class);
    target.mPsychologyArea = Utils.findRequiredViewAsType(source, R.id.psychology_area, "field 'mPsychologyArea'", LinearLayout.class);
    target.mGeneralHeaderTitle = Utils.findRequiredViewAsType(source, R.id.general_header_title, "field 'mGeneralHeaderTitle'", RelativeLayout.class);
    target.mPersonalHeaderTitle = Utils.findRequiredViewAsType(source, R.id.personal_header_title, "field 'mPersonalHeaderTitle'", RelativeLayout.class);
    target.mFamilyHeaderTitle = Utils.findRequiredViewAsType(source, R.id.family_header_title, "field 'mFamilyHeaderTitle'", RelativeLayout.class);
    target.mPsychologyHeaderTitle = Utils.findRequiredViewAsType(source, R.id.psychology_header_title, "field 'mPsychologyHeaderTitle'", RelativeLayout.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
    // Bound as a plain View with no cast, so any widget class with this id is accepted.
    target.vShowFirst = Utils.findRequiredView(source, R.id.vShowFirst, "field 'vShowFirst'");
    target.lnPsychology = Utils.findRequiredViewAsType(source, R.id.lnPsychology, "field 'lnPsychology'", LinearLayout.class);
    // rlClick and btnTakePhoto open the same handler as the profile image, so tapping any of them
    // has one effect.
    view = Utils.findRequiredView(source, R.id.rlClick, "field 'rlClick' and method 'onProfileImageClick'");
    target.rlClick = Utils.castView(view, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
    rlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTakePhoto, "field 'btnTakePhoto' and method 'onProfileImageClick'");
    target.btnTakePhoto = Utils.castView(view, R.id.btnTakePhoto, "field 'btnTakePhoto'", ImageButton.class);
    btnTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileImageClick();
      }
    });
    target.lnInfo = Utils.findRequiredViewAsType(source, R.id.lnInfo, "field 'lnInfo'", LinearLayout.class);
    target.scvMain = Utils.findRequiredViewAsType(source, R.id.scvMain, "field 'scvMain'", ScrollView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.imgShadow = Utils.findRequiredViewAsType(source, R.id.imgShadow, "field 'imgShadow'", ImageView.class);
    // imgArea is bound for its click only and has no target field, so imgAreaView is the sole
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.imgArea, "method 'onProfileImageClick'");
    imgAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileImageClick();
      }
    });
  }

  @Override
  public void unbind() {
    StudentProfileDetailFragment target = this.target;
    // A second call throws instead of silently doing nothing. target is cleared first, so that
    // state is visible even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUser = null;
    target.mImgGeneralExp = null;
    target.mImgPersonalExp = null;
    target.mImgPsychologyExp = null;
    target.mImgFamilyExp = null;
    target.mGeneralArea = null;
    target.mPersonalArea = null;
    target.mFamilyArea = null;
    target.mPsychologyArea = null;
    target.mGeneralHeaderTitle = null;
    target.mPersonalHeaderTitle = null;
    target.mFamilyHeaderTitle = null;
    target.mPsychologyHeaderTitle = null;
    target.mTvUserName = null;
    target.vShowFirst = null;
    target.lnPsychology = null;
    target.rlClick = null;
    target.btnTakePhoto = null;
    target.lnInfo = null;
    target.scvMain = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.imgShadow = null;

    // The listeners are removed through the private references, because the target fields were
    // already nulled above and imgArea never had one.
    imgUserClickView.setOnClickListener(null);
    imgUserClickView = null;
    generalExpView.setOnClickListener(null);
    generalExpView = null;
    personalExpView.setOnClickListener(null);
    personalExpView = null;
    psychologyExpView.setOnClickListener(null);
    psychologyExpView = null;
    familyExpView.setOnClickListener(null);
    familyExpView = null;
    rlClickView.setOnClickListener(null);
    rlClickView = null;
    btnTakePhotoView.setOnClickListener(null);
    btnTakePhotoView = null;
    imgAreaView.setOnClickListener(null);
    imgAreaView = null;
  }
}
