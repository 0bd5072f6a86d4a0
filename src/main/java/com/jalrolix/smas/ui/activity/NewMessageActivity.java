/*
 * Screen for writing and sending an SMS to a group or a picked set of receivers, showing that
 * group's conversation history and account balance. The presenter answers through the
 * SupervisingMessageView callbacks below, which fill the two adapters and the shared state groupId
 * and ids. A group can be chosen from the filter list under the send-to field or from
 * FilterReceiverActivity (request 10000). Both paths reset page to 1 and reload the draft, the
 * conversation and usually the members. The send button is recomputed by updateSendButtonState
 * after each such change, and drafts are saved on stop, destroy and back, with the leave flag
 * blocking saves after back.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.jalrolix.smas.model.DraftMessageObject;
import com.jalrolix.smas.model.GetReceiverResponse;
import com.jalrolix.smas.model.MessageGroupDetailModel;
import com.jalrolix.smas.model.response.ConversationsSupervisingDeptDetail;
import com.jalrolix.smas.model.response.ConversationsSupervisingDeptDetailModel;
import com.jalrolix.smas.model.response.MemberSupervisingDepartResponse;
import com.jalrolix.smas.model.response.SendSMSToSupervisingDept;
import com.jalrolix.smas.ui.adapter.MessageDetailAdapter;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.StringUtils;

import app.presenter.SupervisingDeptPresenter;

import io.reactivex.disposables.CompositeDisposable;

import app.adapter.GroupFilterAdapter;

import app.dialog.MessageSheet;

import app.view.SupervisingMessageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewMessageActivity extends BaseActivity implements SupervisingMessageView {

    @BindView(R.id.cbSendWithAccent)
    CheckBox cbSendWithAccent;

    @BindView(R.id.edSendTo)
    EditText edSendTo;

    @BindView(R.id.lvFilter)
    ListView lvFilter;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.rcvMessage)
    RecyclerView mRecyclerView;

    @BindView(R.id.srlMessageLayout)
    SwipeRefreshLayout srlMessageLayout;

    @BindView(R.id.ctlEmpty)
    ConstraintLayout ctlEmpty;

    @BindView(R.id.writeTextLayout)
    ConstraintLayout writeTextLayout;

    @BindView(R.id.edMessageContent)
    EditText edMessageContent;

    @BindView(R.id.tvMsgSize)
    TextView tvMsgSize;

    @BindView(R.id.ivSelectContact)
    ImageView ivSelectContact;

    @BindView(R.id.llAction)
    LinearLayout llAction;

    @BindView(R.id.llSendMsg)
    LinearLayout llSendMsg;

    /**
     * Receiver bottom sheet, created lazily in showReceivers and then reused; a resend request
     * clears its list before new receivers are loaded.
     */
    private MessageSheet sheet;
    /**
     * Message whose receivers the sheet shows; the sheet's callback reads this field, so a sheet
     * built once still acts on the latest message.
     */
    private ConversationsSupervisingDeptDetailModel sheetItem;
    private GroupFilterAdapter filterAdapter;
    private MessageDetailAdapter adapter;

    /**
     * Disposed in onDestroy together with the presenter teardown.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Receiver ids as strings, taken from showMembers or from the FilterReceiverActivity result,
     * and joined with commas when sending; an empty list keeps the send button disabled.
     */
    private List<String> ids = new ArrayList<>();

    private SupervisingDeptPresenter presenter;

    @BindView(R.id.tvSoDu)
    TextView tvAccountBalance;

    /**
     * Selected group id, null until a group is chosen; it is the target of every conversation,
     * draft and member load.
     */
    private String groupId;


    /**
     * Conversation page number: reset to 1 on a group change or after sending, and incremented by
     * each pull-to-refresh.
     */
    private int page = 1;

    /**
     * Filter list height cap when the keyboard is hidden: 60% of screen height, e.g. 1200 px on a
     * 2000 px screen.
     */
    private int topMost = 0;

    /**
     * Filter list height cap while the keyboard is shown: 25% of screen height, e.g. 500 px on a
     * 2000 px screen.
     */
    private int bottomMost = 0;

    /**
     * Current cap read by adjustListHeight; set to topMost or bottomMost by the layout listener in
     * initViews.
     */
    private int heightLimit;

    /**
     * Group picked in the filter while another is already selected; held here until the confirm
     * dialog applies it.
     */
    private String cId;

    /**
     * True until a group or receiver choice is made; passed to FilterReceiverActivity.
     */
    private boolean firstFilter;

    /**
     * True when the screen was launched without a GROUP_MODEL extra.
     */
    private boolean isNewGroup;

    /**
     * Message kind from ARG_TYPE_MSG, default 1; 1 checks the group-send permission, other values
     * check the plain send permission.
     */
    private int type;

    /**
     * Set by onBackPressed after its own save, so the onStop and onDestroy that follow do not save
     * the draft again.
     */
    private boolean leave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firstFilter = true;
        presenter = new SupervisingDeptPresenter();
        presenter.attachView(this);

        // Must run before the loads below, because it reads type and groupId from the intent;
        // calling it later would load with type 0 and a null group.
        initViews();
        presenter.loadDashboard(type, groupId, page);
        presenter.loadDraft(groupId);
    }


    private void initViews() {
        // Example: on a 2000 px tall screen, topMost is 1200 and bottomMost is 500.
        topMost = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.6);
        bottomMost = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.25);

        type = getIntent().getIntExtra("ARG_TYPE_MSG", 1);

        // Runs on every layout pass, including when the keyboard opens or closes, and picks the
        // filter list height cap for the new state.
        getWindow().getDecorView().findViewById(android.R.id.content).getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Last state seen, so repeated layout passes in the same state return early
                    // instead of resizing the list again.
                    private int lastKeyboardHeight = 0;
                    private int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                        // calculate the available height
                        int availableHeight = screenHeight - r.bottom - r.top - writeTextLayout.getHeight() - edSendTo.getHeight();
                        // Example: screen 2000, visible frame top 50 and bottom 1100 with the
                        // keyboard up, compose bar 150, send-to field 100, giving
                        // 2000-1100-50-150-100 = 600 > 0, so the small cap is used. With the
                        // keyboard down, bottom is near 2000, the result is negative and topMost
                        // applies.
                        if (availableHeight > 0) {
                            if (lastKeyboardHeight == availableHeight) return;
                            lastKeyboardHeight = availableHeight;
                            heightLimit = bottomMost;
                        } else {
                            if (lastKeyboardHeight == topMost) return;
                            lastKeyboardHeight = topMost;
                            heightLimit = topMost;
                        }
                        adjustListHeight(lvFilter);
                    }

                });

        // A model means an existing group is opened, so its id and title are applied at once;
        // without one the screen starts as a new message.
        MessageGroupDetailModel model = (MessageGroupDetailModel) getIntent().getSerializableExtra("GROUP_MODEL");
        if (model != null) {
            isNewGroup = false;
            groupId = model.getId();
            tvTitle.setText(model.getItemName());
        } else {
            isNewGroup = true;
        }
        // Stays disabled until updateSendButtonState sees a group, receivers and text.
        llSendMsg.setEnabled(false);

        // Users without send permission for this type only see the history: compose controls are
        // hidden and the receiver field is locked.
        if (!AppUtils.getPreferenceBoolean(type == 1 ?
                "PREF_USER_CAN_SEND_MSG_GROUP" : "PREF_USER_CAN_SEND_MSG", false)) {
            writeTextLayout.setVisibility(View.GONE);
            ivSelectContact.setVisibility(View.GONE);
            edSendTo.setEnabled(false);
        }

        // Called when a group is tapped in the filter list. Tapping the group already selected
        // only closes the list.
        filterAdapter = new GroupFilterAdapter(this, type, (id, title, length) -> {
            edSendTo.clearFocus();
            lvFilter.setVisibility(View.GONE);
            if (groupId != null && groupId.equals(id)) return;
            firstFilter = false;
            // With no group yet, the pick is applied directly; otherwise the user must confirm
            // before switching.
            if (groupId == null) {
                tvTitle.setText(title);
                edSendTo.setHint(getString(R.string.send_to));
                edSendTo.setText(getString(R.string.msg_send_to, length, getString(R.string.contact_title)));
                updateSendButtonState();
                groupId = id;
                page = 1;
                filterAdapter.toggleSavedSelection(true);
                presenter.loadMembers(type, groupId);
                presenter.loadDraft(groupId);
                presenter.loadConversationDetail(id, page);
            } else {
                cId = id;
                // Built once. Its confirm action reads cId rather than id, so the reused dialog
                // applies the latest pick. The key listener consumes the back-key release, so only
                // the two buttons close it.
                if (changeContactDialog == null) {
                    changeContactDialog = createConfirmDialog(getString(R.string.change_contact_msg),
                            (dialog, which) -> {
                                groupId = cId;
                                page = 1;
                                MessageGroupDetailModel item = filterAdapter.findGroupById(groupId);
                                tvTitle.setText(item.getItemName());
                                edSendTo.setHint(getString(R.string.send_to));
                                edSendTo.setText(getString(R.string.msg_send_to,
                                        item.getItemSize(), getString(R.string.contact_title)));
                                updateSendButtonState();
                                filterAdapter.toggleSavedSelection(true);
                                presenter.loadDraft(groupId);
                                presenter.loadConversationDetail(groupId, page);
                                presenter.loadMembers(type, groupId);
                            }, (dialog, which) -> filterAdapter.toggleSavedSelection(false),
                            (dialog, keyCode, event) ->
                                    keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP);
                }
                showStyledDialog(changeContactDialog);
            }
        }, false);

        lvFilter.setAdapter(filterAdapter);

        // Tapping a message hides the keyboard; after data arrives the list scrolls to the top
        // when appended, otherwise to the last item.
        adapter = new MessageDetailAdapter(new MessageDetailAdapter.OnMessageDetailListener() {

            @Override
            public void onItemClick() {
                AppUtils.hideKeyboard(NewMessageActivity.this);
            }

            @Override
            public void onDataAppended(boolean append) {
                mRecyclerView.scrollToPosition(append ? 0 : adapter.getItemCount() - 1);
            }

            @Override
            public void onResendRequested(ConversationsSupervisingDeptDetailModel model) {
                if (sheet != null) {
                    sheet.resetList();
                }
                // A resend request fetches the message's receivers; the result arrives in
                // showReceivers.
                presenter.loadReceiverList(model, 1, groupId);
            }

        });
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // Fills the list from the bottom, so a short conversation sits next to the compose bar.
        llm.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext2(), DividerItemDecoration.HORIZONTAL));
        mRecyclerView.setAdapter(adapter);
        // An existing group hides the action row; a new message opens the filter list at once so a
        // group can be chosen.
        if (groupId != null) {
            llAction.setVisibility(View.GONE);
        } else {
            lvFilter.setVisibility(View.VISIBLE);
        }

        // Pull-to-refresh loads the next older page. The spinner stops at once, and the page
        // arrives through showConversationRefresh, which prepends it.
        srlMessageLayout.setOnRefreshListener(() -> {
            srlMessageLayout.setRefreshing(false);
            page++;
            presenter.loadConversationPage(groupId, page);
        });
    }


    @OnCheckedChanged(R.id.cbSendWithAccent)
    public void sendWithAccentChanged(boolean isChecked) {
        // Unchecking the box while the text has accents asks to strip them. Cancel or back
        // re-checks the box, so the box never stays unchecked over accented text after those
        // choices. Unchecking plain text changes nothing here.
        String content = edMessageContent.getText().toString();
        boolean hasAccent = StringUtils.AccentUtils.hasAccent(content);
        if (!isChecked && hasAccent) {
            if (accentDialog == null) {
                // Built once; its actions read the text at click time rather than when the dialog
                // was made.
                accentDialog = new AlertDialog.Builder(this, R.style.CenterAlertDialog).create();
                accentDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Đồng ý", (dialog, which) -> {
                    String current = edMessageContent.getText().toString();
                    String avoidContent = StringUtils.AccentUtils.removeAccent(current);
                    if (avoidContent != null && !avoidContent.isEmpty()) {
                        edMessageContent.setText(avoidContent);
                        edMessageContent.setSelection(current.length());
                    }
                });
                accentDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Bỏ qua", (dialog, which) -> {
                    cbSendWithAccent.setChecked(true);
                    dialog.dismiss();
                });
                accentDialog.setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        cbSendWithAccent.setChecked(true);
                        return true;
                    }
                    return false;
                });
                accentDialog.setCancelable(false);
                accentDialog.setIcon(android.R.drawable.ic_dialog_alert);
                accentDialog.setMessage(getString(R.string.convert_to_without_accent_msg));
            }
            showStyledDialog(accentDialog);
        } else if (isChecked) {
            // Checking the box recounts segments using the accented limit if the text has accents.
            updateMessageSize(hasAccent, content);
        }
    }

    /**
     * Caps the filter list so it fits above or below the keyboard. When the list is visible with a
     * measured first row, the height is cut to whole rows: rows of 120 px, 10 groups and a cap of
     * 500 give 1200 > 500, so height is (500/120)*120 = 480, four full rows. Otherwise 60 dp per
     * row is assumed and the cap is used as is.
     */
    private void adjustListHeight(ListView listView) {
        if (listView.getVisibility() == View.VISIBLE) {
            View item = listView.getChildAt(0);
            if (item != null && item.getHeight() > 0) {
                int totalHeight = item.getHeight() * filterAdapter.getCount();
                ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                layoutParams.height = (totalHeight > heightLimit) ? (heightLimit / item.getHeight()) * item.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
                listView.setLayoutParams(layoutParams);
            } else if (filterAdapter != null && filterAdapter.getCount() > 0) {
                int itemHeight = AppUtils.dpToPixels(60); // expected height of a single item
                ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                layoutParams.height = (itemHeight * filterAdapter.getCount() > heightLimit) ? heightLimit : ViewGroup.LayoutParams.WRAP_CONTENT;
                listView.setLayoutParams(layoutParams);
            }
        } else {
            if (filterAdapter != null && filterAdapter.getCount() > 0) {
                int itemHeight = AppUtils.dpToPixels(60); // expected height of a single item
                ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                layoutParams.height = (itemHeight * filterAdapter.getCount() > heightLimit) ? heightLimit : ViewGroup.LayoutParams.WRAP_CONTENT;
                listView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Counts SMS segments by ceiling division: 160 chars each for plain text, 67 with accents.
     * Example: 200 accented chars give 200/67 = 2 with remainder 66, so 3 segments; 320 plain
     * chars give exactly 2; empty text gives 0.
     */
    private void updateMessageSize(boolean hasAccent, String content) {
        int max = 160;

        if (hasAccent) {
            max = 67;
        }

        int msgSize = content.length() / max;

        if (content.length() % max > 0) {
            msgSize++;
        }

        tvMsgSize.setText(getString(R.string.msg_send_size, content.length(), msgSize));

    }

    @OnTextChanged(R.id.edMessageContent)
    public void messageTextChanged(CharSequence content) {
        // The counter is shown only once the text wraps past one line.
        tvMsgSize.setVisibility(edMessageContent.getLineCount() > 1 ? View.VISIBLE : View.GONE);
        updateSendButtonState();
        boolean isCheckedHasAccent = cbSendWithAccent.isChecked();
        boolean isHasAccent = StringUtils.AccentUtils.hasAccent(content.toString());
        String contentString = content.toString();
        // With the accent box unchecked, the count uses the plain limit, because sending strips
        // the accents in that case.
        if (isCheckedHasAccent) {
            updateMessageSize(isHasAccent, contentString);
        } else {
            updateMessageSize(false, contentString);
        }
    }

    @OnTextChanged(R.id.edSendTo)
    public void onReceiverChanged(CharSequence content) {
        if (filterAdapter != null) {
            // Typing in the send-to field narrows the group list.
            filterAdapter.getFilter().filter(content);
        }
    }

    @OnFocusChange(R.id.edSendTo)
    public void onSendToChange(View view, boolean focused) {
        if (view.getId() == R.id.edSendTo) {
            // While focused, the current selection text moves into the hint and the field is
            // cleared for typing; an empty field is left as is.
            lvFilter.setVisibility(focused ? View.VISIBLE : View.GONE);
            if (focused) {
                if (edSendTo.getText().length() <= 0) return;
                edSendTo.setHint(edSendTo.getText());
            } else {
                // On blur, a non-default hint means a selection was parked there, so it is
                // restored as the text. With the default hint, the text is kept if a group is
                // chosen and cleared if not.
                if (!edSendTo.getHint().equals(getString(R.string.send_to))) {
                    edSendTo.setText(edSendTo.getHint());
                    edSendTo.setHint(getString(R.string.send_to));
                    return;
                }
                if (groupId != null && !groupId.isEmpty()) return;
            }
            edSendTo.setText("");
        } else {
            llAction.setVisibility(focused ? View.VISIBLE : View.GONE);
            lvFilter.setVisibility(focused ? View.GONE : View.VISIBLE);
        }
    }

    private AlertDialog accentDialog;

    private AlertDialog changeContactDialog;

    private void updateSendButtonState() {
        // Sending needs all three: a group, at least one receiver id, and non-blank message text.
        llSendMsg.setEnabled(groupId != null && !groupId.isEmpty() &&
                ids != null && !ids.isEmpty() && !edMessageContent.getText().
                toString().trim().isEmpty());
    }

    /**
     * @param title message display in the dialog
     */
    private AlertDialog createConfirmDialog(String title,
                                            DialogInterface.OnClickListener confirmAction,
                                            DialogInterface.OnClickListener cancelAction,
                                            DialogInterface.OnKeyListener keyAction) {
        // Non-cancelable alert with fixed confirm and skip buttons; callers show it through
        // showStyledDialog so the button widths are set.
        AlertDialog dialog = new AlertDialog.Builder(NewMessageActivity.this,
                R.style.CenterAlertDialog).create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Đồng ý", confirmAction);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Bỏ qua", cancelAction);
        dialog.setOnKeyListener(keyAction);
        dialog.setCancelable(false);
        dialog.setIcon(android.R.drawable.ic_dialog_alert);
        dialog.setMessage(title);
        return dialog;
    }

    @Override
    public void showConversationDetail(ConversationsSupervisingDeptDetail model) {

        if (model != null) {
            // The balance is updated from any non-null model, even one with no messages.
            tvAccountBalance.setText(StringUtils.formatAmount(model.getEwallet(), "VNĐ"));
            if (model.getTotalItems() > 0) {
                srlMessageLayout.setEnabled(model.getTotalItems() > model.getConversationsSupervisingDeptDetailModels().size());
                ctlEmpty.setVisibility(View.GONE);
                adapter.setMessages(model.getConversationsSupervisingDeptDetailModels());
            } else {
                ctlEmpty.setVisibility(View.VISIBLE);
                srlMessageLayout.setEnabled(false);
                adapter.setMessages(new ArrayList<>());
            }
        } else {
            ctlEmpty.setVisibility(View.VISIBLE);
            srlMessageLayout.setEnabled(false);
            adapter.setMessages(new ArrayList<>());
        }
    }

    @Override
    public void showConversationRefresh(ConversationsSupervisingDeptDetail model) {
        if (model == null) return;
        srlMessageLayout.setEnabled(model.getTotalItems() >
                model.getConversationsSupervisingDeptDetailModels().size() + adapter.getItemCount());
        adapter.prependMessages(model.getConversationsSupervisingDeptDetailModels());
    }

    @Override
    public void showDeletedMessage(long ewallet) {
        // Only the balance is refreshed here; the list is left unchanged.
        tvAccountBalance.setText(StringUtils.formatAmount(ewallet, "VNĐ"));
    }

    @Override
    public void showMembers(List<MemberSupervisingDepartResponse> members) {
        // Replaces the receivers with the group's employee ids, then rechecks the send button.
        ids.clear();
        for (MemberSupervisingDepartResponse member : members) {
            ids.add(String.valueOf(member.getEmployeeId()));
        }
        updateSendButtonState();
    }

    @Override
    public void showDraft(DraftMessageObject response) {
        if (response == null) return;
        // The draft is applied only to an empty compose box, so it never overwrites typed text;
        // the cursor goes to its end.
        if (edMessageContent.getText().toString().trim().isEmpty()) {
            edMessageContent.setText(response.getMsgContent());
            edMessageContent.requestFocus();
            edMessageContent.setSelection(response.getMsgContent().length());
        }
        updateSendButtonState();
    }

    @Override
    public void showGroupMessages(List<MessageGroupDetailModel> groups) {
        // An empty result leaves the current groups untouched. Otherwise the current groupId is
        // marked and its title, count and members are loaded.
        if (groups == null || groups.size() == 0) return;
        filterAdapter.setGroups(groups);
        filterAdapter.selectById(groupId);
        for (MessageGroupDetailModel model : groups) {
            if (groupId != null && groupId.equals(model.getId())) {
                tvTitle.setText(model.getItemName());
                edSendTo.setText(getString(R.string.msg_send_to, model.getItemSize(), getString(R.string.contact_title)));
                presenter.loadMembers(type, groupId);
                break;
            }
        }
        // Called after the groups are set, so the list is resized with the new item count.
        adjustListHeight(lvFilter);
        updateSendButtonState();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_message;
    }

    @Override
    public void showReceivers(GetReceiverResponse response, ConversationsSupervisingDeptDetailModel item) {
        sheetItem = item;
        if (sheet == null) {
            // The lambda reads the sheetItem field, so the sheet made once still acts on the
            // message passed last.
            sheet = MessageSheet.newInstance((pos) -> onMessageAction(sheetItem, pos));
        }
        sheet.showReceivers(response);
        sheet.show(getSupportFragmentManager(), null);
    }

    /**
     * Starts this screen; a null model opens it as a new message. The extra keys must match the
     * ones read in initViews.
     */
    public static void launch(Context context, MessageGroupDetailModel model, int type) {
        Bundle args = new Bundle();
        args.putSerializable("GROUP_MODEL", model);
        args.putInt("ARG_TYPE_MSG", type);

        Intent composeMessage = new Intent(context, NewMessageActivity.class);

        composeMessage.putExtras(args);
        context.startActivity(composeMessage);
    }

    private void onMessageAction(ConversationsSupervisingDeptDetailModel item, int position) {
        presenter.loadReceiverList(item, position, groupId);
    }

    /**
     * Launches the speech recognizer with request code 10001, only if some activity can handle the
     * intent; the extra asks for 10 seconds of silence before input counts as complete.
     */
    private void startVoiceInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Prompt speech");
        intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS,
                Long.valueOf(10000L));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 10001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of FilterReceiverActivity. ids and groupId are replaced by the returned
        // selection, and the title falls back to empty when the group is not among the loaded
        // groups.
        if (requestCode == 10000) {
            if (resultCode == RESULT_OK) {
                firstFilter = false;
                if (data != null) {
                    ids.clear();
                    groupId = null;
                    ids.addAll(data.getStringArrayListExtra("ARG_RECEIVER_SEARCH_RESULT_ITEMS"));
                    groupId = data.getStringExtra("ARG_RECEIVER_SEARCH_RESULT_GROUP");
                }
                if (ids.size() > 0) {
                    MessageGroupDetailModel model = filterAdapter.findGroupById(groupId);
                    tvTitle.setText(model != null ? model.getItemName() : "");
                    edSendTo.setText(getString(R.string.msg_send_to, ids.size(), getString(R.string.contact_title)));
                } else {
                    tvTitle.setText(getString(R.string.message));
                    edSendTo.setText("");
                }
                // With a group, page resets to 1 and that group's history and draft are loaded;
                // with no group, only the receiver text changes.
                if (groupId != null) {
                    filterAdapter.selectById(groupId);
                    page = 1;
                    presenter.loadConversationDetail(groupId, page);
                    presenter.loadDraft(groupId);
                }
                updateSendButtonState();
            }
        } else if (requestCode == 10001 && resultCode == RESULT_OK) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            edMessageContent.setText(results.get(0));
        }
    }

    @OnClick({R.id.ivSelectContact, R.id.llSendMsg, R.id.imgBack})
    public void onSelectContact(View view) {
        switch (view.getId()) {
            case R.id.ivSelectContact:
                lvFilter.setVisibility(View.GONE);
                // Request code 10000 is the one onActivityResult handles for the receiver picker.
                FilterReceiverActivity.start(this, 10000,
                        type, ids, groupId, firstFilter, isNewGroup);
                break;
            case R.id.llSendMsg:
                String messageContent = edMessageContent.getText().toString().trim();
                // With the box unchecked, accents are stripped here so the text matches the count
                // shown by updateMessageSize.
                if (!cbSendWithAccent.isChecked()) {
                    messageContent = StringUtils.AccentUtils.removeAccent(messageContent);
                }
                AppUtils.hideKeyboard(this);
                presenter.sendSmsMessage(messageContent, TextUtils.join(",", ids),
                        groupId, cbSendWithAccent.isChecked(), type);
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
            default:
                AppUtils.hideKeyboard(this);
                break;
        }

    }

    @OnClick(R.id.llVoiceRecord)
    public void onClickedRecordVoice() {
        startVoiceInput();
    }

    @Override
    protected void onDestroy() {
        AppLogger.logVerbose(NewMessageActivity.class.getSimpleName(), "onDestroy()");
        if (presenter != null) {
            saveDraft();
            presenter.destroy();
            presenter = null;
        }
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        AppLogger.logVerbose(NewMessageActivity.class.getSimpleName(), "onStop()");
        saveDraft();
        super.onStop();
    }

    private void saveDraft() {
        // Skipped after back was pressed, and once the presenter is released.
        if (presenter != null && !leave) {
            presenter.saveDraft(edMessageContent.getText().toString(), groupId);
        }
    }

    @Override
    public void showSmsSent(SendSMSToSupervisingDept response) {
        if (response != null) {
            edMessageContent.setText("");
            ctlEmpty.setVisibility(View.GONE);
            tvAccountBalance.setText(StringUtils.formatBalance(response.getBalanceOfEWallet(), "VNĐ"));
            if (response.getConversationsSupervisingDeptDetailModel() != null) {
                adapter.addMessage(response.getConversationsSupervisingDeptDetailModel());
            } else {
                page = 1;
                presenter.loadConversationDetail(groupId, 1);
            }
        } else {
            page = 1;
            presenter.loadConversationDetail(groupId, 1);
        }
    }

    @Override
    public void onBackPressed() {
        saveDraft();
        leave = true;
        super.onBackPressed();
    }

    private void showStyledDialog(AlertDialog dialog) {
        // Does nothing while the activity is finishing. The buttons exist only after show(); both
        // then share the positive button's params with weight 10, so they split the row equally.
        if (isFinishing()) {
            return;
        }
        dialog.show();
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) positive.getLayoutParams();
        positiveButtonLL.weight = 10;
        positive.setLayoutParams(positiveButtonLL);
        negative.setLayoutParams(positiveButtonLL);
    }

}
