/*
 * Shows teachers grouped under headings in an expandable list and filters them by name.
 * filteredGroups holds every group passed to setGroups, while groups holds what is shown. filter
 * rebuilds groups from filteredGroups, keeping in each group only the teachers whose lowercased
 * full name contains the query and dropping groups that end up empty. Child IDs are positions
 * counted across the shown groups, so they change whenever the filter changes.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.smas.model.TeachingScheduleTeacherList;
import com.jalrolix.smas.model.TeachingScheduleTeacherListModel;
import com.jalrolix.smas.ui.adapter.TeachingScheduleTeacherChildViewHolder;
import com.jalrolix.smas.ui.adapter.TeachingScheduleTeacherHeaderViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import app.listener.ScheduleCallback;

public class TeachingScheduleTeacherAdapter extends AbstractExpandableItemAdapter<TeachingScheduleTeacherHeaderViewHolder, TeachingScheduleTeacherChildViewHolder> {

    /**
     * The shown groups. After a non-empty filter, these are new group objects that hold only the
     * matching teachers.
     */
    private ArrayList<TeachingScheduleTeacherListModel> groups;
    /**
     * Every group from the last setGroups call, used as the source for each filter pass.
     */
    private ArrayList<TeachingScheduleTeacherListModel> filteredGroups;
    private ScheduleCallback listener;
    private long selectedId;

    public TeachingScheduleTeacherAdapter(ScheduleCallback listener, long selectedId) {
        this.listener = listener;
        this.selectedId = selectedId;
    }

    // Adds the child counts of all preceding groups to the child index.
    private long getFlatIndex(int groupIndex, int subIndex) {
        // With nothing loaded, every child ID is 0.
        if (this.groups == null || this.groups.size() <= 0) {
            return 0;
        }

        if (groupIndex <= 0) {
            return subIndex;
        } else if (groupIndex == 1) {
            return subIndex + this.groups.get(groupIndex - 1).getTeachingScheduleTeacherLists().size();
        }

        // Recurses one group back and adds that group's child count. With group sizes 3, 2 and 4,
        // child 1 of group 2 becomes getFlatIndex(1, 3), which returns 3 + 3 = 6, the seventh
        // child overall.
        return this.getFlatIndex(groupIndex - 1, this.groups.get(groupIndex - 1).getTeachingScheduleTeacherLists().size() + subIndex);
    }

    private void ensureLists() {
        if (this.groups == null) {
            this.groups = new ArrayList<TeachingScheduleTeacherListModel>();
        }

        if (this.filteredGroups == null) {
            this.filteredGroups = new ArrayList<TeachingScheduleTeacherListModel>();
        }
    }

    /**
     * pattern must already be lowercase, because only the names are lowercased here; each
     * non-empty result is appended straight to groups.
     */
    private void collectMatches(String pattern, TeachingScheduleTeacherListModel grp, ArrayList<TeachingScheduleTeacherList> sTeachers) {
        ArrayList<TeachingScheduleTeacherList> subTeachers = new ArrayList<TeachingScheduleTeacherList>();

        for (TeachingScheduleTeacherList sTeacher : sTeachers) {
            if (sTeacher.getFullName().toLowerCase().contains(pattern)) {
                subTeachers.add(sTeacher);
            }
        }

        if (!subTeachers.isEmpty()) {
            // A new group object is created so the filtered child list does not replace the list
            // held by the group in filteredGroups.
            TeachingScheduleTeacherListModel g = new TeachingScheduleTeacherListModel();
            g.setGroup(grp.getGroup());
            g.setTeachingScheduleTeacherLists(subTeachers);
            this.groups.add(g);
        }
    }


    @Override
    public int getGroupCount() {
        return this.groups != null ? this.groups.size() : 0;
    }

    public void setGroups(ArrayList<TeachingScheduleTeacherListModel> groups) {
        // Both lists are new copies, so later changes to the caller's list do not change what is
        // shown, although the group objects themselves are shared.
        this.groups = new ArrayList<TeachingScheduleTeacherListModel>();
        this.groups.addAll(groups);
        this.filteredGroups = new ArrayList<TeachingScheduleTeacherListModel>();
        this.filteredGroups.addAll(groups);
        notifyDataSetChanged();
    }

    @Override
    public int getChildCount(int groupIndex) {
        TeachingScheduleTeacherListModel group = this.groups.get(groupIndex);
        // A null group entry counts as 0 children, but groupIndex must be within groups.
        return group != null ? group.getTeachingScheduleTeacherLists().size() : 0;
    }

    @Override
    public long getGroupId(int groupIndex) {
        return groupIndex;
    }

    @Override
    public long getChildId(int groupIndex, int childIndex) {
        return this.getFlatIndex(groupIndex, childIndex);
    }

    @Override
    public void onBindChildViewHolder(TeachingScheduleTeacherChildViewHolder holder, int groupIndex, int childIndex, int flatIndex) {
        holder.bind(this.groups.get(groupIndex).getTeachingScheduleTeacherLists().get(childIndex), this.listener, this.groups.get(groupIndex).getGroup());
    }

    @Override
    public void onBindGroupViewHolder(TeachingScheduleTeacherHeaderViewHolder holder, int groupIndex, int flatIndex) {
        TeachingScheduleTeacherListModel group = this.groups.get(groupIndex);
        // A null heading is shown as empty text.
        holder.textGroup.setText(group.getGroup() != null ? group.getGroup() : "");
    }

    @Override
    public TeachingScheduleTeacherChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_selection_expandable_body, parent, false);
        return new TeachingScheduleTeacherChildViewHolder(view);
    }

    @Override
    public TeachingScheduleTeacherHeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_selection_expandable_group, parent, false);
        return new TeachingScheduleTeacherHeaderViewHolder(view);
    }

    public void filter(String query) {
        // query must be non-null; an empty query restores all groups.
        String lcQuery = query.toLowerCase();

        // Creates empty lists if setGroups has not run yet, so filtering before any data arrives
        // shows nothing rather than failing.
        ensureLists();
        this.groups.clear();

        if (lcQuery.isEmpty()) {
            this.groups.addAll(this.filteredGroups);
        } else {
            for (TeachingScheduleTeacherListModel g : this.filteredGroups) {
                this.collectMatches(lcQuery, g, g.getTeachingScheduleTeacherLists());
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(TeachingScheduleTeacherHeaderViewHolder holder, int groupIndex, int subIndex, int flatIndex, boolean expanded) {
        // Returning false means a tap on a group header does not expand or collapse that group.
        return false;
    }
}
