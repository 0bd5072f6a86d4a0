/*
 * Shows departments as expandable groups of teachers. setData keeps allDepartments as the source
 * and filteredDepartments as what is shown, and filterByName rebuilds the shown list from the
 * source with a case-insensitive substring match on teacher full names, dropping departments with
 * no match. Each teacher row hides its message and phone icons when the teacher has no phone
 * number. Group ids come from the position plus a fixed negative offset, and child ids are running
 * positions across the shown departments.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.smas.model.ListDepartment;
import com.jalrolix.smas.model.ListTeacher;
import com.jalrolix.smas.ui.adapter.viewholder.ContactTeacherChildViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.ContactTeacherGroupViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.TeacherCallback;
import androidx.core.content.ContextCompat;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

public class ContactTeacherAdapter extends AbstractExpandableItemAdapter<ContactTeacherGroupViewHolder, ContactTeacherChildViewHolder> {
    /**
     * Starts empty, so counts are zero before setData.
     */
    private List<ListDepartment> filteredDepartments = new ArrayList<>();
    private List<ListDepartment> allDepartments;
    private TeacherCallback listener;

    public ContactTeacherAdapter(TeacherCallback listener) {
        this.listener = listener;
    }

    /**
     * Sums the teacher counts of the departments before i and adds j. Example: with departments of
     * 4 and 1 teachers, (2, 0) becomes (1, 1 + 0) and returns 4 + 1 = 5. Because it reads the
     * filtered list, a child's id changes after filtering.
     */
    private long getFlatPosition(int i, int j) {
        if (filteredDepartments == null || filteredDepartments.size() <= 0) {
            return 0;
        }
        if (i <= 0) {
            return j;
        }
        if (i == 1) {
            return filteredDepartments.get(0).getListTeacher().size() + j;
        }
        return getFlatPosition(i - 1, filteredDepartments.get(i - 1).getListTeacher().size() + j);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // group ids are shifted into the negative range
        return groupPosition + -134217728L + 1L;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getFlatPosition(groupPosition, childPosition);
    }

    @Override
    public int getGroupCount() {
        return filteredDepartments != null ? filteredDepartments.size() : 0;
    }

    /**
     * A null phone number and an empty one both count as missing.
     */
    private boolean hasNoPhone(ListTeacher teacher) {
        return TextUtils.isEmpty(teacher.getPhoneNumber());
    }

    private void ensureLists() {
        if (filteredDepartments == null) {
            filteredDepartments = new ArrayList<>();
        }
        if (allDepartments == null) {
            allDepartments = new ArrayList<>();
        }
    }

    /**
     * The query must already be lowercased. A null teacher list adds nothing, and a department
     * copy is added only when at least one teacher matches.
     */
    private void filterTeachers(String query, ListDepartment department, List<ListTeacher> teachers) {
        if (teachers == null) {
            return;
        }
        List<ListTeacher> filteredTeachers = new ArrayList<>();
        for (ListTeacher teacher : teachers) {
            if (teacher.getFullName().toLowerCase().contains(query)) {
                filteredTeachers.add(teacher);
            }
        }
        if (!filteredTeachers.isEmpty()) {
            ListDepartment filteredDepartment = new ListDepartment();
            filteredDepartment.setDepartmentId(department.getDepartmentId());
            filteredDepartment.setDepartmentName(department.getDepartmentName());
            filteredDepartment.setListTeacher(filteredTeachers);
            filteredDepartments.add(filteredDepartment);
        }
    }

   public void filterByName(String query) {
        // Lowercasing here pairs with the lowercased full names in filterTeachers.
        query = query.toLowerCase();
        ensureLists();
        filteredDepartments.clear();
        // An empty query restores every department, including those without teachers.
        if (query.isEmpty()) {
            filteredDepartments.addAll(allDepartments);
        } else {
            for (ListDepartment department : allDepartments) {
                filterTeachers(query, department, department.getListTeacher());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getChildCount(int groupPosition) {
        List<ListTeacher> listTeacher = filteredDepartments.get(groupPosition).getListTeacher();
        return listTeacher != null ? listTeacher.size() : 0;
    }

    @Override
    public void onBindChildViewHolder(ContactTeacherChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        ListTeacher teacher = filteredDepartments.get(groupPosition).getListTeacher().get(childPosition);
        holder.imgMessage.setVisibility(View.VISIBLE);
        holder.imgPhone.setVisibility(View.VISIBLE);
        holder.bind(teacher, listener);
        // Visibility is set again after bind, so the phone check decides what is finally shown
        // whatever bind does to these icons.
        holder.imgMessage.setVisibility(hasNoPhone(teacher) ? View.GONE : View.VISIBLE);
        holder.imgPhone.setVisibility(hasNoPhone(teacher) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBindGroupViewHolder(ContactTeacherGroupViewHolder holder, int groupPosition, int viewType) {
        ListDepartment department = filteredDepartments.get(groupPosition);
        String tvName = department.getDepartmentName() != null ? department.getDepartmentName() : "";
        holder.textGroup.setText(tvName);
        // The holder's expand-state flags from the library decide whether and how the plus/minus
        // indicator is redrawn.
        int indicatorState = holder.getExpandStateFlags();
        // the icon is refreshed only when the top flag is set; flag 4 picks the minus icon
        if ((indicatorState & 0x80000000) != 0) {
            holder.image.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), (indicatorState & 4) != 0 ? R.drawable.circle_minus : R.drawable.circle_plus));
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ContactTeacherGroupViewHolder holder, int groupPosition, int flatPosition, int childPosition, boolean selected) {
        // Every department can be expanded or collapsed by the user.
        return true;
    }

    @Override
    public ContactTeacherChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ContactTeacherChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_teacher, parent, false));
    }

    @Override
    public ContactTeacherGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new ContactTeacherGroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_teacher_group, parent, false));
    }

    /**
     * Fresh copies of the input, so filtering never changes the caller's list.
     */
    public void setData(List<ListDepartment> departments) {
        filteredDepartments = new ArrayList<>();
        filteredDepartments.addAll(departments);
        allDepartments = new ArrayList<>();
        allDepartments.addAll(departments);
        notifyDataSetChanged();
    }
}
