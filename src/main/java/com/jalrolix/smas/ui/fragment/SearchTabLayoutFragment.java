/*
 * Shows four search fragments as tabs over a ViewPager beneath a primary-coloured top bar. It also
 * sets the status bar colour and icon style when the view is created. setupViewPager fills the
 * inner adapter in tab order, and the tab layout then takes its tabs and titles from that adapter.
 */
package com.jalrolix.smas.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalrolix.smas.ui.widget.CustomTabLayout;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public class SearchTabLayoutFragment extends BaseFragment {
    @BindView(R.id.lnTopBar)
    ViewGroup lnTopBar;
    @BindView(R.id.tabs)
    CustomTabLayout tabLayout;
    @BindView(R.id.messageView)
    TextView textViewTitle;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * The title is stored in the arguments under TITLE_ARGUMENTS, so it survives re-creation of
     * the fragment.
     */
    public static SearchTabLayoutFragment newInstance(String title) {
        SearchTabLayoutFragment fragment = new SearchTabLayoutFragment();
        Bundle args = new Bundle();
        args.putString("TITLE_ARGUMENTS", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Window window = getActivity().getWindow();
        // The status bar colour can only be set from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(getViewContext(), R.color.color_status_bar));
        }

        // Masking with AND clears only that one bit and keeps every other system UI flag already
        // set.
        View decor = getActivity().getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // clear the light status bar flag
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & -8193);
        }

        // initView supplies the rootView returned below, and the bound views are used only after
        // this call.
        initView(inflater, R.layout.fragment_search_tablayout, container, savedInstanceState, false, false);
        lnTopBar.setBackgroundResource(R.drawable.bg_color_primary);
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // With four pages and a limit of 3, every page stays within reach of whichever tab is
        // shown, so all four fragments remain created while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        return rootView;
    }

    /**
     * The order of the adds sets the tab order: department staff, school, teacher and staff, then
     * student at index 3. SearchSchoolFragment is also handed the pager.
     */
    private void setupViewPager(ViewPager pager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), pager);
        adapter.addFragment(new SearchForDepartmentStaffFragment(), getString(R.string.search_department_staff));
        adapter.addFragment(new SearchSchoolFragment(pager), getString(R.string.search_school));
        adapter.addFragment(new SearchForTeacherAndStaffFragment(), getString(R.string.search_staff_and_teacher));
        adapter.addFragment(new SearchStudentFragment(), getString(R.string.search_student));
        pager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment keeps them the same length, so
     * getItem and getPageTitle stay matched by position.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();

        ViewPager pager;

        private final List<String> titles = new ArrayList<>();

        TabPagerAdapter(FragmentManager fm, ViewPager viewPager) {
            super(fm);
            pager = viewPager;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as removed whenever the adapter
            // reports a change, so pages are rebuilt rather than kept.
            return POSITION_NONE;
        }
    }
}
