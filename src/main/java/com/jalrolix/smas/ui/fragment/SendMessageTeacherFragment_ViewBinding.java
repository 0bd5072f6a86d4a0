/*
 * Binds the views of the teacher send-message layout into fields of SendMessageTeacherFragment and
 * routes clicks on six of them to the fragment's handler methods. The constructor runs the base
 * binding first, then looks up each view in source, casts it and stores it on the target. Each
 * clickable view is also kept in a field of its own, so unbind can detach its listener after the
 * target's fields are cleared. unbind can run only once per binding, and it hands off to the base
 * class last.
 */
package com.jalrolix.smas.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrolix.smasplus.R;

public class SendMessageTeacherFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value marks the bindings as
   * already cleared.
   */
  private SendMessageTeacherFragment target;

  /**
   * This and the other view* fields hold the clickable views, so unbind can remove their listeners
   * without going through the target.
   */
  private View viewTvClassName;

  private View viewCheckAll;

  private View viewBtnSendMsg;

  private View viewLlVoiceRecord;

  private View viewCbSendWithAccent;

  private View viewIvClearText;

  public SendMessageTeacherFragment_ViewBinding(final SendMessageTeacherFragment target,
      View source) {
    // The base binding runs first, so fields declared in the base fragment are set before this
    // class fills its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from source; the
    // description names both the field and the click method so that error points to the right
    // member.
    view = Utils.findRequiredView(source, R.id.tvClassName, "field 'tvClassName' and method 'checkAllTextView'");
    // castView checks that the found view is an AppCompatTextView and fails with the field
    // description if it is not.
    target.tvClassName = Utils.castView(view, R.id.tvClassName, "field 'tvClassName'", AppCompatTextView.class);
    viewTvClassName = view;
    // DebouncingOnClickListener drops rapid repeated clicks before doClick forwards to the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkAllTextView();
      }
    });
    target.messageView = Utils.findRequiredViewAsType(source, R.id.messageView, "field 'messageView'", AppCompatTextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerteachermessage, "field 'mRecycler'", RecyclerView.class);
    // The checkbox gets a click listener rather than a checked-change listener, so the handler
    // runs on user taps but not on programmatic setChecked calls.
    view = Utils.findRequiredView(source, R.id.check_all, "field 'mCheckAll' and method 'onCheckAllCheckedChange'");
    target.mCheckAll = Utils.castView(view, R.id.check_all, "field 'mCheckAll'", CheckBox.class);
    viewCheckAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so the handler can read the checkbox state itself.
        target.onCheckAllCheckedChange(v);
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", EditText.class);
    target.edMessageContent = Utils.findRequiredViewAsType(source, R.id.edMessageContent, "field 'edMessageContent'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSendMsg, "field 'btnSendMsg' and method 'sendMessageList'");
    target.btnSendMsg = Utils.castView(view, R.id.btnSendMsg, "field 'btnSendMsg'", AppCompatImageView.class);
    viewBtnSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMessageList();
      }
    });
    target.tvTotalStudent = Utils.findRequiredViewAsType(source, R.id.tvTotalStudent, "field 'tvTotalStudent'", TextView.class);
    target.tvPromotionLayout = Utils.findRequiredViewAsType(source, R.id.tvPromotionLayout, "field 'tvPromotionLayout'", ConstraintLayout.class);
    target.writeTextLayout = Utils.findRequiredViewAsType(source, R.id.writeTextLayout, "field 'writeTextLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.llVoiceRecord, "field 'llVoiceRecord' and method 'onClickedRecordVoice'");
    target.llVoiceRecord = Utils.castView(view, R.id.llVoiceRecord, "field 'llVoiceRecord'", LinearLayout.class);
    viewLlVoiceRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedRecordVoice();
      }
    });
    target.btnRecord = Utils.findRequiredViewAsType(source, R.id.btnRecord, "field 'btnRecord'", AppCompatImageView.class);
    target.tvRecordAudio = Utils.findRequiredViewAsType(source, R.id.tvRecordAudio, "field 'tvRecordAudio'", AppCompatTextView.class);
    // As with the check-all box, the accent checkbox reports only user clicks and passes itself to
    // the handler.
    view = Utils.findRequiredView(source, R.id.cbSendWithAccent, "field 'cbSendWithAccent' and method 'onCheckAccent'");
    target.cbSendWithAccent = Utils.castView(view, R.id.cbSendWithAccent, "field 'cbSendWithAccent'", CheckBox.class);
    viewCbSendWithAccent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckAccent(v);
      }
    });
    target.tvMsgSize = Utils.findRequiredViewAsType(source, R.id.tvMsgSize, "field 'tvMsgSize'", TextView.class);
    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.llEmptyData, "field 'llEmptyData'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.ivClearText, "field 'ivClearText' and method 'setClearTextSearch'");
    target.ivClearText = Utils.castView(view, R.id.ivClearText, "field 'ivClearText'", AppCompatImageView.class);
    viewIvClearText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClearTextSearch();
      }
    });
    target.ctlMainLayout = Utils.findRequiredViewAsType(source, R.id.ctlMainLayout, "field 'ctlMainLayout'", ConstraintLayout.class);
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tvPromotion, "field 'tvPromotion'", TextView.class);
    target.tvPromotionPack = Utils.findRequiredViewAsType(source, R.id.tvPromotionPack, "field 'tvPromotionPack'", TextView.class);
  }

  @Override
  public void unbind() {
    SendMessageTeacherFragment target = this.target;
    // A second call to unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment usable below while the field already marks the binding as
    // cleared.
    this.target = null;

    target.tvClassName = null;
    target.messageView = null;
    target.mRecycler = null;
    target.mCheckAll = null;
    target.searchView = null;
    target.edMessageContent = null;
    target.btnSendMsg = null;
    target.tvTotalStudent = null;
    target.tvPromotionLayout = null;
    target.writeTextLayout = null;
    target.llVoiceRecord = null;
    target.btnRecord = null;
    target.tvRecordAudio = null;
    target.cbSendWithAccent = null;
    target.tvMsgSize = null;
    target.llEmptyData = null;
    target.ivClearText = null;
    target.ctlMainLayout = null;
    target.tvPromotion = null;
    target.tvPromotionPack = null;

    // Each anonymous listener captures the fragment, so removing it stops the views from keeping
    // the fragment reachable.
    viewTvClassName.setOnClickListener(null);
    viewTvClassName = null;
    viewCheckAll.setOnClickListener(null);
    viewCheckAll = null;
    viewBtnSendMsg.setOnClickListener(null);
    viewBtnSendMsg = null;
    viewLlVoiceRecord.setOnClickListener(null);
    viewLlVoiceRecord = null;
    viewCbSendWithAccent.setOnClickListener(null);
    viewCbSendWithAccent = null;
    viewIvClearText.setOnClickListener(null);
    viewIvClearText = null;

    // The base bindings are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
