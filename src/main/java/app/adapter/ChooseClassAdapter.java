/*
 * Feeds an expandable list of class groups to the advanced RecyclerView library: each
 * ClassBlockData is a group header and each ClassObject in its class list is a child row.
 * setBlocks replaces the data and forces a full rebind. getGroupItemViewType and
 * onCreateGroupViewHolder agree on view type 111, so group 0 can use a header-less layout while
 * hasLeadingHeader is set. Child ids are running positions across all groups, and the user cannot
 * toggle groups.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.ui.adapter.viewholder.ChooseClassChildForStoryViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.ChooseClassHeaderViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

public class ChooseClassAdapter extends AbstractExpandableItemAdapter<ChooseClassHeaderViewHolder, ChooseClassChildForStoryViewHolder> {
    /**
     * Package-private and replaced wholesale by setBlocks; it starts empty, so every count is zero
     * before data arrives.
     */
    List<ClassBlockData> blocks = new ArrayList<>();
    private final ClassSelectListener listener;
    /**
     * Read at bind and view-type time, so a change through the setter only affects rows created or
     * bound afterwards.
     */
    private boolean hasLeadingHeader;

    public ChooseClassAdapter(ClassSelectListener clickListener, boolean hasLeadingHeader) {
        super();
        this.listener = clickListener;
        this.hasLeadingHeader = hasLeadingHeader;
    }

    private boolean isLeadingHeader(int groupPosition) {
        return groupPosition == 0 && hasLeadingHeader;
    }

    public void setHasLeadingHeader(boolean hasLeadingHeader) {
        this.hasLeadingHeader = hasLeadingHeader;
    }

    /**
     * Copies into a new list, so later edits to the caller's list do not change what is shown
     * until setBlocks is called again.
     */
    public void setBlocks(List<ClassBlockData> blocks) {
        this.blocks = new ArrayList<>();
        this.blocks.addAll(blocks);
        notifyDataSetChanged();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getFlatPosition(groupPosition, childPosition);
    }

    /**
     * Adds the child counts of all groups before i to j. Example: with groups of sizes 3 and 2,
     * (2, 1) recurses to (1, 2 + 1) and returns 3 + 3 = 6.
     */
    private long getFlatPosition(int i, int j) {
        // A null or empty block list gives 0 for every position.
        if (blocks == null || blocks.size() <= 0) {
            return 0;
        }
        if (i <= 0) {
            return j;
        }
        if (i == 1) {
            return blocks.get(0).getLstClass().size() + j;
        }
        return getFlatPosition(i - 1, blocks.get(i - 1).getLstClass().size() + j);
    }

    @Override
    public int getGroupCount() {
        return blocks != null ? blocks.size() : 0;
    }

    @Override
    public int getChildCount(int groupPosition) {
        List<ClassObject> lstSubject = blocks.get(groupPosition).getLstClass();
        return null != lstSubject ? lstSubject.size() : 0;
    }

    @Override
    public void onBindChildViewHolder(ChooseClassChildForStoryViewHolder holder, int groupPosition, int childPosition, int viewType) {
        // The last argument is true only for the final child of its group, e.g. childPosition 2 in
        // a group of 3.
        holder.bind(blocks.get(groupPosition).getLstClass().get(childPosition), listener, blocks.get(groupPosition).getLstClass().size() == (childPosition + 1));
    }

    @Override
    public void onBindGroupViewHolder(ChooseClassHeaderViewHolder holder, int groupPosition, int viewType) {
        if (isLeadingHeader(groupPosition)) {
            // The leading header uses its own layout and shows no group name.
            return;
        }
        ClassBlockData block = blocks.get(groupPosition);
        // A null name shows as empty text, and the null check on textGroup lets layouts without
        // that view still bind.
        String tvName = block.getName() != null ? block.getName() : "";
        if(holder.textGroup!=null) {
            holder.textGroup.setText(tvName);
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ChooseClassHeaderViewHolder groupViewHolder, int groupPosition, int flatPos, int childPos, boolean headerOnly) {
        // Returning false means taps never expand or collapse a group.
        return false;
    }

    @Override
    public ChooseClassChildForStoryViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        return new ChooseClassChildForStoryViewHolder(LayoutInflater.from(childViewGroup.getContext()).inflate(R.layout.item_choose_class_body, childViewGroup, false));
    }

    @Override
    public int getGroupItemViewType(int stringPos) {
        // Group 0 gets view type 111 only while hasLeadingHeader is true; onCreateGroupViewHolder
        // checks the same value to pick the header-less layout.
        if (isLeadingHeader(stringPos)) {
            final int leadingViewType = 111;
            return leadingViewType;
        }
        return super.getGroupItemViewType(stringPos);
    }

    @Override
    public ChooseClassHeaderViewHolder onCreateGroupViewHolder(ViewGroup headerViewGroup, int viewType) {
        int layout = viewType == 111 ? R.layout.item_choose_class_group_no_header : R.layout.item_choose_class_group;
        return new ChooseClassHeaderViewHolder(LayoutInflater.from(headerViewGroup.getContext()).inflate(layout, headerViewGroup, false));
    }

    public interface ClassSelectListener {
        void onClassSelected(ClassObject classObject);
    }
}
