/*
 * Lists the messages of one type, set by the argument given to newInstance, in a RecyclerView that
 * a SupervisingGroupPresenter fills through showSupervisingGroups. Each new view gets a fresh
 * presenter and adapter. The first resume after that loads with true passed, and later resumes
 * while visible schedule a delayed reload with false. Tapping a row opens the compose screen with
 * that message and this fragment's type, and setUserVisibleHint ties loading to the tab being
 * shown in a pager.
 */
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

import app.util.AppUtils;

import io.reactivex.Completable;

import app.presenter.SupervisingGroupPresenter;

import io.reactivex.disposables.Disposable;

import base.BaseFragment2;

import app.view.SupervisingGroupView;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class MessageItemFragment extends BaseFragment2 implements SupervisingGroupView {
    @BindView(R.id.rcvMessageIncome)
    protected RecyclerView mRecyclerView;
    /**
     * Stays -1 only when there are no arguments; with arguments but no key it becomes 1.
     */
    private int messageType = -1;
    private MessageAdapter adapter;
    private SupervisingGroupPresenter presenter;
    private boolean loaded = false;
    private Disposable disposable;

    /**
     * The adapter calls this for a tapped row with that row's model; afterStartActivity then runs
     * on the hosting activity.
     */
    private void openMessage(MessageGroupDetailModel model) {
        NewMessageActivity.launch(getContext(), model, messageType);
        AppUtils.afterStartActivity(getActivity());
    }

    /**
     * Runs from the delayed timer set in onResume. The timer's Disposable is released once the quiet
     * reload has been requested.
     */
    private void refreshMessages() throws Exception {
        presenter.loadMessages(messageType, false);
        disposable.dispose();
    }

    public static MessageItemFragment newInstance(int type) {
        MessageItemFragment fragment = new MessageItemFragment();
        Bundle args = new Bundle();
        args.putInt("MESSAGE_TYPE_ARGUMENT", type);
        fragment.setArguments(args);
        return fragment;
    }

    protected void setupRecyclerView() {
        // Needs an attached activity, since requireActivity throws otherwise; a new adapter is
        // built for each new view.
        adapter = new MessageAdapter(requireActivity(), this::openMessage);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(),
                LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showSupervisingGroups(GroupSuperVisingDepartResponse response) {
        // A null response leaves the current rows unchanged; otherwise the response's items go to
        // the adapter.
        if (response != null) {
            adapter.setItems(response.getItems());
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter's link ends with this view, and onViewCreated creates and attaches a new
        // one for the next view.
        presenter.detachView();
        super.onDestroyView();
    }

    /**
     * Becoming visible while isResumed() is true runs the onResume load path. Any other change stops a running
     * load, if the presenter exists yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else {
            if (presenter != null) {
                presenter.stopLoading();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A tab that is not shown skips loading here; it loads when setUserVisibleHint(true) calls
        // this method again while resumed.
        if (getUserVisibleHint()) {
            // loaded is per view: the first onResume after onViewCreated passes true to loadMessages.
            if (!loaded) {
                presenter.loadMessages(messageType, true);
                loaded = true;
            } else {
                // Reload quietly after a short delay on later returns to this tab.
                disposable = Completable.timer(500L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::refreshMessages);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset so that each new view, for example after the pager rebuilds this page, starts with
        // the initial load.
        loaded = false;
        if (getArguments() != null) {
            // Falls back to type 1 when the argument is missing.
            messageType = getArguments().getInt("MESSAGE_TYPE_ARGUMENT", 1);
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
