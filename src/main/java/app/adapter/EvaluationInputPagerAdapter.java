/*
 * Pages through a caller-built list of evaluation input fragments: addFragment appends,
 * clearFragments empties the list, and getUnsavedCount asks each fragment whether it can save.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalrolix.smas.ui.fragment.EvaluationInputDetailVNENFragment;

import java.util.ArrayList;
import java.util.List;

public class EvaluationInputPagerAdapter extends FragmentPagerAdapter {
    /**
     * An index in this list is the page position that getItem serves.
     */
    private final List<EvaluationInputDetailVNENFragment> fragments = new ArrayList<>();
    public EvaluationInputPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public int getCount() {
        return fragments.isEmpty() ? 0 : fragments.size();
    }


    public void  addFragment(EvaluationInputDetailVNENFragment fragment) {
        fragments.add(fragment);
    }


    public void clearFragments() {
        fragments.clear();
    }


    /**
     * Counts fragments whose canSave() returns true; an empty list gives 0.
     */
    public int getUnsavedCount() {
        int count = 0;
        for (EvaluationInputDetailVNENFragment f : fragments) {
            if (f.canSave()) {
                count ++;
            }
        }
        return count;
    }
}
