/*
 * Maps each of the four wizard positions to a new fragment for a ViewPager. getCount fixes the
 * number of pages, and getItem builds the page for a given position.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalrolix.smas.ui.fragment.TeachingScheduleChooseClassFragment;
import com.jalrolix.smas.ui.fragment.TeachingScheduleChooseDistributeLessonFragment;
import com.jalrolix.smas.ui.fragment.TeachingScheduleChooseSubjectFragment;
import com.jalrolix.smas.ui.fragment.TeachingScheduleInputTeachingAidFragment;

/**
 * The four steps of TeachingScheduleDetailInputActivity, in the order its showStep titles them:
 * class, subject, distributed lesson and teaching aid. Each page reads and writes the lesson
 * through its host activity.
 */
public class DetailInputPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must equal the number of distinct cases in getItem; any position from 3 up falls to the
     * default branch and repeats the teaching-aid page.
     */
    private static final int PAGE_COUNT = 4;

    public DetailInputPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
        // that position yet, so a new instance is not built on every swipe.
        switch (position) {
            case 0:
                return new TeachingScheduleChooseClassFragment();
            case 1:
                return new TeachingScheduleChooseSubjectFragment();
            case 2:
                return new TeachingScheduleChooseDistributeLessonFragment();
            default:
                return new TeachingScheduleInputTeachingAidFragment();
        }
    }
}
