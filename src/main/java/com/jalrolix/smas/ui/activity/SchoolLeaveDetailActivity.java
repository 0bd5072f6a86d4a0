/*
 * Shows leave records in a ViewPager with a dot indicator, one SchoolLeaveDetailFragment per page.
 * The mode depends on the extras. Launched through startForResult, it shows a list of items
 * starting at a given position. Launched through start, it shows a single record found by
 * notification id and leave form id, with the indicator hidden. A submitted flag is sent back as
 * the activity result.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ItemSchoolLeaveList;
import com.jalrolix.smas.ui.fragment.SchoolLeaveDetailFragment;
import com.jalrolix.smasplus.R;

import app.adapter.SchoolLeavePagerAdapter;
import app.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class SchoolLeaveDetailActivity extends BaseActivity {

    @BindView(R.id.messageView)
    TextView tvTitle;

    @BindView(R.id.mViewPagerIndicator)
    ScrollingPagerIndicator mViewPagerIndicator;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * These keys are shared by the start methods and onCreate, so each pair must change together.
     */
    public static String EXTRA_LIST = "ARG_SCHOOL_LEAVE_LIST";
    public static String EXTRA_POS = "ARG_SCHOOL_LEAVE_POS";
    public static String EXTRA_SUBMITTED = "ARG_SCHOOL_LEAVE_SUBMITTED";
    public static String EXTRA_FROM_NOTIFICATION = "ARG_FROM_NOTIFICATION";
    public static String EXTRA_LEAVE_FORM_ID = "ARG_LEAVE_FORM_ID";

    private List<ItemSchoolLeaveList> leaveList;
    private int position;
    private SchoolLeavePagerAdapter adapter;
    private boolean submitted;
    private boolean fromNotification = false;
    private String notificationId;
    /**
     * Stays -1 unless the notification mode supplies an id.
     */
    private long leaveFormId = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_school_leave_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            leaveList = new ArrayList<>();
            fromNotification = getIntent().getExtras().getBoolean(EXTRA_FROM_NOTIFICATION, false);
            // Notification mode reads only the ids; position keeps its default of 0, so the single
            // page is shown.
            if (fromNotification) {
                notificationId = getIntent().getExtras().getString("ARG_NOTIFICATION_ID");
                leaveFormId = getIntent().getExtras().getLong(EXTRA_LEAVE_FORM_ID, -1);
            } else {
                leaveList.addAll(getIntent().getExtras().getParcelableArrayList(EXTRA_LIST));
                position = getIntent().getExtras().getInt(EXTRA_POS);
            }
        }
        tvTitle.setText(R.string.school_leave_detail_title);
        // Reset on each creation, so the result reports false unless markSubmitted runs.
        submitted = false;
        setupPager();
    }

    /**
     * The flag is returned to the caller under EXTRA_SUBMITTED, however the screen is left.
     */
    public void markSubmitted() {
        submitted = true;
        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_SUBMITTED, submitted));
    }

    private void setupPager() {
        adapter = new SchoolLeavePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        mViewPagerIndicator.attachToPager(viewPager);
        // The 13 visible dots are reused in updateView as the offscreen page limit, so up to 13
        // pages on each side of the current one are kept alive.
        mViewPagerIndicator.setVisibleDotCount(13);
        updateView();
    }

    private void updateView() {
        try {
            // Clearing first lets updateView rebuild the pages from scratch instead of appending
            // to old ones.
            adapter.clearFragments();
            adapter.notifyDataSetChanged();
            if (fromNotification) {
                adapter.addFragment(
                        SchoolLeaveDetailFragment.newInstanceByNotification(
                                notificationId, leaveFormId)
                );
                mViewPagerIndicator.setVisibility(View.GONE);
            } else {
                for (ItemSchoolLeaveList item : leaveList) {
                    adapter.addFragment(SchoolLeaveDetailFragment.newInstance(item));
                }
                mViewPagerIndicator.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
            viewPager.setOffscreenPageLimit(mViewPagerIndicator.getVisibleDotCount());
            mViewPagerIndicator.setCurrentPosition(position);
            viewPager.setCurrentItem(position, true);
        } catch (Exception ex) {
            // Any failure while building the pages is logged, and the pager keeps whatever pages
            // were added before it.
            AppLogger.logException(EvaluationInputDetailActivity.class.getSimpleName(), "updateView", ex);
        }
    }

    public static void start(Activity source, boolean fromNotification, String notificationId, long leaveFormId) {
        Intent intent = new Intent(source, SchoolLeaveDetailActivity.class);
        Bundle data = new Bundle();
        data.putString("ARG_NOTIFICATION_ID", notificationId);
        data.putBoolean(EXTRA_FROM_NOTIFICATION, fromNotification);
        data.putLong(EXTRA_LEAVE_FORM_ID, leaveFormId);
        intent.putExtras(data);
        source.startActivity(intent);
    }

    public static void startForResult(Fragment source, ArrayList<ItemSchoolLeaveList> items, int position) {
        Intent intent = new Intent(source.getContext(), SchoolLeaveDetailActivity.class);
        Bundle data = new Bundle();
        data.putParcelableArrayList(EXTRA_LIST, items);
        data.putInt(EXTRA_POS, position);
        intent.putExtras(data);
        // A fragment started this, so the result is delivered to that fragment's onActivityResult
        // under request code 10712, and the caller must check that same code.
        source.startActivityForResult(intent, 10712);
    }

    @OnClick(
            {R.id.imgBack})
    public void onClick(View view) {
        // Back always returns RESULT_OK, carrying whatever submitted flag is current.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SUBMITTED, submitted);
        setResult(Activity.RESULT_OK, intent);
        finish();
        onBackPressed();
    }
}
