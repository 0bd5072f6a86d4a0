/*
 * Binds HomeFragmentDepartment to its layout: the constructor fills twenty-three view fields on
 * the fragment and attaches six debounced click listeners, and unbind reverses both. Three header
 * labels each call an expand method for messages, schedule or classes, while three separate views
 * all lead to onProfileImageClick. The six clicked views are also kept in private fields here so
 * unbind can detach their listeners, even where the fragment holds no reference to them. The
 * source view must contain every id, and unbind may run at most once.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragmentDepartment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by the first unbind, and that null is what makes a second unbind throw.
   */
  private HomeFragmentDepartment target;

  /**
   * These six fields each keep a view that got a click listener, so unbind can remove it; imgArea
   * and btnTakePhoto are held only here and not on the fragment.
   */
  private View viewLabelMessage;

  private View viewLabelSchedule;

  private View viewLabelClass;

  private View viewRlClick;

  private View viewImgArea;

  private View viewBtnTakePhoto;

  /**
   * The target parameter is final because the anonymous listeners below capture it; they call the
   * fragment directly, not through this.target, until unbind removes them.
   */
  public HomeFragmentDepartment_ViewBinding(final HomeFragmentDepartment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUsername'", TextView.class);
    target.tvUserRole = Utils.findRequiredViewAsType(source, R.id.tvUserRole, "field 'tvUserRole'", TextView.class);
    target.tvUserSchool = Utils.findRequiredViewAsType(source, R.id.tvUserSchool, "field 'tvUserSchool'", TextView.class);
    target.tvSchoolYear = Utils.findRequiredViewAsType(source, R.id.tvSchoolYear, "field 'tvSchoolYear'", TextView.class);
    target.mRcvLesson = Utils.findRequiredViewAsType(source, R.id.rcvLesson, "field 'mRcvLesson'", RecyclerView.class);
    target.mRcvClass = Utils.findRequiredViewAsType(source, R.id.rcvClass, "field 'mRcvClass'", RecyclerView.class);
    target.mRcvMessages = Utils.findRequiredViewAsType(source, R.id.rcvMessages, "field 'mRcvMessages'", RecyclerView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
    // One lookup serves both the labelMessage field and its click handler: findRequiredView
    // returns a plain View, then castView checks that it is a TextView and throws
    // IllegalStateException with the given description if it is not.
    view = Utils.findRequiredView(source, R.id.labelMessage, "field 'labelMessage' and method 'expandMessageList'");
    target.labelMessage = Utils.castView(view, R.id.labelMessage, "field 'labelMessage'", TextView.class);
    viewLabelMessage = view;
    // DebouncingOnClickListener drops a further tap that arrives before the previous one has been
    // handled, so a double tap calls expandMessageList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.expandMessageList();
      }
    });
    view = Utils.findRequiredView(source, R.id.labelSchedule, "field 'labelSchedule' and method 'expandScheduleList'");
    target.labelSchedule = Utils.castView(view, R.id.labelSchedule, "field 'labelSchedule'", TextView.class);
    viewLabelSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.expandScheduleList();
      }
    });
    view = Utils.findRequiredView(source, R.id.labelClass, "field 'labelClass' and method 'expandClassList'");
    target.labelClass = Utils.castView(view, R.id.labelClass, "field 'labelClass'", TextView.class);
    viewLabelClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.expandClassList();
      }
    });
    target.mImgMessageExp = Utils.findRequiredViewAsType(source, R.id.imgMessageExp, "field 'mImgMessageExp'", ImageView.class);
    target.mImgScheduleExp = Utils.findRequiredViewAsType(source, R.id.imgScheduleExp, "field 'mImgScheduleExp'", ImageView.class);
    target.mImgClassExp = Utils.findRequiredViewAsType(source, R.id.imgClassExp, "field 'mImgClassExp'", ImageView.class);
    target.mLayoutHome = Utils.findRequiredViewAsType(source, R.id.layout_home, "field 'mLayoutHome'", LinearLayout.class);
    target.relativeLayoutTitleMessage = Utils.findRequiredViewAsType(source, R.id.rlMessage, "field 'relativeLayoutTitleMessage'", RelativeLayout.class);
    target.relativeLayoutTitleClass = Utils.findRequiredViewAsType(source, R.id.rlTitleClass, "field 'relativeLayoutTitleClass'", RelativeLayout.class);
    target.relativeLayoutTitleTimeTable = Utils.findRequiredViewAsType(source, R.id.rltitletimetable, "field 'relativeLayoutTitleTimeTable'", RelativeLayout.class);
    // rlClick is stored as a plain View with no cast, so any view type under this id is accepted.
    view = Utils.findRequiredView(source, R.id.rlClick, "field 'rlClick' and method 'onProfileImageClick'");
    target.rlClick = view;
    viewRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileImageClick();
      }
    });
    target.layoutTeachingSchedule = Utils.findRequiredViewAsType(source, R.id.layout_teaching_schedule, "field 'layoutTeachingSchedule'", RelativeLayout.class);
    target.textTeachingSchedule = Utils.findRequiredViewAsType(source, R.id.text_teaching_schedule, "field 'textTeachingSchedule'", TextView.class);
    target.imgTeachingSchedule = Utils.findRequiredViewAsType(source, R.id.img_teaching_schedule, "field 'imgTeachingSchedule'", ImageView.class);
    target.rcvTeachingSchedule = Utils.findRequiredViewAsType(source, R.id.rcv_teaching_schedule, "field 'rcvTeachingSchedule'", RecyclerView.class);
    // imgArea and btnTakePhoto are click-only targets with no fragment field; together with
    // rlClick they give three entry points into onProfileImageClick.
    view = Utils.findRequiredView(source, R.id.imgArea, "method 'onProfileImageClick'");
    viewImgArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTakePhoto, "method 'onProfileImageClick'");
    viewBtnTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileImageClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragmentDepartment target = this.target;
    // Checked before anything is cleared, so a second call stops with a clear message instead of a
    // NullPointerException on target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the old view tree be released while the fragment instance lives
    // on; any use of them after unbind fails with a NullPointerException.
    target.tvUsername = null;
    target.tvUserRole = null;
    target.tvUserSchool = null;
    target.tvSchoolYear = null;
    target.mRcvLesson = null;
    target.mRcvClass = null;
    target.mRcvMessages = null;
    target.imgUser = null;
    target.labelMessage = null;
    target.labelSchedule = null;
    target.labelClass = null;
    target.mImgMessageExp = null;
    target.mImgScheduleExp = null;
    target.mImgClassExp = null;
    target.mLayoutHome = null;
    target.relativeLayoutTitleMessage = null;
    target.relativeLayoutTitleClass = null;
    target.relativeLayoutTitleTimeTable = null;
    target.rlClick = null;
    target.layoutTeachingSchedule = null;
    target.textTeachingSchedule = null;
    target.imgTeachingSchedule = null;
    target.rcvTeachingSchedule = null;

    // Removing each listener also drops the anonymous class's captured reference to the fragment,
    // so these views no longer keep it reachable.
    viewLabelMessage.setOnClickListener(null);
    viewLabelMessage = null;
    viewLabelSchedule.setOnClickListener(null);
    viewLabelSchedule = null;
    viewLabelClass.setOnClickListener(null);
    viewLabelClass = null;
    viewRlClick.setOnClickListener(null);
    viewRlClick = null;
    viewImgArea.setOnClickListener(null);
    viewImgArea = null;
    viewBtnTakePhoto.setOnClickListener(null);
    viewBtnTakePhoto = null;

    // The parent unbind runs last, once this class has released its own views.
    super.unbind();
  }
}
