/*
 * Binds ContactFragment's views by id and wires five of them to fragment methods through debounced
 * click listeners: the class name, the select-all checkbox, the send button, the voice record area
 * and the clear-search icon. Each clickable view is found once, cast into its field, and also kept
 * in a private field here so that unbind can detach its listener. unbind nulls every bound field,
 * removes the five listeners, and then hands over to the base binding, which bound and releases
 * the inherited fields.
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

public class ContactFragment_ViewBinding extends BaseFragment_ViewBinding {
	private ContactFragment target;

	/**
	 * Views that carry the click listeners. unbind uses them to remove those listeners, since each
	 * listener holds a reference to the fragment.
	 */
	private View classNameClickView;
	private View checkAllClickView;
	private View sendClickView;
	private View voiceRecordClickView;
	private View clearTextClickView;

	public ContactFragment_ViewBinding(ContactFragment target, View view) {
		super(target, view);
		this.target = target;

		// The description names both the field and the method because one lookup serves both; if
		// the view is missing, the failure message uses this text.
		View view2 = Utils.findRequiredView(view, R.id.tvClassName, "field 'tvClassName' and method 'gotoMsgModeFragment'");
		target.tvClassName = Utils.castView(view2, R.id.tvClassName, "field 'tvClassName'", AppCompatTextView.class);
		classNameClickView = view2;
		// DebouncingOnClickListener ignores a click that arrives right after another, so a rapid
		// double tap calls the fragment method once.
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.gotoMsgModeFragment();
			}
		});
		target.mRecycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'mRecycler'", RecyclerView.class);

		// The checkbox is handled by a click listener, which fires on user taps but not on
		// setChecked calls from code. The handler receives the clicked view itself.
		View view3 = Utils.findRequiredView(view, R.id.check_all, "field 'mCheckAll' and method 'onCheckAllCheckedChange'");
		target.mCheckAll = Utils.castView(view3, R.id.check_all, "field 'mCheckAll'", CheckBox.class);
		checkAllClickView = view3;
		view3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onCheckAllCheckedChange(clickedView);
			}
		});

		target.searchView = Utils.findRequiredViewAsType(view, R.id.search_view, "field 'searchView'", EditText.class);
		target.edMessageContent = Utils.findRequiredViewAsType(view, R.id.edMessageContent, "field 'edMessageContent'", AppCompatEditText.class);

		// Sending goes through the same debounced path, so a quick double tap on the send button
		// reaches sendMessageList once.
		View view4 = Utils.findRequiredView(view, R.id.btnSendMsg, "field 'btnSendMsg' and method 'sendMessageList'");
		target.btnSendMsg = Utils.castView(view4, R.id.btnSendMsg, "field 'btnSendMsg'", AppCompatImageView.class);
		sendClickView = view4;
		view4.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.sendMessageList();
			}
		});

		target.tvTotalStudent = Utils.findRequiredViewAsType(view, R.id.tvTotalStudent, "field 'tvTotalStudent'", TextView.class);
		target.writeTextLayout = Utils.findRequiredViewAsType(view, R.id.writeTextLayout, "field 'writeTextLayout'", ConstraintLayout.class);

		View view5 = Utils.findRequiredView(view, R.id.llVoiceRecord, "field 'llVoiceRecord' and method 'onClickedRecordVoice'");
		target.llVoiceRecord = Utils.castView(view5, R.id.llVoiceRecord, "field 'llVoiceRecord'", LinearLayout.class);
		voiceRecordClickView = view5;
		view5.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClickedRecordVoice();
			}
		});

		target.btnRecord = Utils.findRequiredViewAsType(view, R.id.btnRecord, "field 'btnRecord'", AppCompatImageView.class);
		target.tvRecordAudio = Utils.findRequiredViewAsType(view, R.id.tvRecordAudio, "field 'tvRecordAudio'", AppCompatTextView.class);
		target.cbSendWithAccent = Utils.findRequiredViewAsType(view, R.id.cbSendWithAccent, "field 'cbSendWithAccent'", CheckBox.class);
		target.tvMsgSize = Utils.findRequiredViewAsType(view, R.id.tvMsgSize, "field 'tvMsgSize'", TextView.class);
		target.llEmptyData = Utils.findRequiredViewAsType(view, R.id.llEmptyData, "field 'llEmptyData'", LinearLayoutCompat.class);
		target.tvSentMessage = Utils.findRequiredViewAsType(view, R.id.tvSentMessage, "field 'tvSentMessage'", TextView.class);
		target.tvRemainingMessage = Utils.findRequiredViewAsType(view, R.id.tvRemainingMessage, "field 'tvRemainingMessage'", TextView.class);

		// The clear icon is bound both as a field and as a click target, so the fragment can
		// change its state and also react to taps.
		View view6 = Utils.findRequiredView(view, R.id.ivClearText, "field 'ivClearText' and method 'setClearTextSearch'");
		target.ivClearText = Utils.castView(view6, R.id.ivClearText, "field 'ivClearText'", AppCompatImageView.class);
		clearTextClickView = view6;
		view6.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.setClearTextSearch();
			}
		});

		target.linNumSms = Utils.findRequiredViewAsType(view, R.id.linSmsNum, "field 'linNumSms'", LinearLayout.class);
		target.ctlMainLayout = Utils.findRequiredViewAsType(view, R.id.ctlMainLayout, "field 'ctlMainLayout'", ConstraintLayout.class);
	}

	@Override
	public void unbind() {
		ContactFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.tvClassName = null;
		target.mRecycler = null;
		target.mCheckAll = null;
		target.searchView = null;
		target.edMessageContent = null;
		target.btnSendMsg = null;
		target.tvTotalStudent = null;
		target.writeTextLayout = null;
		target.llVoiceRecord = null;
		target.btnRecord = null;
		target.tvRecordAudio = null;
		target.cbSendWithAccent = null;
		target.tvMsgSize = null;
		target.llEmptyData = null;
		target.tvSentMessage = null;
		target.tvRemainingMessage = null;
		target.ivClearText = null;
		target.linNumSms = null;
		target.ctlMainLayout = null;
		// Listeners are removed as well as the fields, because each anonymous listener holds
		// target and the views could otherwise keep the fragment reachable after unbinding.
		classNameClickView.setOnClickListener(null);
		classNameClickView = null;
		checkAllClickView.setOnClickListener(null);
		checkAllClickView = null;
		sendClickView.setOnClickListener(null);
		sendClickView = null;
		voiceRecordClickView.setOnClickListener(null);
		voiceRecordClickView = null;
		clearTextClickView.setOnClickListener(null);
		clearTextClickView = null;
		// The base unbind runs last and releases the inherited fields after this class's own
		// fields and listeners.
		super.unbind();
	}
}
