/*
 * Shows a two-tab mail screen: a notifications page and a messages page, swiped in a ViewPager and
 * labelled by a TabLayout. onCreateView first recolors the host activity's status bar, then
 * inflates the layout through the base class's initView. initView has to run before
 * setupViewPager, because the bound tabLayout and viewPager fields are only filled once the layout
 * exists. The pager adapter holds parallel lists of pages and titles, and setupWithViewPager reads
 * those titles to label the tabs.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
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

import com.google.android.material.tabs.TabLayout;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

@SuppressLint("NonConstantResourceId")
public class MailTabLayoutFragment extends BaseFragment {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.messageView)
    TextView textViewTitle;

    /**
     * The title is kept in the arguments bundle under TITLE_ARGUMENTS, so it stays available when
     * the framework recreates the fragment.
     */
    public static MailTabLayoutFragment newInstance(String title) {
        MailTabLayoutFragment baseFragment = new MailTabLayoutFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_ARGUMENTS", title);
        baseFragment.setArguments(bundle);
        return baseFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Window window = getActivity().getWindow();
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
        View mDecorView = getActivity().getWindow().getDecorView();
        // Clearing the light-status-bar flag makes the status bar icons draw light over the
        // primary color. The flag exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDecorView.setSystemUiVisibility(mDecorView.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }
        initView(inflater, R.layout.fragment_mail_tablayout, container, savedInstanceState, false, false);
        setupViewPager(viewPager);
        // Tab labels come from the adapter's getPageTitle, so the adapter must already be set on
        // the pager.
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager is used because the pages are nested inside this fragment.
        MailPagerAdapter adapter = new MailPagerAdapter(getChildFragmentManager());
        // The order of addFragment calls sets tab order: notifications at position 0, messages at
        // position 1.
        adapter.addFragment(new MailNotificationFragment(), getString(R.string.mail_label_notification));
        adapter.addFragment(new MailMessageFragment(), getString(R.string.mail_label_message));
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps pages and titles in parallel lists, where index i in each describes the same page.
     * addFragment is the only method that adds to them, and it always adds to both, so they stay
     * the same length.
     */
    class MailPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        MailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
