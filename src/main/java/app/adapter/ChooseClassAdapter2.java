/*
 * Feeds an expandable list of grade groups, each holding class items, to the advanced RecyclerView
 * expandable wrapper. setGroups copies the incoming groups and refreshes the list. The wrapper
 * then asks for counts, ids, view types and bindings for each group and each child. When
 * hideFirstHeader is set, group 0 reports view type 111. That view type makes
 * onCreateGroupViewHolder inflate the no-header layout and makes onBindGroupViewHolder skip the
 * group. Child rows receive the shared listener through their view holder, and the user can never
 * expand or collapse a group.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.GradleItem;
import com.jalrolix.smas.ui.adapter.viewholder.ChooseClassChildViewHolder;
import com.jalrolix.smas.ui.adapter.viewholder.ChooseClassHeaderViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import app.view.ClassItemListener;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

public class ChooseClassAdapter2 extends AbstractExpandableItemAdapter<ChooseClassHeaderViewHolder, ChooseClassChildViewHolder> {
    /**
     * Read on every group bind and every view-type query; setHideFirstHeader changes it without
     * notifying, so the new value shows only after the next bind or layout.
     */
    private boolean hideFirstHeader = false;
    private List<GradleItem> groups = new ArrayList<>();
    private ClassItemListener listener;

    public ChooseClassAdapter2(ClassItemListener listener, boolean hideFirstHeader) {
        this.listener = listener;
        this.hideFirstHeader = hideFirstHeader;
    }

    /**
     * True only for group 0 while hideFirstHeader is set; getGroupItemViewType and
     * onBindGroupViewHolder must agree on this test.
     */
    private boolean isHeaderHidden(int position) {
        return position == 0 && hideFirstHeader == true;
    }

    /**
     * Gives a child's running index across all groups by adding the child counts of earlier
     * groups, stepping back one group per recursion. Example with group sizes 2, 3 and 4: (2, 1)
     * becomes (1, 1 + 3), which returns 4 + 2 = 6. An empty or null group list gives 0.
     */
    private long getFlatPosition(int groupPos, int childPos) {
        if (groups == null || groups.size() <= 0) {
            return 0;
        } else {
            if (groupPos <= 0) {
                return childPos;
            } else if (groupPos == 1) {
                return childPos + groups.get(0).getClassItems().size();
            } else {
                return getFlatPosition(groupPos - 1, childPos + groups.get(groupPos - 1).getClassItems().size());
            }
        }
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public int getChildCount(int groupPos) {
        // A null class list counts as zero children; groupPos must lie within the group list.
        return groups.get(groupPos).getClassItems() != null ? groups.get(groupPos).getClassItems().size() : 0;
    }

    @Override
    public void onBindChildViewHolder(ChooseClassChildViewHolder holder, int groupPosition, int childPosition, int flatPosition) {
        final ClassItem item = groups.get(groupPosition).getClassItems().get(childPosition);
        // Only a group's last child is bound with true: with 4 children, only childPosition 3 gets
        // it.
        if (groups.get(groupPosition).getClassItems().size() == childPosition + 1) {
            holder.bind(item, listener, true);
        } else {
            holder.bind(item, listener, false);
        }
    }

    @Override
    public void onBindGroupViewHolder(ChooseClassHeaderViewHolder holder, int groupPosition, int flatPosition) {
        // The hidden first header uses the no-header layout, so no text is set on it.
        if (isHeaderHidden(groupPosition)) {
            return;
        }
        GradleItem item = groups.get(groupPosition);
        String header = item.getGradeName() != null ? item.getGradeName() : "";
        // Example: grade name "G1" with 3 classes gives text that starts with "G1 - 3 " and ends
        // with the fixed suffix; a null name leaves the part before the dash empty.
        header = String.format("%s - %s l\u1edbp", header, getChildCount(groupPosition));
        holder.textGroup.setText(header);
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ChooseClassHeaderViewHolder holder, int groupPosition, int flatPosition, int expandedState, boolean fromTouch) {
        // Returning false leaves every group in its current expanded state, whatever the touch.
        return false;
    }

    @Override
    public ChooseClassChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_class_body, parent, false);
        return new ChooseClassChildViewHolder(view);
    }

    @Override
    public int getGroupItemViewType(int position) {
        if (isHeaderHidden(position)) {
            // 111 is the marker that onCreateGroupViewHolder maps to the no-header layout, so the
            // two values must stay the same.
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
        // Group ids come from the grade id, so two groups with equal grade ids also share an id.
        return groups.get(groupPosition).getGradeId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are flat positions from getFlatPosition. They are unique across groups for the
        // current data but shift when an earlier group gains or loses children.
        return getFlatPosition(groupPosition, childPosition);
    }

    public void setHideFirstHeader(boolean hideFirstHeader) {
        this.hideFirstHeader = hideFirstHeader;
    }

    public void setGroups(List<GradleItem> detailClass) {
        // Copies into a fresh list, so later changes to the caller's list do not change the
        // adapter's list. detailClass must be non-null, because addAll throws on null.
        this.groups = new ArrayList<>();
        this.groups.addAll(detailClass);
        notifyDataSetChanged();
    }

    /**
     * Number of grade groups shown; 0 means the list is empty.
     */
    public int getItemTotal() {
        return getGroupCount();
    }
}
