/*
 * Pages through primary-school mark details, one page per student. It uses a
 * FragmentStatePagerAdapter that builds a new MarkPrimaryDetailFragment for each position it is
 * asked for.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalrolix.smas.model.MarkPrimaryStudentDetail;
import com.jalrolix.smas.ui.fragment.MarkPrimaryDetailFragment;

import java.util.List;

public class MarkPrimaryPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, so changes to the caller's list show up after notifyDataSetChanged. Null
     * gives zero pages.
     */
    private List<MarkPrimaryStudentDetail> students;

    public MarkPrimaryPagerAdapter(FragmentManager fm, List<MarkPrimaryStudentDetail> data) {
        super(fm);
        students = data;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are recreated whenever the data set changes
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return students != null ? students.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return MarkPrimaryDetailFragment.newInstance(students.get(position));
    }
}
