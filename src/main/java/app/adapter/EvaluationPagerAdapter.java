/*
 * Pages evaluation input fragments in a ViewPager in the order addFragment added them;
 * clearFragments empties the list. getUnsavedCount reports how many pages currently return true
 * from canSave.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalrolix.smas.ui.fragment.EvaluationInputDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class EvaluationPagerAdapter extends FragmentPagerAdapter {
    private final List<EvaluationInputDetailFragment> fragments = new ArrayList<>();

    public EvaluationPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Gives 0 for an empty list and the list size otherwise.
        return fragments.isEmpty() ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * This method does not notify the pager, so the owner must call notifyDataSetChanged before
     * the new page appears.
     */
    public void addFragment(EvaluationInputDetailFragment fragment) {
        fragments.add(fragment);
    }

    public void clearFragments() {
        fragments.clear();
    }

    /**
     * Counts fragments whose canSave is true; e.g. 2 of 5 pages returning true gives 2.
     */
    public int getUnsavedCount() {
        int count = 0;
        for (EvaluationInputDetailFragment f : fragments) {
            if (f.canSave()) {
                count++;
            }
        }
        return count;
    }
}
