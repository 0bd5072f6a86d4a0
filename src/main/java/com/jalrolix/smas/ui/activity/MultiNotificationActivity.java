/*
 * Lists notifications obtained from LocalDataPresenter and shows an empty-state group when the
 * list is empty. A banner appears only while the app's notifications are disabled, and its tail
 * opens the system notification settings. Each onResume reloads the list and rechecks the
 * notification state, so returning from settings or from a detail screen refreshes both. Tapping
 * an item opens a screen chosen by the item's type. The shouldRefresh flag ties selection to
 * pausing: onPause calls clearUser on the presenter only when the screen is left without an item
 * having been tapped.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.MultiNotificationItem;
import com.jalrolix.smasplus.R;

import app.presenter.LocalDataPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import app.adapter.MultiNotificationAdapter;

import app.listener.NotificationItemCallback;

import app.view.MultiNotificationView;

import span.SafeClickableSpan;

public class MultiNotificationActivity extends BaseActivity implements NotificationItemCallback, MultiNotificationView {

    @BindView(R.id.messageView)
    TextView messageView;

    @BindView(R.id.tvNotificationOff)
    TextView tvNotificationOff;

    @BindView(R.id.rcvMultiNotification)
    RecyclerView mRcv;

    @BindView(R.id.llEmptyGroup)
    LinearLayoutCompat llEmptyGroup;

    private LocalDataPresenter presenter;

    private MultiNotificationAdapter adapter;

    private CompositeDisposable disposables;

    /**
     * Reset to true on every resume, set false when an item is tapped, and read in onPause.
     */
    private boolean shouldRefresh = true;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_multi_notification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the presenter and views are set up, and cleared in onDestroy.
        disposables = new CompositeDisposable();
        initPresenter();
        setupViews();
    }

    private void releasePresenter() {
        presenter.destroy();
        presenter = null;
    }

    private void initPresenter() {
        presenter = new LocalDataPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown; the presenter is nulled so that later loadNotifications
        // calls do nothing.
        releasePresenter();
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (shouldRefresh) {
            // Skipped when the pause was caused by tapping an item.
            presenter.clearUser(this);
        }
    }

    private void setupRecyclerView() {
        mRcv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false);
        mRcv.setLayoutManager(layoutManager);
        adapter = new MultiNotificationAdapter(getContext(), this);
        mRcv.setAdapter(adapter);
    }

    private void setupViews() {
        messageView.setText(getString(R.string.label_notification));
        String sourceString = getString(R.string.label_notification_off);
        SpannableString ss = new SpannableString(sourceString);
        // The tail of the message, from this phrase on, opens the notification settings
        int start = sourceString.indexOf("Ấn để mở lại");
        // The span runs from the phrase's first occurrence to the end of the label. The label must
        // contain the phrase, because indexOf would return -1 and setSpan rejects a negative
        // start.
        int end = sourceString.length();
        ss.setSpan(new SafeClickableSpan() {
            @Override
            public void onClick(View widget) {
                openAppNotificationSettings();
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Uses the same range as the click span, so the clickable part is also the coloured part.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.notification_off_text))
                , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Hides the background highlight that LinkMovementMethod draws on a tapped span.
        tvNotificationOff.setHighlightColor(Color.TRANSPARENT);
        // Without a link movement method, the clickable span would not receive taps.
        tvNotificationOff.setMovementMethod(LinkMovementMethod.getInstance());
        tvNotificationOff.setText(ss);
        setupRecyclerView();
    }

    @OnClick(R.id.imgBack)
    void goBack() {
        onBackPressed();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MultiNotificationActivity.class);
        context.startActivity(starter);
    }

    private void openAppNotificationSettings() {
        // NEW_TASK opens the settings screen in its own task, and the package extra selects this
        // app's page.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        startActivity(intent);
    }

    @Override
    public void onNotificationItemSelected(MultiNotificationItem item) {
        // Marks the coming pause as navigation so onPause skips clearUser; items of unknown type
        // also set it, even though they open nothing.
        shouldRefresh = false;
        switch (item.getType()) {
            case 1:
                AnnouncementDetailActivity.start(getContext(), item.getNotificationId(), item.getId());
                break;
            case 2:
                // The id is parsed as a long here, so a non-numeric id throws
                // NumberFormatException.
                SchoolLeaveDetailActivity.start(this, true,
                        item.getNotificationId(), Long.parseLong(item.getId()));
                break;
            case 3:
                // Stores the notification id through the presenter before the mail list opens.
                presenter.saveUser(this, item.getNotificationId());
                MailMessageListActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMultiNotifications(ArrayList<MultiNotificationItem> list) {
        // The adapter receives the list even when it is empty, which clears old rows before the
        // empty group takes the list view's place.
        adapter.setItems(list);
        if (list.size() == 0) {
            llEmptyGroup.setVisibility(View.VISIBLE);
            mRcv.setVisibility(View.GONE);
        } else {
            llEmptyGroup.setVisibility(View.GONE);
            mRcv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        shouldRefresh = true;
        loadNotifications();
        // Rechecked on every resume so the banner disappears once notifications are enabled in
        // settings.
        tvNotificationOff.setVisibility(NotificationManagerCompat.from(getContext()).areNotificationsEnabled() ? View.GONE : View.VISIBLE);
    }

    public void loadNotifications() {
        // Null after onDestroy has released the presenter.
        if (presenter == null) {
            return;
        }
        presenter.loadUsers(this);
    }
}
