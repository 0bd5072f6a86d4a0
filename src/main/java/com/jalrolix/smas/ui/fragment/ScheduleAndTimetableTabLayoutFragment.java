/*
 * Hosts a two-tab screen for one teacher: a timetable page and a teaching schedule page, each
 * created with the teacher id and name held in static fields. Those statics are shared by every
 * instance and must be set through the setters before the view is built, because setupViewPager
 * reads them then. onCreateView recolors the status bar on every call, while the layout and pager
 * are built only on the first pass per instance. Selecting a tab tells that page fragment it is
 * shown through onPageShown.
 */
package com.jalrolix.smas.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jalrolix.smas.model.ScheduleBundle;
import com.jalrolix.smas.ui.custom.CustomViewPager;
import com.jalrolix.smas.ui.widget.CustomTabLayout;
import com.jalrolix.smasplus.R;

import app.adapter.SimpleFragmentPagerAdapter;

import base.BaseFragment2;
import androidx.core.content.ContextCompat;

public class ScheduleAndTimetableTabLayoutFragment extends BaseFragment {

    @BindView(R.id.tabs)
    CustomTabLayout tabLayout;

    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    /**
     * Static, so a value set for one instance applies to every instance; teacherId stays 0 until
     * it is set.
     */
    public static String teacherName;
    public static long teacherId;
    public static ScheduleBundle scheduleBundle;
    private boolean contentLoaded;

    public static ScheduleAndTimetableTabLayoutFragment newInstance(String title) {
        ScheduleAndTimetableTabLayoutFragment fragment = new ScheduleAndTimetableTabLayoutFragment();
        Bundle args = new Bundle();
        args.putString("TITLE_ARGUMENTS", title);
        fragment.setArguments(args);
        return fragment;
    }

    public static void setScheduleBundle(ScheduleBundle scheduleBundle) {
        ScheduleAndTimetableTabLayoutFragment.scheduleBundle = scheduleBundle;
    }

    public static void setTeacherId(long teacherId) {
        ScheduleAndTimetableTabLayoutFragment.teacherId = teacherId;
    }

    public static void setTeacherName(String teacherName) {
        ScheduleAndTimetableTabLayoutFragment.teacherName = teacherName;
    }

    public ScheduleAndTimetableTabLayoutFragment() {
    }

    protected void setupViewPager() {
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager());

        // Each pager build replaces the shared bundle with a new one filled from the static name
        // and id. The id is stored as text, so 42 becomes "42".
        setScheduleBundle(new ScheduleBundle());
        scheduleBundle.setTeacherName(teacherName);
        scheduleBundle.setTeacherId(String.valueOf(teacherId));
        scheduleBundle.setChooseClass(false);

        // The timetable is the first tab and the teaching schedule the second; tab titles come
        // from the string resources.
        adapter.addFragment(TimetableFragment.newInstance(false, teacherId, teacherName), this.getString(R.string.schedule_screen_title));
        adapter.addFragment(ScheduleFragment.newInstance(teacherId, teacherName, true), getString(R.string.teaching_schedule_dialog_title));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast needs both pages to be BaseFragment2 instances; otherwise selecting a
                // tab throws ClassCastException.
                BaseFragment2 fragment = (BaseFragment2) adapter.getItem(tab
                        .getPosition());
                fragment.onPageShown();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset in onCreate, so the layout and pager are built once per instance even when onCreateView and onViewCreated run
        // again.
        contentLoaded = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Window window = getActivity().getWindow();

        // setStatusBarColor exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(getContext2(), R.color.colorPrimary));
        }
        // clear the light status bar flag
        final View decor = getActivity().getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag exists from API 23; clearing only that bit leaves every
            // other system UI flag as it was.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        if (!contentLoaded) {
            // After the first build, initView is skipped and the rootView already held is
            // returned.
            initView(inflater, R.layout.schedule_and_timetable_tablayout_fragment, container, savedInstanceState, false, false);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!contentLoaded) {
            // The flag is set only after the pager is built, so later view passes skip
            // setupViewPager.
            setupViewPager();
            contentLoaded = true;
        }
    }
}
