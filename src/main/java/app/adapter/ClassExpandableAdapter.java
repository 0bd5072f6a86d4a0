/*
 * Backs an expandable list of class groups, each a ClassBlockData holding its classes, for picking
 * one class. setClassBlocks copies the data into allBlocks and displayedBlocks. filter rebuilds
 * displayedBlocks from allBlocks, keeping in each group only the classes whose lower-cased name
 * contains the lower-cased keyword and dropping groups left empty. Every count, id and bind reads
 * displayedBlocks, so positions always refer to the filtered view.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import app.listener.ClassObjectCallback;
import androidx.core.content.ContextCompat;
import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.ui.adapter.viewholder.ClassChildViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.ClassGroupViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

public class ClassExpandableAdapter extends AbstractExpandableItemAdapter<ClassGroupViewHolder, ClassChildViewHolder> {
    /**
     * This is what the list shows; it starts empty so counting works before setClassBlocks is
     * called.
     */
    private List<ClassBlockData> displayedBlocks = new ArrayList<>();
    /**
     * The unfiltered source that filter reads from; it stays null until setClassBlocks or filter
     * runs.
     */
    private List<ClassBlockData> allBlocks;
    private ClassObjectCallback listener;
    /**
     * The class with this id gets the visible check icon; the value is fixed at construction.
     */
    private long selectedClassId;

    public ClassExpandableAdapter(ClassObjectCallback listener, long selectedClassId) {
        this.listener = listener;
        this.selectedClassId = selectedClassId;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return displayedBlocks.get(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids come from flatPosition, so they are unique across groups but change whenever
        // filtering changes the groups before them.
        return flatPosition(groupPosition, childPosition);
    }

    // adds the class counts of all groups before the given group to the child position
    private long flatPosition(int groupPosition, int childPosition) {
        if (displayedBlocks == null || displayedBlocks.size() <= 0) {
            return 0;
        } else {
            if (groupPosition <= 0) {
                return childPosition;
            } else if (groupPosition == 1) {
                return childPosition + displayedBlocks.get(0).getLstClass().size();
            } else {
                // Each recursive step folds the previous group's size into childPosition. With
                // group sizes 3, 5 and 2, the pair (2, 1) becomes (1, 6), and then 6 + 3 gives 9,
                // which is the 3 + 5 children before group 2 plus 1.
                return flatPosition(groupPosition - 1, displayedBlocks.get(groupPosition - 1).getLstClass().size() + childPosition);
            }
        }
    }

    /**
     * This lets filter run before setClassBlocks has filled allBlocks; an empty allBlocks then
     * filters to an empty list.
     */
    private void ensureLists() {
        if (displayedBlocks == null) {
            displayedBlocks = new ArrayList<>();
        }
        if (allBlocks == null) {
            allBlocks = new ArrayList<>();
        }
    }

    /**
     * txt must already be lower-case, because only the class name is lowered here. Matches go into
     * a new group that copies the id and name, so the group in allBlocks keeps its full class
     * list.
     */
    private void addMatchingClasses(String txt, ClassBlockData group, List<ClassObject> children) {
        if (children == null) {
            return;
        }
        List<ClassObject> matchingChildren = new ArrayList<>();
        for (ClassObject child : children) {
            if (child.getClassName().toLowerCase().contains(txt)) {
                matchingChildren.add(child);
            }
        }
        if (!matchingChildren.isEmpty()) {
            ClassBlockData newGroup = new ClassBlockData();
            newGroup.setId(group.getId());
            newGroup.setName(group.getName());
            newGroup.setLstClass(matchingChildren);
            displayedBlocks.add(newGroup);
        }
    }

    @Override
    public int getGroupCount() {
        return displayedBlocks != null ? displayedBlocks.size() : 0;
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A group with a null class list counts as having no children.
        List<ClassObject> l = displayedBlocks.get(groupPosition).getLstClass();
        return l != null ? l.size() : 0;
    }

    @Override
    public ClassGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_expandable_group, parent, false);
        return new ClassGroupViewHolder(v);
    }

    @Override
    public ClassChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_for_choosing, parent, false);
        return new ClassChildViewHolder(v);
    }

    @Override
    public void onBindChildViewHolder(ClassChildViewHolder holder, int groupPosition, int childPosition, int flatPosition) {
        ClassObject cls = displayedBlocks.get(groupPosition).getLstClass().get(childPosition);
        holder.bind(cls, listener);
        // The icon is set in both branches because recycled holders may still show it from an
        // earlier class.
        if (cls.getClassId() == selectedClassId) {
            holder.imvCheck.setVisibility(View.VISIBLE);
        } else {
            holder.imvCheck.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindGroupViewHolder(ClassGroupViewHolder holder, int flatPosition, int groupPosition) {
        // The second parameter is used as the group index into displayedBlocks.
        ClassBlockData gr = displayedBlocks.get(flatPosition);
        String name = gr.getName() != null ? gr.getName() : "";
        // The header is the group name, or an empty string when the name is null, followed by the
        // child count; a group named A with 4 classes shows "A - 4 lớp".
        name = String.format("%s - %s lớp", name, getChildCount(flatPosition));
        holder.textGroup.setText(name);
        final int status = holder.getExpandStateFlags();
        // the icon is only updated when the highest flag bit is set; bit 4 selects the minus icon
        if ((status & 0x80000000) != 0) {
            if ((status & 4) != 0) {
                holder.image.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.circle_minus));
            } else {
                holder.image.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.circle_plus));
            }
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ClassGroupViewHolder holder, int groupPosition, int childPosition, int flatPosition, boolean isChecked) {
        // Every group may be expanded or collapsed by tapping it.
        return true;
    }

    /**
     * keyword must not be null. An empty keyword restores every group; otherwise groups are
     * rebuilt, in allBlocks order, holding only their matching classes.
     */
    public void filter(String keyword) {
        String txt = keyword.toLowerCase();
        ensureLists();
        displayedBlocks.clear();
        if (txt.isEmpty()) {
            displayedBlocks.addAll(allBlocks);
        } else {
            for (ClassBlockData g : allBlocks) {
                addMatchingClasses(txt, g, g.getLstClass());
            }
        }
        notifyDataSetChanged();
    }

    public void setClassBlocks(List<ClassBlockData> blockData) {
        // Each list gets its own copy, so clearing displayedBlocks in filter leaves allBlocks and
        // the caller's list intact.
        this.displayedBlocks = new ArrayList<>();
        this.displayedBlocks.addAll(blockData);
        this.allBlocks = new ArrayList<>();
        this.allBlocks.addAll(blockData);
        notifyDataSetChanged();
    }
}
