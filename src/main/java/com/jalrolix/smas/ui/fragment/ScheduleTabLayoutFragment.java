/*
 * Top-level schedule screen with two tabs: a teacher tab holding ScheduleTabLayoutChildFragment in
 * teacher mode, and a class tab holding a ScheduleStudentFragment. When a tab is selected, the
 * fragment that adapter.getItem returns for that position has loadData called on it. The layout is
 * inflated and the tabs are set up only while tabsInitialized is false, and onCreate resets that
 * flag.
 */
package com.jalrolix.smas.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jalrolix.smasplus.R;

import app.adapter.SimpleFragmentPagerAdapter;

import base.BaseFragment2;

public class ScheduleTabLayoutFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.root)
    LinearLayout root;
    private boolean tabsInitialized;
    private long teacherId;
    private String teacherName;

    public ScheduleTabLayoutFragment() {
        // Required empty public constructor
    }

    protected void setupTabs() {
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager());
        adapter.addFragment(ScheduleTabLayoutChildFragment.newInstance(teacherId, teacherName, true), getString(R.string.admin_schedule_teacher));
        adapter.addFragment(ScheduleStudentFragment.newInstance(false), getString(R.string.admin_schedule_class));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // super runs first so the pager moves, then the page is refreshed. The cast needs every
        // page to extend BaseFragment2, which both page classes do.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                // Let the newly selected page refresh its content
                BaseFragment2 fragment = (BaseFragment2) adapter.getItem(tab.getPosition());
                fragment.loadData();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabsInitialized = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Once tabsInitialized is true, no new inflation happens and the rootView field kept by
        // the base class is returned.
        if (!tabsInitialized)
            initView(inflater, R.layout.fragment_admin_schedule_tab_layout, container, savedInstanceState, false, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupTabs runs only on the first view creation of this instance.
        if (!tabsInitialized) {
            setupTabs();
            tabsInitialized = true;
        }
    }
}
