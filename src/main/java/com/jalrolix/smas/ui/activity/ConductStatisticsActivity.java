/*
 * Shows conduct and study statistics as ViewPager tabs for one selection of class plus period or
 * semester, and lets the user change that selection. The selection arrives as a
 * ConductSelectionBundle extra set by start. onCreate reads it and calls setupViewPager, which
 * attaches the adapter and tab layout and then calls refreshAll to rebuild the titles and tabs
 * from the bundle. Tapping the lower header opens ConductSelectionActivity for a result.
 * onActivityResult writes the returned choices into the same bundle object and calls refreshAll
 * again, so the header and tabs follow the bundle's current state.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.ConductSelectionBundle;
import com.jalrolix.smas.model.Period;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.ui.fragment.ConductStatisticsInfoDetailFragment;
import com.jalrolix.smas.ui.fragment.ConductStatisticsInfoOverFragment;
import com.jalrolix.smas.ui.widget.CustomTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalrolix.smasplus.R;

import app.adapter.TabPagerAdapter2;
import app.util.AppLogger;
import app.util.AppUtils;

import base.BaseFragment2;

import org.parceler.Parcels;

public class ConductStatisticsActivity extends BaseToolbarActivity {

    private ConductSelectionBundle bundle;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tabs)
    CustomTabLayout tabLayout;

    private TabPagerAdapter2 pagerAdapter;
    @BindView(R.id.lowerTitle)
    protected TextView lowerTitle;
    @BindView(R.id.messageView)
    protected TextView tvTitle;

    /**
     * Request code shared by lowerHeaderClick and onActivityResult; only results carrying this
     * code update the selection.
     */
    private final int requestCode = 12312;

    public ConductStatisticsActivity() {
        super();
    }

    /**
     * Puts the selection under ARG_STATISTICS, the key that onCreate reads back.
     */
    public static void start(Activity activity, ConductSelectionBundle bundle) {
        Intent intent = new Intent(activity, ConductStatisticsActivity.class);
        intent.putExtra("ARG_STATISTICS", bundle);
        activity.startActivity(intent);
    }

    private void setupViewPager() {
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter2(getSupportFragmentManager());
        }
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                AppUtils.hideKeyboardFromContext(ConductStatisticsActivity.this);
                updateTitles();
            }
        });
        tabLayout.setupWithViewPager(mViewpager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        refreshAll();
    }

    private void refreshAll() {
        updateTitles();
        populateTabs();
    }

    private void checkExtras() {
        Bundle extras = getIntent().getExtras();
        // Throws when the intent carries no extras at all, so the screen works only when launched
        // through start or an intent with the same extra.
        if (extras == null) {
            throw new IllegalArgumentException("MUST create ConductSelectionActivity starter static function");
        }
    }

    private void updateTitles() {
        if (bundle == null) {
            return;
        }
        lowerTitle.setSelected(true);
        String subtitle;

        ClassObject classObject = bundle.getClassObject();

        // With a class present, classId 0 selects the fixed upper-case label for both the title
        // and the subtitle prefix; otherwise the class name is used. Without a class the title is
        // left unchanged and the subtitle starts with a bare separator.
        if (classObject != null) {
            tvTitle.setText(String.format("%s %s", getString(R.string.conduct_statistics_title), bundle.getClassObject().getClassId() == 0 ? "TOÀN TRƯỜNG" : bundle.getClassObject().getClassName()));
            subtitle = bundle.getClassObject().getClassId() != 0 && bundle.getClassObject().getClassName() != null ? bundle.getClassObject().getClassName() + " | " : "TOÀN TRƯỜNG | ";
        } else {
            subtitle = " | ";
        }
        // The period flag picks which name is appended. For example, class 10A with isPeriod true
        // and period name P1 gives the subtitle 10A | P1; a missing name leaves the subtitle
        // ending at the separator.
        if (bundle.isPeriod()) {
            if (bundle.getPeriod() != null) {
                if (bundle.getPeriod().getName() != null) {
                    subtitle = subtitle.concat(bundle.getPeriod().getName());
                }
            }
        } else {
            if (bundle.getSemester() != null) {
                if (bundle.getSemester().getName() != null) {
                    subtitle = subtitle.concat(bundle.getSemester().getName());
                }
            }
        }
        lowerTitle.setText(subtitle);

    }

    private void populateTabs() {
        if (pagerAdapter == null) {
            return;
        }
        // Emptying the adapter first makes a refresh after a new selection replace the tabs
        // instead of appending to them.
        pagerAdapter.clear();
        boolean isAll = false;
        boolean isCircular22 = false;
        // A null bundle or class object throws here. The exception is logged and both flags stay
        // false, so the detail branch with types 1 and 2 runs.
        try {
            isAll = bundle.getClassObject().getClassId() == 0;
            isCircular22 = bundle.getClassObject().getCircularId() == 22;
        } catch (Exception e) {
            AppLogger.logException(ConductStatisticsActivity.class.getName(), "setupViewPager", e);
        }
        BaseFragment2 conductTab;
        BaseFragment2 XLHLClass;
        BaseFragment2 XLHLSchool = null;
        BaseFragment2 Esport = null;
        String titlePracticeInfo = "Rèn luyện";
        String titleStudyInfo = "Học tập";
        // classId 0 gets four overview tabs, types 1 to 4. A single class gets two detail tabs:
        // types 1 and 2 normally, or types 3 and 4 with the alternate titles when circularId is
        // 22.
        if (isAll) {
            conductTab = ConductStatisticsInfoOverFragment.newInstance(bundle, 1);
            XLHLClass = ConductStatisticsInfoOverFragment.newInstance(bundle, 2);
            XLHLSchool = ConductStatisticsInfoOverFragment.newInstance(bundle, 3);
            Esport = ConductStatisticsInfoOverFragment.newInstance(bundle, 4);
        } else {
            conductTab = ConductStatisticsInfoDetailFragment.newInstance(bundle, isCircular22 ? 3 : 1);
            XLHLClass = ConductStatisticsInfoDetailFragment.newInstance(bundle, isCircular22 ? 4 : 2);
        }

        if (isAll) {
            pagerAdapter.addFragment(conductTab, "Hạnh kiểm");
            pagerAdapter.addFragment(XLHLClass, "Học lực");
            pagerAdapter.addFragment(XLHLSchool, titlePracticeInfo);
            pagerAdapter.addFragment(Esport, titleStudyInfo);
        } else {
            pagerAdapter.addFragment(conductTab, isCircular22 ? titlePracticeInfo : "Hạnh kiểm");
            pagerAdapter.addFragment(XLHLClass, isCircular22 ? titleStudyInfo : "Học lực");
        }

        tabLayout.setViewPager(mViewpager);
        pagerAdapter.notifyDataSetChanged();
        // Keeping as many offscreen pages as there are tabs (4 or 2) keeps every tab's fragment
        // alive while swiping.
        mViewpager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_conduct_statistics;
    }

    /**
     * The view binding wires this to the lowerHeader view. It reopens the selection screen preset
     * with the current class, period flag, period and semester, and waits for the result under
     * requestCode.
     */
    @OnClick
    public void lowerHeaderClick() {
        if (isFastClick())
            return;
        ConductSelectionActivity.start(getContext2(),
                bundle.getClassObject(), getString(R.string.text_statistic_selection_title), bundle.isPeriod(), bundle.getPeriod(), bundle.getSemester(), true, requestCode, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field, hence this.requestCode. Cancelled results or a null
        // intent leave the selection unchanged.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                this.bundle.setClassObject((ClassObject) Parcels.unwrap(bundle.getParcelable("ARG_CLASS_INFO")));
                // The boolean overload of setPeriod sets the period flag, and then the semester
                // and period objects are replaced; updateTitles reads the flag to choose between
                // them.
                this.bundle.setPeriod(bundle.getBoolean("ARG_IS_PERIOD"));
                this.bundle.setSemester((Semester) Parcels.unwrap(bundle.getParcelable("ARG_SEMESTER")));
                this.bundle.setPeriod((Period) Parcels.unwrap(bundle.getParcelable("ARG_PERIOD")));
                refreshAll();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.bundle = getIntent().getParcelableExtra("ARG_STATISTICS");
        checkExtras();
        setupViewPager();
    }

    /**
     * The view binding wires this to imgBack; isFastClick ignores a quick repeat tap before
     * finishing.
     */
    @OnClick
    public void pressBackButton() {
        if (isFastClick())
            return;
        finish();
    }
}
