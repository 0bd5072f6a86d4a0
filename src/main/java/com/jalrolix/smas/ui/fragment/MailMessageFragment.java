/*
 * Shows a paged, searchable list of mail messages, and tapping one opens that sender's
 * conversation screen. onViewCreated attaches a new presenter, builds the click listener before
 * the adapter that takes it, and asks for page 1. The presenter answers through showMessages or
 * closeScreen. page, lastPage and loading are shared between the scroll listener and those
 * callbacks: loadMore sets loading and advances page, showMessages clears loading, and closeScreen
 * also steps page back when a request was in flight. Typing in the search field filters the
 * adapter and shows or hides a close icon, and a touch on that icon's area clears the text.
 */
package com.jalrolix.smas.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTouch;

import com.jalrolix.smas.model.Message;
import com.jalrolix.smas.model.Notification;
import com.jalrolix.smas.ui.activity.MailMessageListActivity;
import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import app.presenter.MessageNotificationPresenter;

import java.util.List;
import java.util.Objects;

import app.adapter.MessageAdapter3;

import app.listener.EndlessScrollListener;
import app.listener.MessageCallback;

import base.BaseFragment2;

import app.view.NotificationListView;

import androidx.core.content.ContextCompat;

public class MailMessageFragment extends BaseFragment2 implements NotificationListView {

    @BindView(R.id.emptyView)
    ConstraintLayout emptyView;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.rcvMessageIncome)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.edtSearch)
    protected EditText edtSearch;

    private MessageAdapter3 messageAdapter;
    private MessageNotificationPresenter messagePresenter;
    private MessageCallback messageClickListener;
    private Drawable closeIcon;
    private Drawable searchIcon;

    /**
     * page is the last page asked for, lastPage is the page count from the latest reply (0 before
     * any reply arrives), and loading is true from loadMore until a reply or error comes back.
     */
    private int page = 1;
    private int lastPage = 0;
    private boolean loading = false;

    /**
     * Must run before setupRecyclerView, which hands this field to the adapter; set later, the
     * adapter would keep null.
     */
    protected void setupMessageClickListener() {
        messageClickListener = this::openMessageDetail;
    }

    private void openMessageDetail(Message data) {
        // Requires getActivity() to return a MainActivity; any other type throws ClassCastException. Taps
        // the fast-click check rejects are dropped.
        if (((MainActivity) getActivity()).isFastClick()) {
            return;
        }
        MailMessageListActivity.startWithSender(getContext(), data.getMessageSenderId(), data.getMessageSenderName());
    }

    /**
     * Either the search field and list are shown, or only the empty view; the two states never
     * overlap.
     */
    private void showEmptyState(boolean show) {
        if (show) {
            edtSearch.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            edtSearch.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The close icon is shown only while the trimmed text is non-empty, so typing only spaces
     * leaves just the search icon. On API 17 and up the relative form puts the icons at the start
     * and end, which swap sides in right-to-left layouts. Both drawables need bounds set first,
     * which onViewCreated does before its first call.
     */
    private void updateSearchIcon() {
        boolean show = !TextUtils.isEmpty(edtSearch.getText().toString().trim());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            edtSearch.setCompoundDrawablesRelative(searchIcon, null, show ? closeIcon : null, null);
        } else {
            edtSearch.setCompoundDrawables(searchIcon, null, show ? closeIcon : null, null);
        }
    }

    /**
     * The scroll listener's loadMore uses messagePresenter, which onViewCreated assigns before
     * this runs.
     */
    protected void setupRecyclerView() {
        messageAdapter = new MessageAdapter3(requireActivity());
        messageAdapter.setListener(messageClickListener);

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(messageAdapter);
        mRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLastPage(int page) {
                // Compares the page number the listener passes with lastPage from the latest
                // reply; while lastPage is still 0, no page 1 or above counts as last.
                return page == lastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            protected void loadMore() {
                // loading is set before the request so isLoading reports true until showMessages
                // or closeScreen clears it. page is advanced first, for example from 1 to 2, and
                // that number is what gets requested.
                loading = true;
                page++;
                messagePresenter.loadMessages(String.valueOf(page));
            }
        });
    }

    @Override
    public void showNotice(String message) {

    }

    @Override
    public void showNotifications(List<Notification> allNotification, int lastPage) {

    }

    @Override
    public void showMessages(List<Message> messages, int lastPage) {
        // Recorded even for a null or empty reply, so isLastPage always uses the newest count.
        this.lastPage = lastPage;
        loading = false;
        // Null leaves the screen unchanged, and an empty first page switches to the empty state.
        // Non-empty pages are appended to what the adapter already holds.
        if (messages == null || messages.isEmpty()) {
            // An empty later page, for example page 3 after two full pages, keeps the rows already
            // shown instead of switching to the empty view.
            if (messages != null && messages.isEmpty() && page == 1) {
                showEmptyState(true);
            }
            return;
        }
        showEmptyState(false);
        messageAdapter.addMessages(messages);
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void closeScreen() {
        // An error reply reaches the view here, so the request is over; a failed next page is
        // asked for again on the next scroll.
        if (loading) {
            // Takes back the increment made in loadMore, for example page 3 back to 2, so the next
            // loadMore requests page 3 again.
            page--;
        }
        loading = false;
        super.closeScreen();
    }

    @Override
    public void onDestroyView() {
        // The presenter is created again in onViewCreated whenever a new view is made, so each
        // view gets its own presenter.
        messagePresenter.destroy();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mail_message;
    }

    @OnTouch(R.id.edtSearch)
    public boolean onSearchTouch(MotionEvent event) {
        // A touch inside the right compound padding, where the close icon sits, counts as a tap on
        // it. For example, with a width of 600 and a right compound padding of 80, any x of 520 or
        // more clears the text. Returning true consumes the touch; false lets the EditText handle
        // it as usual.
        if (event.getX() >= (edtSearch.getWidth() - edtSearch.getCompoundPaddingRight())) {
            AppUtils.hideKeyboardForView(Objects.requireNonNull(getContext()), edtSearch);
            edtSearch.setText("");
            edtSearch.clearFocus();
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);

        // The presenter is attached before any request, so the page 1 reply has a view to reach.
        messagePresenter = new MessageNotificationPresenter();
        messagePresenter.attachView(this);

        setupMessageClickListener();

        setupRecyclerView();

        // Fragment fields outlive the view, so page goes back to 1 whenever a new view is created.
        page = 1;
        messagePresenter.loadMessages(String.valueOf(page));

        // Compound drawables are drawn only within their bounds, so bounds are set from each
        // icon's intrinsic size; getDrawable can return null, hence the checks.
        closeIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_close);
        searchIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_search);
        if (closeIcon != null) {
            closeIcon.setBounds(0, 0, closeIcon.getIntrinsicWidth(), closeIcon.getIntrinsicHeight());
        }
        if (searchIcon != null) {
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        }
        updateSearchIcon();
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit refilters with the whole current text (not trimmed), then refreshes
                // the close icon.
                messageAdapter.filter(edtSearch.getText().toString());
                updateSearchIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Starts at the root layout so that touching any non-EditText view under it hides the
        // keyboard.
        setupKeyboardDismiss(parent);
    }

    /**
     * Walks the view tree depth first. Every view that is not an EditText gets a listener that
     * hides the keyboard and returns false, so the touch still reaches the view's own handling.
     * EditTexts are skipped, which keeps the search field's touch listener in place.
     * setOnTouchListener replaces any listener a view already had.
     */
    public void setupKeyboardDismiss(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    AppUtils.hideKeyboard(getActivity());
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupKeyboardDismiss(innerView);
            }
        }
    }

}
