package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.listener.TeacherCallback;
import com.jalrolix.smas.model.ListDepartment;
import com.jalrolix.smas.model.ListTeacher;
import com.jalrolix.smas.ui.adapter.viewholder.ContactTeacherChildToAddViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.ContactTeacherGroupViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;

/**
 * Two-level list: departments as groups, their teachers as children. Rows always bind from
 * filteredDepartments; allDepartments keeps the full set that applyFilter rebuilds from.
 */
public class ContactTeacherExpandableAdapter extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter<ContactTeacherGroupViewHolder, ContactTeacherChildToAddViewHolder> {
    private List<ListDepartment> filteredDepartments = new ArrayList<>(); // Danh sách đã lọc
    private List<ListDepartment> allDepartments; // Danh sách gốc
    /**
     * May stay null; isSelected then reports every teacher as not selected.
     */
    public List<String> selectedUserNames;
    private TeacherCallback listener;

    public ContactTeacherExpandableAdapter(TeacherCallback listener) {
        this.listener = listener;
    }

    @Override
    public ContactTeacherGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_teacher_group, parent, false);
        return new ContactTeacherGroupViewHolder(v);
    }

    @Override
    public ContactTeacherChildToAddViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_teacher_to_add, parent, false);
        return new ContactTeacherChildToAddViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(ContactTeacherGroupViewHolder holder, int flatPosition, int groupPosition) {
        ListDepartment department = filteredDepartments.get(flatPosition); // Sử dụng flatPosition cho filteredDepartments
        holder.textGroup.setText(department.getDepartmentName() != null ? department.getDepartmentName() : "");

        // Chỉ đổi icon khi bit 0x80000000 của cờ trạng thái được bật; bit 4 chọn icon trừ hoặc cộng
        int expandState = holder.getExpandStateFlags();
        if ((0x80000000 & expandState) != 0) {
            if ((expandState & 4) != 0) {
                holder.image.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.circle_minus));
            } else {
                holder.image.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.circle_plus));
            }
        }
    }

    @Override
    public void onBindChildViewHolder(ContactTeacherChildToAddViewHolder holder, int groupPosition, int childPosition, int viewType) {
        // groupPosition and childPosition index the filtered list, so a child's position can
        // differ from its position in allDepartments.
        ListTeacher teacher = filteredDepartments.get(groupPosition).getListTeacher().get(childPosition); // Sử dụng groupPosition cho filteredDepartments
        holder.imgCheck.setVisibility(View.VISIBLE);
        holder.tvName.setText(teacher.getFullName());
        holder.imgCheck.setImageResource(isSelected(teacher.getUserName()) ? R.drawable.check : R.drawable.add);
        // Visibility is decided here, after the icon: a teacher with a null or empty phone number
        // gets no button, selected or not.
        holder.imgCheck.setVisibility(isPhoneMissing(teacher) ? View.GONE : View.VISIBLE);
        // The listener captures this teacher and its filtered childPosition, so it reports the row
        // as bound, not the original list index.
        holder.imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelected(teacher.getUserName());
                listener.onTeacherLongPress(childPosition , teacher );

            }
        });
    }

    @Override
    public long getGroupId(int flatPosition) { // flatPosition là vị trí trong danh sách đã lọc
        // Ids come from the department, and filter copies keep the same id, so a group keeps its
        // id across filters.
        return filteredDepartments.get(flatPosition).getDepartmentId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return filteredDepartments.get(groupPosition).getListTeacher().get(childPosition).getTeacherId();
    }


    @Override
    public int getGroupCount() {
        return filteredDepartments != null ? filteredDepartments.size() : 0; // Trả về số lượng group đã lọc
    }

    @Override
    public int getChildCount(int groupPosition) { // groupPosition là vị trí trong danh sách đã lọc
        List<ListTeacher> children = filteredDepartments.get(groupPosition).getListTeacher();
        return children != null ? children.size() : 0;
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ContactTeacherGroupViewHolder holder, int flatPosition, int relativePos, int absoluteRelativePos, boolean expand) {
        return true; // Cho phép mở rộng/thu hẹp
    }

    private boolean isPhoneMissing(ListTeacher teacher) {
        return TextUtils.isEmpty(teacher.getPhoneNumber()); // Kiểm tra phone thiếu
    }

    /**
     * Exact, case-sensitive match by linear scan. A null list gives false; entries must be
     * non-null.
     */
    public boolean isSelected(String userName) {
        boolean isContainsUserName = false;
        if (null != selectedUserNames) {
            for (String username : selectedUserNames) {
                if (username.equals(userName)) {
                    isContainsUserName = true;
                    break;
                }
            }
        }
        return isContainsUserName;
    }

    /**
     * Lets applyFilter run before setDepartments; with no data the filter result is simply empty.
     */
    private void ensureLists() {
        if (filteredDepartments == null) {
            filteredDepartments = new ArrayList<>();
        }
        if (allDepartments == null) {
            allDepartments = new ArrayList<>();
        }
    }

    /**
     * s must be non-null. An empty query restores every department. Otherwise only departments
     * with a matching teacher are kept, as copies holding just the matches; for example, "an"
     * keeps "Lan" but not "Minh".
     */
    public void applyFilter(String s) {
        String query = s.toLowerCase(); // Chuyển thành chữ thường để không phân biệt chữ hoa/chữ thường
        ensureLists();

        filteredDepartments.clear(); // Xóa danh sách đã lọc hiện tại

        if (query.isEmpty()) {
            filteredDepartments.addAll(allDepartments); // Nếu không có từ khóa tìm kiếm, hiển thị tất cả
        } else {
            // With a non-empty query, each full name must be non-null.
            for (ListDepartment department : allDepartments) {
                filterTeachers(query, department, department.getListTeacher());
            }
        }

        notifyDataSetChanged(); // Thông báo cho RecyclerView/Adapter về sự thay đổi dữ liệu
    }

    private void filterTeachers(String query, ListDepartment department, List<ListTeacher> listTeacher) {
        if (listTeacher == null) {
            return;
        }
        List<ListTeacher> filteredTeachers = new ArrayList<>();
        for (ListTeacher teacher : listTeacher) {
            if (teacher.getFullName().toLowerCase().contains(query)) { // So sánh tên chữ thường
                filteredTeachers.add(teacher);
            }
        }
        if (!filteredTeachers.isEmpty()) { // Chỉ thêm department nếu có teacher khớp
            // A new object keeps the teacher lists in allDepartments whole for later filters. Only
            // id, name and teachers are copied.
            ListDepartment filteredDepartment = new ListDepartment(); // Tạo department mới chỉ chứa các teacher đã lọc
            filteredDepartment.setDepartmentId(department.getDepartmentId()); // Sao chép ID
            filteredDepartment.setDepartmentName(department.getDepartmentName()); // Sao chép tên
            filteredDepartment.setListTeacher(filteredTeachers); // Gán danh sách teacher đã lọc
            filteredDepartments.add(filteredDepartment); // Thêm vào danh sách đã lọc cuối cùng
        }
    }


    /**
     * departments must be non-null. Two separate lists, so clearing the filtered one never empties
     * the full one; the department objects themselves are shared.
     */
    public void setDepartments(List<ListDepartment> departments) {
        this.filteredDepartments = new ArrayList<>();
        this.filteredDepartments.addAll(departments);

        this.allDepartments = new ArrayList<>();
        this.allDepartments.addAll(departments);

        notifyDataSetChanged(); // Cập nhật RecyclerView
    }
}
