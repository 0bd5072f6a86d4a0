package com.jalrolix.smas.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalrolix.smas.model.GroupSuperVisingDepartResponse;
import com.jalrolix.smas.model.MessageGroupDetailModel;
import com.jalrolix.smas.ui.activity.NewMessageActivity;
import com.jalrolix.smas.ui.adapter.MessageAdapter;
import com.jalrolix.smasplus.R;

import util.PrefUtils;

import reactive.Completable;

import app.presenter.SupervisingGroupPresenter;

import app.disposable.Disposable;

import base.BaseFragment2;

import app.view.SupervisingGroupView;

import schedulers.RxSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * One message list tab. messageType comes from the arguments and selects what the presenter loads.
 */
public class MessageItemFragment extends BaseFragment2 implements SupervisingGroupView {
    @BindView(R.id.rcvMessageIncome)
    protected RecyclerView mRecyclerView;
    /**
     * Stays -1 until onViewCreated reads the argument. A missing key yields 1.
     */
    private int messageType = -1;
    private MessageAdapter adapter;
    private SupervisingGroupPresenter presenter;
    private boolean loaded = false;
    private Disposable disposable;

    private void openMessage(MessageGroupDetailModel model) {
        NewMessageActivity.launch(T4(), model, messageType);
        PrefUtils.afterStartActivity(M4());
    }

    /**
     * Runs from the delayed timer set in s6. The timer's Disposable is released once the quiet
     * reload has been requested.
     */
    private void refreshMessages() throws Exception {
        presenter.loadMessages(messageType, false);
        disposable.f();
    }

    public static MessageItemFragment newInstance(int type) {
        MessageItemFragment fragment = new MessageItemFragment();
        Bundle args = new Bundle();
        args.putInt("MESSAGE_TYPE_ARGUMENT", type);
        fragment.g7(args);
        return fragment;
    }

    protected void setupRecyclerView() {
        adapter = new MessageAdapter(x7(), this::openMessage);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(M4());
        mRecyclerView.setLayoutManager(layoutManager1);
        mRecyclerView.h(new DividerItemDecoration(x7(),
                LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showSupervisingGroups(GroupSuperVisingDepartResponse response) {
        // A null response leaves the current list unchanged.
        if (response != null) {
            adapter.setItems(response.getItems());
        }
    }

    @Override
    public void e6() {
        presenter.detachView();
        super.e6();
    }

    /**
     * Becoming visible while N5() is true runs the s6 load path. Any other change stops a running
     * load, if the presenter exists yet.
     */
    @Override
    public void r7(boolean isVisibleToUser) {
        super.r7(isVisibleToUser);
        if (isVisibleToUser && N5()) {
            s6();
        } else {
            if (presenter != null) {
                presenter.stopLoading();
            }
        }
    }

    @Override
    public void s6() {
        super.s6();
        if (z5()) {
            // loaded is per view: the first s6 after onViewCreated passes true to loadMessages.
            if (!loaded) {
                presenter.loadMessages(messageType, true);
                loaded = true;
            } else {
                // Reload quietly after a short delay on later returns to this tab.
                disposable = Completable.i(500L, TimeUnit.MILLISECONDS)
                        .h(RxSchedulers.c())
                        .e(this::refreshMessages);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset so a recreated view does the full first load again, not the delayed refresh.
        loaded = false;
        if (R4() != null) {
            messageType = R4().getInt("MESSAGE_TYPE_ARGUMENT", 1);
        }
        presenter = new SupervisingGroupPresenter();
        presenter.attachView(this);
        setupRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_item_tab;
    }
}
