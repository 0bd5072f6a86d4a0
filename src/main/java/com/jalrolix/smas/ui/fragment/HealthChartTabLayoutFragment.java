/*
 * Shows a two-page tab bar: a message page and a notification page, each a mail fragment with a
 * localized title. onCreateView inflates the mail tab layout through the base class, builds the
 * pager adapter and then links the tabs to the pager. The nested adapter keeps fragments and
 * titles in two lists that addFragment grows together.
 */
package com.jalrolix.smas.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class HealthChartTabLayoutFragment extends BaseFragment {

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.messageView)
    TextView textViewTitle;

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager makes the pages nested fragments of this one. The order of
        // the addFragment calls is the tab order.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new MailMessageFragment(), getString(R.string.mail_label_message));
        adapter.addFragment(new MailNotificationFragment(), getString(R.string.mail_label_notification));
        viewPager.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The bound tabLayout and viewPager are used right after this call, so the setup below has
        // to follow it.
        initView(inflater, R.layout.fragment_mail_tablayout, container, savedInstanceState, false, false);

        setupViewPager(viewPager);
        // This runs after the adapter is set, so each tab takes its text from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }

    class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Only addFragment writes the two lists, and it adds to both at once, so an index is valid
         * for both.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance each time, the one added at that position.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
