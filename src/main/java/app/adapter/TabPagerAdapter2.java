/*
 * Serves a list of BaseFragment2 pages with their tab titles to a ViewPager. Pages are only
 * appended one at a time or all removed together, so the two lists stay in step.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment2;

/**
 * Adapter responsible for managing screen tabs and fragments.
 */
public class TabPagerAdapter2 extends FragmentStatePagerAdapter {
    /**
     * Kept index-aligned with fragmentTitles by addFragment and clear, which getPageTitle relies
     * on.
     */
    private final List<BaseFragment2> fragments = new ArrayList<>();
    private final List<String> fragmentTitles = new ArrayList<>();

    public TabPagerAdapter2(FragmentManager fragmentManager) {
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
        // An empty list gives null; otherwise the position indexes the list directly.
        return fragments.isEmpty() ? null : fragments.get(position);
    }

    public void addFragment(BaseFragment2 fragment, String title) {
        fragments.add(fragment);
        fragmentTitles.add(title);
    }

    public void clear() {
        fragments.clear();
        fragmentTitles.clear();
    }

}
