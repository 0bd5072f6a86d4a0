/*
 * Hosts two schedule pages in a ViewPager with tabs. In teacher mode the pages are the teacher
 * schedule and the teaching schedule; otherwise both pages are ScheduleStudentFragment. The
 * fragment must be created through newInstance, because readArguments rejects a missing bundle or
 * teacher name. The selected tab index is written to one of two preference keys, chosen by
 * isTeacher, both when a tab is selected and when loadData runs. Tabs are built once per fragment
 * instance.
 */
package com.jalrolix.smas.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jalrolix.smasplus.R;

import app.adapter.SimpleFragmentPagerAdapter;
import app.util.AppUtils;

import base.BaseFragment2;

public class ScheduleTabLayoutChildFragment extends BaseFragment2 {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.root)
    LinearLayout mRootContainer;
    /**
     * Set after setupTabs has run and reset only in onCreate, so recreating the view of the same
     * instance does not build a second adapter.
     */
    private boolean tabsInitialized;
    private long teacherId;
    private String teacherName;
    private boolean isTeacher;

    public ScheduleTabLayoutChildFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin_schedule_tab_layout_child;
    }

    /**
     * Throws when the arguments or the teacher name are missing. The id and the flag default to 0
     * and false when their keys are absent.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (null == args) {
            throw new IllegalArgumentException("MUST create ScheduleTabLayoutChildFragment starter static function.");
        }

        teacherName = args.getString("ARG_TEACHER_NAME");
        if (null == teacherName) {
            throw new NullPointerException("No ARG_TEACHER_NAME provided for " +
                    "ScheduleTabLayoutChildFragment creation.");
        }

        teacherId = args.getLong("ARG_TEACHER_ID");
        isTeacher = args.getBoolean("ARG_IS_TEACHER");
    }

    /**
     * Supplies the bundle that readArguments requires.
     */
    public static ScheduleTabLayoutChildFragment newInstance(long teacherId, String teacherName, boolean isTeacher) {
        ScheduleTabLayoutChildFragment fragment = new ScheduleTabLayoutChildFragment();

        Bundle args = new Bundle();
        args.putLong("ARG_TEACHER_ID", teacherId);
        args.putString("ARG_TEACHER_NAME", teacherName);
        args.putBoolean("ARG_IS_TEACHER", isTeacher);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void loadData() {
        super.loadData();
        // TabLayout returns -1 when no tab is selected, and that value is saved as-is, widened to
        // long.
        int tabPosition = mTabLayout.getSelectedTabPosition();
        AppUtils.savePreferenceLong(isTeacher ? "PREF_SCHEDULE_TYPE_TEACHER" : "PREF_SCHEDULE_TYPE_STUDENT", tabPosition);
    }

    /**
     * Page order fixes the tab index: 0 is the schedule page and 1 is the teaching or lesson page.
     * These are the values saved to preferences.
     */
    protected void setupTabs() {
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager());

        if (isTeacher) {
            adapter.addFragment(ScheduleTeacherFragment.newInstance(teacherId, teacherName), getString(R.string.admin_schedule));
            adapter.addFragment(TeachingScheduleFragment.newInstance(teacherId, teacherName), getString(R.string.teaching_schedule_tab_title));
        } else {
            adapter.addFragment(ScheduleStudentFragment.newInstance(false), getString(R.string.admin_schedule));
            adapter.addFragment(ScheduleStudentFragment.newInstance(true), getString(R.string.admin_schedule_lesson));
        }


        mViewPager.setAdapter(adapter);

        // Builds the tabs from the pager adapter's pages and keeps the tabs and pages in step.
        mTabLayout.setupWithViewPager(mViewPager);

        // super runs first, so the pager switches page before the index is saved.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                AppUtils.savePreferenceLong(isTeacher ? "PREF_SCHEDULE_TYPE_TEACHER" : "PREF_SCHEDULE_TYPE_STUDENT", tab.getPosition());
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabsInitialized = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments are read first because setupTabs below uses teacherId, teacherName and
        // isTeacher.
        readArguments();
        super.onViewCreated(view, savedInstanceState);

        if (!tabsInitialized) {
            setupTabs();
            tabsInitialized = true;
        }
    }
}
