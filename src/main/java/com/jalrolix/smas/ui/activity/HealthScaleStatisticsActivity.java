/*
 * Shows health-scale statistics for the class and month in a HealthScaleSelectionBundle, as three
 * tabs in a ViewPager. onCreate reads the bundle from the intent, then setupViewPager builds the
 * adapter once and refreshViews fills in the titles and tabs. Tapping the lower header opens
 * HealthScaleSelectionActivity with request 12312. On RESULT_OK, the returned bundle replaces the
 * current one and refreshViews rebuilds everything. A class id of 0 selects the Over fragment set,
 * and any other id selects the Detail set.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.HealthScaleSelectionBundle;
import com.jalrolix.smas.ui.fragment.HealthScaleStatisticsInfoDetailFragment;
import com.jalrolix.smas.ui.fragment.HealthScaleStatisticsInfoOverFragment;
import com.jalrolix.smas.ui.widget.CustomTabLayout;
import com.jalrolix.smasplus.R;

import app.adapter.PagerTabAdapter;
import app.util.AppLogger;
import app.util.AppUtils;
import base.BaseFragment2;

public class HealthScaleStatisticsActivity extends BaseToolbarActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tabs)
    CustomTabLayout tabLayout;
    @BindView(R.id.messageView)
    protected TextView tvTitle;
    @BindView(R.id.lowerTitle)
    protected TextView lowerTitle;

    /**
     * Created once and reused; refreshes clear and refill it rather than replacing it.
     */
    private PagerTabAdapter pagerAdapter;
    private HealthScaleSelectionBundle selectionBundle;

    /**
     * Must match the request code checked in onActivityResult.
     */
    private final int resultRequestCode = 12312;


    public static void start(Activity activity, HealthScaleSelectionBundle bundle) {
        Intent intent = new Intent(activity, HealthScaleStatisticsActivity.class);
        intent.putExtra("ARG_STATISTICS", bundle);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setupViewPager, because both the titles and the tabs are built from it.
        selectionBundle = getIntent().getParcelableExtra("ARG_STATISTICS");
        setupViewPager();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_health_scale_statistics;
    }

    private void setupViewPager() {
        // Keeps a single adapter across calls.
        if (pagerAdapter == null)
            pagerAdapter = new PagerTabAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                AppUtils.hideKeyboard(HealthScaleStatisticsActivity.this);
            }
        });
        tabLayout.setupWithViewPager(mViewpager);

        refreshViews();
    }

    private void refreshViews() {
        updateTitles();
        setupTabs();
    }

    /**
     * Builds the lower title as the class name, plus " | " and the month display when that display
     * is non-empty. Example: class 5A with month M1 gives "5A | M1"; an empty month display gives
     * "5A"; an empty class name gives "M1". Nothing changes when the bundle is null.
     */
    private void updateTitles() {
        if (selectionBundle != null) {
            tvTitle.setText(getString(R.string.health_scale_statistics_title, selectionBundle.getClassObject().getClassName()));

            lowerTitle.setSelected(true);
            String selectedClass = selectionBundle.getClassObject().getClassName();

            String result = selectedClass;
            if (!TextUtils.isEmpty(selectionBundle.getMonthItem().getDisplay()))
                result = selectedClass + (TextUtils.isEmpty(selectedClass) ? "" : " | ") + selectionBundle.getMonthItem().getDisplay();
            lowerTitle.setText(result);

        }
    }

    @OnClick(R.id.lowerHeader)
    public void lowerHeaderClick() {
        // Ignore repeated quick clicks.
        if (isFastClick()) {
            return;
        }

        // The current bundle goes to the picker. Its edited copy comes back through
        // onActivityResult, matched on resultRequestCode.
        HealthScaleSelectionActivity.start(getContext2(),
                selectionBundle, "Thống kê cân đo", true, resultRequestCode);
    }

    /**
     * Clears the adapter, then chooses the Over or Detail fragment set by class id. If reading the
     * id throws, the exception is logged, isOver stays false and the Detail set is used. Each of
     * the three tabs gets the same bundle and its own index, 1 to 3 in tab order.
     */
    private void setupTabs() {
        if (pagerAdapter != null) {
            pagerAdapter.clear();

            BaseFragment2 heightTab, weightTab, resultTab;
            boolean isOver = false;
            try {
                if (selectionBundle.getClassObject().getClassId() == 0) {
                    isOver = true;
                } else {
                    isOver = false;
                }
            } catch (Exception e) {
                AppLogger.logException(HealthScaleStatisticsActivity.class.getName(), "setupViewPager", e);
            }

            if (isOver) {
                heightTab = HealthScaleStatisticsInfoOverFragment.newInstance(selectionBundle, 1);
                weightTab = HealthScaleStatisticsInfoOverFragment.newInstance(selectionBundle, 2);
                resultTab = HealthScaleStatisticsInfoOverFragment.newInstance(selectionBundle, 3);
            } else {
                heightTab = HealthScaleStatisticsInfoDetailFragment.newInstance(selectionBundle, 1);
                weightTab = HealthScaleStatisticsInfoDetailFragment.newInstance(selectionBundle, 2);
                resultTab = HealthScaleStatisticsInfoDetailFragment.newInstance(selectionBundle, 3);
            }
            pagerAdapter.addFragment(heightTab, "Chiều cao");
            pagerAdapter.addFragment(weightTab, "Cân nặng");
            pagerAdapter.addFragment(resultTab, "Kết quả");

            tabLayout.setViewPager(mViewpager);
            pagerAdapter.finishSetup();

            // The offscreen limit equals the tab count (3), so all pages stay alive while the user
            // switches tabs.
            mViewpager.setOffscreenPageLimit(pagerAdapter.getCount());
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == resultRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            // The returned bundle replaces the current one, and a missing one becomes an empty
            // bundle. refreshViews then rebuilds the titles and recreates all three tabs.
            selectionBundle = data.getParcelableExtra("ARG_RESULT_SELECTION_BUNDLE");
            if (selectionBundle == null) {
                selectionBundle = new HealthScaleSelectionBundle();
            }

            refreshViews();
        }
    }

    @OnClick(R.id.imgBack)
    public void pressBackButton() {
        // Ignore repeated quick clicks.
        if (isFastClick()) {
            return;
        }

        finish();
    }
}
