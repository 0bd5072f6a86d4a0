/*
 * Shows one row per teacher in a single group, filling each row with the teacher name and faculty
 * name from the ListGroup given at construction.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.ListGroup;
import com.jalrolix.smas.model.ListTeacherGroup;
import com.jalrolix.smas.ui.adapter.viewholder.GroupDetailViewHolder;
import com.jalrolix.smasplus.R;

public class GroupDetailAdapter extends RecyclerView.Adapter<GroupDetailViewHolder> {
    private ListGroup group;

    public GroupDetailAdapter(ListGroup group) {
        this.group = group;
    }

    @Override
    public int getItemCount() {
        // A null teacher list shows no rows. The group itself must be non-null, because it is
        // dereferenced on every count.
        return group.getListTeachers() == null ? 0 : group.getListTeachers().size();
    }

    @Override
    public void onBindViewHolder(GroupDetailViewHolder holder, int position) {
        // Reads the teacher list from group on every bind, so the owner must notify the adapter
        // after changing that list.
        final ListTeacherGroup detail = group.getListTeachers().get(position);
        holder.mTvName.setText(detail.getTeacherName());
        holder.tvGroupName.setText(detail.getFacultyName());
    }

    @Override
    public GroupDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_detail, parent, false);
        return new GroupDetailViewHolder(view);
    }
}
