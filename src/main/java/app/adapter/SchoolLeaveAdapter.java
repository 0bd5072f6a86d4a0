/*
 * Lists school leave requests and filters them by student name and status. setLeaveData stores the
 * given object as the displayed data and keeps a clone as the unfiltered source. filterLeaves
 * rebuilds the displayed data from that clone, refreshes the list, and tells the fragment whether
 * to show its vertical line. A row click looks up the leave in the unfiltered list by form id and
 * hands the full list and index to the LeaveListCallback.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.ItemSchoolLeaveList;
import com.jalrolix.smas.model.ItemSchoolLeaveListParent;
import com.jalrolix.smas.ui.adapter.viewholder.SchoolLeaveListItemViewHolder;
import com.jalrolix.smas.ui.fragment.SchoolLeaveFragment;
import com.jalrolix.smasplus.R;

import java.util.List;

import app.listener.LeaveListCallback;

public class SchoolLeaveAdapter extends RecyclerView.Adapter<SchoolLeaveListItemViewHolder> {
    private LeaveListCallback listener;
    /**
     * Unfiltered source for filtering and for click lookups; it stays null until setLeaveData is
     * called.
     */
    private ItemSchoolLeaveListParent originalData;
    /**
     * What the rows show. It starts as an empty parent and is replaced by setLeaveData and
     * filterLeaves.
     */
    private ItemSchoolLeaveListParent displayedData = new ItemSchoolLeaveListParent();
    private SchoolLeaveFragment fragment;

    public SchoolLeaveAdapter(SchoolLeaveFragment _fragment) {
        fragment = _fragment;
    }

    private void onLeaveClicked(final ItemSchoolLeaveList item, View view) {
        // Searches the unfiltered list, so the index passed to the listener refers to that list,
        // not to the filtered rows. setListener must have been called before a click, and a form
        // id with no match sends nothing.
        for (int i = 0; i < originalData.getLeaveList().size(); i++) {
            if (originalData.getLeaveList().get(i).getLeaveFormId() == item.getLeaveFormId()) {
                listener.onLeaveListLoaded(originalData.getLeaveList(), i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return displayedData.getLeaveList().size();
    }


    /**
     * Returns null before setLeaveData. Otherwise it returns the name-filtered list, without the
     * status filter, while the rows show both filters.
     */
    public List<ItemSchoolLeaveList> filterLeaves(String studentName, int studentStatus) {
        if (displayedData == null || originalData == null) {
            return null;
        }
        ItemSchoolLeaveListParent data = new ItemSchoolLeaveListParent();

        // An empty name with status 0 skips filtering and shows a clone of all leaves.
        if (TextUtils.isEmpty(studentName) && studentStatus == 0) {
            data = originalData.cloneObject();
        } else {
            for (ItemSchoolLeaveList item : originalData.getLeaveList()) {
                // Matching is a case-insensitive substring test. An empty name matches every item,
                // so ("", 2) keeps all items here and leaves the status filter to the next step. A
                // null name with a non-zero status throws on toLowerCase.
                if (item.getStudentName().toLowerCase().contains(studentName.toLowerCase())) {
                    data.getLeaveList().add(item);
                }
            }
        }
        ItemSchoolLeaveListParent temp = new ItemSchoolLeaveListParent();
        // Status 0 means any status; otherwise the status id must equal it exactly. Example:
        // statuses 1, 2 and 2 filtered by 2 leave two rows.
        if (studentStatus != 0) {
            for (ItemSchoolLeaveList item : data.getLeaveList()) {
                if (item.getStatusId() == studentStatus)
                    temp.getLeaveList().add(item);
            }
        } else {
            temp = data.cloneObject();
        }
        displayedData = temp;
        // The fragment's vertical line is hidden only when no rows remain.
        if (temp.getLeaveList().size() == 0) {
            fragment.setVerticalLineVisible(false);
        } else {
            fragment.setVerticalLineVisible(true);
        }
        notifyDataSetChanged();
        // Returns data rather than temp, so callers get the list before the status filter.
        return data.getLeaveList();
    }

    @Override
    public void onBindViewHolder(SchoolLeaveListItemViewHolder holder, int position) {
        final ItemSchoolLeaveList vehicleInformation = displayedData.getLeaveList().get(position);
        holder.tvStudentName.setText(vehicleInformation.getStudentName());
        holder.tvOffFrom.setText(vehicleInformation.getOffFrom());
        holder.tvRequester.setText(vehicleInformation.getRequester());
        // Statuses 1 and 3 append ": reason" when the rejected reason is non-empty. Status 2 shows
        // only the name. Other status ids set neither the text nor the icon.
        if (vehicleInformation.getStatusId() == 1L) {
            holder.tvStatus.setText(vehicleInformation.getStatusName()
                    + (!TextUtils.isEmpty(vehicleInformation.getRejectedReason()) ?
                    (": " + vehicleInformation.getRejectedReason()) : ""));
            holder.schoolLeaveIndicator.setImageResource(R.drawable.ic_school_leave_accept_item);
        } else if (vehicleInformation.getStatusId() == 2L) {
            holder.tvStatus.setText(vehicleInformation.getStatusName());
            holder.schoolLeaveIndicator.setImageResource(R.drawable.ic_school_leave_pending_item);
        } else if (vehicleInformation.getStatusId() == 3L) {
            holder.tvStatus.setText(vehicleInformation.getStatusName()
                    + (!TextUtils.isEmpty(vehicleInformation.getRejectedReason()) ?
                    (": " + vehicleInformation.getRejectedReason()) : ""));
            holder.schoolLeaveIndicator.setImageResource(R.drawable.ic_school_leave_deny_item);
        }
        holder.schoolLeaveContainer.setOnClickListener((view) -> {
            onLeaveClicked(vehicleInformation, view);
        });
    }

    @Override
    public SchoolLeaveListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_leave, parent, false);
        return new SchoolLeaveListItemViewHolder(view);
    }

    public void setListener(LeaveListCallback listener) {
        this.listener = listener;
    }

    public void setLeaveData(ItemSchoolLeaveListParent leaves) {
        // The displayed data is the caller's object itself, and the clone keeps later filtering
        // independent of it.
        displayedData = leaves;
        originalData = leaves.cloneObject();
        notifyDataSetChanged();
    }

}
