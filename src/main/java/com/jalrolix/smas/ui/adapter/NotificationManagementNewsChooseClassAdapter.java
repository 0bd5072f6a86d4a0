/*
 * Backs a checkbox class picker built on an expandable list, with classes grouped under an
 * education label. A click in group 0 is reported as the select-all item, and group 0 is skipped
 * whenever classes are collected. allGroups keeps copies of the groups as given, while groups is
 * the visible set that filter rebuilds from allGroups and that counts, ids and binding read.
 * Selection is a list of class ids plus an allSelected flag. A checkbox click only reports to
 * OnClassCheckListener; the state changes only through updateSelection or setSelectedClasses, and
 * each redraws the list.
 */
package com.jalrolix.smas.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.NotificationManagementNewsClass;
import com.jalrolix.smas.model.NotificationManagementNewsListClassData;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

public class NotificationManagementNewsChooseClassAdapter extends AbstractExpandableItemAdapter<NotificationManagementNewsChooseClassAdapter.NotificationManagementNewsChooseClassHeaderViewHolder, NotificationManagementNewsChooseClassAdapter.ChooseClassChildForNotificationManagementNewsViewHolder> {

    private Context context;
    /**
     * The visible groups: at first the caller's own group objects, and after a filter call fresh
     * copies with non-matching classes removed.
     */
    private ArrayList<NotificationManagementNewsListClassData> groups;
    /**
     * Copied once here; filter and selection read it, and nothing in this adapter changes it.
     */
    private ArrayList<NotificationManagementNewsListClassData> allGroups;
    /**
     * Ids added through updateSelection appear once each; setSelectedClasses copies ids exactly as
     * given.
     */
    private List<Integer> selectedClassIds;
    private OnClassCheckListener listener;
    /**
     * When true, child rows show as checked whatever selectedClassIds holds.
     */
    private boolean allSelected;

    public NotificationManagementNewsChooseClassAdapter(Context context, ArrayList<NotificationManagementNewsListClassData> data, OnClassCheckListener listener) {
        this.context = context;
        groups = new ArrayList<>();
        // groups shares the caller's group and class objects until the first filter call;
        // allGroups gets new objects that carry only class id and name.
        groups.addAll(data);
        selectedClassIds = new ArrayList<>();
        this.listener = listener;
        allGroups = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ArrayList<NotificationManagementNewsClass> classes = new ArrayList<>();
            for (int j = 0; j < data.get(i).getClasses().size(); j++) {
                NotificationManagementNewsClass item = data.get(i).getClasses().get(j);
                classes.add(new NotificationManagementNewsClass(item.getClassId(), item.getClassName()));
            }
            allGroups.add(new NotificationManagementNewsListClassData(groups.get(i).getEducation(), classes));
        }
        notifyDataSetChanged();
    }


    @Override
    public NotificationManagementNewsChooseClassHeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 100, returned by getGroupItemViewType for a null or empty education label, uses the
        // header-less group layout.
        if (viewType == 100) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_class_group_no_header, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_class_group_notification, parent, false);
        }
        return new NotificationManagementNewsChooseClassHeaderViewHolder(view);
    }

    @Override
    public ChooseClassChildForNotificationManagementNewsViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_class_notification_management_news, parent, false);
        return new ChooseClassChildForNotificationManagementNewsViewHolder(view);
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        if (groups.get(groupPosition).getEducation() == null || groups.get(groupPosition).getEducation().isEmpty()) {
            return 100;
        }
        return super.getGroupItemViewType(groupPosition);
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * The flat child id is offset plus the class counts of all groups before groupPosition, summed
     * recursively. For counts [1, 3, 2], group 2 child 1 goes to flatChildOffset(1, 3 + 1), which
     * gives 4 + 1 = 5, matching ids 0 | 1–3 | 4–5. Counts come from groups, so ids shift after a
     * filter; with no groups it returns 0.
     */
    private long flatChildOffset(int groupPosition, int offset) {
        if (groups != null && groups.size() > 0) {
            if (groupPosition <= 0) {
                return offset;
            }
            if (groupPosition == 1) {
                return offset + groups.get(0).getClasses().size();
            }
            return flatChildOffset(groupPosition - 1, groups.get(groupPosition - 1).getClasses().size() + offset);
        }
        return 0;
    }

    @Override
    public void onBindGroupViewHolder(NotificationManagementNewsChooseClassHeaderViewHolder holder, int groupPosition, int type) {
        holder.bindGroup(groups.get(groupPosition).getEducation());
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return flatChildOffset(groupPosition, childPosition);
    }

    @Override
    public int getChildCount(int groupPosition) {
        if (groups.get(groupPosition).getClasses() != null) {
            return groups.get(groupPosition).getClasses().size();
        }
        return 0;
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    /**
     * Skips group 0 and reads the unfiltered groups, so selected classes hidden by a filter
     * are still returned.
     */
    public ArrayList<NotificationManagementNewsClass> getSelectedClasses() {
        ArrayList<NotificationManagementNewsClass> selectedClasses = new ArrayList<>();
        for (int i = 1; i < allGroups.size(); i++) {
            for (int j = 0; j < allGroups.get(i).getClasses().size(); j++) {
                if (selectedClassIds.contains(allGroups.get(i).getClasses().get(j).getClassId())) {
                    // Adds the allGroups instances themselves, not copies.
                    selectedClasses.add(allGroups.get(i).getClasses().get(j));
                }
            }
        }
        return selectedClasses;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(NotificationManagementNewsChooseClassHeaderViewHolder holder, int groupPosition, int childPosition, int flatPosition, boolean recycled) {
        // Returning false makes the expandable list ignore header taps for expanding or
        // collapsing.
        return false;
    }


    @Override
    public void onBindChildViewHolder(ChooseClassChildForNotificationManagementNewsViewHolder holder, int groupPosition, int childPosition, int flatPosition) {
        NotificationManagementNewsClass data = groups.get(groupPosition).getClasses().get(childPosition);
        // The last class of a group hides its divider. A row shows as checked when everything is
        // selected or its id is in selectedClassIds.
        holder.bind(data, childPosition == groups.get(groupPosition).getClasses().size() - 1,
                allSelected || selectedClassIds.contains(data.getClassId()),
                groupPosition, childPosition);
    }

    /**
     * groups is rebuilt from fresh copies each call, so removals never accumulate or touch
     * allGroups. Names and the key are both lowercased, so matching ignores case.
     */
    public void filter(String key) {
        groups = new ArrayList<>();
        for (int i = 0; i < allGroups.size(); i++) {
            ArrayList<NotificationManagementNewsClass> classes = new ArrayList<>();
            for (int j = 0; j < allGroups.get(i).getClasses().size(); j++) {
                NotificationManagementNewsClass item = allGroups.get(i).getClasses().get(j);
                classes.add(new NotificationManagementNewsClass(item.getClassId(), item.getClassName()));
            }
            groups.add(new NotificationManagementNewsListClassData(allGroups.get(i).getEducation(), classes));
        }
        // An empty key keeps every class.
        if (!key.isEmpty()) {
            for (int i = 0; i < groups.size(); i++) {
                for (int j = 0; j < groups.get(i).getClasses().size(); j++) {
                    if (!groups.get(i).getClasses().get(j).getClassName().toLowerCase().contains(key.toLowerCase())) {
                        // Removing shifts the later classes down, so j-- checks the same index
                        // again. For [A, B, C] with key "c", A is removed, B moves to index 0, and
                        // B is checked next.
                        groups.get(i).getClasses().remove(j);
                        j--;
                    }
                }
                if (groups.get(i).getClasses().size() == 0) {
                    // A group left with no classes keeps its place but gets an empty label, so
                    // getGroupItemViewType gives it type 100 and the header-less layout.
                    groups.get(i).setEducation("");
                }
            }
        }
        notifyDataSetChanged();
    }

    public void updateSelection(boolean isAllItem, int classId, boolean isChecked) {
        if (isAllItem) {
            // The select-all item replaces the whole selection: either every class in allGroups
            // from group 1 on, or nothing.
            allSelected = isChecked;
            selectedClassIds.clear();
            if (isChecked) {
                for (int i = 1; i < allGroups.size(); i++) {
                    for (int j = 0; j < allGroups.get(i).getClasses().size(); j++) {
                        selectedClassIds.add(allGroups.get(i).getClasses().get(j).getClassId());
                    }
                }
            }
        } else {
            if (isChecked) {
                if (!selectedClassIds.contains(classId)) {
                    selectedClassIds.add(classId);
                }
                // allSelected stays true only if no class from group 1 on is missing; the labeled
                // break stops at the first missing id. If group 1 holds ids {5, 6}, checking 5
                // leaves 6 missing and gives false, and then checking 6 gives true.
                allSelected = true;

                lb1:
                for (int i = 1; i < allGroups.size(); i++) {
                    for (int j = 0; j < allGroups.get(i).getClasses().size(); j++) {
                        if (!selectedClassIds.contains(allGroups.get(i).getClasses().get(j).getClassId())) {
                            allSelected = false;
                            break lb1;
                        }
                    }
                }
            } else {
                // Boxing selects List.remove(Object). A plain int would remove by index instead,
                // so classId 3 would drop the fourth entry.
                selectedClassIds.remove(Integer.valueOf(classId));
                allSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection with the given classes' ids. allSelected is checked against the
     * visible groups rather than allGroups, and it stays true when there is no group past group 0.
     */
    public void setSelectedClasses(ArrayList<NotificationManagementNewsClass> selectedClasses) {
        selectedClassIds.clear();
        for (NotificationManagementNewsClass item : selectedClasses) {
            selectedClassIds.add(item.getClassId());
        }
        allSelected = true;

        lb1:
        for (int i = 1; i < groups.size(); i++) {
            for (int j = 0; j < groups.get(i).getClasses().size(); j++) {
                if (!selectedClassIds.contains(groups.get(i).getClasses().get(j).getClassId())) {
                    allSelected = false;
                    break lb1;
                }
            }
        }
        notifyDataSetChanged();
    }

    public interface OnClassCheckListener {
        void onClassCheckChanged(boolean isAllItem, int classId, boolean isChecked);
    }

    /**
     * Non-static, so the row can reach the adapter's listener.
     */
    class ChooseClassChildForNotificationManagementNewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbCheck)
        public CheckBox cbCheck;
        @BindView(R.id.line)
        public View line;
        @BindView(R.id.rootView)
        public RelativeLayout rootView;
        @BindView(R.id.tvContent)
        public TextView title;

        public ChooseClassChildForNotificationManagementNewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(NotificationManagementNewsClass item, boolean isLastItem, boolean isSelected, int groupPosition, int childPosition) {
            title.setText(item.getClassName() != null ? item.getClassName() : "");
            if (isLastItem) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            cbCheck.setChecked(isSelected);
            // Replaced on each bind so that it captures this row's group position and class.
            cbCheck.setOnClickListener((v) -> {
                onCheckClick(groupPosition, item, v);
            });
        }

        private void onCheckClick(int groupPosition, NotificationManagementNewsClass item, View v) {
            if (listener != null) {
                // A CheckBox toggles itself before click listeners run, so isChecked() gives the
                // new state.
                listener.onClassCheckChanged(groupPosition == 0, item.getClassId(), cbCheck.isChecked());
            }
        }
    }

    class NotificationManagementNewsChooseClassHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.rlGroup)
        public RelativeLayout rlGroup;
        @BindView(R.id.text_group)
        public TextView textGroup;

        public NotificationManagementNewsChooseClassHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindGroup(String title) {
            // Each field may be null, because its binding is optional.
            if (textGroup != null) {
                textGroup.setText(title);
            }
            if (rlGroup != null) {
                rlGroup.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
        }
    }

    /**
     * The expandable wrapper needs stable group and child ids to keep every group open.
     */
    public void setExpandAll(boolean expandAll) {
        setHasStableIds(expandAll);
    }
}
