/*
 * Lists departments as groups with their teachers as child rows for picking a teacher, and narrows
 * the list with a search on teacher names. Next to the visible list it keeps a whole copy of the
 * input and rebuilds the visible list on each filter, so a search can always be undone. The user
 * cannot toggle groups, and each child row passes the callback and its department name to the
 * holder's bind.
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

public class TeacherSelectionExpandableAdapter extends AbstractExpandableItemAdapter<TeacherHeaderViewHolder, TeacherChildViewHolder> {
    private List<Department> departments;
    private List<Department> allDepartments;
    private TeacherAssignCallback teacherListener;
    private long selectedTeacherId;

    public TeacherSelectionExpandableAdapter(TeacherAssignCallback teacherListener, long selectedTeacherId) {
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
        // Ids are read from the visible, possibly filtered list, and the filtered copies carry
        // their originals' ids.
        return departments.get(groupPosition).getDepartmentId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return departments.get(groupPosition).getTeachers().get(childPosition).getTeacherId();
    }

    @Override
    public TeacherHeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_selection_expandable_group, parent, false);
        return new TeacherHeaderViewHolder(v);
    }

    @Override
    public TeacherChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_selection_expandable_body, parent, false);
        return new TeacherChildViewHolder(v);
    }

    @Override
    public void onBindChildViewHolder(TeacherChildViewHolder teacherChildViewHolder, int groupPosition, int childPosition, int viewType) {
        // Binding is left to the holder, which receives the teacher, the callback and the group's
        // department name.
        teacherChildViewHolder.bind(departments.get(groupPosition).getTeachers().get(childPosition), teacherListener, departments.get(groupPosition).getDepartmentName());
    }

    @Override
    public void onBindGroupViewHolder(TeacherHeaderViewHolder teacherHeaderViewHolder, int groupPosition, int viewType) {
        Department department = departments.get(groupPosition);
        String title;
        // A null name becomes an empty title, so a recycled header never keeps an old one.
        if (department.getDepartmentName() != null) {
            title = department.getDepartmentName();
        } else {
            title = "";
        }
        teacherHeaderViewHolder.textGroup.setText(title);
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(TeacherHeaderViewHolder teacherHeaderViewHolder, int groupPosition,
                                  int position, int flatPosition, boolean x) {
        // Returning false means the user can't expand or collapse a group by tapping it.
        return false;
    }

    /**
     * Case-insensitive substring match: the search is lowered once and compared with each lowered
     * teacher name. An empty search restores every department, and a non-empty one keeps only
     * departments with at least one match.
     */
    public void filter(String search) {
        search = search.toLowerCase();
        // Creates empty lists when setDepartments was never called, so the filter then gives an
        // empty list.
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

    /**
     * Example: a department of three teachers where one name contains the text becomes a new
     * department with the same id and name and only that teacher. With no match, nothing is added.
     */
    private void filterTeachers(String search, Department department, List<Teacher> teachers) {
        if (teachers == null) return;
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
        // Two separate lists: filter clears the visible one, while the other keeps every
        // department.
        this.departments = new ArrayList<>();
        this.departments.addAll(departments);
        this.allDepartments = new ArrayList<>();
        this.allDepartments.addAll(departments);
        notifyDataSetChanged();
    }

    /**
     * The expandable wrapper needs stable group and child ids.
     */
    public void setSelectable(boolean selectable) {
        setHasStableIds(selectable);
    }

    public void setExpandable(boolean expandable) {
        // Both setters write the same stable-ids flag, so whichever was called last decides it.
        setHasStableIds(expandable);
    }
}
