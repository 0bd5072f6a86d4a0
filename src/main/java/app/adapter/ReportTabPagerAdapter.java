/*
 * Serves a list of BaseFragment2 pages to a ViewPager with one title per page. It also lets the
 * host work with the pages: refresh one, read a page's own title, ask whether any page is active,
 * or ask whether one page is ready.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment2;

public class ReportTabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * fragments and fragmentTitles are parallel lists, and addFragment and clear change both
     * together, so a page's title sits at the same index as its fragment.
     */
    private final List<BaseFragment2> fragments = new ArrayList<>();
    private final List<String> fragmentTitles = new ArrayList<>();

    public ReportTabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public  
    int getCount() {
        return fragments.isEmpty() ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes it possible to reload the PagerAdapter
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments.size() == 0 || fragments.size() < position) {
            return null;
        }
        return fragments.get(position);
    }

    public void addFragment(BaseFragment2 fragment, String title) {
        fragments.add(fragment);
        fragmentTitles.add(title);
    }

    public void clear() {
        fragments.clear();
        fragmentTitles.clear();
    }

    public void checkReadAvailability(int fragmentIndex) {
        if (!fragments.isEmpty() && fragmentIndex <= fragments.size()) {
            BaseFragment2 fragment = fragments.get(fragmentIndex);
            fragment.refresh();
        }
    }

    /**
     * Reads the title from the fragment itself, not the title that was passed to addFragment.
     */
    public String getReadingText(int position) {
        return fragments.get(position).getTitle();
    }

    public boolean hasUnsavedScores() {
        if (fragments.isEmpty()) {
            return false;
        }

        // Returns true at the first non-null fragment that reports itself active, and false when
        // none does or the list is empty.
        for (BaseFragment2 fragment : fragments) {
            if (fragment != null && fragment.isActive()) {
                return true;
            }
        }

        return false;
    }

    public boolean hasScores(int pagePosition) {
        return fragments.get(pagePosition).isReady();
    }
}
