/*
 * Lists sent-message history entries. Each row shows the recipient group, send time, number of
 * receivers and content behind fixed Vietnamese label prefixes. addItems appends batches and
 * redraws everything, and tapping a row passes its entry to the HistoryItemCallback.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolix.smas.model.HistorySendMessageTeacherItem;
import com.jalrolix.smas.ui.adapter.viewholder.HistorySendMessageTeacherViewHolder;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.HistoryItemCallback;

public class HistorySendMessageTeacherAdapter extends RecyclerView.Adapter<HistorySendMessageTeacherViewHolder> {
    private List<HistorySendMessageTeacherItem> items = new ArrayList<>();

    private HistoryItemCallback listener;
    private boolean readOnly = false;
    private boolean editable = false;

    private void onItemClick(HistorySendMessageTeacherItem item, View v) {
        // There is no null check here, so setListener must be called before any row can be tapped.
        listener.onHistoryItemSelected(item);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    public void addItems(List<HistorySendMessageTeacherItem> model) {
        // Entries are appended after those already held and never replace them, so repeated loads
        // grow the list.
        for (HistorySendMessageTeacherItem item: model){
            items.add(item);
        }
        notifyDataSetChanged();
    }

    public int getItemsSize(){
        return items.size();
    }
    @Override
    public void onBindViewHolder(HistorySendMessageTeacherViewHolder holder, int position) {
        HistorySendMessageTeacherItem item = items.get(position);
        holder.mTvTo.setText("Đến: "+item.getContactGroupName());
        holder.mIvTime.setText("Thời gian: "+item.getSendTime());
        holder.mTvPersonReceive.setText("Số người nhận: "+item.getTotalReceived());
        holder.mIvContent.setText("Nội dung: "+item.getContent());
        // The click listener is set again on every bind, so a recycled row reports the entry it
        // now shows.
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
    }

    @Override
    public HistorySendMessageTeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_send_message_teacher, parent, false);
        return new HistorySendMessageTeacherViewHolder(view);
    }

    public void setListener(HistoryItemCallback listener) {
        this.listener = listener;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        // editable always holds the inverse of readOnly, and the full refresh redraws every row.
        this.editable = !readOnly;
        notifyDataSetChanged();
    }
}
