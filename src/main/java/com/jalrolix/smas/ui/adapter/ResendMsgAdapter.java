/*
 * Shows the receivers of a sent message in a RecyclerView, with the adapter owning the backing
 * list. Appends announce only the new range, so existing rows are not redrawn, while clearing
 * forces a full redraw. ReceiverViewHolder finds its four text views once, and bind refills them
 * each time a row is recycled.
 */
package com.jalrolix.smas.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.response.ConversationsSupervisingDeptReceiver;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Receivers of a sent message, one row each: name, unit, phone and whether the message reached
 * them. Pages are appended with addItems; clearItems empties the list for a fresh load.
 */
public class ResendMsgAdapter extends RecyclerView.Adapter<ResendMsgAdapter.ReceiverViewHolder> {
    /**
     * The adapter's only data. It is final and changed only through addItems and clearItems, so
     * each change is matched by a notify call.
     */
    private final List<ConversationsSupervisingDeptReceiver> items = new ArrayList<>();

    public void addItems(List<ConversationsSupervisingDeptReceiver> receivers) {
        // The old size is the first new position. With 10 rows and a page of 5, positions 10 to 14
        // are announced as inserted. An empty page announces a range of zero.
        int start = items.size();
        items.addAll(receivers);
        notifyItemRangeInserted(start, receivers.size());
    }

    public void clearItems() {
        items.clear();
        // A full reset is announced because every old position is gone, not just a single range.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ReceiverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resend_message, parent, false);
        return new ReceiverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReceiverViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    static class ReceiverViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvUnit;
        private final TextView tvPhone;
        private final TextView tvStatus;

        /**
         * Views are looked up once per holder rather than on every bind, since holders are reused
         * across positions.
         */
        ReceiverViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvReceiverName);
            tvUnit = itemView.findViewById(R.id.tvReceiverUnit);
            tvPhone = itemView.findViewById(R.id.tvReceiverPhone);
            tvStatus = itemView.findViewById(R.id.tvReceiverStatus);
        }

        void bind(ConversationsSupervisingDeptReceiver receiver) {
            tvName.setText(receiver.getReceiverName());
            tvUnit.setText(receiver.getReceiverSupervisingName());
            tvPhone.setText(receiver.getReceiverPhone());
            // Selected marks a delivered message, so the status colour follows the state.
            tvStatus.setSelected(receiver.getReceiverStatus());
            // The same boolean drives both the selected state and the label, so the colour and the
            // text always agree.
            tvStatus.setText(receiver.getReceiverStatus() ? R.string.msg_resend_status_received : R.string.msg_resend_status_not_received);
        }
    }
}
