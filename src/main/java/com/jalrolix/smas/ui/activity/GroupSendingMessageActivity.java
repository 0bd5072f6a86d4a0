/*
 * Shows a group's message history as a paged list and sends new messages to the group. onCreate
 * unwraps the group, attaches a GroupMessagePresenter, sets up the list and requests page 1. page,
 * totalItems and loading are shared with the endless-scroll listener. The listener asks for the
 * next page, and the presenter's replies append pages in showMessageDetails and clear loading in
 * closeScreen. showMessageDetailError empties the list and reloads from page 1. The send button is
 * enabled only while the input holds non-blank text.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.MessageAdapter2;
import app.listener.EndlessScrollListener;
import app.listener.MessageClickCallback;
import app.presenter.GroupMessagePresenter;
import app.util.AppUtils;
import app.view.MessageDetailView;

import com.jalrolix.smas.model.ListGroup;
import com.jalrolix.smas.model.Message;
import com.jalrolix.smas.model.MessageDetailListData;
import com.jalrolix.smasplus.R;

import org.parceler.Parcels;

public class GroupSendingMessageActivity extends BaseToolbarActivity implements MessageDetailView {
    @BindView(R.id.rcvMessage)
    RecyclerView mRecycler;
    @BindView(R.id.btnSendGroup)
    ImageView mBtnMailIncome;
    @BindView(R.id.edtMessageContent)
    EditText mEdtMessageContent;
    private MessageAdapter2 adapter;
    private GroupMessagePresenter messageService;
    private ListGroup group;
    private MessageClickCallback messageListener;
    /**
     * The last page requested. It starts at 1, rises by one in loadMore and goes back to 1 on
     * reload.
     */
    private int page = 1;
    /**
     * Total reported by the latest page. The list counts as finished once the adapter holds
     * exactly this many items.
     */
    private int totalItems = 0;
    /**
     * Set when a page request goes out and cleared in closeScreen, so the scroll listener does not
     * send overlapping requests.
     */
    private boolean loading = false;

    private static void onMessageSelected(Message message) {
    }

    private void readGroupFromIntent() {
        Bundle bundleData = getIntent().getExtras();
        if (bundleData == null) {
            throw new IllegalArgumentException("MUST create GroupSendingMessageActivity starter static function");
        }
        group = Parcels.unwrap(bundleData.getParcelable("ARG_GROUP_SENDING_MESSAGE"));
        if (group == null) {
            throw new NullPointerException("No ARG_NOTIFICATION provided for GroupSendingMessageActivity creation.");
        }
    }

    public static void start(Context context, ListGroup group) {
        Bundle bundleData = new Bundle();
        bundleData.putParcelable("ARG_GROUP_SENDING_MESSAGE", Parcels.wrap(group));
        Intent i = new Intent(context, GroupSendingMessageActivity.class);
        i.putExtras(bundleData);
        context.startActivity(i);
    }


    /**
     * Closes the keyboard for whichever view has focus. It does nothing when no view is focused or
     * the input service is unavailable.
     */
    private void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Must run after setupMessageListener, because the adapter takes messageListener at creation
     * time and would otherwise get null.
     */
    protected void setupMessageList() {
        adapter = new MessageAdapter2();
        adapter.setListener(messageListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mRecycler.setAdapter(adapter);
        mRecycler.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLastPage(int currentItemCount) {
                // For example, with totalItems 45 and 45 rows loaded, no further page is
                // requested. Before the first reply, both values are 0, so the list also counts as
                // finished.
                return currentItemCount == totalItems;
            }

            @Override
            public boolean isLoading() {
                // Reports loading while a page request is pending.
                return loading;
            }

            @Override
            protected void loadMore() {
                // loading and page change before the request, so after page 2 the next scroll asks
                // for page 3 and no second request starts meanwhile.
                loading = true;
                page++;
                messageService.loadMessages(group.getGroupId(), page);
            }
        });
    }

    protected void setupMessageListener() {
        messageListener = GroupSendingMessageActivity::onMessageSelected;
    }

    @Override
    public void showMessageDetailError(String message) {
        AppUtils.showMessage(GroupSendingMessageActivity.this, message, Toast.LENGTH_SHORT, 0);
        mEdtMessageContent.setText("");
        page = 1;
        loading = true;
        adapter.clearMessages();
        messageService.loadMessages(group.getGroupId(), page);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_group_send_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that group is set for getAppTitle and every step below.
        readGroupFromIntent();
        super.onCreate(savedInstanceState);

        messageService = new GroupMessagePresenter();
        messageService.attachView(this);

        setupMessageListener();
        setupMessageList();

        messageService.loadMessages(group.getGroupId(), page);

        // Starts disabled; the text watcher below enables it once the field holds non-blank text.
        mBtnMailIncome.setEnabled(false);

        mEdtMessageContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Enabled while the field holds non-blank text.
                mBtnMailIncome.setEnabled(charSequence.toString().trim().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Here the presenter is destroyed after the base-class teardown.
        messageService.destroy();
    }

    @Override
    public String getAppTitle() {
        return group.getGroupName();
    }

    @Override
    public void closeScreen() {
        // The presenter calls this on every reply, a page or an error, so the request is over.
        loading = false;
        super.closeScreen();
    }

    @Override
    public void showMessageDetails(MessageDetailListData data) {
        // totalItems is overwritten by each page, while messages are appended to what the adapter
        // already holds.
        totalItems = data.getTotalItems();
        adapter.addMessages(data.getMessagesList());
        adapter.refreshList();
    }

    @OnClick
    public void sendGroupMessage() {
        hideSoftKeyboard();
        messageService.sendMessage(group.getGroupId(), mEdtMessageContent.getText().toString().trim());
    }
}
