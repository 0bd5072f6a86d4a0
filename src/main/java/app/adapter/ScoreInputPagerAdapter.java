/*
 * Serves the added ScoreInputDetailFragment pages through FragmentPagerAdapter, one page per
 * fragment in insertion order.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalrolix.smas.ui.fragment.ScoreInputDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class ScoreInputPagerAdapter extends FragmentPagerAdapter {
    private final List<ScoreInputDetailFragment> fragments = new ArrayList<>();

    public ScoreInputPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.isEmpty() ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null only when the list is empty or position is above its size.
        if (fragments.size() == 0 || fragments.size() < position)
            return null;
        return fragments.get(position);
    }

    public void addFragment(ScoreInputDetailFragment fragment) {
        fragments.add(fragment);
    }

    public void clearFragments() {
        // Clearing does not notify, so the pager sees the change only after notifyDataSetChanged.
        fragments.clear();
    }

    public int countChecked() {
        // Counts the added fragments whose isEditEnabled returns true.
        int counter = 0;
        for (ScoreInputDetailFragment f : fragments)
            if (f.isEditEnabled())
                counter++;
        return counter;
    }
}
