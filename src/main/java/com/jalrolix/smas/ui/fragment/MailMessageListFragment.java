/*
 * Shows one sender's mail conversation as a paged list. setSenderId must be called before the view
 * is created, because onViewCreated requests the first page for that id. Later pages are requested
 * from the scroll listener. Replies come back through showMailMessages, which appends the rows
 * and, when the host is MailMessageListActivity, passes the first message's sender name to its
 * setMessageText. closeScreen ends the in-flight state that loadMore started.
 */
package com.jalrolix.smas.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalrolix.smas.model.MailMessageDetail;
import com.jalrolix.smas.ui.activity.MailMessageListActivity;
import com.jalrolix.smasplus.R;

import app.presenter.MessageDetailPresenter;

import java.util.List;

import app.adapter.MailChatAdapter;

import app.listener.EndlessScrollListener;

import base.BaseFragment2;

import app.view.MailMessageView;

public class MailMessageListFragment extends BaseFragment2 implements MailMessageView {

    @BindView(R.id.rcvMessage)
    RecyclerView mRecyclerView;

    private MailChatAdapter messageAdapter;
    private MessageDetailPresenter messageListPresenter;
    /**
     * Stays 0 if setSenderId was not called before onViewCreated.
     */
    private long senderId;

    /**
     * page is the last page asked for, lastPage is the page count from the latest reply, and
     * loading is true from loadMore until closeScreen.
     */
    private int page = 1;
    private int lastPage = 0;
    private boolean loading = false;

    public static MailMessageListFragment newInstance() {
        return new MailMessageListFragment();
    }

    /**
     * Runs before the presenter is created, which works because only loadMore uses the presenter,
     * and that runs on a later scroll.
     */
    private void setupRecyclerView() {
        messageAdapter = new MailChatAdapter(requireActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.HORIZONTAL));
        mRecyclerView.setAdapter(messageAdapter);
        mRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLastPage(int page) {
                // While lastPage is still 0 from before any reply, no page 1 or above is treated
                // as last.
                return lastPage == page;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            protected void loadMore() {
                // loading stays true until closeScreen, so isLoading holds off a second request
                // meanwhile. page moves, for example, from 1 to 2 before the request.
                loading = true;
                page++;
                messageListPresenter.loadMessageDetail(senderId, String.valueOf(page));
            }
        });
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    @Override
    public void showMailMessages(List<MailMessageDetail> messages, int lastPage) {
        // Stored for isLastPage before the rows are added.
        this.lastPage = lastPage;
        messageAdapter.addMessages(messages);
        messageAdapter.notifyDataSetChanged();

        // Only a non-empty page has a first message to take the name from; each such page sets the
        // name again.
        if (getActivity() instanceof MailMessageListActivity && !messages.isEmpty()) {
            ((MailMessageListActivity) getActivity()).setMessageText(messages.get(0).getMessageSenderName());
        }
    }

    @Override
    public void closeScreen() {
        // The presenter calls this on every reply, a page or an error, so the request is over.
        loading = false;
        super.closeScreen();
    }

    @Override
    public void onDestroyView() {
        messageListPresenter.destroy();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);

        setupRecyclerView();

        messageListPresenter = new MessageDetailPresenter();
        messageListPresenter.attachView(this);

        // Requests the current page, which is 1 on a new instance, for the sender id set earlier.
        messageListPresenter.loadMessageDetail(senderId, String.valueOf(page));
    }
}
