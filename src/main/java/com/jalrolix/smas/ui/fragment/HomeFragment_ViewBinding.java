/*
 * Binds HomeFragment to its layout: the constructor assigns forty-four view fields on the fragment
 * and attaches six debounced click listeners plus two touch listeners, and unbind clears every one
 * of them. Taps reach the fragment's goToMultiNotification, expandMessageList, goNextSetting and
 * onProfileImageClick, while raw touches on the settings row and the image area also go to the
 * fragment's onTouch. Every lookup is required, so the layout must contain all of these ids or the
 * constructor throws while binding.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by the first unbind, which is how a repeat call is detected.
   */
  private HomeFragment target;

  /**
   * Views that carry a listener are kept here so unbind can detach them; btnTakePhoto and imgArea
   * are reachable only through these fields.
   */
  private View viewLayoutNotification;

  private View viewLabelMessage;

  private View viewRlClick;

  private View viewRlGoNextSetting;

  private View viewBtnTakePhoto;

  private View viewImgArea;

  /**
   * The suppressed lint check flags views given an OnTouchListener without a matching performClick
   * path; two views below get one.
   */
  @SuppressLint("ClickableViewAccessibility")
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType both looks up and type-checks the view; a missing id or a wrong type
    // throws IllegalStateException quoting the description string.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUsername'", TextView.class);
    // layoutNotification is both a field, cast to FrameLayout, and the tap target for
    // goToMultiNotification; changing it to another view type in the layout makes castView throw.
    view = Utils.findRequiredView(source, R.id.layoutNotification, "field 'layoutNotification' and method 'goToMultiNotification'");
    target.layoutNotification = Utils.castView(view, R.id.layoutNotification, "field 'layoutNotification'", FrameLayout.class);
    viewLayoutNotification = view;
    // Debounced like every click listener here: a second tap arriving before the first is
    // processed is dropped, so a double tap calls goToMultiNotification once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToMultiNotification();
      }
    });
    target.tvSchoolYear = Utils.findRequiredViewAsType(source, R.id.tvSchoolYear, "field 'tvSchoolYear'", TextView.class);
    target.mRcvClass = Utils.findRequiredViewAsType(source, R.id.rcvClass, "field 'mRcvClass'", RecyclerView.class);
    target.mRcvMessages = Utils.findRequiredViewAsType(source, R.id.rcvMessages, "field 'mRcvMessages'", RecyclerView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.labelMessage, "field 'labelMessage' and method 'expandMessageList'");
    target.labelMessage = Utils.castView(view, R.id.labelMessage, "field 'labelMessage'", TextView.class);
    viewLabelMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.expandMessageList();
      }
    });
    // labelClass is bound as a field only and gets no listener, unlike labelMessage above.
    target.labelClass = Utils.findRequiredViewAsType(source, R.id.labelClass, "field 'labelClass'", TextView.class);
    target.mImgMessageExp = Utils.findRequiredViewAsType(source, R.id.imgMessageExp, "field 'mImgMessageExp'", ImageView.class);
    target.imvNotify = Utils.findRequiredViewAsType(source, R.id.imvNotify, "field 'imvNotify'", ImageView.class);
    target.mImgClassExp = Utils.findRequiredViewAsType(source, R.id.imgClassExp, "field 'mImgClassExp'", ImageView.class);
    target.mLayoutHome = Utils.findRequiredViewAsType(source, R.id.layout_home, "field 'mLayoutHome'", LinearLayout.class);
    target.relativeLayoutTitleMessage = Utils.findRequiredViewAsType(source, R.id.rlMessage, "field 'relativeLayoutTitleMessage'", RelativeLayout.class);
    target.relativeLayoutTitleClass = Utils.findRequiredViewAsType(source, R.id.rlTitleClass, "field 'relativeLayoutTitleClass'", RelativeLayout.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", TwinklingRefreshLayout.class);
    target.rcvTKBMorning = Utils.findRequiredViewAsType(source, R.id.rcvTKBMorning, "field 'rcvTKBMorning'", RecyclerView.class);
    // The field rcvTKNAfternoon is filled from the id rcvTKBAfternoon; because the two names
    // differ, searching for one will not find the other.
    target.rcvTKNAfternoon = Utils.findRequiredViewAsType(source, R.id.rcvTKBAfternoon, "field 'rcvTKNAfternoon'", RecyclerView.class);
    target.rcvTKBEvening = Utils.findRequiredViewAsType(source, R.id.rcvTKBEvening, "field 'rcvTKBEvening'", RecyclerView.class);
    target.rcvBGMorning = Utils.findRequiredViewAsType(source, R.id.rcvBGMorning, "field 'rcvBGMorning'", RecyclerView.class);
    target.rcvBGAfternoon = Utils.findRequiredViewAsType(source, R.id.rcvBGAfternoon, "field 'rcvBGAfternoon'", RecyclerView.class);
    target.rcvBGEvening = Utils.findRequiredViewAsType(source, R.id.rcvBGEvening, "field 'rcvBGEvening'", RecyclerView.class);
    target.rlBG = Utils.findRequiredViewAsType(source, R.id.rlBG, "field 'rlBG'", RelativeLayout.class);
    target.containAccount = Utils.findRequiredViewAsType(source, R.id.containAccount, "field 'containAccount'", RelativeLayout.class);
    target.llScoreList = Utils.findRequiredViewAsType(source, R.id.llScoreList, "field 'llScoreList'", LinearLayout.class);
    target.llCanDo = Utils.findRequiredViewAsType(source, R.id.llCanDo, "field 'llCanDo'", LinearLayout.class);
    target.llBeNgoan = Utils.findRequiredViewAsType(source, R.id.llBeNgoan, "field 'llBeNgoan'", LinearLayout.class);
    target.llConduct = Utils.findRequiredViewAsType(source, R.id.llConduct, "field 'llConduct'", LinearLayout.class);
    target.ivScoreList = Utils.findRequiredViewAsType(source, R.id.ivScoreList, "field 'ivScoreList'", ImageView.class);
    target.tvScoreListHome = Utils.findRequiredViewAsType(source, R.id.tvScoreListHome, "field 'tvScoreListHome'", TextView.class);
    // The rlClick id fills the field imgTakingBtn, cast to RelativeLayout, and a tap on it calls
    // onProfileImageClick.
    view = Utils.findRequiredView(source, R.id.rlClick, "field 'imgTakingBtn' and method 'onProfileImageClick'");
    target.imgTakingBtn = Utils.castView(view, R.id.rlClick, "field 'imgTakingBtn'", RelativeLayout.class);
    viewRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileImageClick();
      }
    });
    target.srcMain = Utils.findRequiredViewAsType(source, R.id.scvMain, "field 'srcMain'", NestedScrollView.class);
    // This one view gets a field, a click listener and a touch listener, as the description string
    // records for error messages.
    view = Utils.findRequiredView(source, R.id.rlGoNextSetting, "field 'rlGoNextSetting', method 'goNextSetting', and method 'onTouch'");
    target.rlGoNextSetting = Utils.castView(view, R.id.rlGoNextSetting, "field 'rlGoNextSetting'", RelativeLayout.class);
    viewRlGoNextSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goNextSetting();
      }
    });
    // The touch listener runs before the view's own touch handling. If target.onTouch returns true
    // for an event, the view never sees it, so returning true on the up event would stop
    // goNextSetting from firing. Touches are not debounced.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    target.imvTKBTittle = Utils.findRequiredViewAsType(source, R.id.imvTKBTittle, "field 'imvTKBTittle'", ImageView.class);
    target.tvTKBTittle = Utils.findRequiredViewAsType(source, R.id.tvTKBTittle, "field 'tvTKBTittle'", TextView.class);
    target.rlTKB = Utils.findRequiredViewAsType(source, R.id.rlTKB, "field 'rlTKB'", RelativeLayout.class);
    target.imvBGTittle = Utils.findRequiredViewAsType(source, R.id.imvBGTittle, "field 'imvBGTittle'", ImageView.class);
    target.tvBGTittle = Utils.findRequiredViewAsType(source, R.id.tvBGTittle, "field 'tvBGTittle'", TextView.class);
    target.rcvFastMenu = Utils.findRequiredViewAsType(source, R.id.rcvFastMenu, "field 'rcvFastMenu'", RecyclerView.class);
    target.rlFastMenu = Utils.findRequiredViewAsType(source, R.id.rlFastMenu, "field 'rlFastMenu'", RelativeLayout.class);
    target.cvMessage = Utils.findRequiredViewAsType(source, R.id.cvMessage, "field 'cvMessage'", CardView.class);
    target.cvTKB = Utils.findRequiredViewAsType(source, R.id.cvTKB, "field 'cvTKB'", CardView.class);
    target.cvBG = Utils.findRequiredViewAsType(source, R.id.cvBG, "field 'cvBG'", CardView.class);
    target.llSelectionBG = Utils.findRequiredViewAsType(source, R.id.llSelectionBG, "field 'llSelectionBG'", LinearLayout.class);
    target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tvBadge, "field 'tvBadge'", TextView.class);
    // btnTakePhoto and imgArea are stored only in this binding, so the fragment holds no reference
    // to them; together with rlClick, three views lead to onProfileImageClick.
    view = Utils.findRequiredView(source, R.id.btnTakePhoto, "method 'onProfileImageClick'");
    viewBtnTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgArea, "method 'onProfileImageClick' and method 'onTouch'");
    viewImgArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileImageClick();
      }
    });
    // Uses the same onTouch handler as the settings row; the handler receives the view as its
    // first argument, which is how it can tell the two sources apart, and its return value decides
    // whether the click above still fires.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Fails with a clear message on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all forty-four fields lets the old view tree be released while the fragment object
    // lives on; code that touches these fields after unbind gets a NullPointerException.
    target.tvUsername = null;
    target.layoutNotification = null;
    target.tvSchoolYear = null;
    target.mRcvClass = null;
    target.mRcvMessages = null;
    target.imgUser = null;
    target.labelMessage = null;
    target.labelClass = null;
    target.mImgMessageExp = null;
    target.imvNotify = null;
    target.mImgClassExp = null;
    target.mLayoutHome = null;
    target.relativeLayoutTitleMessage = null;
    target.relativeLayoutTitleClass = null;
    target.srlRefresh = null;
    target.rcvTKBMorning = null;
    target.rcvTKNAfternoon = null;
    target.rcvTKBEvening = null;
    target.rcvBGMorning = null;
    target.rcvBGAfternoon = null;
    target.rcvBGEvening = null;
    target.rlBG = null;
    target.containAccount = null;
    target.llScoreList = null;
    target.llCanDo = null;
    target.llBeNgoan = null;
    target.llConduct = null;
    target.ivScoreList = null;
    target.tvScoreListHome = null;
    target.imgTakingBtn = null;
    target.srcMain = null;
    target.rlGoNextSetting = null;
    target.imvTKBTittle = null;
    target.tvTKBTittle = null;
    target.rlTKB = null;
    target.imvBGTittle = null;
    target.tvBGTittle = null;
    target.rcvFastMenu = null;
    target.rlFastMenu = null;
    target.cvMessage = null;
    target.cvTKB = null;
    target.cvBG = null;
    target.llSelectionBG = null;
    target.tvBadge = null;

    // Detaching removes the anonymous listeners that capture the fragment, so the views stop
    // holding it.
    viewLayoutNotification.setOnClickListener(null);
    viewLayoutNotification = null;
    viewLabelMessage.setOnClickListener(null);
    viewLabelMessage = null;
    viewRlClick.setOnClickListener(null);
    viewRlClick = null;
    // Views with two listeners need both cleared; clearing only the click listener would leave the
    // touch listener still calling target.onTouch.
    viewRlGoNextSetting.setOnClickListener(null);
    viewRlGoNextSetting.setOnTouchListener(null);
    viewRlGoNextSetting = null;
    viewBtnTakePhoto.setOnClickListener(null);
    viewBtnTakePhoto = null;
    viewImgArea.setOnClickListener(null);
    viewImgArea.setOnTouchListener(null);
    viewImgArea = null;

    // The parent unbind runs only after every field of this class has been cleared.
    super.unbind();
  }
}
