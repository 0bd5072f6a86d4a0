/*
 * Shows the detail list for one entry of a teacher's sent-message history. onCreate reads that
 * entry from the launching intent's extras. It then sets the title, attaches a
 * SentMessageHistoryPresenter to this activity, prepares the RecyclerView and asks the presenter
 * for the details of the entry's sender group. The presenter answers through the
 * SentMessageHistoryCallback methods, which hand returned items to the adapter or switch its
 * success mode. The presenter is destroyed and dropped in onDestroy, and loadHistory skips the
 * request while it is null.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.HistorySendMessageTeacherDetailItem;
import com.jalrolix.smas.model.HistorySendMessageTeacherDetailResponse;
import com.jalrolix.smas.model.HistorySendMessageTeacherItem;
import com.jalrolix.smas.model.HistorySendMessageTeacherResponse;
import com.jalrolix.smasplus.R;

import app.adapter.HistorySendMessageTeacherDetailAdapter;
import app.listener.HistoryDetailCallback;
import app.presenter.SentMessageHistoryPresenter;
import app.view.SentMessageHistoryCallback;

import java.util.ArrayList;

import org.parceler.Parcels;

public class HistorySendMessageTeacherDetailActivity extends BaseActivity implements SentMessageHistoryCallback, HistoryDetailCallback {

    @BindView(R.id.messageView)
    TextView messageView;
    @BindView(R.id.llEmptyGroup)
    LinearLayoutCompat llEmptyGroup;
    @BindView(R.id.rcvHistorySendTeacherMessage)
    RecyclerView rcvHistorySendTeacherMessage;
    private SentMessageHistoryPresenter presenter;
    private HistorySendMessageTeacherItem historyItem;
    private int currentPage = 1;
    private int pageSize = 1;
    /**
     * Static, so the value is shared by every instance and by start; readArguments overwrites it
     * from the ARG_FROM_HOME extra on each creation.
     */
    public static boolean fromHome = false;
    private HistorySendMessageTeacherDetailAdapter adapter;

    @SuppressLint("CheckResult")
    private void setMessageTitle() {
        messageView.setText(getString(R.string.receive_message_teacher_list_title));
    }

    private void loadHistory() {
        if (this.presenter != null) {
            // historyItem is non-null here because readArguments throws during onCreate when it is
            // missing.
            presenter.loadSentDetail(historyItem.getSenderGroup());
        }
    }

    private void initPresenter() {
        presenter = new SentMessageHistoryPresenter();
        presenter.attachView(this);
    }

    public static void setFromHome(boolean isHome) {
        fromHome = isHome;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    private void initRecyclerView() {
        this.adapter = new HistorySendMessageTeacherDetailAdapter();
        rcvHistorySendTeacherMessage.setHasFixedSize(true);
        rcvHistorySendTeacherMessage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvHistorySendTeacherMessage.setAdapter(adapter);
        rcvHistorySendTeacherMessage.setNestedScrollingEnabled(true);
        // Taps on list rows are reported back to this activity through onHistoryDetailSelected.
        this.adapter.setItemListener(this);
    }


    @Override
    public void showSentMessageHistory(HistorySendMessageTeacherResponse data) {

    }

    @Override
    public void showSentMessageDetail(HistorySendMessageTeacherDetailResponse data) {
        // A response whose isSuccess() is false leaves the list untouched; otherwise its data list
        // is passed to appendItems, so earlier rows are kept.
        if (data.isSuccess()) {
            ArrayList<HistorySendMessageTeacherDetailItem> convert = data.getData();
            adapter.appendItems(convert);
        }
    }

    @Override
    public void onSentEmpty() {
        adapter.setSuccessMode(false);
    }

    @Override
    public void onSentError() {
        adapter.setSuccessMode(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_history_send_message_teacher_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readArguments runs before super.onCreate, so an intent without the history entry throws
        // before any base-class setup, and historyItem is set before loadHistory reads its sender
        // group.
        readArguments();
        super.onCreate(savedInstanceState);
        Bundle savedState = new Bundle();
        savedState.putParcelable("mHistoryInfo", Parcels.wrap(historyItem));
        setMessageTitle();
        // The presenter and adapter must both exist before loadHistory, because the presenter's
        // callbacks write into the adapter and loadHistory does nothing while the presenter is
        // null.
        initPresenter();
        initRecyclerView();
        loadHistory();
    }

    @Override
    protected void onDestroy() {
        // Clearing the field after destroy makes any later loadHistory call a no-op.
        if (this.presenter != null) {
            this.presenter.destroy();
            this.presenter = null;
        }

        super.onDestroy();
    }


    @OnClick
    public void pressBackButton() {
        // A tap that isFastClick() reports as too soon after the previous one is ignored.
        if (isFastClick()) return;

        finish();
    }

    protected void readArguments() {
        Bundle args = getIntent().getExtras();
        // The extras are required; an intent built without start fails here with
        // IllegalArgumentException.
        if (args == null) {
            throw new IllegalArgumentException("MUST create SendParentMsgActivity starter static function");
        }

        historyItem = (HistorySendMessageTeacherItem) Parcels.unwrap(args.getParcelable("ARG_SEND_MESSAGE_TEACHER_HISTORY_INFO"));
        setFromHome(args.getBoolean("ARG_FROM_HOME"));
        // An entry that is absent or unwraps to null ends creation with a NullPointerException.
        if (historyItem == null) {
            throw new NullPointerException("No ARG_CLASS_INFO provided for SendParentMsgActivity creation.");
        }
    }

    @Override
    public void onHistoryDetailSelected(HistorySendMessageTeacherDetailItem item) {

    }

    /**
     * Wraps the entry with Parceler under ARG_SEND_MESSAGE_TEACHER_HISTORY_INFO, the key
     * readArguments unwraps, and launches the detail screen.
     */
    public static void start(Context context, HistorySendMessageTeacherItem infoItem, boolean isHome) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_SEND_MESSAGE_TEACHER_HISTORY_INFO", Parcels.wrap(infoItem));
        args.putBoolean("ARG_FROM_HOME", fromHome);

        Intent intent = new Intent(context, HistorySendMessageTeacherDetailActivity.class);
        intent.putExtras(args);

        context.startActivity(intent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
