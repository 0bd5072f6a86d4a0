/*
 * Feeds an expandable list of class blocks, each holding ClassObject children, to the advanced
 * RecyclerView expandable wrapper. setClassBlocks copies the blocks and refreshes the list. The
 * wrapper then queries counts, ids, view types and bindings. If hideFirstHeader is set, block 0
 * gets view type 111 and the header layout with no text. The nested listener is handed to every
 * child view holder, and groups cannot be expanded or collapsed by the user. The count helpers at
 * the end read the same group and child counts the wrapper uses.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.ui.adapter.viewholder.ChooseClassChildForEvaluationViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.ChooseClassHeaderViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

public class ChooseClassForEvaluationAdapter extends AbstractExpandableItemAdapter<ChooseClassHeaderViewHolder, ChooseClassChildForEvaluationViewHolder> {
    /**
     * Read on every group bind and every view-type query; setHideFirstHeader does not notify, so a
     * change shows only after rows are bound again.
     */
    private boolean hideFirstHeader = false;
    List<ClassBlockData> classBlocks = new ArrayList<>();
    private OnClassSelectedListener listener;

    public ChooseClassForEvaluationAdapter(OnClassSelectedListener listener, boolean hideFirstHeader) {
        this.listener = listener;
        this.hideFirstHeader = hideFirstHeader;
    }

    /**
     * True only for block 0 while hideFirstHeader is set; the view-type choice and the skipped
     * bind both rely on it.
     */
    private boolean isHeaderHidden(int position) {
        return position == 0 && hideFirstHeader == true;
    }

    /**
     * Gives a child's running index across blocks by adding the class counts of all earlier blocks
     * through recursion. Example with block sizes 3, 1 and 5: (2, 0) becomes (1, 0 + 1), which
     * returns 1 + 3 = 4. An empty or null block list gives 0.
     */
    private long getFlatPosition(int groupPos, int childPos) {
        if (classBlocks == null || classBlocks.size() <= 0) {
            return 0;
        } else {
            if (groupPos <= 0) {
                return childPos;
            } else if (groupPos == 1) {
                return childPos + classBlocks.get(0).getLstClass().size();
            } else {
                return getFlatPosition(groupPos - 1, childPos + classBlocks.get(groupPos - 1).getLstClass().size());
            }
        }
    }

    @Override
    public int getGroupCount() {
        return classBlocks != null ? classBlocks.size() : 0;
    }

    @Override
    public int getChildCount(int groupPos) {
        // A null class list counts as zero children; groupPos must be a valid block index.
        return classBlocks.get(groupPos).getLstClass() != null ? classBlocks.get(groupPos).getLstClass().size() : 0;
    }

    @Override
    public void onBindChildViewHolder(final ChooseClassChildForEvaluationViewHolder holder, int groupPosition, int childPosition, int flatPosition) {
        final ClassObject item = classBlocks.get(groupPosition).getLstClass().get(childPosition);
        // Only a block's last child is bound with true: a block of 2 classes passes true only at
        // childPosition 1.
        if (classBlocks.get(groupPosition).getLstClass().size() == childPosition + 1) {
            holder.bind(item, listener, true);
        } else {
            holder.bind(item, listener, false);
        }
    }

    @Override
    public void onBindGroupViewHolder(ChooseClassHeaderViewHolder holder, int groupPosition, int flatPosition) {
        // The hidden first header is inflated from the no-header layout and gets no text.
        if (isHeaderHidden(groupPosition)) {
            return;
        }
        ClassBlockData item = classBlocks.get(groupPosition);
        String header = item.getName() != null ? item.getName() : "";
        // Example: block name "A" with 4 classes gives text that starts with "A - 4 " and ends
        // with the fixed suffix; a null name leaves the part before the dash empty.
        header = String.format("%s - %s l\u1edbp", header, getChildCount(groupPosition));
        holder.textGroup.setText(header);
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ChooseClassHeaderViewHolder holder, int groupPosition, int flatPosition, int expandedState, boolean fromTouch) {
        // Returning false means no touch or call can change a block's expanded state.
        return false;
    }

    @Override
    public ChooseClassChildForEvaluationViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_class_body, parent, false);
        return new ChooseClassChildForEvaluationViewHolder(view);
    }

    @Override
    public int getGroupItemViewType(int position) {
        if (isHeaderHidden(position)) {
            // 111 must match the value tested in onCreateGroupViewHolder, which turns it into the
            // no-header layout.
            return 111;
        } else {
            return super.getGroupItemViewType(position);
        }

    }

    @Override
    public ChooseClassHeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        int layoutRes;
        if (viewType == 111) {
            layoutRes = R.layout.item_choose_class_group_no_header;
        } else {
            layoutRes = R.layout.item_choose_class_group;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new ChooseClassHeaderViewHolder(view);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are plain positions, so a block's id changes when blocks are inserted before
        // it or reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are flat positions, unique across blocks for the current data.
        return getFlatPosition(groupPosition, childPosition);
    }

    public void setHideFirstHeader(boolean hideFirstHeader) {
        this.hideFirstHeader = hideFirstHeader;
    }

    public void setClassBlocks(List<ClassBlockData> classBlocks) {
        // Copies into a fresh list, so later edits to the caller's list are not seen. A null
        // argument makes addAll throw.
        this.classBlocks = new ArrayList<>();
        this.classBlocks.addAll(classBlocks);
        notifyDataSetChanged();
    }

    /**
     * Passed unchanged to each child view holder in bind, together with the ClassObject it shows.
     */
    public interface OnClassSelectedListener {
        void onClassSelected(ClassObject data);
    }

    /**
     * The expandable wrapper needs stable group and child ids.
     */
    public void setExpandable(boolean expandable) {
        setHasStableIds(expandable);
    }

    /**
     * The selection screens need stable group and child ids, like setExpandable.
     */
    public void setSelectable(boolean selectable) {
        // setExpandable and setSelectable set the same stable-ids flag, so whichever is called
        // last decides its value.
        setHasStableIds(selectable);
    }

    /**
     * Number of blocks shown; 0 means the list is empty.
     */
    public int getDataCount() {
        return getGroupCount();
    }

    /**
     * Returns the same value as getDataCount.
     */
    public int getItemTotal() {
        return getGroupCount();
    }

    /**
     * Number of classes across all blocks.
     */
    public int getClassCount() {
        // Sums the child counts over every block, and a null class list adds 0. Example: blocks of
        // 2 and 5 classes give 7.
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += getChildCount(i);
        }
        return count;
    }
}
