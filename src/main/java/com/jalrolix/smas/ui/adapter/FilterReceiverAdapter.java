/*
 * Shows a searchable, selectable list of receivers. It keeps two lists: allItems, the full set,
 * and displayedItems, the subset currently shown. filter rebuilds displayedItems from allItems by
 * a case-insensitive match on employee name. Tapping a row flips its checkbox and copies the new
 * state onto the allItems entry with the same employee id, so getSelectedIds and getSelectedCount,
 * which read allItems, also count rows hidden by the current filter. pending stays true until
 * setData first supplies data.
 */
package com.jalrolix.smas.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.smas.model.response.MemberSupervisingDepartResponse;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;

public class FilterReceiverAdapter extends RecyclerView.Adapter<FilterReceiverAdapter.ReceiverFilterViewHolder> {
    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    private boolean pending;
    private OnSelectionChangedListener listener;
    /**
     * 1 makes each row title the school name; any other value uses the district office name.
     */
    private int mode;
    private List<MemberSupervisingDepartResponse> displayedItems = new ArrayList<>();
    private List<MemberSupervisingDepartResponse> allItems = new ArrayList<>();

    public FilterReceiverAdapter(int mode, OnSelectionChangedListener listener) {
        this.listener = listener;
        this.mode = mode;
        pending = true;
    }

    @Override
    public int getItemCount() {
        return displayedItems != null ? displayedItems.size() : 0;
    }

    /**
     * query must not be null. An empty query restores every item; otherwise matching is a
     * lowercase substring test, for example "an" matches both "Lan" and "ANH". Matched rows are
     * added as fresh cloneObject copies.
     */
    public void filter(String query) {
        displayedItems.clear();
        if (query.isEmpty()) {
            displayedItems = AppUtils.cloneList(allItems);
        } else {
            for (MemberSupervisingDepartResponse receiver : allItems) {
                if (receiver.getEmployeeName().toLowerCase().contains(query.toLowerCase())) {
                    displayedItems.add(receiver.cloneObject());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Reads allItems, not displayedItems, so selections that the current filter hides are still
     * returned. Ids are turned into strings with String.valueOf.
     */
    public List<String> getSelectedIds() {
        List<String> selectedIds = new ArrayList<>();
        for (MemberSupervisingDepartResponse receiver : allItems) {
            if (receiver.isSelected()) {
                selectedIds.add(String.valueOf(receiver.getEmployeeId()));
            }
        }
        return selectedIds;
    }

    public int getSelectedCount() {
        int result = 0;
        for (MemberSupervisingDepartResponse receiver : allItems) {
            if (receiver.isSelected()) {
                result++;
            }
        }
        return result;
    }

    public int getAllItemCount() {
        return allItems == null ? 0 : allItems.size();
    }

    /**
     * Both lists are updated, so items hidden by the filter are selected or cleared too. The
     * selection listener is not notified here.
     */
    public void selectAll(boolean isChecked) {
        for (MemberSupervisingDepartResponse receiver : displayedItems) {
            receiver.setSelected(isChecked);
        }
        for (MemberSupervisingDepartResponse receiver : allItems) {
            receiver.setSelected(isChecked);
        }
        notifyDataSetChanged();
    }


    public boolean isPending() {
        return pending;
    }

    @Override
    public void onBindViewHolder(ReceiverFilterViewHolder holder, int position) {
        holder.bind(displayedItems.get(position));
    }

    @Override
    public ReceiverFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_receiver, parent, false);
        return new ReceiverFilterViewHolder(cell);
    }

    /**
     * Fills both lists through AppUtils.cloneList and clears pending, which marks that data has
     * arrived.
     */
    public void setData(List<MemberSupervisingDepartResponse> data) {
        pending = false;
        displayedItems = AppUtils.cloneList(data);
        allItems = AppUtils.cloneList(data);
        notifyDataSetChanged();
    }

    class ReceiverFilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_filter_receiver_cb_title)
        AppCompatCheckBox cbTitle;
        @BindView(R.id.item_filter_receiver_tv_phone_number)
        AppCompatTextView tvPhoneNumber;
        @BindView(R.id.item_filter_receiver_tv_title)
        AppCompatTextView tvTitle;
        @BindView(R.id.item_filter_receiver_tv_remaining_messages)
        AppCompatTextView tvRemainingMessages;

        ReceiverFilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click handler is registered once, when the holder is created; the row it acts on
            // is looked up by adapter position at click time.
            itemView.setOnClickListener(view -> toggleSelection(view));
        }

        /**
         * Returns a colour resource id: the text "0" gives red, and anything else, including null,
         * gives colorPrimary.
         */
        private int getRemainingColor(String text) {
            int result = R.color.colorPrimary;
            if ("0".equalsIgnoreCase(text)) {
                result = R.color.red;
            }
            return result;
        }

        /**
         * The checkbox flips even when listener is null, but the model is only updated, and the
         * change only reported, when a listener is set. The loop stops at the first allItems entry
         * whose employee id matches.
         */
        private void toggleSelection(View view) {
            cbTitle.setChecked(!cbTitle.isChecked());
            if (listener != null) {
                MemberSupervisingDepartResponse receiver = displayedItems.get(getAdapterPosition());
                if (receiver != null) {
                    receiver.setSelected(cbTitle.isChecked());
                    // the displayed items are clones, so mirror the selection onto the full list
                    for (MemberSupervisingDepartResponse item : allItems) {
                        if (item.getEmployeeId() == receiver.getEmployeeId()) {
                            item.setSelected(cbTitle.isChecked());
                            break;
                        }
                    }
                }
                listener.onSelectionChanged();
            }
        }

        public void bind(MemberSupervisingDepartResponse receiver) {
            // The line shows the employee name, with " - phone" appended only when a phone number
            // is present.
            tvTitle.setText(mode == 1 ? receiver.getSchoolName() : receiver.getDistrictOfficeName());
            String phoneNumber = receiver.getEmployeeName();
            if (!TextUtils.isEmpty(receiver.getEmployeePhone())) {
                phoneNumber += " - " + receiver.getEmployeePhone();
            }

            tvPhoneNumber.setText(phoneNumber);
            String remaining = itemView.getContext().getString(R.string.remaining_msg, receiver.getEmployeeExistingMsg());

            // When the message field holds exactly the literal "Miễn phí", the free_msg_program
            // text replaces the formatted remaining count.
            if (!TextUtils.isEmpty(receiver.getEmployeeExistingMsg()) && "Miễn phí".equals(receiver.getEmployeeExistingMsg())) {
                remaining = itemView.getContext().getString(R.string.free_msg_program);
            }
            tvRemainingMessages.setText(remaining);
            int remainingColor = ContextCompat.getColor(itemView.getContext(), getRemainingColor(receiver.getEmployeeExistingMsg()));
            tvRemainingMessages.setTextColor(remainingColor);
            // The checkbox is set from the model on every bind, since recycled holders still carry
            // the previous row's check state.
            cbTitle.setChecked(receiver.isSelected());
        }
    }
}
