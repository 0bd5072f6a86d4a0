/*
 * Pages through student attendance records, building a new detail fragment for each position from
 * that record, its index, the shared selection bundle and the editable flag.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalrolix.smas.model.StudentAttendance;
import com.jalrolix.smas.model.StudentAttendanceSelectionBundle;
import com.jalrolix.smas.ui.fragment.StudentAttendanceDetailFragment;

import java.util.List;

public class StudentAttendancePagerAdapter extends FragmentStatePagerAdapter {

    private List<StudentAttendance> attendances;
    private StudentAttendanceSelectionBundle selectionBundle;

    private String title;

    private boolean editable;



    public StudentAttendancePagerAdapter(FragmentManager fm, List<StudentAttendance> attendances, StudentAttendanceSelectionBundle selectionBundle, boolean editable) {
        super(fm);
        // Stored by reference, so changes to the caller's list appear at the next refresh.
        this.attendances = attendances;
        this.selectionBundle = selectionBundle;
        this.editable = editable;
    }

    @Override
    public Fragment getItem(int position) {
        return StudentAttendanceDetailFragment.newInstance21(selectionBundle, title, attendances.get(position), position, editable);
    }

    @Override
    public int getCount() {
        return attendances != null ? attendances.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager discard and rebuild every page on
        // notifyDataSetChanged, so changed records are shown afresh.
        return POSITION_NONE;
    }

}
