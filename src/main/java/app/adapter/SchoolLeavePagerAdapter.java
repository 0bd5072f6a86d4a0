/*
 * Pages through a list of leave-detail fragments. clearFragments moves itemIdBase past every id
 * handed out so far. Fragments added afterwards therefore get new item ids instead of reusing the
 * ids under which FragmentPagerAdapter tagged the old fragments.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalrolix.smas.ui.fragment.SchoolLeaveDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class SchoolLeavePagerAdapter extends FragmentPagerAdapter {
    private final List<SchoolLeaveDetailFragment> fragments = new ArrayList<>();
    private long itemIdBase = 0;

    public SchoolLeavePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return itemIdBase + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // A removed fragment is no longer found and gets POSITION_NONE, so the ViewPager drops it
        // after notifyDataSetChanged.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    public void addFragment(SchoolLeaveDetailFragment fragment) {
        fragments.add(fragment);
    }

    public void clearFragments() {
        // Clearing 3 fragments from base 0 gives base 3, so the next fragment at position 0 gets
        // id 3.
        itemIdBase += fragments.size();
        fragments.clear();
    }
}
