/*
 * Backs an expandable list in which each group is a class and each child is a pupil contact.
 * setData keeps two separate copies of the groups: allGroups is the unfiltered source and
 * filteredGroups is what the list shows. Every count, id and bind reads filteredGroups.
 * filterByName rebuilds filteredGroups from allGroups and redraws the whole list. Child rows hand
 * their pupil and the listener to the view holder's bind.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.smas.model.DataSubTree;
import com.jalrolix.smas.model.ParentsContactListPupils;
import com.jalrolix.smas.ui.adapter.viewholder.ContactParentChildViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.ContactParentGroupViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.ParentsContactCallback;
import androidx.core.content.ContextCompat;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

/**
 * Expandable phone directory of classes with their pupils: each pupil row texts or calls the
 * pupil's parents through the listener, filtered by pupil name as the teacher directory is.
 */
public class ParentAdapter extends AbstractExpandableItemAdapter<ContactParentGroupViewHolder, ContactParentChildViewHolder> {
    /**
     * The list on screen; setData replaces it, and filterByName clears and refills it.
     */
    private List<DataSubTree> filteredGroups = new ArrayList<>();
    private List<DataSubTree> allGroups = new ArrayList<>();
    private ParentsContactCallback listener;

    public ParentAdapter(ParentsContactCallback listener) {
        this.listener = listener;
    }

    /**
     * Each filter starts from allGroups; a class with no matching pupil is left out.
     */
    public void filterByName(String query) {
        // Clearing is possible only because setData gave this list its own copy; if it shared
        // allGroups, the source would be emptied too.
        filteredGroups.clear();
        for (DataSubTree group : allGroups) {
            List<ParentsContactListPupils> pupils = new ArrayList<>();
            // A class whose contact list is null counts as having no pupils. A null query throws
            // once any group is visited, and so does a pupil with a null name.
            for (ParentsContactListPupils pupil : group.getParentsContactList() != null ? group.getParentsContactList() : new ArrayList<ParentsContactListPupils>()) {
                if (pupil.getPupilName().toLowerCase().contains(query.toLowerCase())) {
                    pupils.add(pupil);
                }
            }
            // An empty query matches every name, so each original group is added unchanged,
            // classes without pupils included. Otherwise a trimmed copy is made: for example,
            // query "b" over pupils "Ab" and "Cd" gives a copy of the class holding only "Ab".
            if (query.isEmpty()) {
                filteredGroups.add(group);
            } else if (!pupils.isEmpty()) {
                DataSubTree filteredGroup = new DataSubTree();
                filteredGroup.setClassId(group.getClassId());
                filteredGroup.setClassName(group.getClassName());
                filteredGroup.setParentsContactList(pupils);
                filteredGroups.add(filteredGroup);
            }
        }
        notifyDataSetChanged();
    }

    public void setData(List<DataSubTree> groups) {
        // Each field gets its own copy, so later changes to the caller's list do not reach the
        // adapter.
        filteredGroups = new ArrayList<>(groups);
        allGroups = new ArrayList<>(groups);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return filteredGroups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        List<ParentsContactListPupils> pupils = filteredGroups.get(groupPosition).getParentsContactList();
        return pupils != null ? pupils.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids come straight from class and pupil ids. Two groups with the same
        // class id, or two pupils in one group with the same pupil id, therefore share an id.
        return filteredGroups.get(groupPosition).getClassId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return filteredGroups.get(groupPosition).getParentsContactList().get(childPosition).getPupilId();
    }

    @Override
    public void onBindChildViewHolder(ContactParentChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        // a recycled row may have its icons hidden by an earlier pupil without a number
        holder.mImgMessage.setVisibility(View.VISIBLE);
        holder.mImgPhone.setVisibility(View.VISIBLE);
        holder.bind(filteredGroups.get(groupPosition).getParentsContactList().get(childPosition), listener);
    }

    @Override
    public void onBindGroupViewHolder(ContactParentGroupViewHolder holder, int groupPosition, int viewType) {
        DataSubTree group = filteredGroups.get(groupPosition);
        holder.textGroup.setText(group.getClassName() != null ? group.getClassName() : "");
        int flags = holder.getExpandStateFlags();
        // The icon changes only when the top flag bit is set. In that case bit value 4 picks
        // circle_minus when set and circle_plus when clear; otherwise the holder keeps its
        // previous icon.
        if ((flags & 0x80000000) != 0) {
            holder.image.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), (flags & 4) != 0 ? R.drawable.circle_minus : R.drawable.circle_plus));
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ContactParentGroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Any tap on a group header may expand or collapse it.
        return true;
    }

    @Override
    public ContactParentChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ContactParentChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_parent, parent, false));
    }

    @Override
    public ContactParentGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new ContactParentGroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_parent_group, parent, false));
    }
}
