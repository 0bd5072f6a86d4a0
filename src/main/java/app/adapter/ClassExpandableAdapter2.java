/*
 * Shows class blocks as an expandable list: each header gives the block name, its class count and
 * a plus or minus icon for its expanded state, and each child row binds one class with the
 * callback. setData shows the given blocks and keeps copies as the source for filterByName. That
 * method rebuilds the shown list, keeping only classes whose names contain the filter, ignoring
 * case, and dropping blocks left with none. Header taps are not turned into expand or collapse by
 * this adapter.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.ui.adapter.viewholder.ClassExpandableChildViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.ClassExpandableHeaderViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.listener.ClassObjectCallback;

public class ClassExpandableAdapter2 extends AbstractExpandableItemAdapter<ClassExpandableHeaderViewHolder, ClassExpandableChildViewHolder> {
    /**
     * Copies of the blocks from setData; filterByName starts from these each time, so earlier
     * filters are undone.
     */
    private List<ClassBlockData> originalBlocks;
    /**
     * Blocks currently shown; counts, ids and binds all read from here.
     */
    private List<ClassBlockData> displayedBlocks = new ArrayList<>();
    private ClassObjectCallback listener;

    public ClassExpandableAdapter2(ClassObjectCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return displayedBlocks != null ? displayedBlocks.size() : 0;
    }

    @Override
    public int getChildCount(int groupPosition) {
        List<ClassObject> lstClass = displayedBlocks.get(groupPosition).getLstClass();
        return lstClass != null ? lstClass.size() : 0;
    }

    /**
     * Adds the class counts of all earlier blocks to childPosition, one block per call. Example:
     * with blocks of 2 and 5 classes, (2, 4) becomes (1, 9), then 9 + 2 = 11. Returns 0 when
     * nothing is shown.
     */
    private long getFlatPosition(int groupPosition, int childPosition) {
        if (displayedBlocks != null && displayedBlocks.size() > 0) {
            if (groupPosition <= 0) return childPosition;
            else {
                if (groupPosition == 1) {
                    return childPosition + displayedBlocks.get(0).getLstClass().size();
                }
                return getFlatPosition(groupPosition - 1, childPosition + displayedBlocks.get(groupPosition - 1).getLstClass().size());
            }
        } else {
            return 0;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getFlatPosition(groupPosition, childPosition);
    }

    /**
     * Each copy gets its own class list, so removing classes from it leaves the source list
     * intact; the ClassObject entries themselves are shared.
     */
    private List<ClassBlockData> copyBlocks(List<ClassBlockData> originalBlocks) {
        List<ClassBlockData> temp = new ArrayList<>();
        for (int i = 0; i < originalBlocks.size(); i++) {
            ClassBlockData b = new ClassBlockData();
            b.setName(originalBlocks.get(i).getName());
            b.setId(originalBlocks.get(i).getId());
            b.setBlockCode(originalBlocks.get(i).getBlockCode());
            b.setLstClass(new ArrayList<>());
            b.getLstClass().addAll(originalBlocks.get(i).getLstClass());
            temp.add(b);
        }
        return temp;
    }

    public void filterByName(String filter) {
        // Before setData runs, filtering works on an empty source and shows nothing.
        if (originalBlocks == null) originalBlocks = new ArrayList<>();
        displayedBlocks = copyBlocks(originalBlocks);
        // A null or empty filter shows every block.
        if (!TextUtils.isEmpty(filter)) {
            Iterator<ClassBlockData> blockIterator = displayedBlocks.iterator();
            while (blockIterator.hasNext()) {
                ClassBlockData block = blockIterator.next();
                boolean shouldRemove = true;
                Iterator<ClassObject> classIterator = block.getLstClass().iterator();
                while (classIterator.hasNext()) {
                    ClassObject classObject = classIterator.next();
                    // Both sides are lowercased, so a class named "10A" matches the filter "10a".
                    if (!classObject.getClassName().toLowerCase().contains(filter.toLowerCase())) {
                        classIterator.remove();
                    } else {
                        shouldRemove = false;
                    }
                }
                // A block is dropped only when none of its classes matched; a block that had no
                // classes is dropped as well.
                if (shouldRemove) {
                    blockIterator.remove();
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindChildViewHolder(final ClassExpandableChildViewHolder holder, final int groupPosition, final int childPosition, int flatPosition) {
        final ClassObject classObject = displayedBlocks.get(groupPosition).getLstClass().get(childPosition);
        holder.bind(classObject, listener);
    }

    @Override
    public void onBindGroupViewHolder(ClassExpandableHeaderViewHolder holder, int groupPosition, int flatPosition) {
        ClassBlockData classBlockData = displayedBlocks.get(groupPosition);
        String classBlockDataName = classBlockData.getName() != null ? classBlockData.getName() : "";

        // A null name becomes empty, giving a title such as " - 3 lớp".
        String strGroupName = String.format("%s - %s lớp", classBlockDataName, getChildCount(groupPosition));
        holder.textGroup.setText(strGroupName);

        // The icon changes only when the flags mark an update, so other rebinds keep the icon the
        // holder already shows.
        int change = holder.getExpandStateFlags();
        // 0x80000000: expand state was updated
        if ((change & 0x80000000) != 0) {
            // 4: group is expanded
            if ((change & 4) != 0) {
                holder.image.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.circle_minus));
            } else {
                holder.image.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.circle_plus));
            }
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ClassExpandableHeaderViewHolder holder, int groupPosition, int flatPosition, int payload, boolean isExpending) {
        // Don't handle the click
        return false;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Uses the block's own id, so a block keeps its id when filtering removes other blocks.
        return displayedBlocks.get(groupPosition).getId();
    }

    @Override
    public ClassExpandableChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_expandable_body, parent, false);
        return new ClassExpandableChildViewHolder(v);
    }

    @Override
    public ClassExpandableHeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewQuote) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_expandable_group, parent, false);
        return new ClassExpandableHeaderViewHolder(v);
    }

    public void setData(List<ClassBlockData> classObjects) {
        // The shown list holds the caller's blocks, while originalBlocks gets copies with their
        // own class lists, so filtering never shrinks the caller's lists.
        displayedBlocks = new ArrayList<>();
        originalBlocks = new ArrayList<>();
        displayedBlocks.addAll(classObjects);
        originalBlocks = copyBlocks(classObjects);
        notifyDataSetChanged();
    }
}
