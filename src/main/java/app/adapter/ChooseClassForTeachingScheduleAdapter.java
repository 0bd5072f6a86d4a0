/*
 * Shows teaching-schedule class groups as an expandable list: each group header gives the group
 * name and its class count, and each child row is a selectable class. setData shows the given
 * groups and keeps a deep copy as the source for filter, which rebuilds the shown list and drops
 * classes whose name lacks the key. Clicking a child stores its group and child positions, reports
 * the class to the listener and rebinds every row so only that row is marked selected. Unnamed
 * groups get view type 100 and a layout without a header.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.TeachingScheduleClassData;
import com.jalrolix.smas.ui.adapter.viewholder.ChooseClassChildForTeachingScheduleViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.ChooseClassHeaderViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseClassForTeachingScheduleAdapter extends AbstractExpandableItemAdapter<ChooseClassHeaderViewHolder, ChooseClassChildForTeachingScheduleViewHolder> {
    /**
     * Deep copy of the groups from setData; filter always rebuilds from it, so an earlier key
     * never hides classes from a later one. It stays null until setData runs.
     */
    private List<TeachingScheduleClassData> originalData;
    /**
     * Selected positions in filteredData, with -1 meaning nothing selected. They are positions,
     * not ids, so after a filter they mark whatever row now sits there.
     */
    private int selectedGroup = -1;
    private int selectedChild = -1;

    /**
     * Groups actually shown; every count, id and bind reads from this list.
     */
    private List<TeachingScheduleClassData> filteredData = new ArrayList<>();
    private ChooseClassForEvaluationAdapter.OnClassSelectedListener listener;

    public ChooseClassForTeachingScheduleAdapter(ChooseClassForEvaluationAdapter.OnClassSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return filteredData != null ? filteredData.size() : 0;
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A group whose class list is null counts as having no children.
        List<ClassObject> lstClass = filteredData.get(groupPosition).getLstClass();
        return lstClass != null ? lstClass.size() : 0;
    }

    /**
     * Counts the child's index across all groups by adding the sizes of every earlier group's
     * class list to childPosition, stepping back one group per call. Example: with groups of 3 and
     * 4 classes, (2, 1) becomes (1, 5), then 5 + 3 = 8. Returns 0 when there is no data.
     */
    private long getFlatPosition(int groupPosition, int childPosition) {
        if (filteredData != null && filteredData.size() > 0) {
            if (groupPosition <= 0) return childPosition;
            else {
                if (groupPosition == 1) {
                    return childPosition + filteredData.get(0).getLstClass().size();
                }
                return getFlatPosition(groupPosition - 1, childPosition + filteredData.get(groupPosition - 1).getLstClass().size());
            }
        } else {
            return 0;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return this.getFlatPosition(groupPosition, childPosition);
    }
    @Override
    public void onBindChildViewHolder(final ChooseClassChildForTeachingScheduleViewHolder holder, final int groupPosition, final int childPosition, int flatPosition) {
        ClassObject classObject = filteredData.get(groupPosition).getLstClass().get(childPosition);
        int totalCount = filteredData.get(groupPosition).getLstClass().size();
        // The second argument is true only for a group's last row, e.g. childPosition 3 in a group
        // of 4; the third is true for the row matching the stored selection.
        if (totalCount == childPosition + 1) {
            holder.bind(classObject, true, groupPosition == selectedGroup && childPosition == selectedChild);
        } else {
            holder.bind(classObject, false, groupPosition == selectedGroup && childPosition == selectedChild);
        }
        holder.itemView.setOnClickListener(view -> onClassClicked(childPosition, groupPosition, classObject, view));
    }

    /**
     * Stores the positions before notifying the listener, then rebinds all rows so the old
     * selection clears and the new one shows.
     */
    private void onClassClicked(int childPosition, int groupPosition, ClassObject classObject, View view) {
        selectedChild = childPosition;
        selectedGroup = groupPosition;
        listener.onClassSelected(classObject);
        notifyDataSetChanged();
    }

    @Override
    public void onBindGroupViewHolder(ChooseClassHeaderViewHolder holder, int groupPosition, int flatPosition) {
        TeachingScheduleClassData classBlockData = filteredData.get(groupPosition);
        String classBlockDataName = classBlockData.getName() != null ? classBlockData.getName() : "";
        // Only named groups get a title; unnamed ones are inflated without a header (see
        // getGroupItemViewType).
        if (!classBlockDataName.isEmpty()) {
            // A group named A with 5 classes reads "A - 5 lớp".
            String strGroupName = String.format("%s - %s lớp", classBlockDataName, getChildCount(groupPosition));
            holder.textGroup.setText(strGroupName);
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ChooseClassHeaderViewHolder holder, int groupPosition, int flatPosition, int payload, boolean isExpending) {
        // Don't handle the click
        return false;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group index is its id; filter never removes groups, so each group keeps its id
        // across filters.
        return groupPosition;
    }
    @Override
    public int getGroupItemViewType(int groupPosition) {
        // A null or empty name gives type 100, which onCreateGroupViewHolder maps to the
        // header-less layout.
        if (filteredData.get(groupPosition).getName() == null || filteredData.get(groupPosition).getName().isEmpty()) {
            return 100;
        }
        else {
            return super.getGroupItemViewType(groupPosition);
        }
    }
    @Override
    public ChooseClassChildForTeachingScheduleViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_class_teaching_schedule, parent, false);
        return new ChooseClassChildForTeachingScheduleViewHolder(v);
    }

    @Override
    public ChooseClassHeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int vietType) {
        View v;
        // Types 111 and 100 share the header-less layout; any other type, including the inherited
        // one used for named groups, gets the titled layout.
        if (vietType == 111 || vietType == 100) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_class_group_no_header, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_class_group, parent, false);
        }
        return new ChooseClassHeaderViewHolder(v);
    }

    public void filter(String key) {
        // Builds fresh group and class copies from originalData, so the removals below never touch
        // originalData; setData must have run first because originalData is read here.
        filteredData = new ArrayList<>();
        for (int i = 0; i < originalData.size(); i++) {
            ArrayList<ClassObject> tempList = new ArrayList<>();
            for (int j = 0; j < originalData.get(i).getLstClass().size(); j++) {
                ClassObject classObject = originalData.get(i).getLstClass().get(j);
                tempList.add(new ClassObject(classObject.getClassName(),classObject.getClassId()));
            }
            TeachingScheduleClassData teachingScheduleClassData = originalData.get(i);
            filteredData.add(new TeachingScheduleClassData(teachingScheduleClassData.getName(), tempList));
        }
        // An empty key keeps every class. Otherwise each class whose name lacks the key,
        // case-sensitive, is removed, and groups stay even when left empty.
        if (!key.isEmpty()) {
            for (int i = 0; i < filteredData.size(); i++) {
                for (int j = 0; j < filteredData.get(i).getLstClass().size(); j++) {
                    if (!filteredData.get(i).getLstClass().get(j).getClassName().contains(key)) {
                        filteredData.get(i).getLstClass().remove(j);
                        // Steps back after a removal so the element shifted into index j is
                        // checked too.
                        j--;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setData(List<TeachingScheduleClassData> classObjects) {
        // The shown list holds the caller's group objects, while originalData gets new groups with
        // new ClassObject instances built from each class's name and id.
        filteredData = new ArrayList<>();
        filteredData.addAll(classObjects);
        originalData = new ArrayList<>();
        for (int i = 0; i < classObjects.size(); i++) {
            ArrayList<ClassObject> tempList = new ArrayList<>();
            for (int j = 0; j < classObjects.get(i).getLstClass().size(); j++) {
                ClassObject classObject = classObjects.get(i).getLstClass().get(j);
                tempList.add(new ClassObject(classObject.getClassName(),classObject.getClassId()));
            }
            TeachingScheduleClassData teachingScheduleClassData = filteredData.get(i);
            originalData.add(new TeachingScheduleClassData(teachingScheduleClassData.getName(), tempList));
        }
        notifyDataSetChanged();
    }

    /**
     * Each setter stores the position as given and rebinds every row, so setting group and child
     * costs two full refreshes.
     */
    public void setSelectedChild(int selectedChild) {
        this.selectedChild = selectedChild;
        notifyDataSetChanged();
    }

    public void setSelectedGroup(int selectedGroup) {
        this.selectedGroup = selectedGroup;
        notifyDataSetChanged();
    }
}
