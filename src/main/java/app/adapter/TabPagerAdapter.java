/*
 * Holds tab fragments and their titles in two parallel lists that addFragment and clearAll keep
 * the same length, so position n gives both fragment n and title n. getItemPosition always returns
 * POSITION_NONE, so every notifyDataSetChanged makes the ViewPager rebuild all pages from the
 * current lists. The other methods pass through to the fragment at a position or check all
 * fragments for changes.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment2;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private final List<BaseFragment2> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.isEmpty() ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.isEmpty() ? null : fragments.get(position);
    }

    public void addFragment(BaseFragment2 fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public boolean isFragmentDirty(int pos) {
        return fragments.get(pos).isDirty();
    }

    public void clearAll() {
        fragments.clear();
        titles.clear();
    }

    public void refreshFragment(int pos) {
        // Positions at or past the end are ignored rather than throwing.
        if (!fragments.isEmpty() && pos < fragments.size()) {
            fragments.get(pos).refresh();
        }
    }

    public String getFragmentName(int pos) {
        return fragments.get(pos).getFragmentName();
    }

    /**
     * Stops at the first fragment whose hasChanges is true; an empty list gives false.
     */
    public boolean hasAnyDirty() {
        for (BaseFragment2 f : fragments) {
            if (f.hasChanges()) {
                return true;
            }
        }
        return false;
    }
}
