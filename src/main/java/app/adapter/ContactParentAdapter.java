/*
 * Shows classes as expandable groups of pupils, marking each pupil row with a check or add icon
 * depending on whether any of its parent contacts has a username in selectedUsernames. setData
 * stores two copies of the input: allGroups as the source and filteredGroups as what is displayed.
 * filterByName rebuilds filteredGroups from allGroups, keeping only pupils whose name contains the
 * query ignoring case and dropping classes left with no match. Every count, bind and id method
 * reads filteredGroups, so filtering changes the visible rows without touching the source.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.smas.model.ContactParentInfo;
import com.jalrolix.smas.model.DataSubTree;
import com.jalrolix.smas.model.ParentsContactListPupils;
import com.jalrolix.smas.ui.adapter.viewholder.ContactParentChildToAddViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.ContactParentGroupViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.ParentsContactCallback;
import androidx.core.content.ContextCompat;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

public class ContactParentAdapter extends AbstractExpandableItemAdapter<ContactParentGroupViewHolder, ContactParentChildToAddViewHolder> {
    /**
     * The displayed groups; after filtering these are new DataSubTree copies holding only the
     * matching pupils, not the originals.
     */
    private List<DataSubTree> filteredGroups;
    /**
     * Unfiltered source; stays null until setData or ensureLists runs.
     */
    private List<DataSubTree> allGroups;
    private ParentsContactCallback listener;
    /**
     * Public and set from outside; while it is null no pupil shows as selected.
     */
    public List<String> selectedUsernames;

    public ContactParentAdapter(ParentsContactCallback listener) {
        this.listener = listener;
        filteredGroups = new ArrayList<>();
    }

    /**
     * Lets filterByName run before setData by substituting empty lists.
     */
    private void ensureLists() {
        if (filteredGroups == null) {
            filteredGroups = new ArrayList<>();
        }
        if (allGroups == null) {
            allGroups = new ArrayList<>();
        }
    }

    /**
     * The query must already be lowercased. A group copy with the same class id and name but only
     * the matching pupils is added; e.g. query "an" over pupils "An" and "Binh" keeps only "An".
     */
    private void filterPupils(String query, DataSubTree group, List<ParentsContactListPupils> pupils) {
        List<ParentsContactListPupils> filteredPupils = new ArrayList<>();
        for (ParentsContactListPupils t : pupils) {
            if (t.getPupilName().toLowerCase().contains(query)) {
                filteredPupils.add(t);
            }
        }
        if (!filteredPupils.isEmpty()) {
            DataSubTree filteredGroup = new DataSubTree();
            filteredGroup.setClassId(group.getClassId());
            filteredGroup.setClassName(group.getClassName());
            filteredGroup.setParentsContactList(filteredPupils);
            filteredGroups.add(filteredGroup);
        }
    }

    @Override
    public int getGroupCount() {
        return filteredGroups != null ? filteredGroups.size() : 0;
    }

    public void filterByName(String query) {
        // Lowercasing here, together with the lowercased pupil names in filterPupils, makes the
        // match case-insensitive.
        query = query.toLowerCase();
        ensureLists();
        filteredGroups.clear();
        // An empty query restores every class, including those with no pupil list.
        if (query.isEmpty()) {
            filteredGroups.addAll(allGroups);
        } else {
            for (DataSubTree group : allGroups) {
                // With a query set, classes without a pupil list are dropped.
                if (group.getParentsContactList() != null) {
                    filterPupils(query, group, group.getParentsContactList());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getChildCount(int groupPosition) {
        List<ParentsContactListPupils> parentsContactList = filteredGroups.get(groupPosition).getParentsContactList();
        return null != parentsContactList ? parentsContactList.size() : 0;
    }

    /**
     * Returns true at the first parent contact whose non-empty username equals any entry of
     * selectedUsernames; the loops are nested, so the cost grows with contacts times selections.
     */
    public boolean hasSelectedParent(ParentsContactListPupils pupil) {
        for (ContactParentInfo contact : pupil.getContactParentInfo()) {
            String userName = contact.getUsername();
            if (userName != null && (!"".equals(userName))) {
                if (selectedUsernames != null) {
                    for (String selected : selectedUsernames) {
                        if (selected.equals(userName)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onBindChildViewHolder(ContactParentChildToAddViewHolder holder, int groupPosition, int childPosition, int flatPosition) {
        // Both icons are reset on every bind because view holders are recycled; the phone icon
        // serves as the add/check indicator.
        holder.mImgMessage.setVisibility(View.GONE);
        holder.mImgPhone.setVisibility(View.VISIBLE);
        ParentsContactListPupils pupil = filteredGroups.get(groupPosition).getParentsContactList().get(childPosition);
        holder.mTvName.setText(pupil.getPupilName() != null ? pupil.getPupilName() : "");
        if (hasSelectedParent(pupil)) {
            holder.mImgPhone.setImageResource(R.drawable.check);
        } else {
            holder.mImgPhone.setImageResource(R.drawable.add);
        }
        holder.mImgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void onBindGroupViewHolder(ContactParentGroupViewHolder holder, int groupPosition, int flatPosition) {
        DataSubTree group = filteredGroups.get(groupPosition);
        holder.textGroup.setText(group.getClassName() != null ? group.getClassName() : "");
        // The holder's expand-state flags from the library decide whether and how the plus/minus
        // indicator is redrawn.
        int flatPosition1 = holder.getExpandStateFlags();
        // the icon is refreshed only when the top flag is set; flag 4 picks the minus icon
        if ((flatPosition1 & 0x80000000) != 0) {
            holder.image.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), (flatPosition1 & 4) != 0 ? R.drawable.circle_minus : R.drawable.circle_plus));
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ContactParentGroupViewHolder holder, int groupPosition, int flatPosition, int flatPosition1, boolean selected) {
        // Every class group can be expanded or collapsed by the user.
        return true;
    }

    @Override
    public ContactParentChildToAddViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ContactParentChildToAddViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_parent, parent, false));
    }

    @Override
    public ContactParentGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new ContactParentGroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_parent_group, parent, false));
    }

    /**
     * Both lists are fresh copies, so filtering never changes the caller's list, and an empty
     * query restores exactly this data.
     */
    public void setData(List<DataSubTree> lstTeacher) {
        filteredGroups = new ArrayList<>();
        filteredGroups.addAll(lstTeacher);
        allGroups = new ArrayList<>();
        allGroups.addAll(lstTeacher);
        notifyDataSetChanged();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids come from the model rather than the position, so a group keeps its id when filtering
        // moves it.
        return filteredGroups.get(groupPosition).getClassId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return filteredGroups.get(groupPosition).getParentsContactList().get(childPosition).getPupilId();
    }
}
