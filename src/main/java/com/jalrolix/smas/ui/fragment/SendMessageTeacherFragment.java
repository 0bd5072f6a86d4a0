/*
 * A fragment for picking teachers from one contact group and sending them a text message.
 * onViewCreated asks TeacherMessagePresenter for the group's teachers, and showTeacherMessage
 * stores them in allTeachers and checks them all. The selection lives in two places, each model's
 * checked flag and the selectedTeachers list, and every handler updates both, plus the counter and
 * the check-all box. Typing in the search box shows a filtered copy, and while searching,
 * check-all acts on that copy only. Sending collects the selected ids, asks for a channel in
 * TeacherMessageChoiceDialog, calls the presenter, and shows the outcome in showSendMessageResult.
 */
package com.jalrolix.smas.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ContactTeacherGroupItem;
import com.jalrolix.smas.model.SendMessageTeacherResponse;
import com.jalrolix.smas.model.TeacherMessageItem;
import com.jalrolix.smas.model.TeacherMessageModel;
import com.jalrolix.smas.model.TeacherMessageResponse;
import com.jalrolix.smas.ui.adapter.SendMessageTeacherAdapter;
import com.jalrolix.smas.ui.dialog.MessageDetailFragment;
import com.jalrolix.smasplus.R;

import app.dialog.TeacherMessageChoiceDialog;
import app.presenter.TeacherMessagePresenter;
import app.util.AppUtils;
import app.view.TeacherMessageCallback;

import androidx.core.content.ContextCompat;
import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The adapter reports row taps through onItemClick and onItemChecked, and the presenter returns
 * its results through showTeacherMessage and showSendMessageResult.
 */
public class SendMessageTeacherFragment extends BaseFragment implements SendMessageTeacherAdapter.MessageActionListener, TeacherMessageCallback {
    @BindView(R.id.edMessageContent)
    AppCompatEditText edMessageContent;

    @BindView(R.id.tvRecordAudio)
    AppCompatTextView tvRecordAudio;

    @BindView(R.id.tvPromotion)
    TextView tvPromotion;
    @BindView(R.id.tvPromotionPack)
    TextView tvPromotionPack;
    @BindView(R.id.tv_msg_size)
    TextView tvMsgSize;
    @BindView(R.id.btn_record)
    AppCompatImageView btnRecord;
    @BindView(R.id.btn_sendMsg)
    AppCompatImageView btnSendMsg;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mCheckAll)
    CheckBox mCheckAll;
    @BindView(R.id.tvTotalStudent)
    TextView tvTotalStudent;
    @BindView(R.id.writeTextLayout)
    ConstraintLayout writeTextLayout;
    @BindView(R.id.tv_promotion_layout)
    ConstraintLayout tvPromotionLayout;
    @BindView(R.id.llEmptyData)
    LinearLayoutCompat llEmptyData;
    @BindView(R.id.searchView)
    EditText searchView;
    @BindView(R.id.ivClearText)
    AppCompatImageView ivClearText;
    @BindView(R.id.message_view)
    AppCompatTextView messageView;
    @BindView(R.id.ll_voiceRecord)
    LinearLayout llVoiceRecord;
    @BindView(R.id.cbSendWithAccent)
    CheckBox cbSendWithAccent;
    @BindView(R.id.tvClassName)
    AppCompatTextView tvClassName;
    @BindView(R.id.ctlMainLayout)
    ConstraintLayout ctlMainLayout;

    /**
     * Attached in onViewCreated before the first fetch, and destroyed in onDestroy.
     */
    private TeacherMessagePresenter presenter;
    private Drawable searchIcon;
    /**
     * The channel-choice dialog. Any earlier instance is dismissed before a new one is shown, and
     * it is dismissed again when the send result arrives.
     */
    private TeacherMessageChoiceDialog progressDialog;
    private MessageDetailFragment messageDetailDialog;
    /**
     * Unwrapped from the "mGroupInfo" argument. Its id picks which teachers are fetched and which
     * group the message is sent to, and its mode id steers updateSendButtonState.
     */
    private ContactTeacherGroupItem groupItem;
    private SendMessageTeacherAdapter adapter;
    /**
     * The full teacher list, appended to by showTeacherMessage. Toggling check-all during a search
     * removes and re-adds the filtered items, which moves them to the end of this list.
     */
    private final List<TeacherMessageModel> allTeachers = new ArrayList<>();
    /**
     * The last search result. The check-all handlers use it in place of allTeachers while
     * isSearching is true.
     */
    private List<TeacherMessageModel> filteredList = new ArrayList<>();
    private String defaultStatus = "0";
    /**
     * The teachers currently ticked, in tick order. Each one added here also has its checked flag
     * set, and each one removed has the flag cleared.
     */
    private List<TeacherMessageModel> selectedTeachers = new ArrayList<>();
    /**
     * Rebuilt from selectedTeachers on each send and passed to the presenter as the recipient ids.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    private List<TeacherMessageModel> pendingList = new ArrayList<>();
    private boolean isLoading = false;
    /**
     * These flags are static, so they outlive this instance and are shared with any later one. The
     * body of onDestroy resets only sAllChecked and sAllowTextValidation.
     */
    private static boolean sSendWithAccent = false;
    /**
     * When false, the text-length and contact checks in updateSendButtonState are skipped unless
     * the group's mode id is 30.
     */
    private static boolean sAllowTextValidation = true;
    /**
     * Tells both check-all handlers whether a click should uncheck or check. Row taps set it to
     * true when every teacher is ticked, and to false when fewer are.
     */
    private static boolean sAllChecked = false;
    /**
     * Read in onCreateView: when it is set, a new instance starts with text validation switched
     * off.
     */
    public static boolean sNeedReset = false;
    /**
     * True while the search box holds text, so check-all touches only filteredList.
     */
    private boolean isSearching = false;
    /**
     * The channel picked in the choice dialog, kept so the result summary knows whether to add the
     * SMS lines.
     */
    private boolean sendBySms = true;
    /**
     * Read by updateSendButtonState as an extra way to allow sending, and passed to the result
     * dialog.
     */
    private int contactCount = 0;

    /**
     * The bundle starts empty. onCreateView looks for the group under the "mGroupInfo" key.
     */
    public static SendMessageTeacherFragment newInstance() {
        SendMessageTeacherFragment fragment = new SendMessageTeacherFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    private void initPresenter() {
        presenter = new TeacherMessagePresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        closeScreen();
        Bundle args = getArguments();

        if (args != null) {
            groupItem = Parcels.unwrap(args.getParcelable("mGroupInfo"));
        }

        // Validation stays off until onDestroy switches it back on, which affects every instance
        // because the flag is static.
        if (sNeedReset) {
            setAllowTextValidation(false);
        }

        initView(inflater, R.layout.fragment_send_message_teacher, container, savedInstanceState, true, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupSearchView runs before setupRecycler, so the adapter is created after the search
        // watcher that refers to it. This is safe only because that watcher fires on typing, not
        // during setup.
        AppUtils.attachHideKeyboardListener(ctlMainLayout, getActivity());
        initPresenter();
        setupSearchView();
        setupRecycler();

        messageView.setText("Gửi tin giáo viên");
        // Restores the accent choice from the static flag, so it carries over from earlier
        // instances.
        cbSendWithAccent.setChecked(sSendWithAccent);
        // Mode id 30 makes updateSendButtonState always run its text checks. It also means sending
        // needs both a ticked teacher and non-empty text.
        groupItem.setModeViewId(30);
        String groupId = String.valueOf(groupItem.getContactGroupId());

        // The send button and the SMS count are worked out again on every keystroke.
        edMessageContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSendButtonState(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // An asynchronous request. The teachers arrive later in showTeacherMessage, so allTeachers
        // is still empty when setupRecycler hands it to the adapter.
        presenter.fetchTeacherMessages(String.valueOf(groupId));

        searchIcon = ContextCompat.getDrawable(getViewContext(), R.drawable.ic_search);

        if (searchIcon != null) {
            // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws nothing unless
            // bounds are set, so they are set here to the intrinsic size.
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        }
    }

    private void setupSearchView() {
        String mClassName = String.valueOf(groupItem.getContactGroupName());
        // Sending starts disabled. It is enabled only once a teacher is ticked and text is
        // present.
        btnSendMsg.setEnabled(false);

        Drawable drawable = ContextCompat.getDrawable(getViewContext(), R.drawable.ic_search);

        searchView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvClassName.setText(mClassName);
        searchView.setHint(getString(R.string.contact_search_teachers));
        // The search key only hides the keyboard, because filtering already happens as the user
        // types.
        searchView.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every change. An empty query matches every name, and the else branch
                // then swaps back to allTeachers itself.
                filterTeachers(s.toString());
                // Set first and then reset to false in the empty branch, so it ends up true
                // exactly when the box holds text.
                isSearching = true;

                if (!TextUtils.isEmpty(s)) {
                    ivClearText.setVisibility(View.VISIBLE);
                } else {
                    ivClearText.setVisibility(View.GONE);
                    isSearching = false;
                    adapter.setItems(allTeachers);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            AppUtils.hideKeyboard(getActivity());
            return true;
        }

        return false;
    }

    private void setupRecycler() {
        // The adapter is reused if it already exists, so when the view is rebuilt the same adapter
        // is bound again.
        if (adapter == null) {
            adapter = new SendMessageTeacherAdapter(this);
        }

        mRecycler.setNestedScrollingEnabled(false);
        // Row changes never resize the RecyclerView itself, which lets it skip re-measuring on
        // updates.
        mRecycler.setHasFixedSize(true);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        isLoading = false;
        adapter.setItems(allTeachers);
        mRecycler.setAdapter(adapter);
    }

    /**
     * A case-insensitive substring match using the default locale. For example, the query "an"
     * matches "Lan" and "ANH" but not "Binh".
     */
    private void filterTeachers(String query) {
        ArrayList<TeacherMessageModel> filtered = new ArrayList<>();

        for (TeacherMessageModel item : allTeachers) {
            if (item.getName().toLowerCase().contains(query.toLowerCase())) {
                filtered.add(item);
            }
        }

        adapter.updateItems(filtered);
        // Kept so the check-all handlers can act on exactly the rows shown.
        filteredList = filtered;
    }

    @OnClick(R.id.btn_sendMsg)
    public void sendMessageList() {
        // The text is trimmed, so leading and trailing spaces are not sent.
        String message = edMessageContent.getText().toString().trim();
        selectedIds.clear();

        for (TeacherMessageModel item : selectedTeachers) {
            selectedIds.add(item.getId());
        }

        // The cast succeeds because selectedIds is always an ArrayList instance.
        this.sendMessageToTeachers(message, (ArrayList<Integer>) selectedIds);
    }

    @OnClick(R.id.ivClearText)
    public void setClearTextSearch() {
        adapter.setItems(allTeachers);
        isSearching = false;

        searchView.setText("");
    }

    @OnClick({R.id.btn_record, R.id.tvRecordAudio})
    public void onClickedRecordVoice() {
        startVoiceRecognition();
    }

    /**
     * Launches the system speech recognizer with a free-form model, the device locale, and a
     * 10-second silence limit. If no activity can handle the intent, nothing happens. The request
     * code 10001 must match the one checked in onActivityResult.
     */
    private void startVoiceRecognition() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Prompt speech");
        intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, Long.valueOf(10000L));

        if (getActivity() != null && intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, 10001);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the first result is used, which RecognizerIntent ranks as the most likely. Setting
        // the text fires the message watcher, and the cursor is then moved to the end.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            edMessageContent.setText(results.get(0));
            edMessageContent.setSelection(results.get(0).length());
        }
    }

    @Override
    public void onDestroy() {
        // dismissAllowingStateLoss avoids the exception that a plain dismiss throws after the
        // state has been saved.
        if (messageDetailDialog != null && messageDetailDialog.isAdded()) {
            messageDetailDialog.dismissAllowingStateLoss();
            messageDetailDialog = null;
        }

        // The static flags are reset so the next instance starts with nothing marked as
        // all-checked and with validation switched on.
        sAllChecked = false;

        setAllowTextValidation(true);
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * Toggles one teacher in both the model and selectedTeachers. For example, with 3 teachers and
     * 2 already ticked, ticking the third makes the sizes equal at 3 and 3, so the check-all box
     * turns on. Unticking any teacher drops the size below the total, and the last block turns it
     * off.
     */
    @Override
    public void onItemClick(TeacherMessageModel model) {
        if (!model.isChecked()) {
            model.setChecked(true);
            selectedTeachers.add(model);
            tvTotalStudent.setText(String.valueOf(selectedTeachers.size()));
            adapter.notifyDataSetChanged();

            // Sending needs at least one ticked teacher and a non-empty message box.
            if ((selectedTeachers.size() > 0) && (!TextUtils.isEmpty(edMessageContent.getText()))) {
                btnSendMsg.setEnabled(true);
            } else {
                btnSendMsg.setEnabled(false);
            }

            if (selectedTeachers.size() == allTeachers.size()) {
                mCheckAll.setChecked(true);
                sAllChecked = true;
            }
        } else {
            model.setChecked(false);
            selectedTeachers.remove(model);
            tvTotalStudent.setText(String.valueOf(selectedTeachers.size()));
            adapter.notifyDataSetChanged();

            if ((selectedTeachers.size() > 0) && (!TextUtils.isEmpty(edMessageContent.getText()))) {
                btnSendMsg.setEnabled(true);
            } else {
                btnSendMsg.setEnabled(false);
            }
        }

        if (selectedTeachers.size() < allTeachers.size()) {
            mCheckAll.setChecked(false);
            sAllChecked = false;
        }
    }

    /**
     * Returns at once if the fragment is detached. Nothing is sent until the user picks a channel:
     * the dialog's callback sends code 1 for SMS and 2 otherwise, together with the static accent
     * flag and the captured message and ids.
     */
    private void sendMessageToTeachers(String message, ArrayList<Integer> teacherIds) {
        if (getContext() == null) {
            return;
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        progressDialog = TeacherMessageChoiceDialog.newInstance(new TeacherMessageChoiceDialog.ChoiceListener() {
            public void onDismiss() {
                progressDialog.dismiss();
            }

            public void onChoiceSelected(boolean isSms) {
                sendBySms = isSms;
                presenter.sendMessage(groupItem.getContactGroupId(),
                        isSms ? 1 : 2, sSendWithAccent, message, teacherIds);
            }
        });
        progressDialog.show(getFragmentManager(), "");
    }

    // Checks every teacher once, right after the list has been loaded
    private void selectAllTeachers() {
        // Guarded by sAllChecked, so an already all-checked state is not added to selectedTeachers
        // a second time. Send stays disabled here, and the text watcher enables it once a message
        // is typed.
        if (!sAllChecked) {
            for (TeacherMessageModel item : allTeachers) {
                item.setChecked(true);
                selectedTeachers.add(item);
            }

            adapter.setItems(allTeachers);
            tvTotalStudent.setText(String.valueOf(selectedTeachers.size()));
            adapter.notifyDataSetChanged();
            mCheckAll.setChecked(true);
            btnSendMsg.setEnabled(false);
            sAllChecked = true;
        }
    }

    @Override
    public void showTeacherMessage(TeacherMessageResponse teacherMessageResponse) {
        // A failed response changes nothing. On success the teachers are appended to allTeachers,
        // and the accent box is only ever made visible here, never hidden.
        if (teacherMessageResponse.isSuccess()) {
            TeacherMessageItem teacherMessageItem = teacherMessageResponse.getData();
            allTeachers.addAll(teacherMessageItem.getTeacherList());
            tvPromotion.setText(teacherMessageItem.getPromotion());
            tvPromotionPack.setText(teacherMessageItem.getSevicepackage());


            if (teacherMessageItem.getIsAllowAccent()) {
                cbSendWithAccent.setVisibility(View.VISIBLE);
            }

            adapter.setItems(allTeachers);
            adapter.notifyDataSetChanged();
            // Runs even for an empty list, so the empty branch below must clear the check-all
            // state that this call has just set.
            selectAllTeachers();

            // With no teachers, the list, promotion and writing areas are hidden and the empty
            // view is shown in their place.
            if (adapter.getItemCount() == 0) {
                mRecycler.setVisibility(View.GONE);
                llEmptyData.setVisibility(View.VISIBLE);
                tvPromotionLayout.setVisibility(View.GONE);
                writeTextLayout.setVisibility(View.GONE);
                mCheckAll.setChecked(false);
                sAllChecked = false;
            }
        }
    }

    /**
     * Returns 0 for group id 0. Otherwise it counts the entries of selectedTeachers whose checked
     * flag is set, and updateSendButtonState uses that count.
     */
    private int countCheckedTeachers() {
        int checkCount = 0;

        if (groupItem.getContactGroupId() == 0) {
            return 0;
        }

        if (selectedTeachers == null) {
            return 0;
        }

        for (TeacherMessageModel model : selectedTeachers) {
            if (model.isChecked()) {
                checkCount++;
            }
        }

        return checkCount;
    }

    /**
     * Rounds the part count up, with 67 characters per part when the accent flag is set and 160
     * otherwise. For example, 161 characters without accent give 161/160 = 1 plus 1 for the
     * remainder of 1, so 2 parts, while 134 characters with accent give exactly 2 parts. An empty
     * message counts as 0.
     */
    private void updateMessageSize(boolean useAccent, String msg) {
        int maxLength;

        if (useAccent) {
            maxLength = 67;
        } else {
            maxLength = 160;
        }

        int msgNum = msg.length() / maxLength + (msg.length() % maxLength > 0 ? 1 : 0);

        // Above 999 characters only the part count is shown. Otherwise the msg_send_size string
        // shows both the length and the count.
        if (msg.length() > 999) {
            tvMsgSize.setText(String.format(Locale.getDefault(), "%d SMS", msgNum));
        } else {
            tvMsgSize.setText(getString(R.string.msg_send_size, msg.length(), msgNum));
        }
    }

    public static void setAllowTextValidation(boolean allow) {
        sAllowTextValidation = allow;
    }

    /**
     * Works in two stages. The first, gated by validation or mode 30, enables sending only when
     * there is text and either contactCount is positive or check-all is ticked, disables it when
     * the text is empty, shows the size label only once the text wraps past one line, and updates
     * the count. The second stage always runs last and decides the final state: with ticked
     * teachers and a mode other than 30 it enables sending, and otherwise it needs ticked
     * teachers, mode 30 and non-empty s.
     */
    public void updateSendButtonState(CharSequence s) {
        if (sAllowTextValidation || ((groupItem != null) && (groupItem.getModeViewId() == 30))) {
            if ((edMessageContent != null) && (!TextUtils.isEmpty(edMessageContent.getText()))) {
                if ((contactCount > 0) || ((mCheckAll != null) && (mCheckAll.isChecked()))) {
                    if (btnSendMsg != null) {
                        btnSendMsg.setEnabled(true);
                    }
                }
            } else {
                if (btnSendMsg != null) {
                    btnSendMsg.setEnabled(false);
                }
            }

            if ((tvMsgSize != null) && (edMessageContent != null)) {
                tvMsgSize.setVisibility(edMessageContent.getLineCount() > 1 ? View.VISIBLE : View.GONE);
            }

            updateMessageSize((cbSendWithAccent != null) && cbSendWithAccent.isChecked(), s.toString());
        }

        if (btnSendMsg != null) {
            if ((countCheckedTeachers() != 0) && (groupItem.getModeViewId() != 30)) {
                btnSendMsg.setEnabled(true);
            } else {
                btnSendMsg.setEnabled((countCheckedTeachers() != 0) && (groupItem.getModeViewId() == 30) && (!TextUtils.isEmpty(s)));
            }
        }
    }

    @Override
    public void showSendMessageResult(SendMessageTeacherResponse sendMessageTeacherResponse) {
        // Builds the summary: the app delivery count is always included, and the SMS count and the
        // list of numbers that were not reached are added only for the SMS channel.
        progressDialog.dismiss();
        String title = "Thông báo";
        String message = getString(R.string.label_he_thong_chuyen_thong_tin_thanh_cong_den) + getString(R.string.label_teacher_thong_qua_app_smas_mobile, sendMessageTeacherResponse.getData().getAppSuccessQuantity());

        if (sendBySms) {
            message += "\n" + getString(R.string.label_teacher_thong_qua_so_dien_thoai_sms, sendMessageTeacherResponse.getData().getSmsSuccessQuantity());

            if ((sendMessageTeacherResponse.getData().getMobileNotSendList() != null) && (!sendMessageTeacherResponse.getData().getMobileNotSendList().isEmpty())) {
                message += getString(R.string.label_teacher_not_send, sendMessageTeacherResponse.getData().getMobileNotSendList());
            }
        }

        messageDetailDialog = MessageDetailFragment.newInstance2(title, message, contactCount);
        messageDetailDialog.show(getActivity().getSupportFragmentManager(), null);
        // Clearing the text fires the watcher. Send is then disabled explicitly, and the selection
        // is kept for the next message.
        edMessageContent.setText("");
        adapter.notifyDataSetChanged();
        btnSendMsg.setEnabled(false);
    }

    /**
     * Does the same as the check-all box handler and also sets the box, because tapping this label
     * does not toggle the box itself. During a search, removing and re-adding each filtered item
     * moves it to the end of allTeachers: for example, [A,B,C] filtered to [B] becomes [A,C,B].
     */
    @OnClick(R.id.tvCheckAll)
    public void checkAllTextView() {
        if (!isSearching) {
            if (sAllChecked) {
                for (TeacherMessageModel item : allTeachers) {
                    if (item.isChecked()) {
                        item.setChecked(false);
                        selectedTeachers.remove(item);
                    }
                }

                sAllChecked = false;
                mCheckAll.setChecked(false);
            } else {
                for (TeacherMessageModel item : allTeachers) {
                    if (!item.isChecked()) {
                        item.setChecked(true);
                        selectedTeachers.add(item);
                    }
                }

                sAllChecked = true;
                mCheckAll.setChecked(true);
            }
        } else {
            if (sAllChecked) {
                for (TeacherMessageModel item : filteredList) {
                    allTeachers.remove(item);

                    if (item.isChecked()) {
                        item.setChecked(false);
                        selectedTeachers.remove(item);
                    }

                    allTeachers.add(item);
                }

                // After a filtered toggle, sAllChecked describes the filtered rows rather than the
                // whole list.
                sAllChecked = false;
                mCheckAll.setChecked(false);
            } else {
                for (TeacherMessageModel item : filteredList) {
                    allTeachers.remove(item);

                    if (!item.isChecked()) {
                        item.setChecked(true);
                        selectedTeachers.add(item);
                    }

                    allTeachers.add(item);
                }

                sAllChecked = true;
                mCheckAll.setChecked(true);
            }
        }

        adapter.notifyDataSetChanged();
        tvTotalStudent.setText(String.valueOf(selectedTeachers.size()));

        if ((selectedTeachers.size() > 0) && (!TextUtils.isEmpty(edMessageContent.getText()))) {
            btnSendMsg.setEnabled(true);
        } else {
            btnSendMsg.setEnabled(false);
        }
    }

    /**
     * Flips the static flag, which is then passed to sendMessage. The size count picks up the new
     * setting on the next text change, because updateMessageSize reads the box state.
     */
    @OnClick(R.id.cbSendWithAccent)
    public void onCheckAccent(View view) {
        sSendWithAccent = !sSendWithAccent;
        cbSendWithAccent.setChecked(sSendWithAccent);
    }

    /**
     * The box toggles itself on click, so unlike checkAllTextView this handler only updates the
     * models, the list and the flag.
     */
    @OnClick(R.id.mCheckAll)
    public void onCheckAllCheckedChange(View view) {
        if (!isSearching) {
            if (sAllChecked) {
                for (TeacherMessageModel item : allTeachers) {
                    if (item.isChecked()) {
                        item.setChecked(false);
                        selectedTeachers.remove(item);
                    }
                }

                sAllChecked = false;
            } else {
                for (TeacherMessageModel item : allTeachers) {
                    if (!item.isChecked()) {
                        item.setChecked(true);
                        selectedTeachers.add(item);
                    }
                }

                sAllChecked = true;
            }
        } else {
            if (sAllChecked) {
                for (TeacherMessageModel item : filteredList) {
                    allTeachers.remove(item);

                    if (item.isChecked()) {
                        item.setChecked(false);
                        selectedTeachers.remove(item);
                    }

                    allTeachers.add(item);
                }

                sAllChecked = false;
            } else {
                for (TeacherMessageModel item : filteredList) {
                    allTeachers.remove(item);

                    if (!item.isChecked()) {
                        item.setChecked(true);
                        selectedTeachers.add(item);
                    }

                    allTeachers.add(item);
                }

                sAllChecked = true;
            }
        }

        adapter.notifyDataSetChanged();
        tvTotalStudent.setText(String.valueOf(selectedTeachers.size()));

        if ((selectedTeachers.size() > 0) && (!TextUtils.isEmpty(edMessageContent.getText()))) {
            btnSendMsg.setEnabled(true);
        } else {
            btnSendMsg.setEnabled(false);
        }
    }

    /**
     * Follows the same toggle and check-all rules as onItemClick, picking the teacher by model
     * rather than by position.
     */
    @Override
    public void onItemChecked(int position, TeacherMessageModel teacherMessageModel) {
        if (!teacherMessageModel.isChecked()) {
            teacherMessageModel.setChecked(true);
            selectedTeachers.add(teacherMessageModel);
            tvTotalStudent.setText(String.valueOf(selectedTeachers.size()));
            adapter.notifyDataSetChanged();

            if ((selectedTeachers.size() > 0) && (!TextUtils.isEmpty(edMessageContent.getText()))) {
                btnSendMsg.setEnabled(true);
            } else {
                btnSendMsg.setEnabled(false);
            }

            if (selectedTeachers.size() == allTeachers.size()) {
                mCheckAll.setChecked(true);
                sAllChecked = true;
            }
        } else {
            teacherMessageModel.setChecked(false);
            selectedTeachers.remove(teacherMessageModel);
            tvTotalStudent.setText(String.valueOf(selectedTeachers.size()));
            adapter.notifyDataSetChanged();

            if ((selectedTeachers.size() > 0) && (!TextUtils.isEmpty(edMessageContent.getText()))) {
                btnSendMsg.setEnabled(true);
            } else {
                btnSendMsg.setEnabled(false);
            }
        }

        if (selectedTeachers.size() < allTeachers.size()) {
            mCheckAll.setChecked(false);
            sAllChecked = false;
        }
    }
}
