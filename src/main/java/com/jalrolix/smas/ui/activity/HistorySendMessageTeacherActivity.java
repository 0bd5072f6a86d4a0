/*
 * Shows a paged list of messages the user has sent and opens the detail screen for the chosen
 * item. onCreate sets the title, attaches a SentMessageHistoryPresenter, builds the list and
 * requests page 1. Each successful response appends its items, stores the total page count and
 * switches between the list and the empty view. A scroll listener requests the next page when
 * scrolling stops with the last item visible and pages remain. Selecting an item starts the detail
 * screen and closes this one.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.HistorySendMessageTeacherDetailResponse;
import com.jalrolix.smas.model.HistorySendMessageTeacherItem;
import com.jalrolix.smas.model.HistorySendMessageTeacherResponse;
import com.jalrolix.smasplus.R;

import app.adapter.HistorySendMessageTeacherAdapter;
import app.listener.HistoryItemCallback;
import app.presenter.SentMessageHistoryPresenter;
import app.view.SentMessageHistoryCallback;

import java.util.ArrayList;

import org.parceler.Parcels;

public class HistorySendMessageTeacherActivity extends BaseActivity
        implements SentMessageHistoryCallback, HistoryItemCallback {
    @BindView(R.id.messageView)
    TextView messageView;

    @BindView(R.id.rcvHistorySendTeacherMessage)
    RecyclerView rcvHistorySendTeacherMessage;;
    @BindView(R.id.llEmptyGroup)
    LinearLayoutCompat llEmptyGroup;

    private SentMessageHistoryPresenter presenter;

    private HistorySendMessageTeacherAdapter adapter;

    /**
     * The 1-based number of the last requested page. totalPages starts at 1, so no further page is
     * requested before the first response reports the real count.
     */
    private int page = 1;
    private int totalPages = 1;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_history_send_message_teacher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitle();
        initPresenter();
        setupRecyclerView();
        // Runs after initPresenter and setupRecyclerView, because the response goes straight into
        // the adapter.
        loadPage();
    }

    @SuppressLint("CheckResult")
    private void setupTitle() {
        messageView.setText(getString(R.string.history_send_message_teacher_title));
    }

    private void loadPage() {
        if (presenter != null) {
            presenter.loadSentHistory(page);
        }
    }

    private void initPresenter() {
        presenter = new SentMessageHistoryPresenter();
        presenter.attachView(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupRecyclerView() {
        adapter = new HistorySendMessageTeacherAdapter();
        rcvHistorySendTeacherMessage.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvHistorySendTeacherMessage.setLayoutManager(layoutManager);

        rcvHistorySendTeacherMessage.setAdapter(adapter);
        rcvHistorySendTeacherMessage.setNestedScrollingEnabled(true);
        adapter.setListener(this);

        // Load the next page once scrolling stops on the last item
        rcvHistorySendTeacherMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checking only when the list goes idle means a single fling triggers at most one
                // check, once it settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // For example, with 20 items loaded, a last visible position of 19 equals 20 −
                    // 1, so if page 1 of 3 is current, page becomes 2 and is requested. page is
                    // incremented before the request goes out.
                    if (layoutManager != null && layoutManager.findLastVisibleItemPosition() == adapter.getItemsSize() - 1) {
                        if (page < totalPages) {
                            page++;
                            loadPage();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HistorySendMessageTeacherActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showSentMessageHistory(HistorySendMessageTeacherResponse response) {
        // Responses that are not successful are ignored, and the list stays as it was.
        if (response.isSuccess()) {
            totalPages = response.getData().getTotalPages();
            ArrayList<HistorySendMessageTeacherItem> list = response.getData().getItems();
            adapter.addItems(list);
            // The empty view depends on the adapter's total count after appending, so an empty
            // later page keeps the earlier items visible.
            if(adapter.getItemCount() == 0){
                llEmptyGroup.setVisibility(View.VISIBLE);
                rcvHistorySendTeacherMessage.setVisibility(View.GONE);
            }else{
                llEmptyGroup.setVisibility(View.GONE);
                rcvHistorySendTeacherMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showSentMessageDetail(HistorySendMessageTeacherDetailResponse response) {

    }

    @Override
    public void onSentEmpty() {
        // The adapter's read-only flag is cleared when the presenter reports an empty result.
        adapter.setReadOnly(false);
    }

    @Override
    public void onSentError() {
        // The flag is set when the presenter reports an error.
        adapter.setReadOnly(true);
    }

    @OnClick
    public void pressBackButton() {
        // isFastClick comes from the base activity and drops rapid repeat taps before finish runs.
        if (isFastClick()) return;
        finish();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
            // Nulling the presenter makes the null check in loadPage stop any further page
            // requests.
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onHistoryItemSelected(HistorySendMessageTeacherItem item) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("mHistoryInfo", Parcels.wrap(item));

        // The item is passed directly together with true, and this screen finishes, so it is not
        // left behind the detail screen.
        HistorySendMessageTeacherDetailActivity.start(getContext(),item,true);
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
