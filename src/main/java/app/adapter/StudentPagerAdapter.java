/*
 * Pager with one StudentProfileDetailFragment per student, each made on demand from the student's
 * id, name and edit flag plus the shared class object.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.Student;
import com.jalrolix.smas.ui.fragment.StudentProfileDetailFragment;

import java.util.List;

public class StudentPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The caller's list is kept as is, so the page count and content follow it.
     */
    private List<Student> students;
    private ClassObject classObject;

    public StudentPagerAdapter(FragmentManager fragmentManager, List<Student> students, ClassObject classObject) {
        super(fragmentManager);
        this.students = students;
        this.classObject = classObject;
    }

    @Override
    public int getCount() {
        return students != null ? students.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2: no fixed position, pages are rebuilt when the data set changes
        return -2;
    }

    @Override
    public Fragment getItem(int position) {
        return StudentProfileDetailFragment.newInstance(classObject, students.get(position).getStudentId(), students.get(position).getStudentName(), students.get(position).getIsEdit());
    }
}
