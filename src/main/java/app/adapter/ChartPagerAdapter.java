/*
 * Supplies a two-page pager that shares one ChartResponse. Page 0 is a bar chart fragment titled
 * "Biểu đồ" and page 1 is an overview fragment titled "Tổng quan". FragmentStatePagerAdapter calls
 * getItem to build each page, and both fragments receive the same response object passed to the
 * constructor.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalrolix.smas.model.response.ChartResponse;
import com.jalrolix.smas.ui.fragment.BarChartDepartmentFragment;
import com.jalrolix.smas.ui.fragment.OverviewDepartmentFragment;

public class ChartPagerAdapter extends FragmentStatePagerAdapter {

    private ChartResponse chartResponse;

    public ChartPagerAdapter(@NonNull FragmentManager fm, ChartResponse chartResponse) {
        super(fm);
        this.chartResponse = chartResponse;
    }

    @Override
    public int getCount() {
        // This count must match the cases in getItem and getPageTitle; any other position gets an
        // empty title and a null fragment.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Biểu đồ";

            case 1:
                return "Tổng quan";
        }

        return "";
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return BarChartDepartmentFragment.newInstance(this.chartResponse);

            case 1:
                return OverviewDepartmentFragment.newInstance(this.chartResponse);
        }

        return null;
    }
}
