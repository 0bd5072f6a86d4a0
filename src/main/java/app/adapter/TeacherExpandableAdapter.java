/*
 * Shows departments as expandable groups with their teachers as child rows, and draws a check icon
 * on the teacher whose id was given at construction. setDepartments keeps two copies of the input:
 * allDepartments stays whole, while departments is what every count, id and bind reads. filter
 * rebuilds departments from allDepartments, so the visible list can be narrowed and restored any
 * number of times without losing data.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.smas.model.Department;
import com.jalrolix.smas.model.Teacher;
import com.jalrolix.smas.ui.adapter.viewholder.TeacherChildViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.TeacherHeaderViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import app.listener.TeacherAssignCallback;
import androidx.core.content.ContextCompat;

public class TeacherExpandableAdapter extends AbstractExpandableItemAdapter<TeacherHeaderViewHolder, TeacherChildViewHolder> {
    private List<Department> departments;
    /**
     * The unfiltered source that filter reads from; only setDepartments replaces it.
     */
    private List<Department> allDepartments;
    private TeacherAssignCallback teacherListener;
    /**
     * Compared with each bound teacher's id to show or hide the check icon.
     */
    private long selectedTeacherId;

    public TeacherExpandableAdapter(TeacherAssignCallback teacherListener, long selectedTeacherId) {
        this.teacherListener = teacherListener;
        this.selectedTeacherId = selectedTeacherId;
    }

    @Override
    public int getGroupCount() {
        return departments != null ? departments.size() : 0;
    }

    @Override
    public int getChildCount(int groupPosition) {
        List<Teacher> teachers = departments.get(groupPosition).getTeachers();
        return teachers != null ? teachers.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are read from the visible list, and the copies that filter builds carry their
        // originals' ids.
        return departments.get(groupPosition).getDepartmentId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return departments.get(groupPosition).getTeachers().get(childPosition).getTeacherId();
    }

    @Override
    public TeacherHeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_expandable_group, parent, false);
        return new TeacherHeaderViewHolder(v);
    }

    @Override
    public TeacherChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_expandable_body, parent, false);
        return new TeacherChildViewHolder(v);
    }

    @Override
    public void onBindChildViewHolder(TeacherChildViewHolder teacherChildViewHolder, int groupPosition, int childPosition, int viewType) {
        Teacher teacher = departments.get(groupPosition).getTeachers().get(childPosition);
        teacherChildViewHolder.bind(teacher, teacherListener, departments.get(groupPosition).getDepartmentName());

        // Both branches set the visibility, so a recycled row that showed the check for an earlier
        // teacher loses it.
        if (teacher.getTeacherId() == selectedTeacherId) {
            teacherChildViewHolder.imvCheck.setVisibility(View.VISIBLE);
        } else {
            teacherChildViewHolder.imvCheck.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindGroupViewHolder(TeacherHeaderViewHolder teacherHeaderViewHolder, int groupPosition, int viewType) {
        Department department = departments.get(groupPosition);
        String title;
        if (department.getDepartmentName() != null) {
            title = department.getDepartmentName();
        } else {
            title = "";
        }
        teacherHeaderViewHolder.textGroup.setText(title);

        // update the expand/collapse icon from the holder's state flags
        int expandFlags = teacherHeaderViewHolder.getExpandStateFlags();
        // The icon is changed only when the high bit is set; bit 4 then picks minus and its
        // absence picks plus, and without the high bit the icon is left as it was.
        if ((expandFlags & 0x80000000) != 0) {
            if ((expandFlags & 4) != 0) {
                teacherHeaderViewHolder.image
                        .setImageDrawable(ContextCompat.getDrawable(teacherHeaderViewHolder.itemView.getContext(),
                                R.drawable.circle_minus));
            } else {
                teacherHeaderViewHolder.image
                        .setImageDrawable(ContextCompat.getDrawable(teacherHeaderViewHolder.itemView.getContext(),
                                R.drawable.circle_plus));
            }
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(TeacherHeaderViewHolder teacherHeaderViewHolder, int groupPosition,
                                  int position, int flatPosition, boolean x) {
        return true;
    }

    /**
     * Matching is a case-insensitive substring test, for example "AN" is lowered to "an" and
     * compared against each lowered teacher name. An empty search restores every department,
     * including those without teachers.
     */
    public void filter(String search) {
        search = search.toLowerCase();
        // Creates empty lists when setDepartments was never called, so filtering then gives an
        // empty list instead of failing.
        ensureLists();
        departments.clear();

        if (search.isEmpty()) {
            departments.addAll(allDepartments);
        } else {
            for (Department department : allDepartments) {
                filterTeachers(search, department, department.getTeachers());
            }
        }
        notifyDataSetChanged();
    }

    private void ensureLists() {
        if (departments == null) {
            departments = new ArrayList<>();
        }
        if (allDepartments == null) {
            allDepartments = new ArrayList<>();
        }
    }

    private void filterTeachers(String search, Department department, List<Teacher> teachers) {
        if (teachers == null) {
            return;
        }
            // Departments are copied rather than edited, so the originals in allDepartments keep
            // their full teacher lists; a department with no matching teacher is left out
            // entirely.
            List<Teacher> filteredTeachers = new ArrayList<>();
        for (Teacher teacher : teachers) {
            if (teacher.getTeacherName().toLowerCase().contains(search)) {

                filteredTeachers.add(teacher);
            }
        }
        if (!filteredTeachers.isEmpty()) {
            Department d = new Department();
            d.setDepartmentId(department.getDepartmentId());
            d.setDepartmentName(department.getDepartmentName());
            d.setTeachers(filteredTeachers);
            departments.add(d);
        }
    }

    public void setDepartments(List<Department> departments) {
        // Two separate lists are needed, because filter clears departments and clearing a shared
        // list would also empty allDepartments.
        this.departments = new ArrayList<>();
        this.departments.addAll(departments);
        this.allDepartments = new ArrayList<>();
        this.allDepartments.addAll(departments);
        notifyDataSetChanged();
    }

}
