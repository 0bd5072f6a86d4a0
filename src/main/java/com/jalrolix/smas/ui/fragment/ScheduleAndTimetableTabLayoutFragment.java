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

import fragment.BaseFragment2;

/**
 * Tab host for the timetable and the teaching schedule of one teacher, who is held in static
 * fields.
 */
public class ScheduleAndTimetableTabLayoutFragment extends BaseFragment {

    @BindView(R.id.tabs)
    CustomTabLayout tabLayout;

    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    /**
     * Static, so these values are shared by all instances and must be set before setupViewPager
     * runs.
     */
    public static String teacherName;
    public static long teacherId;
    public static ScheduleBundle scheduleBundle;
    private boolean contentLoaded;

    public static ScheduleAndTimetableTabLayoutFragment newInstance(String title) {
        ScheduleAndTimetableTabLayoutFragment fragment = new ScheduleAndTimetableTabLayoutFragment();
        Bundle args = new Bundle();
        args.putString("TITLE_ARGUMENTS", title);
        fragment.g7(args);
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
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(S4());

        // Each setup replaces any earlier bundle with a fresh one filled from the current teacher
        // fields, with chooseClass false.
        setScheduleBundle(new ScheduleBundle());
        scheduleBundle.setTeacherName(teacherName);
        scheduleBundle.setTeacherId(String.valueOf(teacherId));
        scheduleBundle.setChooseClass(false);

        // Tab order: timetable first, teaching schedule second.
        adapter.addFragment(TimetableFragment.newInstance(false, teacherId, teacherName), this.u5(R.string.schedule_screen_title));
        adapter.addFragment(ScheduleFragment.newInstance(teacherId, teacherName, true), u5(R.string.teaching_schedule_dialog_title));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // The page looked up in c is cast to BaseFragment2, so every page added to the adapter
        // must extend it.
        tabLayout.b(new TabLayout.c_2() {

            @Override
            public void c(TabLayout.f_2 tab) {
                BaseFragment2 fragment = (BaseFragment2) adapter.q(tab
                        .e());
                fragment.onPageShown();
            }

            @Override
            public void a(TabLayout.f_2 tab) {
            }

            @Override
            public void b(TabLayout.f_2 tab) {
            }
        });
    }

    @Override
    public void X5(Bundle savedInstanceState) {
        super.X5(savedInstanceState);
        // Reset in X5, so the layout and pager are built once per instance even when b6 and w6 run
        // again.
        contentLoaded = false;
    }

    @Override
    public View b6(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.b6(inflater, container, savedInstanceState);
        Window window = M4().getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // finally change the color
            window.setStatusBarColor(s.a_2.d(d0(), R.color.colorPrimary));
        }
        // clear the light status bar flag
        final View decor = M4().getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The AND mask clears only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and keeps every other flag.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Inflated only until the pager has been set up. After that the existing rootView is
        // returned.
        if (!contentLoaded) {
            initView(inflater, R.layout.schedule_and_timetable_tablayout_fragment, container, savedInstanceState, false, false);
        }

        return rootView;
    }

    @Override
    public void w6(View view, Bundle savedInstanceState) {
        super.w6(view, savedInstanceState);

        if (!contentLoaded) {
            setupViewPager();
            // Set only after setup succeeds, so a later pass reuses the existing pager.
            contentLoaded = true;
        }
    }
}
