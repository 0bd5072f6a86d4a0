/*
 * Pager adapter over fragments and titles added in pairs. Callers add each page with addFragment,
 * may clear them, and then call finishSetup so the pager reloads.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment2;

public class PagerTabAdapter extends FragmentStatePagerAdapter {
    /**
     * Parallel to titles: addFragment and clear keep both lists the same length, which
     * getPageTitle relies on.
     */
    private final List<BaseFragment2> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public PagerTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return fragments.isEmpty() ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2: no fixed position, pages are rebuilt when the data set changes
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null when no page has been added.
        return fragments.isEmpty() ? null : fragments.get(position);
    }

    public void addFragment(BaseFragment2 fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public void clear() {
        fragments.clear();
        titles.clear();
    }

    /**
     * Called once all pages are added, so the pager and tab strip pick them up.
     */
    public void finishSetup() {
        notifyDataSetChanged();
    }
}
