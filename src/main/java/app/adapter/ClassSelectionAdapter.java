/*
 * Shows class blocks as expandable groups whose children are the blocks' classes, and lets the
 * caller narrow them by class name. Two lists are kept: allBlocks holds the data last given to
 * setBlocks, and shownBlocks holds what every count, id and bind method reads. filter rebuilds
 * shownBlocks from allBlocks, and setBlocks replaces both lists. Child ids are flat positions
 * counted across the shown groups, and groups refuse user expand or collapse.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.ui.adapter.viewholder.ClassChildViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.ClassGroupViewHolder;
import com.jalrolix.smasplus.R;

import app.listener.ClassObjectCallback;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * This adapter displays class selection list data. Data has grouped structure.
 * This adapter also implements a basic filter method to filter displayed data.
 */
public class ClassSelectionAdapter extends AbstractExpandableItemAdapter<ClassGroupViewHolder, ClassChildViewHolder> {

    /**
     * Starts empty so counts are zero before setBlocks. It is the only list the count, id and bind
     * methods read.
     */
    private List<ClassBlockData> shownBlocks = new ArrayList<>();
    /**
     * Null until setBlocks or filter runs. filter reads from it and never changes it.
     */
    private List<ClassBlockData> allBlocks;
    private ClassObjectCallback itemListener;
    private long schoolYearId;

    public ClassSelectionAdapter(ClassObjectCallback itemListener, long schoolYearId) {
        this.itemListener = itemListener;
        this.schoolYearId = schoolYearId;
    }

    /**
     * Calculates the child item position by group.
     *
     * @param groupPosition Group position.
     * @param childPosition Child item index in group.
     * @return Flat child item position.
     */
    private long getFlatPosition(int groupPosition, int childPosition) {
        // With no shown groups, every child maps to 0.
        if (shownBlocks == null || shownBlocks.size() == 0) {
            return 0;
        }
        if (groupPosition <= 0) {
            return childPosition;
        }
        if (groupPosition == 1) {
            return childPosition + shownBlocks.get(0).getLstClass().size();
        }
        // Adds the sizes of all earlier groups to childPosition by recursion. For group sizes 3,
        // 2, 4, group 2 child 1 becomes (1, 1+2=3), then 3+3 = 6.
        return getFlatPosition(groupPosition - 1, childPosition + shownBlocks.get(groupPosition - 1).getLstClass().size());
    }

    @Override
    public int getGroupCount() {
        return shownBlocks != null ? shownBlocks.size() : 0;
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A block with a null class list counts as having no children.
        List<ClassObject> classObjects = shownBlocks.get(groupPosition).getLstClass();
        return classObjects != null ? classObjects.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Filtered copies keep the root block's id, so a group's id survives filtering.
        return shownBlocks.get(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id depends on the sizes of earlier shown groups, so a child's id can change when a
        // filter drops or shrinks an earlier group.
        return getFlatPosition(groupPosition, childPosition);
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ClassGroupViewHolder holder, int groupPosition, int groupId, int childId, boolean isSelectingGroup) {
        // Returning false blocks expanding or collapsing groups from a tap on the group row.
        return false;
    }

    @Override
    public void onBindChildViewHolder(ClassChildViewHolder holder, int groupPosition, int childPosition, int flatPosition) {
        ClassObject item = shownBlocks.get(groupPosition).getLstClass().get(childPosition);
        holder.bind(item, itemListener);

    }

    @Override
    public void onBindGroupViewHolder(ClassGroupViewHolder holder, int groupPosition, int flatGroupPosition) {
        final ClassBlockData item = shownBlocks.get(groupPosition);
        // Builds the label as the block name (empty when null), then the shown child count. For
        // example, a block named "A" with 3 shown classes reads "A - 3 lớp".
        final String text = String.format("%s - %s lớp"
                , item.getName() != null ? item.getName() : ""
                , getChildCount(groupPosition));
        holder.textGroup.setText(text);
    }

    @Override
    public ClassChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selection_class_for_choosing, parent, false);
        return new ClassChildViewHolder(view);
    }

    @Override
    public ClassGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_selection_group, parent, false);
        return new ClassGroupViewHolder(view);
    }

    private void ensureLists() {
        // filter may run before setBlocks, when allBlocks is still null.
        if (shownBlocks == null) {
            shownBlocks = new ArrayList<>();
        }
        if (allBlocks == null) {
            allBlocks = new ArrayList<>();
        }
    }

    /**
     * Filter classes in a block.
     *
     * @param text      Lower case text to filter.
     * @param rootBlock Root block.
     * @param classes   Classes to filter.
     */
    private void filterClasses(String text, ClassBlockData rootBlock, List<ClassObject> classes) {
        // A block with a null class list gives no result and is left out while filtering.
        if (classes == null) {
            return;
        }
        List<ClassObject> filteredClasses = new ArrayList<>();
        for (ClassObject c : classes) {
            // Substring match; both sides are lower case because filter lowercases the text first.
            if (c.getClassName().toLowerCase().contains(text)) {
                filteredClasses.add(c);
            }
        }
        // Blocks with no matching class are dropped. Matches go into a new block with the same id
        // and name, so the blocks in allBlocks keep their full class lists.
        if (!filteredClasses.isEmpty()) {
            final ClassBlockData block = new ClassBlockData();
            block.setId(rootBlock.getId());
            block.setName(rootBlock.getName());
            block.setLstClass(filteredClasses);
            shownBlocks.add(block);
        }
    }

    /**
     * Simple method to filter the result set.
     *
     * @param text Filter text.
     */
    public void filter(String text) {
        // Lowercased once here so each comparison in filterClasses is case-insensitive.
        final String lowerText = text.toLowerCase();
        ensureLists();

        shownBlocks.clear();

        // Empty text restores every block, in its original order and with its full class list.
        if (lowerText.isEmpty()) {
            shownBlocks.addAll(allBlocks);
        } else {
            for (ClassBlockData block : allBlocks) {
                filterClasses(lowerText, block, block.getLstClass());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Set data to show in the list.
     *
     * @param blocks Data to show.
     */
    public void setBlocks(List<ClassBlockData> blocks) {
        // Both lists are new ArrayLists, so later adds or removes on the caller's list do not
        // change what is shown. The block objects themselves are shared.
        shownBlocks = new ArrayList<>();
        shownBlocks.addAll(blocks);

        allBlocks = new ArrayList<>();
        allBlocks.addAll(blocks);

        notifyDataSetChanged();
    }


    /**
     * The expandable wrapper needs stable group and child ids.
     */
    public void setSelectable(boolean selectable) {
        // When stable ids are on, they come from getGroupId and getChildId.
        setHasStableIds(selectable);
    }
}
