/*
 * Serves pages from two lists kept in step by addFragment: each fragment and its tab title share
 * an index.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public SimpleFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the title at the fragment's index, which holds because addFragment is the only
        // place either list grows.
        return titles.get(position);
    }

    public void  addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

}
