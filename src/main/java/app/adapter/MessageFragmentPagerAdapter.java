/*
 * Supplies a set of caller-built message fragments and their tab titles to a ViewPager. Each
 * fragment and its title are registered together with addFragment.
 */
package app.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalrolix.smas.ui.fragment.MessageItemFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<MessageItemFragment> fragments = new ArrayList<>();
    /**
     * Kept parallel to fragments: addFragment adds to both lists, so title i belongs to fragment i
     * and getPageTitle uses the same index as getItem.
     */
    private final List<String> fragmentTitles = new ArrayList<>();

    public MessageFragmentPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentTitles.get(position);
    }

    public void addFragment(MessageItemFragment fragment, String title) {
        fragments.add(fragment);
        fragmentTitles.add(title);
    }

    @Override
    public MessageItemFragment getItem(int position) {
        return fragments.get(position);
    }
}
