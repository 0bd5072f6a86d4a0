/*
 * Shows teacher contact groups in a RecyclerView, each row with the group's name and member count,
 * and passes a tapped row's group to a TeacherGroupCallback. Groups arrive through addGroups,
 * which appends them to the adapter's own list and redraws every row. The callback has to be set
 * with setGroupSelectListener before rows can be tapped.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.ContactTeacherGroupItem;
import com.jalrolix.smas.ui.adapter.viewholder.ContactGroupMessageTeacherViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.TeacherGroupCallback;

public class ContactGroupAdapter2 extends RecyclerView.Adapter<ContactGroupMessageTeacherViewHolder> {

    private List<ContactTeacherGroupItem> groups = new ArrayList<>();
    private TeacherGroupCallback groupSelectListener;
    
    /**
     * The listener is called with no null check, so setGroupSelectListener must run before the
     * list is shown.
     */
    private void onGroupItemClicked(ContactTeacherGroupItem item, View view) {
        groupSelectListener.onTeacherGroupSelected(item);
    }

    @Override
    public int getItemCount() {
        return groups != null ? groups.size() : 0;
    }

    /**
     * Adds to the current groups instead of replacing them, so passing the same list twice shows
     * each group twice. All rows are redrawn afterwards.
     */
    public void addGroups(List<ContactTeacherGroupItem> items) {
        for (ContactTeacherGroupItem group: items) {
            groups.add(group);
        }
        notifyDataSetChanged();
    }
    
    @Override
    public void onBindViewHolder(ContactGroupMessageTeacherViewHolder holder, int position) {
        ContactTeacherGroupItem item = groups.get(position);
        holder.mTvName.setText(item.getContactGroupName());
        // The count is written as digits, then a space, then a fixed word. For example, 12 members
        // shows as "12 " followed by that word.
        holder.mIvQuantity.setText(String.valueOf(item.getTotalMember()) + " Thành viên");
        holder.itemView.setOnClickListener(v -> onGroupItemClicked(item, v));
    }

    @Override
    public ContactGroupMessageTeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_chose_group_send_message_teacher, parent, false);
        return new ContactGroupMessageTeacherViewHolder(v);
    }

    public void setGroupSelectListener(TeacherGroupCallback groupSelectListener) {
        this.groupSelectListener = groupSelectListener;
    }

    public int getGroupCount() {
        return getItemCount();
    }
}
