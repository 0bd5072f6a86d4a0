/*
 * Butter Knife view binding for TeachingScheduleDetailActivity. The constructor looks up every
 * required view in source by id and stores it in the activity's matching field. It gives clickable
 * views a DebouncingOnClickListener that forwards the clicked view either to the activity's
 * onClick or to its updateCheckBox. Views with listeners are also kept in private fields so unbind
 * can detach them. The imgBack, btnCompensationTeaching and btnOffFromTeaching views exist only
 * there, since the activity has no field for them. unbind nulls the activity's fields, then
 * removes and drops the listeners, and a second call throws.
 */
package com.jalrolix.smas.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class TeachingScheduleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to refuse a repeated call.
   */
  private TeachingScheduleDetailActivity target;

  /**
   * One field per view that received a listener, twelve in all; unbind uses these because the
   * activity's fields are already null by the time listeners are removed.
   */
  private View btnSaveDayView;

  private View btnSaveWeekView;

  private View layoutClassView;

  private View layoutSubjectView;

  private View layoutDistributeLessonView;

  private View layoutLessonNameView;

  private View layoutTeachingAidView;

  private View layoutCompensationTeachingView;

  private View layoutOffFromTeachingView;

  private View imgBackView;

  private View btnCompensationTeachingView;

  private View btnOffFromTeachingView;

  public TeachingScheduleDetailActivity_ViewBinding(final TeachingScheduleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, naming the
    // field in the message, so binding fails at once for an incomplete layout.
    target.messageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageView'", TextView.class);
    // Lookup is by id: the view with id title lands in lowerHeader.
    target.lowerHeader = Utils.findRequiredViewAsType(source, R.id.title, "field 'lowerHeader'", TextView.class);
    target.rcvLessonDetail = Utils.findRequiredViewAsType(source, R.id.rcvLessonDetail, "field 'rcvLessonDetail'", RecyclerView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tvSubjectName, "field 'tvSubjectName'", TextView.class);
    target.tvDistributeLesson = Utils.findRequiredViewAsType(source, R.id.tvDistributeLesson, "field 'tvDistributeLesson'", TextView.class);
    target.tvDistributeLessonNo = Utils.findRequiredViewAsType(source, R.id.tvDistributeLessonNo, "field 'tvDistributeLessonNo'", TextView.class);
    target.tvLessonNameValue = Utils.findRequiredViewAsType(source, R.id.tvLessonNameValue, "field 'tvLessonNameValue'", TextView.class);
    target.tvTeachingAidName = Utils.findRequiredViewAsType(source, R.id.tvTeachingAidName, "field 'tvTeachingAidName'", TextView.class);
    // The id tvCompensationTeaching is bound to the field tvTeachCompensation.
    target.tvTeachCompensation = Utils.findRequiredViewAsType(source, R.id.tvCompensationTeaching, "field 'tvTeachCompensation'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    // For a view that is both a field and a click target, it is found once, cast to the field's
    // type, stored in both places, then given its listener.
    view = Utils.findRequiredView(source, R.id.btnSaveDay, "field 'btnSaveDay' and method 'onClick'");
    target.btnSaveDay = Utils.castView(view, R.id.btnSaveDay, "field 'btnSaveDay'", TextView.class);
    btnSaveDayView = view;
    // DebouncingOnClickListener drops a click that follows too closely on a previous one and
    // otherwise passes the view unchanged to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSaveWeek, "field 'btnSaveWeek' and method 'onClick'");
    target.btnSaveWeek = Utils.castView(view, R.id.btnSaveWeek, "field 'btnSaveWeek'", TextView.class);
    btnSaveWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout rows are stored as plain View with no cast, so any view type under these ids is
    // accepted.
    view = Utils.findRequiredView(source, R.id.layoutClass, "field 'layoutClass' and method 'onClick'");
    target.layoutClass = view;
    layoutClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSubject, "field 'layoutSubject' and method 'onClick'");
    target.layoutSubject = view;
    layoutSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDistributeLesson, "field 'layoutDistributeLesson' and method 'onClick'");
    target.layoutDistributeLesson = view;
    layoutDistributeLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLessonName, "field 'layoutLessonName' and method 'onClick'");
    target.layoutLessonName = view;
    layoutLessonNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTeachingAid, "field 'layoutTeachingAid' and method 'onClick'");
    target.layoutTeachingAid = view;
    layoutTeachingAidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two option rows, together with btnCompensationTeaching and btnOffFromTeaching further
    // down, call updateCheckBox instead of onClick; it receives the clicked view, so v is all it
    // has to tell the four apart.
    view = Utils.findRequiredView(source, R.id.layoutCompensationTeaching, "field 'layoutCompensationTeaching' and method 'updateCheckBox'");
    target.layoutCompensationTeaching = view;
    layoutCompensationTeachingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateCheckBox(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutOffFromTeaching, "field 'layoutOffFromTeaching' and method 'updateCheckBox'");
    target.layoutOffFromTeaching = view;
    layoutOffFromTeachingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateCheckBox(v);
      }
    });
    // The check boxes get no listener from this binding.
    target.cbCompensationTeaching = Utils.findRequiredViewAsType(source, R.id.cbCompensationTeaching, "field 'cbCompensationTeaching'", CheckBox.class);
    target.cbOffFromTeaching = Utils.findRequiredViewAsType(source, R.id.cbOffFromTeaching, "field 'cbOffFromTeaching'", CheckBox.class);
    target.tvCheckNotice = Utils.findRequiredViewAsType(source, R.id.tvCheckNotice, "field 'tvCheckNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for its click only; btnCompensationTeachingView is the one reference to it here.
    view = Utils.findRequiredView(source, R.id.btnCompensationTeaching, "method 'updateCheckBox'");
    btnCompensationTeachingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateCheckBox(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOffFromTeaching, "method 'updateCheckBox'");
    btnOffFromTeachingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateCheckBox(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeachingScheduleDetailActivity target = this.target;
    // target is copied to a local before the field is nulled so the clearing below can still reach
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first so the activity no longer holds any bound view; the listener
    // cleanup below works from this class's own copies.
    target.messageView = null;
    target.lowerHeader = null;
    target.rcvLessonDetail = null;
    target.tvClass = null;
    target.tvClassName = null;
    target.tvSubject = null;
    target.tvSubjectName = null;
    target.tvDistributeLesson = null;
    target.tvDistributeLessonNo = null;
    target.tvLessonNameValue = null;
    target.tvTeachingAidName = null;
    target.tvTeachCompensation = null;
    target.tvNotice = null;
    target.btnSaveDay = null;
    target.btnSaveWeek = null;
    target.layoutClass = null;
    target.layoutSubject = null;
    target.layoutDistributeLesson = null;
    target.layoutLessonName = null;
    target.layoutTeachingAid = null;
    target.layoutCompensationTeaching = null;
    target.layoutOffFromTeaching = null;
    target.cbCompensationTeaching = null;
    target.cbOffFromTeaching = null;
    target.tvCheckNotice = null;

    // Each listener captured target, so removing it keeps the views from holding the activity
    // after unbind.
    btnSaveDayView.setOnClickListener(null);
    btnSaveDayView = null;
    btnSaveWeekView.setOnClickListener(null);
    btnSaveWeekView = null;
    layoutClassView.setOnClickListener(null);
    layoutClassView = null;
    layoutSubjectView.setOnClickListener(null);
    layoutSubjectView = null;
    layoutDistributeLessonView.setOnClickListener(null);
    layoutDistributeLessonView = null;
    layoutLessonNameView.setOnClickListener(null);
    layoutLessonNameView = null;
    layoutTeachingAidView.setOnClickListener(null);
    layoutTeachingAidView = null;
    layoutCompensationTeachingView.setOnClickListener(null);
    layoutCompensationTeachingView = null;
    layoutOffFromTeachingView.setOnClickListener(null);
    layoutOffFromTeachingView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnCompensationTeachingView.setOnClickListener(null);
    btnCompensationTeachingView = null;
    btnOffFromTeachingView.setOnClickListener(null);
    btnOffFromTeachingView = null;
  }
}
