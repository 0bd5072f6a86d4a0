/*
 * Pages through a list of notifications passed in the intent, opening at the given position.
 * readNotifications runs before the base setup, so the list exists when the pager adapter is
 * built. The activity also sets result code 100 at creation, so the caller receives it whenever
 * the screen closes.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalrolix.smas.model.Notification;
import com.jalrolix.smasplus.R;

import java.util.List;

import app.adapter.NotificationPagerAdapter;

public class MailNotificationDetailActivity extends BaseToolbarActivity {
    private List<Notification> notifications;

    /**
     * A missing list throws; with no intent at all the list stays null.
     */
    private void readNotifications() {
        Intent intent = getIntent();
        if (intent != null) {
            this.notifications = intent.getParcelableArrayListExtra("ARG_LIST_NOTIFICATION");
            if (this.notifications == null) {
                throw new NullPointerException(String.format("No %s provided for MailNotificationDetailActivity creation.", "ARG_LIST_NOTIFICATION"));
            }
        }
    }

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readNotifications();
        super.onCreate(savedInstanceState);
        NotificationPagerAdapter pagerAdapter = new NotificationPagerAdapter(getSupportFragmentManager(), this.notifications);
        this.viewPager.setAdapter(pagerAdapter);
        // The pager opens on page 0 when ARG_CURRENT_POSITION is absent.
        this.viewPager.setCurrentItem(getIntent().getIntExtra("ARG_CURRENT_POSITION", 0));
        // Set once at creation, so result 100 with an empty intent is returned however the user
        // leaves.
        setResult(100, new Intent());
        hideScholasticSpinner();
    }

    @Override
    public String getAppTitle() {
        return getString(R.string.mail_label_notification_detail);
    }
}
