/*
 * Serves tabs from two parallel lists filled by addTab, and lets callers ask each fragment about
 * readiness, pending work and refreshes by position. Because getItemPosition returns
 * POSITION_NONE, every notifyDataSetChanged rebuilds all pages, which suits clearing and re-adding
 * tabs.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment2;

public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final List<BaseFragment2> tabFragments = new ArrayList<>();
    private final List<String> tabTitles = new ArrayList<>();

    public TabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (tabFragments.isEmpty()) {
            return null;
        }
        return tabFragments.get(position);
    }

    @Override
    public int getCount() {
        return tabFragments.isEmpty() ? 0 : tabFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }

    public void  addTab(BaseFragment2 fragment, String title) {
        tabFragments.add(fragment);
        tabTitles.add(title);
    }

    public boolean isTabReady(int position) {
        return tabFragments.get(position).isReady();
    }

    public void  clearTabs() {
        tabFragments.clear();
        tabTitles.clear();
    }

    public void refreshTab(int position) {
        // An empty list or a position at or past the end is ignored.
        if (tabFragments.isEmpty() || position >= tabFragments.size()) {
            return;
        }
        tabFragments.get(position).refresh();
    }

    /**
     * Takes the title from the fragment itself, not from tabTitles, so it can differ from the page
     * title shown on the tab.
     */
    public String getTabTitle(int position) {
        return tabFragments.get(position).getTitle();
    }

    /**
     * Stops at the first fragment reporting pending work; an empty list gives false.
     */
    public boolean hasAnyPending() {
        boolean pending = false;
        for (BaseFragment2 inp : tabFragments) {
            if (inp.hasPending()) {
                pending = true;
                break;
            }
        }
        return pending;
    }

    public Fragment getFragment(int position) {
        return getItem(position);
    }
}
