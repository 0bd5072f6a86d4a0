/*
 * Lists notifications page by page with search filtering, and opens a detail screen for the tapped
 * notification. When that screen returns result 100 for request 99, the list is reloaded from page
 * 1. onViewCreated sets up the top bar from the stored role, creates the presenter, builds the
 * click listener before the adapter that takes it, and loads page 1. The presenter answers through
 * showNotifications. page and lastPage are shared between the scroll listener and that callback.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTouch;

import com.jalrolix.smas.model.Message;
import com.jalrolix.smas.model.Notification;
import com.jalrolix.smas.ui.activity.MailNotificationDetailActivity;
import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import app.presenter.MessageNotificationPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.adapter.NotificationAdapter2;

import app.listener.NotificationCallback;
import app.listener.EndlessScrollListener;

import base.BaseFragment2;

import app.view.NotificationListView;

import androidx.core.content.ContextCompat;

@SuppressLint("NonConstantResourceId")
public class MailNotificationFragment extends BaseFragment2 implements NotificationListView {

    @BindView(R.id.edtSearch)
    protected EditText edtSearch;
    @BindView(R.id.rootView)
    ConstraintLayout rootView;
    @BindView(R.id.rcvNotificationIncome)
    RecyclerView mRecyclerView;
    @BindView(R.id.frag_mail_notification_top_bar)
    ConstraintLayout mLayoutTopbar;
    @BindView(R.id.tvEmptyTitle)
    TextView tvEmptyTitle;
    @BindView(R.id.ivEmptyDes)
    AppCompatImageView ivEmptyDes;

    private NotificationAdapter2 notificationAdapter;
    private MessageNotificationPresenter notificationPresenter;
    private NotificationCallback notificationClickListener;
    private Drawable closeIcon;
    private Drawable searchIcon;

    private int page = 1;
    private int lastPage = 0;
    /**
     * Stays -1 until a notification is opened; it then holds the adapter position that was tapped.
     */
    private int selectedPosition = -1;

    /**
     * The title is stored in the arguments bundle under TITLE_ARGUMENTS, so it is kept if the
     * system recreates the fragment.
     */
    public static MailNotificationFragment newInstance(String title) {
        MailNotificationFragment fragment = new MailNotificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_ARGUMENTS", title);
        fragment.setArguments(bundle);

        return fragment;
    }
    /**
     * Cấu hình header bar của màn hình
     */
    private void setupTopBar() {
        // The top bar shows only when the stored role is exactly "4" or "5". Any other value,
        // including a missing one, hides it, because equals is called on the constant and so a
        // null role is handled.
        String role = AppUtils.getPreferenceString("PREF_USER_ROLE_ID");
        if ("4".equals(role) || "5".equals(role)) {
            mLayoutTopbar.setVisibility(View.VISIBLE);

            // Thiết lập title
            String title = getString(R.string.mail_label_notification);
            ((TextView) mLayoutTopbar.findViewById(R.id.tvTitle)).setText(title);

            // Ẩn nút back
            mLayoutTopbar.findViewById(R.id.imgBack).setVisibility(View.GONE);
        } else {
            // Ẩn top bar
            mLayoutTopbar.setVisibility(View.GONE);
        }
    }
    /**
     * Cấu hình item click của adapter notification
     */
    private void setupNotificationClickListener() {
        // Must run before setupRecyclerView, which hands this field to the adapter.
        notificationClickListener = (position, data) -> openNotificationDetail(position, data);
    }
    private void openNotificationDetail(int position, Notification notification) {
        // Requires getActivity() to return a MainActivity; any other type throws ClassCastException.
        if (((MainActivity) getActivity()).isFastClick()) {
            return;
        }
        // Saved before the intent is built so it can go out as the current position.
        selectedPosition = position;
        // Mở màn hình chi tiết
        ArrayList<Notification> notifications = new ArrayList<>();
        // A new ArrayList copies the adapter's rows as they are at tap time, and the tapped id and
        // position are sent along with it.
        notifications.addAll(notificationAdapter.getNotifications());

        Intent intent = new Intent(getActivity(), MailNotificationDetailActivity.class);
        intent.putExtra("ARG_LIST_NOTIFICATION", notifications);
        intent.putExtra("ARG_NOTIFICATION_ID", notification.getNotificationId());
        intent.putExtra("ARG_CURRENT_POSITION", selectedPosition);
        // Request code 99 is the one onActivityResult checks for before reloading.
        startActivityForResult(intent, 99);// mở màn hình MailNotificationDetailActivity
    }

    /**
     * The empty state is made of a title and an image, which take the place of the search field
     * and the list.
     */
    private void showEmptyState(boolean show) {
        if (show) {
            edtSearch.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            tvEmptyTitle.setVisibility(View.VISIBLE);
            ivEmptyDes.setVisibility(View.VISIBLE);
        } else {
            edtSearch.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            tvEmptyTitle.setVisibility(View.GONE);
            ivEmptyDes.setVisibility(View.GONE);
        }
    }

    /**
     * The close icon appears only while the trimmed text is non-empty. Its bounds must already be
     * set, which onViewCreated does before the first call.
     */
    private void updateSearchIcon() {
        boolean show = !TextUtils.isEmpty(edtSearch.getText().toString().trim());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            edtSearch.setCompoundDrawablesRelative(searchIcon, null, show ? closeIcon : null, null);
        } else {
            edtSearch.setCompoundDrawables(searchIcon, null, show ? closeIcon : null, null);
        }
    }

    protected void setupRecyclerView() {
        notificationAdapter = new NotificationAdapter2();
        notificationAdapter.setListener(notificationClickListener);// lắng nghe event item click
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(notificationAdapter);
        mRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {// lắng nghe đẩy tới trang cuối
            @Override
            public boolean isLastPage(int page) {
                // Compares the page the listener passes with lastPage; while lastPage is still 0,
                // no page 1 or above counts as last.
                return page == lastPage;
            }

            @Override
            public boolean isLoading() {
                // No loading flag is kept here; this always reports that no request is pending.
                return false;
            }

            @Override
            protected void loadMore() {// nếu đẩy tới trang cuối >>> load thêm data notification
                // page moves, for example, from 1 to 2 before that number is requested.
                page++;
                notificationPresenter.loadNotifications(String.valueOf(page));
            }
        });
    }

    @Override
    public void showNotice(String message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 99 with result 100 reloads the list; any other result keeps it as it is.
        // The adapter is cleared and page set back to 1 so that page 1 refills the list instead of
        // being appended to the old rows.
        if (requestCode == 99
                && resultCode == 100) {
            notificationAdapter.clearData();
            page = 1;
            notificationPresenter.loadNotifications(String.valueOf(page));// load lại danh sách thông báo
        }
    }

    @Override
    public void showNotifications(List<Notification> allNotification, int lastPage) {
        // Stored even when the list is null, so isLastPage always uses the newest count.
        this.lastPage = lastPage;
        if (allNotification != null) {// nếu list notification ko null
            // An empty reply shows the empty state only when the adapter has no rows yet. For
            // example, an empty page 3 after 40 rows goes to the else branch, appends nothing, and
            // keeps the list visible.
            if (allNotification.size() == 0 && notificationAdapter.getItemCount() == 0) {// nếu list notification không có item nào
                showEmptyState(true);
            } else {
                showEmptyState(false);
                notificationAdapter.addNotifications(allNotification); //load list notification
                notificationAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showMessages(List<Message> messages, int lastPage) {

    }

    @Override
    public void onDestroyView() {
        // Both the presenter and the click listener are built again in onViewCreated.
        notificationPresenter.destroy();

        notificationClickListener = null;

        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mail_notification;
    }

    @OnTouch(R.id.edtSearch)
    public boolean onSearchTouch(MotionEvent event) {
        // A touch inside the right compound padding, where the close icon sits, clears the search
        // field and consumes the touch. For example, with a width of 600 and padding of 80, that
        // means any x of 520 or more.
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
        setupTopBar();
        notificationPresenter = new MessageNotificationPresenter();
        notificationPresenter.attachView(this);

        setupNotificationClickListener();

        setupRecyclerView();

        // Fragment fields outlive the view, so page goes back to 1 each time a view is created.
        page = 1;
        notificationPresenter.loadNotifications(String.valueOf(page)); // load notifications list

        // Compound drawables need bounds to be drawn; getDrawable can return null, hence the
        // checks.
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
                // Each edit refilters with the whole current text, then refreshes the close icon.
                notificationAdapter.filter(edtSearch.getText().toString());
                updateSearchIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Starts at the root layout so that touching any non-EditText view in the screen hides the
        // keyboard.
        setupKeyboardDismiss(rootView);
    }

    /**
     * Walks the view tree depth first and gives each non-EditText view a listener that hides the
     * keyboard and returns false, so the touch still reaches that view. It replaces any earlier
     * touch listener on those views, while the search field's listener stays because EditTexts are
     * skipped.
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
